/*
 * Fetches the wallet and payments from the API and shapes them into model objects. The wallet
 * stream emits a cached copy first, then the network copy, which is stamped with a sync time and
 * written back under the same cache key. Each payment gets its distance from the current location,
 * measured from a default Place when the location lookup fails. Payment pages are marked as having
 * more when they come back full. The wallet summary joins a page of payments onto each emitted
 * wallet.
 */
package app.data.repo

import api.AppApi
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
import com.vincentbrison.openlibraries.android.dualcache.DualCache
import io.reactivex.Observable
import java.lang.reflect.Type
import java.util.Date

class WalletPaymentRepository(private val api: AppApi,
                              private val gson: Gson,
                              private val dualCache: DualCache<Any>,
                              private val locationDataSource: PlaceRepository) : WalletRepository {

  override fun getWallet(): Observable<Wallet> {
    // Each network wallet is unwrapped, stamped with a sync time, then written to the cache under
    // WALLET_KEY, so the next call's cached emission reflects this result.
    val remoteObservable = api.getWallet()
        .map(this::walletFromResponse)
        .map(this::walletWithSyncTime)
        .named("getWallet")
        .doOnNext(CacheWriter<Wallet>(WALLET_KEY, dualCache))

    // Collection types need a TypeToken so the cached JSON keeps its element type
    var type: Type = Wallet::class.java
    if (Collection::class.java.isAssignableFrom(Wallet::class.java)) {
      type = object : TypeToken<Wallet>() {}.type
    }
    // The cache read uses the same key as the writer above. A failed read is handed to
    // EmptyOnError through onErrorResumeNext rather than ending the stream directly.
    val cachedObservable = Observable.create(CacheReader<Wallet>(dualCache, gson, WALLET_KEY, type))
        .onErrorResumeNext(EmptyOnError<Wallet>())

    // Emit the cached wallet first, then the one from the network
    return cachedObservable.concatWith(remoteObservable)
  }

  override fun getWalletSummary(): Observable<Wallet> {
    // getWallet can emit twice, cache then network, so one payments emission can produce two
    // summaries that carry the same payments.
    return getPayments()
        .flatMap { payments -> getWallet().map { wallet -> walletWithPayments(wallet, payments) } }
  }

  override fun getPayments(page: Int, perPage: Int): Observable<Payments> {
    return api.getPayments(page, perPage)
        .named("getPayments")
        .flatMap(this::paymentsWithDistance)
        .map { toPayments(perPage, it) }
  }

  override fun getPayment(id: String): Observable<Payment> {
    return api.getPayment(id)
        .map(this::paymentFromResponse)
        .named("getPayment")
        .replaceOnStatus(404, EmptyResultException.INSTANCE)
        .flatMap(this::paymentWithDistance)
  }

  private fun paymentFromResponse(response: PaymentResponse): Payment {
    return response.payment
  }

  /**
   * When the location lookup fails, distance is measured from a default Place() instead, so the
   * payment still arrives.
   */
  private fun paymentWithDistance(payment: Payment): Observable<Payment> {
    return locationDataSource.getCurrentLocation()
        .onErrorResumeNext(Observable.just(Place()))
        .map { withDistance(payment, it) }
  }

  private fun withDistance(payment: Payment, place: Place): Payment {
    return payment.copy(
        distanceInMeters = GeoDistance.distance(place.latitude, place.longitude, payment.company.latitude, payment.company.longitude).toInt()
    )
  }

  private fun paymentsWithDistance(payments: List<Payment>): Observable<List<Payment>> {
    return locationDataSource.getCurrentLocation()
        .onErrorResumeNext(Observable.just(Place()))
        .map { withDistances(payments, it) }
  }

  private fun withDistances(payments: List<Payment>, place: Place): List<Payment> {
    return payments.map {
      it.copy(
          distanceInMeters = GeoDistance.distance(place.latitude, place.longitude, it.company.latitude, it.company.longitude).toInt()
      )
    }
  }

  /**
   * hasMore is true only when a page is full. With perPage 20, a page of 20 items gives true and a
   * page of 13 gives false.
   */
  private fun toPayments(perPage: Int, payments: List<Payment>): Payments {
    return Payments(payments, payments.size == perPage)
  }

  private fun walletFromResponse(response: WalletResponse): Wallet {
    return response.wallet
  }

  private fun walletWithSyncTime(wallet: Wallet): Wallet {
    // A syncedAt from the server is kept. Only a missing one is replaced by the current time in
    // ISO 8601 form.
    return wallet.copy(syncedAt = wallet.syncedAt ?: ISO8601Utils.format(Date()))
  }

  private fun walletWithPayments(wallet: Wallet, payments: Payments): Wallet {
    return wallet.copy(payments = payments.payments, hasMorePayments = payments.hasMore)
  }

  companion object {
    private const val WALLET_KEY = "walletrepository_wallet"
  }

}
