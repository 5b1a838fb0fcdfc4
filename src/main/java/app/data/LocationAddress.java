/*
 * Pairs a device Location with an optional resolved Place and gives the pair value semantics: two
 * instances with equal location and equal address compare equal and hash alike. The one-argument
 * constructor leaves the address null for a location that has not been resolved yet.
 */
package app.data;

import android.location.Location;

import br.com.selrerex.data.model.Place;

import java.util.Objects;

public final class LocationAddress {

    private final Location location;
    /**
     * May be null; equals and hashCode both accept a null address.
     */
    private final Place address;

    public LocationAddress(Location location, Place address) {
        this.location = location;
        this.address = address;
    }

    public LocationAddress(Location location) {
        this(location, null);
    }

    public Place getAddress() {
        return address;
    }

    public Location getLocation() {
        return location;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocationAddress)) {
            return false;
        }
        LocationAddress that = (LocationAddress) other;
        return Objects.equals(location, that.location) && Objects.equals(address, that.address);
    }

    @Override
    public int hashCode() {
        // The location is dereferenced directly, so hashing needs a non-null location. A null
        // address adds 0, so a pair with no address hashes to 31 times the location's hash.
        int result = location.hashCode() * 31;
        return result + (address == null ? 0 : address.hashCode());
    }

    @Override
    public String toString() {
        return "LocationAndAddress(location=" + location + ", address=" + address + ")";
    }
}
