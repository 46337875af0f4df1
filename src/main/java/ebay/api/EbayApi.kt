package ebay.api

import ebay2.EbayAuthResponse
import ebay2.EbaySearchResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The two eBay calls the offer lookup makes: an application token, then a Browse API item search.
 */
interface EbayApi {

    @FormUrlEncoded
    @POST("identity/v1/oauth2/token")
    suspend fun getAccessToken(
        @Field("grant_type") grantType: String,
        @Field("scope") scope: String
    ): EbayAuthResponse

    @GET("buy/browse/v1/item_summary/search")
    suspend fun searchItems(
        @Header("Authorization") authorization: String,
        @Query("q") query: String
    ): EbaySearchResult
}
