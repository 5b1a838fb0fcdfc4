package br.com.selrerex.data.model

/**
 * Pairs an email with an optional token that defaults to null.
 */
data class Session (
    val email: String,
    val token: String? = null
)
