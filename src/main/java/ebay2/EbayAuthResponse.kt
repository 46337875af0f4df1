package ebay2

/**
 * Holds an access token, its lifetime in expiresIn, and its token type.
 */
data class EbayAuthResponse(
    val accessToken: String,
    val expiresIn: Int,
    val tokenType: String
)
