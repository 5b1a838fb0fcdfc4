/*
 * Request body nesting one payment's details under a payment field.
 */
package br.com.selrerex.data.remote.model

data class CreatePaymentRequest(
    val payment: PaymentRequest
)
