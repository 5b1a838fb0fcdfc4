package br.com.selrerex.notification

import android.app.AlertDialog
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.widget.TextView
import app.TimberLog
import br.com.selrerex.android.R
import br.com.selrerex.data.model.Company
import br.com.selrerex.data.model.Payment
import br.com.selrerex.ui.company_list.CompanyListActivity
import br.com.selrerex.ui.offer_list.OfferListActivity
import br.com.selrerex.ui.payment.PaymentActivity
import br.com.selrerex.ui.settings.SettingsActivity
import br.com.selrerex.ui.wallet.WalletActivity
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import notifications.CompanyNotification
import notifications.NotificationData
import notifications.PaymentNotification
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAlertDialog
import testing.AppTest
import timber.log.Timber

class NotificationTest : AppTest() {

    private val log = TimberLog().also { Timber.plant(it) }

    @After
    fun uproot() = Timber.uproot(log)

    private fun push(vararg data: Pair<String, String>): Notification {
        val message = RemoteMessage.Builder("sender@gcm.googleapis.com").apply { data.forEach { addData(it.first, it.second) } }.build()
        Robolectric.setupService(AppMessagingService::class.java).onMessageReceived(message)
        return shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
    }

    private fun buyOne(email: String): String =
        JsonParser.parseString(server.call(email, "POST", "payments", """{"payment":{"offer_id":101,"quantity":10,"payment_method":"debit"}}"""))
            .asJsonObject.getAsJsonObject("payment").get("id").asString

    private fun router(data: NotificationData) = Robolectric.buildActivity(
        NotificationRouterActivity::class.java, Intent(app, NotificationRouterActivity::class.java).putExtra("NotificationData::Extra", data)
    ).setup().get()

    // in the order started (the shadow hands out the latest first)
    private fun NotificationRouterActivity.started() = generateSequence { shadowOf(this).nextStartedActivity }.toList().reversed()

    private fun NotificationRouterActivity.snackbar() =
        window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    @Test
    fun pushShowsNotificationWhoseTapAndDismissAreTracked() {
        val notification = push("title" to "Pago", "body" to "Sua compra foi paga", "payment_id" to "7")
        assertEquals("SELREREX_PURCHASE_CHANNEL", notification.channelId)
        assertEquals("Pago", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Sua compra foi paga", notification.extras.getString(Notification.EXTRA_TEXT))

        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(NotificationRouterActivity::class.java.name, tap.component!!.className)
        assertEquals("7", tap.getParcelableExtra<PaymentNotification>("NotificationData::Extra")!!.paymentId)
        Robolectric.buildActivity(NotificationRouterActivity::class.java, tap).create()
        Robolectric.buildService(NotificationService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        assertTrue(log.lines.contains("Track Event app_notification_open"))

        Robolectric.buildService(NotificationService::class.java, shadowOf(notification.deleteIntent).savedIntent).create().startCommand(0, 2)
        assertTrue(log.lines.contains("Track Event app_notification_dismiss"))

        val plain = shadowOf(push("title" to "Oi", "body" to "Novidades").contentIntent).savedIntent
        assertEquals(WalletActivity::class.java.name, plain.component!!.className)
        signIn("tap@example.com")
        Robolectric.buildActivity(WalletActivity::class.java, plain).create()
        assertEquals(NotificationService.NOTIFICATION_ACTION, shadowOf(app).nextStartedService.action)
    }

    @Test
    fun routerOpensOffersOverCompanyListOrPaymentOverWallet() {
        val email = "router@example.com"
        signIn(email)
        val paymentId = buyOne(email)

        val company = router(CompanyNotification(1)).also { r -> waitFor { r.isFinishing } }.started()
        assertEquals(listOf(CompanyListActivity::class.java.name, OfferListActivity::class.java.name), company.map { it.component!!.className })
        assertEquals(1L, company[1].getParcelableExtra<Company>("COMPANY")!!.id)

        val payment = router(PaymentNotification(paymentId)).also { r -> waitFor { r.isFinishing } }.started()
        assertEquals(listOf(WalletActivity::class.java.name, PaymentActivity::class.java.name), payment.map { it.component!!.className })
        assertEquals(paymentId, payment[1].getParcelableExtra<Payment>("PAYMENT")!!.id)

        val plain = Robolectric.buildActivity(NotificationRouterActivity::class.java).setup().get()
        assertEquals(listOf(CompanyListActivity::class.java.name), plain.started().map { it.component!!.className })
    }

    @Test
    fun routerShowsOfflineOrUnknownErrorAndRetries() {
        signIn("offline@example.com")
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val network = app.getSystemService(ConnectivityManager::class.java)!!.activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        val offline = router(CompanyNotification(1))
        waitFor { offline.snackbar() != null }
        assertEquals(app.getString(R.string.no_connectivity), offline.snackbar())

        connectivity.setActiveNetworkInfo(network)
        offline.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_action)!!.performClick()
        waitFor { offline.isFinishing }
        assertEquals(2, offline.started().size)

        val unknown = router(PaymentNotification("999999"))
        waitFor { unknown.snackbar() != null }
        assertEquals(app.getString(R.string.unknown_error), unknown.snackbar())
    }

    @Test
    fun newTokenIsRegisteredWithTheNextRequestUnregisteredOnLogoutAndAgainOnLogin() {
        val email = "device@example.com"
        signIn(email)
        Robolectric.setupService(AppMessagingService::class.java).onNewToken("device-token")
        assertEquals("device-token", app.preferencesDataSource.pushToken)

        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        waitFor { settings.db.profileBinding.tvName.text.isNotEmpty() }
        assertEquals(mapOf("device-token" to "android"), server.devices(email))

        settings.onOptionsItemSelected(RoboMenuItem(R.id.action_logout))
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { shadowOf(settings).peekNextStartedActivity() != null }
        assertTrue(server.devices(email).isEmpty())

        // The device keeps its token: the next login's requests register it again.
        signIn(email)
        Robolectric.buildActivity(SettingsActivity::class.java).setup()
        waitFor { server.devices(email).isNotEmpty() }
    }
}
