/*
 * Lists companies around the place given by the place repository, sending the order and flag keys
 * stored in the session. The option lists are fixed lists from CompanyOrderKt, each paired with
 * the option that matches the stored key. applyFilters writes the chosen keys back, and the next
 * getCompanies call reads them.
 */
package app.data.repo

import api.AppApi
import app.data.PlaceRepository
import app.data.SessionStore
import br.com.selrerex.data.model.Company
import br.com.selrerex.data.model.CompanyFlags
import br.com.selrerex.data.model.CompanyOrderKt
import br.com.selrerex.data.model.CompanyOrders
import br.com.selrerex.data.model.OrderOption
import br.com.selrerex.data.remote.model.FavoriteRequest
import io.reactivex.Observable

class CompanyRepositoryImpl(private val api: AppApi,
                            private val locationDataSource: PlaceRepository,
                            private val preferencesDataSource: SessionStore) : CompanyRepository {

    override fun getCompanies(): Observable<List<Company>> {
        // No request is made until a place arrives, and the order and flag are read at that
        // moment, so filters applied before then are used.
        return locationDataSource.getPlace()
            .flatMap { place ->
                api.getCompanies(place.latitude, place.longitude, preferencesDataSource.order, preferencesDataSource.flag)
            }
            .map { response -> response.companies }
    }

    override fun getCompany(id: Long): Observable<Company> {
        return api.getCompany(id)
            .map { response -> response.company }
    }

    /**
     * The returned company is the server's copy, not the argument.
     */
    override fun toggleFavorite(company: Company): Observable<Company> {
        return api.setFavorite(company.id, FavoriteRequest(company.favorite))
            .map { response -> response.company }
    }

    // With nothing stored, the first option is the selected one.
    override fun getOrders(): Observable<CompanyOrders> {
        return Observable.fromCallable {
            val orders = CompanyOrderKt.getORDERS()
            // A stored key that matches no option falls back the same way; first() needs ORDERS to
            // be non-empty.
            CompanyOrders(orders, CompanyOrderKt.toOrderOption(preferencesDataSource.order) ?: orders.first())
        }
    }

    override fun getFlags(): Observable<CompanyFlags> {
        return Observable.fromCallable {
            val flags = CompanyOrderKt.getFLAGS()
            CompanyFlags(flags, CompanyOrderKt.toFlagOption(preferencesDataSource.flag) ?: flags.first())
        }
    }

    override fun applyFilters(flag: OrderOption?, order: OrderOption?): Observable<Any> {
        return Observable.fromCallable {
            // Each filter is cleared or set on its own. Only keys are stored, and toFlagOption and
            // toOrderOption map them back to options.
            if (flag == null) preferencesDataSource.clearFlag() else preferencesDataSource.flag = flag.key
            if (order == null) preferencesDataSource.clearOrder() else preferencesDataSource.order = order.key
            Unit
        }
    }
}
