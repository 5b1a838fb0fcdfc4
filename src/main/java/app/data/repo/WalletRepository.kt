/*
 * Wallet contract: the wallet, its payment history page by page, and one payment by id; history
 * defaults to page 1 with 20 payments.
 */
package app.data.repo

import br.com.selrerex.data.model.Payment
import br.com.selrerex.data.model.Payments
import br.com.selrerex.data.model.Wallet
import io.reactivex.Observable

interface WalletRepository {

    /**
     * The cached wallet, when there is one, then the server's.
     */
    fun getWallet(): Observable<Wallet>

    /**
     * The wallet with the first page of payments.
     */
    fun getWalletSummary(): Observable<Wallet>

    fun getPayments(page: Int = 1, perPage: Int = 20): Observable<Payments>

    fun getPayment(id: String): Observable<Payment>
}
