/*
 * Response body holding autocomplete place matches in a results list.
 */
package br.com.selrerex.data.remote.model

import br.com.selrerex.data.model.GooglePlace

data class GooglePlacesAutoCompleteResponse(val results: MutableList<GooglePlace>)
