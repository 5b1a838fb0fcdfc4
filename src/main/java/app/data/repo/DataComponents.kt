package app.data.repo

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * The app's image loader for a screen.
 */
object DataComponents {

    @JvmStatic
    fun getDataComponent(context: Context): RequestManager = Glide.with(context)
}
