/*
 * Contract for choosing the company list order and flag: attach a view, load the options, apply a
 * choice, then detach and destroy.
 */
package companylistorder

import br.com.selrerex.data.model.OrderOption

interface CompanyListOrderPresenter {

    fun attach(view: CompanyListOrderView)

    fun detach()

    fun destroy()

    fun loadOrders()

    fun loadFlags()

    /**
     * Null stands for the first option of its row, which clears the stored choice.
     */
    fun applyFilters(flag: OrderOption?, order: OrderOption?)
}
