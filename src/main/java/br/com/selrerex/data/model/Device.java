package br.com.selrerex.data.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Device {
    private final String token;
    private final String platform;
    public final String getToken() {
        return this.token;
    }

    public final String getPlatform() {
        return this.platform;
    }

    /**
     * Neither value is null-checked.
     */
    public Device(String token, String platform) {
        this.token = token;
        this.platform = platform;
    }

    // Default-argument constructor: platform falls back to "android" when bit 2 of the mask is set.
    public Device(String token, String platform, int mask, DefaultConstructorMarker marker) {
        // Only the value-2 bit of mask is tested; other bits and marker are ignored.
        this(token, (mask & 2) != 0 ? "android" : platform);
    }
}
