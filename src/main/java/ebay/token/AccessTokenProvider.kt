package ebay.token

import ebay.api.EbayApi

/**
 * Gets an application access token from the eBay API and keeps it until it expires.
 */
class AccessTokenProvider(val api: EbayApi) {
    private var token: String? = null
    private var expiresAt = 0L

    suspend fun accessToken(): String {
        val current = token
        if (current != null && System.currentTimeMillis() < expiresAt) return current
        val response = api.getAccessToken("client_credentials", "https://api.ebay.com/oauth/api_scope")
        token = response.accessToken
        expiresAt = System.currentTimeMillis() + response.expiresIn * 1000L
        return response.accessToken
    }
}
