/*
 * Pairs the list of ordering options with one selected option.
 */
package br.com.selrerex.data.model

data class CompanyOrders(val orders: List<OrderOption>, val selectedOrder: OrderOption)
