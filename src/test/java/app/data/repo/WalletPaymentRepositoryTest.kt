package app.data.repo

import br.com.selrerex.notification.NotificationRouterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import testing.AppTest

class WalletPaymentRepositoryTest : AppTest() {

    /** The app's own WalletRepository, as injected into a screen. */
    private fun repository(): WalletRepository = Robolectric.buildActivity(NotificationRouterActivity::class.java).create().get().walletDataSource

    @Test
    fun theCachedWalletComesFirstThenTheServers() {
        val email = "wallet-cache@example.com"
        signIn(email)
        val repository = repository()
        val first = repository.getWallet().toList().blockingGet()
        assertEquals(1, first.size)

        server.setPaymentState(buy(email)["id"].asString, "spent")
        val summaries = repository.getWalletSummary().toList().blockingGet()
        assertEquals(listOf(false, true), summaries.map { it.requestReview })
        assertEquals(first.single().syncedAt, summaries.first().syncedAt)
        assertTrue(summaries.all { it.payments!!.size == 1 })
    }

    @Test
    fun moreIsLeftOnlyAfterAFullPage() {
        val email = "pages@example.com"
        signIn(email)
        repeat(21) { buy(email) }
        val repository = repository()
        assertEquals(20 to true, repository.getPayments(1, 20).blockingFirst().let { it.payments.size to it.hasMore })
        assertEquals(1 to false, repository.getPayments(2, 20).blockingFirst().let { it.payments.size to it.hasMore })
        assertEquals(21 to false, repository.getPayments(1, 25).blockingFirst().let { it.payments.size to it.hasMore })
    }
}
