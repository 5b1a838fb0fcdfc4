/*
 * Callbacks the presenter uses to show the options with the stored choice, progress, errors, and a
 * saved order.
 */
package companylistorder

import br.com.selrerex.data.model.OrderOption

interface CompanyListOrderView {

    fun showLoading(loading: Boolean)

    fun showError()

    fun onOrderChanged()

    fun setFlagOptions(flags: List<OrderOption>, selected: OrderOption?)

    fun setOrderOptions(orders: List<OrderOption>, selected: OrderOption?)
}
