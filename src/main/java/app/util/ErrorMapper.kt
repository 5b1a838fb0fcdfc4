/*
 * A missing error body reads as empty text, for which Gson returns null, so the caller then gets
 * an empty map instead of null.
 */
package app.util

import app.error.HttpErrorException
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Reads a validation error body, `{"<field>": ["message", ...]}`.
 */
object ErrorMapper {

    @JvmStatic
    fun mapErrors(error: HttpErrorException, gson: Gson): Map<String, List<String>> {
        val type = object : TypeToken<Map<String, List<String>>>() {}.type
        return gson.fromJson<Map<String, List<String>>>(error.response.errorBody()?.string().orEmpty(), type)
            ?: emptyMap()
    }
}
