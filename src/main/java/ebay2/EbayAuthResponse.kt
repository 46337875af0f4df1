/*
 * Gson model of an OAuth token reply, mapping snake_case JSON keys to properties.
 */
package ebay2

import com.google.gson.annotations.SerializedName

data class EbayAuthResponse(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("expires_in") val expiresIn: Int,
    @SerializedName("token_type") val tokenType: String
)
