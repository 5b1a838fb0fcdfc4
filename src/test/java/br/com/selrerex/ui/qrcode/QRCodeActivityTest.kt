/*
 * Checks that the wallet screen shows the QR token and security code returned by the test server,
 * that tapping the image opens an enlarged copy in a dialog, and that the QR code manager reports
 * a failure for every request and not only for the first.
 */
package br.com.selrerex.ui.qrcode

import android.widget.ImageView
import app.qrcode.QRCodeDialogFragment
import br.com.selrerex.android.R
import br.com.selrerex.ui.bitmap
import br.com.selrerex.ui.decode
import com.google.gson.JsonParser
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import testing.AppTest

class QRCodeActivityTest : AppTest() {

    @Test
    fun showsTheWalletQrCodeAndSecurityCode() {
        val email = "qrcode@example.com"
        signIn(email)
        // The expected values come straight from the server's wallet JSON, so the screen is
        // compared with what it loaded.
        val wallet = JsonParser.parseString(server.call(email, "GET", "wallet", null)).asJsonObject["wallet"].asJsonObject
        val activity = Robolectric.buildActivity(QRCodeActivity::class.java).setup().get()

        waitFor { activity.db.qrCodeImage.bitmap() != null }
        assertEquals(wallet["security_code"].asString, activity.db.securityCodeText.text.toString())
        assertEquals(wallet["qrcode_token"].asString, decode(activity.db.qrCodeImage.bitmap()!!))

        // a tap enlarges it in a dialog
        activity.db.qrCodeImage.performClick()
        // lateinit lets the waitFor lambda pass the view out; it is assigned only once the
        // dialog's view holds the image.
        lateinit var image: ImageView
        waitFor {
            val dialog = activity.supportFragmentManager.findFragmentByTag("QR_CODE") as QRCodeDialogFragment?
            dialog?.view?.findViewById<ImageView>(R.id.iv_qrcode)?.also { image = it }?.bitmap() != null
        }
        assertEquals(wallet["qrcode_token"].asString, decode(image.bitmap()!!))
    }

    @Test
    fun aFailedCodeDoesNotHoldBackTheNextRequestForIt() {
        // a negative size fails, and asking again fails too instead of waiting forever
        repeat(2) {
            // test() subscribes at once and awaitDone bounds the wait at five seconds, so a stream
            // that never ends fails the test instead of hanging it.
            app.getQrCodeManager().generateQrCode("abc", -1, -1).subscribeOn(Schedulers.io()).test()
                .awaitDone(5, TimeUnit.SECONDS).assertError(IllegalArgumentException::class.java)
        }
    }
}
