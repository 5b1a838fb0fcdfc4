/*
 * Retrofit interface for the app's server, where every call returns an RxJava stream: Observable
 * where a body is read, Completable where only success or failure counts. Repositories call these
 * methods, unwrap the response wrappers into models and map HTTP errors on the way. No request is
 * sent until the returned stream is subscribed.
 */
package api

import br.com.selrerex.data.model.Device
import br.com.selrerex.data.model.Payment
import br.com.selrerex.data.remote.model.CompanyListResponse
import br.com.selrerex.data.remote.model.CompanyResponse
import br.com.selrerex.data.remote.model.CreatePaymentRequest
import br.com.selrerex.data.remote.model.CreateSessionRequest
import br.com.selrerex.data.remote.model.CreateSessionResponse
import br.com.selrerex.data.remote.model.FavoriteRequest
import br.com.selrerex.data.remote.model.GooglePlacesAutoCompleteResponse
import br.com.selrerex.data.remote.model.PaymentResponse
import br.com.selrerex.data.remote.model.PlaceRequest
import br.com.selrerex.data.remote.model.PlaceResponse
import br.com.selrerex.data.remote.model.PlacesResponse
import br.com.selrerex.data.remote.model.ProfileUpdateResponse
import br.com.selrerex.data.remote.model.ProviderLogin
import br.com.selrerex.data.remote.model.RequestCodeRequest
import br.com.selrerex.data.remote.model.UserResponse
import br.com.selrerex.data.remote.model.WalletResponse
import io.reactivex.Completable
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The app's server. Requests marked "@: PushDevice" belong to the push registration itself, so
 * FirebaseTokenInterceptor does not register the device again for them.
 */
interface AppApi {

    /**
     * Typed Observable<Any>, so ResponseConverterFactory discards the body and a subscriber sees
     * only success or the HTTP error.
     */
    @POST("sessions/code")
    fun requestCode(@Body request: RequestCodeRequest): Observable<Any>

    /**
     * Trades the e-mail and the e-mailed code for a session, of which AuthRepositoryImpl keeps
     * only the user.
     */
    @POST("sessions")
    fun createSession(@Body request: CreateSessionRequest): Observable<CreateSessionResponse>

    @POST("sessions/google")
    fun loginWithGoogle(@Body request: ProviderLogin): Observable<CreateSessionResponse>

    @GET("user")
    fun getUser(): Observable<UserResponse>

    /**
     * Multipart, so a photo file can travel with the text fields; UserRepositoryImpl names each
     * part profile[field].
     */
    @Multipart
    @PUT("user")
    fun updateUser(@Part parts: List<MultipartBody.Part>): Observable<ProfileUpdateResponse>

    @GET("locations")
    fun getPlaces(): Observable<PlacesResponse>

    @POST("locations")
    fun createPlace(@Body request: PlaceRequest): Observable<PlaceResponse>

    @PUT("locations/{id}")
    fun updatePlaceById(@Path("id") id: String, @Body request: PlaceRequest): Observable<PlaceResponse>

    @DELETE("locations/{id}")
    fun deletePlace(@Path("id") id: String): Completable

    /**
     * Shares the geocode endpoint with searchAddress and differs only in the query. latlng is the
     * "lat,lng" string that LocationDataSourceImpl builds, so -23.5 and -46.6 give "-23.5,-46.6".
     */
    @GET("geocode")
    fun reverseGeocode(@Query("latlng") latLng: String): Observable<GooglePlacesAutoCompleteResponse>

    @GET("geocode")
    fun searchAddress(@Query("address") address: String): Observable<GooglePlacesAutoCompleteResponse>

    /**
     * Retrofit leaves out a query parameter whose value is null, so a cleared order or flag is not
     * sent at all.
     */
    @GET("companies")
    fun getCompanies(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("order") order: String?,
        @Query("flag") flag: String?
    ): Observable<CompanyListResponse>

    @GET("companies/{id}")
    fun getCompany(@Path("id") id: Long): Observable<CompanyResponse>

    @PUT("companies/{id}/favorite")
    fun setFavorite(@Path("id") id: Long, @Body request: FavoriteRequest): Observable<CompanyResponse>

    /**
     * The header carries the caller's requestId, the key that marks a retried request as the same
     * purchase.
     */
    @POST("payments")
    fun createPayment(
        @Header("Idempotency-Key") requestId: String,
        @Body request: CreatePaymentRequest
    ): Observable<PaymentResponse>

    @GET("wallet")
    fun getWallet(): Observable<WalletResponse>

    /**
     * The body is a bare list of payments, not a wrapper object like the other responses.
     */
    @GET("payments")
    fun getPayments(@Query("page") page: Int, @Query("per_page") perPage: Int): Observable<List<Payment>>

    @GET("payments/{id}")
    fun getPayment(@Path("id") id: String): Observable<PaymentResponse>

    @Headers("@: PushDevice")
    @POST("devices")
    fun registerDevice(@Body device: Device): Completable

    /**
     * The path holds the token itself; PushDeviceRegistrarImpl passes the last token it
     * registered.
     */
    @Headers("@: PushDevice")
    @DELETE("devices/{token}")
    fun unregisterDevice(@Path("token") token: String): Completable
}
