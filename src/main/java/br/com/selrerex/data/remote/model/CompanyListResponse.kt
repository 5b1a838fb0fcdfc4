/*
 * Response body wrapping the returned companies in one list.
 */
package br.com.selrerex.data.remote.model

import br.com.selrerex.data.model.Company

data class CompanyListResponse(val companies: MutableList<Company>)
