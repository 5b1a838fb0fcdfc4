/*
 * Supplies the app's shared objects from one MainApplication: the application itself (also exposed
 * as a named Context), an analytics tracker, the connectivity service, a Gson that writes nulls,
 * and a push-device registrar built from the injected AppApi and SessionStore. Two caches hold
 * each entry as an in-memory reference and as a serialized string on disk. The general cache turns
 * objects into JSON text through a Gson passed in, while the bitmap cache stores Base64 text.
 */
package app.di2

import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import app.MainApplication
import app.analytics.AnalyticsTracker
import app.analytics.CompositeAnalyticsTracker
import app.analytics.FirebaseAnalyticsTracker
import api.AppApi
import app.data.SessionStore
import app.data.repo.PushDeviceRegistrar
import app.data.repo.PushDeviceRegistrarImpl
import app.util.BitmapUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.vincentbrison.openlibraries.android.dualcache.Builder
import com.vincentbrison.openlibraries.android.dualcache.CacheSerializer
import com.vincentbrison.openlibraries.android.dualcache.DualCache
import javax.inject.Named
import javax.inject.Singleton

class AppModule(private val application: MainApplication) {
    @Singleton
    fun getApplication(): MainApplication {
        return application
    }

    @Singleton
    fun provideAnalyticsTracker(): AnalyticsTracker {
        // The composite holds a single Firebase-backed tracker in its array.
        return CompositeAnalyticsTracker(arrayOf<AnalyticsTracker>(FirebaseAnalyticsTracker(application)))
    }

    class GsonSerializer(private val gson: Gson) : CacheSerializer<Any?> {
        override fun toString(`object`: Any?): String? {
            return gson.toJson(`object`)
        }

        /**
         * Disk entries are parsed back as a generic JsonElement tree, not as the type that was
         * written, so an entry loaded from disk reaches callers as JSON values.
         */
        override fun fromString(serializedString: String?): JsonElement {
            return gson.fromJson(serializedString, JsonElement::class.java)
        }
    }

    class BitmapSerializer : CacheSerializer<Bitmap?> {
        override fun toString(bitmap: Bitmap?): String? {
            // Null maps to null in both directions, so a null bitmap has no disk text.
            return if (bitmap != null) BitmapUtils.encodeBitmapToBase64(bitmap) else null
        }

        override fun fromString(serializedString: String?): Bitmap? {
            return if (serializedString != null) BitmapUtils.decodeBase64Bitmap(serializedString) else null
        }
    }

    @Singleton
    @Named("ApplicationContext")
    fun provideAppContext(): Context {
        return application
    }

    /**
     * With bitmapSize counting each entry as 1, at most 2 bitmaps stay in RAM; the disk limit is 5
     * * 1024 * 1024 = 5,242,880.
     */
    @Singleton
    @Named("BitmapCache")
    fun provideBitmapCache(): DualCache<Bitmap?> {
        // Every entry has size 1, so the memory limit is a count of entries.
        return Builder<Bitmap?>("BITMAP_DUAL_CACHE", 1)
            .useReferenceInRam(2) { bitmap -> bitmapSize(bitmap) }
            .useSerializerInDisk(
                5 * 1024 * 1024,
                true,
                BitmapSerializer(),
                application
            )
            .build()
    }

    @Singleton
    fun provideConnectivityManager(): ConnectivityManager {
        return application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * With objectSize counting each entry as 1, up to 50 objects stay in RAM, under the same
     * 5,242,880 disk limit as the bitmap cache.
     */
    @Singleton
    fun provideDualCache(gson: Gson): DualCache<Any> {
        // Every entry has size 1, so the memory limit is a count of entries.
        return Builder<Any>("DUAL_CACHE", 3)
            .useReferenceInRam(50) { `object` -> objectSize(`object`) }
            .useSerializerInDisk(
                5 * 1024 * 1024,
                true,
                GsonSerializer(gson),
                application
            )
            .build()
    }

    @Singleton
    fun provideRepository(
        api: AppApi,
        preferencesDataSource: SessionStore
    ): PushDeviceRegistrar {
        return PushDeviceRegistrarImpl(api, preferencesDataSource)
    }

    @Singleton
    fun provideGson(): Gson {
        // serializeNulls writes null fields as JSON null instead of dropping them, so JSON read
        // back through GsonSerializer still has those keys.
        return GsonBuilder()
            .serializeNulls()
            .create()
    }

    companion object {
        /**
         * The bitmap is ignored, so a large bitmap costs the same as a small one against the limit
         * of 2.
         */
        private fun bitmapSize(bitmap: Bitmap?): Int {
            return 1
        }

        private fun objectSize(`object`: Any?): Int {
            return 1
        }
    }
}
