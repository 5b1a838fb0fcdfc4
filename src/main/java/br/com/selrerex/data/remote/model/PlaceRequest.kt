/*
 * Request body sending a Place nested under a location field.
 */
package br.com.selrerex.data.remote.model

import br.com.selrerex.data.model.Place

data class PlaceRequest(val location: Place)
