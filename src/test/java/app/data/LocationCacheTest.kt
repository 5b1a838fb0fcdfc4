/*
 * Checks that LocationCache reuses a cached LocationAddress only while it is under five minutes
 * old. It also checks that fallbackOnError swaps in that address only for an unhandled
 * FlaggedException.
 */
package app.data

import android.location.Location
import app.error.FlaggedException
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class LocationCacheTest {

    @Test
    fun aLocationIsReusedForLessThanFiveMinutes() {
        val cache = LocationCache()
        assertFalse(cache.isCacheValid)
        val address = LocationAddress(Location("gps"))
        cache.cache(address)
        // The test ages the cache by writing the private cachedAt timestamp through reflection
        // instead of waiting.
        val cachedAt = LocationCache::class.java.getDeclaredField("cachedAt").apply { isAccessible = true }

        // 299 000 ms is one second short of five minutes, so the cache still counts as valid.
        cachedAt.setLong(cache, System.currentTimeMillis() - 299_000)
        assertTrue(cache.isCacheValid)
        // no fix now: the cached one; no permission (handled) or another failure: the error
        assertSame(address, cache.fallbackOnError(FlaggedException()).blockingFirst())
        assertTrue(cache.fallbackOnError(FlaggedException().apply { setHandled(true) }).materialize().blockingFirst().isOnError)
        assertTrue(cache.fallbackOnError(IOException()).materialize().blockingFirst().isOnError)

        // Exactly 300 000 ms already counts as stale, so the five-minute limit is strict, and even
        // an unhandled FlaggedException now comes back as an error.
        cachedAt.setLong(cache, System.currentTimeMillis() - 300_000)
        assertFalse(cache.isCacheValid)
        assertTrue(cache.fallbackOnError(FlaggedException()).materialize().blockingFirst().isOnError)
    }
}
