/*
 * Request body holding the single token for a provider login.
 */
package br.com.selrerex.data.remote.model

data class ProviderLogin(val token: String)
