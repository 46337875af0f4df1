package ebay

import com.google.gson.Gson
import ebay.api.EbayApi
import ebay.token.AccessTokenProvider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class EbayApiClient {

    /**
     * Built once for each client instance, so every fetch through it shares one OkHttpClient and
     * the eBay base URL.
     */
    val api: AccessTokenProvider =
        Retrofit.Builder()
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .baseUrl(baseUrl)
            .build()
            .run { AccessTokenProvider(create(EbayApi::class.java)) }

    companion object {
        /** Where the eBay API is reached; the system property "ebay.api.url" points it elsewhere (a local stand-in). */
        @JvmStatic
        var baseUrl: String = System.getProperty("ebay.api.url") ?: "https://api.ebay.com"
    }

}
