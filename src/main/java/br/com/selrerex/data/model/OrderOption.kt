package br.com.selrerex.data.model

/**
 * One choice of the company list's order or flag: key is sent to the server, label names the
 * string resource shown for it.
 */
data class OrderOption(val key: String, val label: String)
