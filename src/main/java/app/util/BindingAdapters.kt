/*
 * Data-binding adapters that turn model values into view state. They set text for dates, distances
 * and payment status, colors and icons for payments, load images, strike text through and fill a
 * FlowLayout with chips. Generated binding code calls each adapter with the view and the bound
 * value, and most adapters clear the view or return early on null. setLabels reuses the chip
 * children it already has and creates only the missing ones. setIconForType falls back to
 * loadImage for values it does not recognise. @file:JvmName makes Java callers see these functions
 * on a class named BindingAdapters.
 */
@file:JvmName("BindingAdapters")

package app.util

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.databinding.BindingAdapter
import br.com.selrerex.android.R
import br.com.selrerex.data.model.Payment
import br.com.selrerex.data.model.StyledLabel
import com.nex3z.flowlayout.FlowLayout
import uk.co.chrisjenx.calligraphy.TypefaceUtils
import java.util.Date
import java.util.Locale

/**
 * Splits at the first space: the first word becomes an uppercased title and the rest a trimmed,
 * uppercased subtitle on a second line. Example: "Gold plan x" gives "GOLD", a newline, then "PLAN
 * X", while "Gold" alone gives just "GOLD".
 */
fun String.formatTitleWithSubtitle(): CharSequence {
    return SpannableStringBuilder().apply {
        val parts = this@formatTitleWithSubtitle.split(" ")
        val title = parts.firstOrNull().orEmpty()
        val titleFormatted = SpannableString(title.uppercase(Locale.getDefault()))
            .apply {
                // This subtitle only decides whether to add the span. When there is a subtitle,
                // RelativeSizeSpan scales the title to 0.5833333 of the normal size, and a lone
                // word keeps full size.
                val subtitle = substringAfter(title).trim()
                if (subtitle.isNotBlank()) {
                    setSpan(RelativeSizeSpan(0.5833333f), 0, title.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }

        append(titleFormatted)
        // The subtitle is computed again from the receiver string because the earlier value is
        // scoped to the inner apply.
        val subtitle = substringAfter(title).trim()
        if (subtitle.isNotBlank()) {
            append('\n')
            append(subtitle.uppercase(Locale.getDefault()))
        }
    }
}

@BindingAdapter("imageUrl")
fun loadImage(imageView: ImageView, image: String?) {
    // Clearing first means a reused ImageView never keeps a previous image, and a null URL leaves
    // it empty.
    imageView.setImageBitmap(null)

    if (image == null) {
        return
    }

    ViewUtils.loadImage(imageView, image)
}

@BindingAdapter(value = ["dateObject"])
fun setDateText(textView: TextView, dateObject: Date?) {
    // A null date sets the text to null, which clears it.
    val date = if (dateObject != null) DateFormatUtils.formatDateSmart(dateObject) else null
    textView.text = date
}

@BindingAdapter("distanceInMeters")
fun setDistanceText(textView: TextView, distanceInMeters: Int?) {
    if (distanceInMeters == null) {
        return
    }

    // Only values strictly above 1000 switch to kilometres, using integer division. So 1000 shows
    // "1000m", 1999 shows "1km" and 2500 shows "2km". A null distance leaves the previous text in
    // place.
    if (distanceInMeters > 1000) {
        val distanceInKilometers = distanceInMeters / 1000
        textView.text = "${distanceInKilometers}km"
    } else {
        textView.text = "${distanceInMeters}m"
    }
}

@BindingAdapter("paymentColor")
fun setPaymentColor(textView: TextView, payment: Payment?) {
    if (payment == null) {
        return
    }

    // Awaiting payments get red_orange and every other payment gets color_primary. A null payment
    // leaves the color unchanged.
    if (payment.isAwaitingPayment()) {
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.red_orange))
    } else {
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.color_primary))
    }
}

@BindingAdapter(value = ["labels", "chipTextMinWidth", "itemChipTextSize"], requireAll = true)
fun setLabels(flow: FlowLayout, labels: List<StyledLabel>?, minWidth: Float?, textSize: Float?) {
    // Null or empty labels remove every chip.
    if (labels.isNullOrEmpty()) {
        flow.removeAllViews()
        return
    }

    val arrayCount = labels.size
    val labelCount = flow.childCount
    // labelsDiff counts surplus children and viewsToBeAdded counts missing ones. Example: 3 labels
    // over 5 children gives labelsDiff 2 and viewsToBeAdded -2, so the add range below is empty. 5
    // labels over 2 children gives 0 and 3.
    val labelsDiff = maxOf(0, labelCount - arrayCount)
    val viewsToBeAdded = arrayCount - labelCount

    val context = flow.context
    if (labelsDiff > 0) {
        for (i in labelsDiff downTo 1) {
            flow.removeViewAt(i)
        }
    }

    (0 until viewsToBeAdded).forEach { index ->
        TextView(context).also {
            // Every new chip gets the same style: AppCompat Body1 appearance, an optional min
            // width, text size in raw pixels, all caps, the medium typeface loaded from assets,
            // and centered text.
            TextViewCompat.setTextAppearance(it, androidx.appcompat.R.style.TextAppearance_AppCompat_Body1)
            if (minWidth != null) {
                it.minWidth = minWidth.toInt()
            }

            if (textSize != null) {
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            }
            it.isAllCaps = true
            val typeface = TypefaceUtils.load(context.assets, context.getString(R.string.typeface_medium))
            it.setTypeface(typeface)
            it.gravity = Gravity.CENTER
            flow.addView(it)
        }
    }

    (0 until labels.size).forEach { i ->
        val textView = flow.getChildAt(i) as TextView
        val label = labels[i]
        // Colors may arrive with or without "#". ensurePrefix adds it because Color.parseColor
        // needs it and throws IllegalArgumentException on strings it cannot parse.
        val bgColorWithPrefix = label.backgroundColor.ensurePrefix("#")
        val bgColor = Color.parseColor(bgColorWithPrefix)
        // The chip background is fetched again for each label and tinted with that label's own
        // color.
        val background = ContextCompat.getDrawable(context, R.drawable.chip_background)
            ?.let { ContextUtils.tintDrawable(it, bgColor) }

        textView.text = label.name
        textView.background = background
        textView.setTextColor(Color.parseColor(label.textColor.ensurePrefix("#")))
    }
}

@BindingAdapter(value = ["paymentStatus"])
fun setPaymentStatus(text: TextView, payment: Payment?) {
    // A null payment clears the text but keeps the current color and drawable.
    if (payment == null) {
        text.text = null
        return
    }

    val context = text.context
    // not_paid, awaiting_payment and a null state share the alert color and icon. Unknown states
    // get color_primary and resource 0, which removes the left compound drawable.
    val (colorId, drawable) = when (payment.state) {
        "not_paid" -> R.color.alert to
                R.drawable.ic_alert
        "awaiting_payment" -> R.color.alert to
                R.drawable.ic_alert
        "paid" -> R.color.paid to
                R.drawable.ic_check
        "spent" -> R.color.color_primary to
                R.drawable.ic_used
        null -> R.color.alert to
                R.drawable.ic_alert
        else -> R.color.color_primary to
                0
    }

    text.setTextColor(ContextCompat.getColor(context, colorId))
    text.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
}

@BindingAdapter("strikeThroughText")
fun setStrikethroughText(textView: TextView, text: String?) {
    if (text == null) {
        textView.text = null
        return
    }

    // The span covers the whole text.
    SpannableString(text).also {
        it.setSpan(StrikethroughSpan(), 0, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        textView.text = it
    }
}

@BindingAdapter(value = ["dateTimeObject"])
fun setDateTimeText(textView: TextView, dateObject: Date?) {
    val date = if (dateObject != null) DateFormatUtils.formatHourMinute(dateObject) else null
    textView.text = date
}

@BindingAdapter(value = ["iconUrl"])
fun setIconForType(image: ImageView, paymentType: String?) {
    if (paymentType == null) {
        image.setImageBitmap(null)
        return
    }

    // Three known type keys map to bundled icons. Any other non-null value goes to loadImage as an
    // image URL.
    when (paymentType) {
        "money" -> image.setImageResource(R.drawable.ic_monetization_on)
        "supply" -> image.setImageResource(R.drawable.ic_type_fuel_24dp)
        "phone" -> image.setImageResource(R.drawable.ic_phone)
        else -> loadImage(image, paymentType)
    }
}

@BindingAdapter("isAwaitingPayment")
fun setAwaitingPaymentVisibility(view: View, payment: Payment?) {
    // The view is visible only when the state is exactly "awaiting_payment". A null payment hides
    // it through ViewUtils.hide.
    if (payment == null) {
        ViewUtils.hide(view)
        return
    }

    ViewUtils.setVisible(view, payment.state == "awaiting_payment")
}

/**
 * "ff0000".ensurePrefix("#") gives "#ff0000"; a string that already starts with the prefix is kept.
 */
fun String.ensurePrefix(prefix: String): String = if (startsWith(prefix)) this else prefix + this
