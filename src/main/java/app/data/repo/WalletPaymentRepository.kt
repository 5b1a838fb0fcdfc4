package app.data.repo

import app.api.AppApi
import app.data.PlaceRepository
import app.error.EmptyResultException
import app.location.CacheReader
import app.location.CacheWriter
import app.util.EmptyOnError
import app.util.named
import app.util.replaceOnStatus
import br.com.selrerex.data.model.Payment
import br.com.selrerex.data.model.Payments
import br.com.selrerex.data.model.Place
import br.com.selrerex.data.model.Wallet
import br.com.selrerex.data.remote.model.PaymentResponse
import br.com.selrerex.data.remote.model.WalletResponse
import br.com.selrerex.util.GeoDistance
import com.google.gson.Gson
import com.google.gson.internal.bind.util.ISO8601Utils
import com.google.gson.reflect.TypeToken
import e8.c_2
import j8.h_2
import java.lang.reflect.Type
import java.util.Date

class WalletPaymentRepository(private val api: AppApi,
                              private val gson: Gson,
                              private val dualCache: c_2<Any>,
                              private val locationDataSource: PlaceRepository) : WalletRepository {

  override fun getWallet(): h_2<Wallet> {
    val remoteObservable = api.getWallet()
        .x(this::walletFromResponse)
        .x(this::walletWithSyncTime)
        .named("getWallet")
        .l(CacheWriter<Wallet>(WALLET_KEY, dualCache))

    // Collection types need a TypeToken so the cached JSON keeps its element type
    var type: Type = Wallet::class.java
    if (Collection::class.java.isAssignableFrom(Wallet::class.java)) {
      type = object : TypeToken<Wallet>() {}.type
    }
    val cachedObservable = h_2.f(CacheReader<Wallet>(dualCache, gson, WALLET_KEY, type))
        .C(EmptyOnError<Wallet>())

    // Emit the cached wallet first, then the one from the network
    return cachedObservable.e(remoteObservable)
  }

  override fun getWalletSummary(): h_2<Wallet> {
    return getWallet()
        .O(getPayments()) { wallet, payments -> walletWithPayments(wallet, payments) }
  }

  override fun getPayments(page: Int, perPage: Int): h_2<Payments> {
    return api.getPayments(page, perPage)
        .named("getPayments")
        .p(this::paymentsWithDistance)
        .x { toPayments(perPage, it) }
  }

  override fun getPayment(id: String): h_2<Payment> {
    return api.getPayment(id)
        .x(this::paymentFromResponse)
        .named("getPayment")
        .replaceOnStatus(404, EmptyResultException)
        .p(this::paymentWithDistance)
  }

  private fun paymentFromResponse(response: PaymentResponse): Payment {
    return response.payment
  }

  private fun paymentWithDistance(payment: Payment): h_2<Payment> {
    return locationDataSource.getCurrentLocation()
        .B(h_2.w(Place()))
        .x { withDistance(payment, it) }
  }

  private fun withDistance(payment: Payment, place: Place): Payment {
    return payment.copy(
        distance = GeoDistance.distance(place.latitude, place.longitude, payment.company.latitude, payment.company.longitude).toInt()
    )
  }

  private fun paymentsWithDistance(payments: List<Payment>): h_2<List<Payment>> {
    return locationDataSource.getCurrentLocation()
        .B(h_2.w(Place()))
        .x { withDistances(payments, it) }
  }

  private fun withDistances(payments: List<Payment>, place: Place): List<Payment> {
    return payments.map {
      it.copy(
          distance = GeoDistance.distance(place.latitude, place.longitude, it.company.latitude, it.company.longitude).toInt()
      )
    }
  }

  private fun toPayments(perPage: Int, payments: List<Payment>): Payments {
    // hasMore is true only for a full page: with perPage 20, 20 items gives true and 19 gives
    // false, so a last page of exactly 20 still reports more.
    return Payments(payments, payments.size == perPage)
  }

  private fun walletFromResponse(response: WalletResponse): Wallet {
    return response.wallet
  }

  private fun walletWithSyncTime(wallet: Wallet): Wallet {
    // A syncedAt from the server is kept; otherwise the current time is stamped in ISO 8601.
    return wallet.copy(syncedAt = wallet.syncedAt ?: ISO8601Utils.format(Date()))
  }

  private fun walletWithPayments(wallet: Wallet, payments: Payments): Wallet {
    return wallet.copy(payments = payments.payments, hasMore = payments.hasMore)
  }

  companion object {
    /**
     * Shared by the cache writer and reader; changing it leaves wallets cached under the old key
     * unread.
     */
    private const val WALLET_KEY = "walletrepository_wallet"
  }

}
