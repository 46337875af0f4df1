package cache.key

import android.content.res.Configuration
import android.net.Uri

import request.ContextHolder

class UriCacheKeyFactory : CacheKeyFactory {
  override fun cacheKey(key: Any, options: ContextHolder): String {
    // Throws ClassCastException for any key that is not a Uri, so register this factory only for
    // Uri keys.
    val uri = key as Uri
    return if (uri.scheme == "android.resource") {
      // the night mode bits make the key change with the theme
      val configuration = options.context.resources.configuration
      "$uri-${configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
    } else {
      uri.toString()
    }
  }
}
