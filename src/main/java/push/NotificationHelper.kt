/*
 * Takes a builder and returns the same builder, so the caller can keep chaining. The group key is
 * the app_name string, so every notification shares one group, and that key follows the string's
 * value.
 */
package push

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import br.com.selrerex.android.R

/**
 * What every notification of the app shares: icon, colour, group, and dismissal on tap.
 */
object NotificationHelper {

  fun configure(builder: NotificationCompat.Builder, context: Context): NotificationCompat.Builder =
      builder
          .setSmallIcon(R.drawable.ic_notification)
          .setColor(ContextCompat.getColor(context, R.color.color_accent))
          .setGroup(context.getString(R.string.app_name))
          .setAutoCancel(true)
}
