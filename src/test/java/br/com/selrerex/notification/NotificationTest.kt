/*
 * Follows a push message end to end: AppMessagingService posts a notification, and its tap and
 * dismiss intents go to NotificationService. That service logs tracking events and opens
 * NotificationRouterActivity or the wallet. The router then stacks screens for the notification's
 * data. Timber output is captured in a TimberLog to check tracking. The router tests also cover
 * offline and unknown-id failures with a snackbar retry.
 */
package br.com.selrerex.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import br.com.selrerex.android.R
import br.com.selrerex.data.model.Company
import br.com.selrerex.data.model.Payment
import br.com.selrerex.ui.clickSnackbarAction
import br.com.selrerex.ui.company_list.CompanyListActivity
import br.com.selrerex.ui.offer_list.OfferListActivity
import br.com.selrerex.ui.offer_purchase_tutorial.CalriVexTutorialActivity
import br.com.selrerex.ui.payment.PaymentActivity
import br.com.selrerex.ui.setOnline
import br.com.selrerex.ui.snackbarText
import br.com.selrerex.ui.started
import br.com.selrerex.ui.wallet.WalletActivity
import com.google.firebase.messaging.RemoteMessage
import notifications.CompanyNotification
import notifications.NotificationData
import notifications.PaymentNotification
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTest
import testing.TimberLog
import timber.log.Timber

class NotificationTest : AppTest() {

    /**
     * Planted per test instance and removed in uproot, so each test sees only its own log lines.
     */
    private val log = TimberLog().also { Timber.plant(it) }

    @After
    fun uproot() = Timber.uproot(log)

    /**
     * Builds a data-only RemoteMessage from the pairs and hands it straight to the service. It
     * returns the newest notification the shadowed NotificationManager holds.
     */
    private fun push(vararg data: Pair<String, String>): Notification {
        val message = RemoteMessage.Builder("sender@gcm.googleapis.com").apply { data.forEach { addData(it.first, it.second) } }.build()
        Robolectric.setupService(AppMessagingService::class.java).onMessageReceived(message)
        return shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
    }

    /**
     * Launches the router with the data under the same extra key NotificationService uses.
     */
    private fun router(data: NotificationData) = Robolectric.buildActivity(
        NotificationRouterActivity::class.java, Intent(app, NotificationRouterActivity::class.java).putExtra("NotificationData::Extra", data)
    ).setup().get()

    @Test
    fun pushShowsNotificationWhoseTapAndDismissAreTracked() {
        val notification = push("title" to "Pago", "body" to "Sua compra foi paga", "payment_id" to "7")
        // A message carrying payment_id is posted on the purchase channel.
        assertEquals("SELREREX_PURCHASE_CHANNEL", notification.channelId)
        assertEquals("Pago", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Sua compra foi paga", notification.extras.getString(Notification.EXTRA_TEXT))

        // the tap reaches NotificationService, which tracks it and opens the router with the data in a new task
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(NotificationService::class.java.name, tap.component!!.className)
        // Each startCommand uses a new start id, as the system would for separate deliveries.
        Robolectric.buildService(NotificationService::class.java, tap).create().startCommand(0, 1)
        assertTrue(log.lines.contains("Track Event app_notification_open"))
        val router = shadowOf(app).nextStartedActivity
        assertEquals(NotificationRouterActivity::class.java.name, router.component!!.className)
        // The payment_id string from the message arrives as the PaymentNotification's paymentId.
        assertEquals("7", router.getParcelableExtra<PaymentNotification>("NotificationData::Extra")!!.paymentId)
        // A service has no task of its own, so the activity it starts needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue(router.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        // The delete intent also goes to NotificationService, which tracks it as a dismiss.
        Robolectric.buildService(NotificationService::class.java, shadowOf(notification.deleteIntent).savedIntent).create().startCommand(0, 2)
        assertTrue(log.lines.contains("Track Event app_notification_dismiss"))

        // A push without payment_id opens the wallet when tapped.
        val plain = shadowOf(push("title" to "Oi", "body" to "Novidades").contentIntent).savedIntent
        Robolectric.buildService(NotificationService::class.java, plain).create().startCommand(0, 3)
        assertEquals(WalletActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // with a screen in front, the target opens over it and names it as its parent
        val front = Robolectric.buildActivity(CalriVexTutorialActivity::class.java).setup().get()
        Robolectric.buildService(NotificationService::class.java, plain).create().startCommand(0, 4)
        // The parent is named by the front activity's simple class name.
        assertEquals("CalriVexTutorialActivity", shadowOf(front).nextStartedActivity.getStringExtra("BaseActivity::PARENT"))
    }

    @Test
    fun routerOpensOffersOverCompanyListOrPaymentOverWallet() {
        val email = "router@example.com"
        signIn(email)
        // The purchase made for this user supplies a real payment id, so the router can load it.
        val paymentId = buy(email)["id"].asString

        // The router finishes once it has started its screens, and started() returns them oldest
        // first.
        val company = router(CompanyNotification(1)).also { r -> waitFor { r.isFinishing } }.started()
        // A company notification stacks the company list under that company's offers.
        assertEquals(listOf(CompanyListActivity::class.java.name, OfferListActivity::class.java.name), company.map { it.component!!.className })
        // The offers screen gets company 1 under COMPANY.
        assertEquals(1L, company[1].getParcelableExtra<Company>("COMPANY")!!.id)

        val payment = router(PaymentNotification(paymentId)).also { r -> waitFor { r.isFinishing } }.started()
        // A payment notification stacks the wallet under the payment screen.
        assertEquals(listOf(WalletActivity::class.java.name, PaymentActivity::class.java.name), payment.map { it.component!!.className })
        assertEquals(paymentId, payment[1].getParcelableExtra<Payment>("PAYMENT")!!.id)

        // With no notification data, the router opens only the company list.
        val plain = Robolectric.buildActivity(NotificationRouterActivity::class.java).setup().get()
        assertEquals(listOf(CompanyListActivity::class.java.name), plain.started().map { it.component!!.className })
    }

    @Test
    fun routerShowsOfflineOrUnknownErrorAndRetries() {
        signIn("offline@example.com")
        // With the network off the load fails before any request, so the router shows the
        // no-connectivity snackbar.
        setOnline(false)
        val offline = router(CompanyNotification(1))
        waitFor { offline.snackbarText() != null }
        assertEquals(app.getString(R.string.no_connectivity), offline.snackbarText())

        setOnline(true)
        // Back online, the snackbar's action retries; the router then starts its two screens and
        // finishes.
        offline.clickSnackbarAction()
        waitFor { offline.isFinishing }
        assertEquals(2, offline.started().size)

        // A payment id the server does not know gives the unknown-error snackbar instead.
        val unknown = router(PaymentNotification("999999"))
        waitFor { unknown.snackbarText() != null }
        assertEquals(app.getString(R.string.unknown_error), unknown.snackbarText())
    }
}
