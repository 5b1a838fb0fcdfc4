/*
 * Lets Retrofit read a body declared as Any by closing it unparsed and returning Unit.
 */
package api

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Tried before Gson. Calls typed Observable<Any> only report success, so their body (`{}` or
 * nothing at all) is skipped instead of parsed; an empty body would fail Gson.
 */
class ResponseConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>,
                                       retrofit: Retrofit): Converter<ResponseBody, *>? {
        // Returning null tells Retrofit to ask the next factory, so only an exact Any type is
        // claimed here.
        if (type != Any::class.java) {
            return null
        }
        return Converter<ResponseBody, Any> { body ->
            body.close()
            Unit
        }
    }
}
