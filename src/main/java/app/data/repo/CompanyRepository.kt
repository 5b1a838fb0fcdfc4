/*
 * Company contract: list nearby companies, fetch one, store its favorite value, and read or change
 * the list's order and flag.
 */
package app.data.repo

import br.com.selrerex.data.model.Company
import br.com.selrerex.data.model.CompanyFlags
import br.com.selrerex.data.model.CompanyOrders
import br.com.selrerex.data.model.OrderOption
import io.reactivex.Observable

/**
 * Companies near the selected place, listed by the stored order and flag.
 */
interface CompanyRepository {

    fun getCompanies(): Observable<List<Company>>

    fun getCompany(id: Long): Observable<Company>

    /**
     * Stores the given company's favorite value on the server.
     */
    fun toggleFavorite(company: Company): Observable<Company>

    /**
     * Each option list comes with its selected option, so a screen can preselect it.
     */
    fun getOrders(): Observable<CompanyOrders>

    fun getFlags(): Observable<CompanyFlags>

    /**
     * Null clears the stored choice.
     */
    fun applyFilters(flag: OrderOption?, order: OrderOption?): Observable<Any>
}
