/*
 * Runs a suspending call and wraps the outcome in a BaseSearchResult: Success with the value, Idle
 * for an IOException, or Generic with the HTTP code and error-body text for an HttpException.
 */
package app.config

import app.search.BaseSearchResult
import app.search.Generic
import app.search.Idle
import app.search.Success
import java.io.IOException
import retrofit2.HttpException

suspend fun <T> SafeApiCall(apiCall: suspend () -> T): BaseSearchResult {
    return try {
        val result = apiCall.invoke()
        Success(result)
    } catch (e: Throwable) {
        when (e) {
            is IOException -> Idle
            is HttpException -> {
                val code = e.code()
                val errorResponse = e.response()?.errorBody()?.source().toString()
                Generic(code = code, error = errorResponse)
            }
            else -> {
                // Any other Throwable becomes Generic with both fields null.
                Generic(code = null, error = null)
            }
        }
    }
}
