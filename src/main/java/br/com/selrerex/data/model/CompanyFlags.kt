/*
 * Pairs a list of flag options with one selected option.
 */
package br.com.selrerex.data.model

data class CompanyFlags(val flags: List<OrderOption>, val selectedFlag: OrderOption)
