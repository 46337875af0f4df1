/*
 * Builds a VIEW intent that opens an app's listing in a store whose package name and URL prefixes
 * the subclass supplies. createStoreIntent turns source and campaign into utm pairs and passes
 * them to createStoreIntentWithParams. That method picks the URL prefix by whether the store app
 * is installed and adds the joined pairs as one referrer query parameter.
 */
package app.purchase2

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

sealed class StoreIntentFactory {
    protected abstract val storePackageName: String

    protected abstract val marketUrlPrefix: String

    protected abstract val webUrlPrefix: String

    fun createStoreIntent(context: Context, appPackageName: String, source: String, campaign: String): Intent {
        return createStoreIntentWithParams(
            context,
            appPackageName,
            listOf(
                Pair("utm_source", source),
                Pair("utm_campaign", campaign)
            )
        )
    }

    fun createStoreIntentWithParams(
        context: Context,
        appPackageName: String,
        utmParameters: Collection<Pair<String, String>>
    ): Intent {
        val intent = Intent(Intent.ACTION_VIEW, null)
        // Only an extra names the store package, and the intent gets no package of its own, so any
        // app that handles the URL may open it.
        intent.putExtra("store_package", storePackageName)

        // Use the store app's own scheme when it is installed, the web page otherwise.
        val url = try {
            context.packageManager.getPackageInfo(storePackageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }.let { packageDetected ->
            val prefix = if (packageDetected) marketUrlPrefix else webUrlPrefix
            prefix + appPackageName
        }

        val urlUri = Uri.parse(url)

        // Source "app" and campaign "rate" give utm_source=app&utm_campaign=rate, which
        // appendQueryParameter then encodes as a single referrer value.
        val referrer = utmParameters.joinToString(separator = "&") { (key, value) ->
            "$key=$value"
        }

        urlUri.buildUpon()
            .appendQueryParameter("referrer", referrer)
            .build()
            .apply(intent::setData)

        return intent
    }

    companion object
}
