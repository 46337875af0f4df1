package com.zenrolio.foundation.advertising.provider.content

/** What is known of the ad a show callback is about; EmptyInfo when there was none. */
open class AdInfo(val adUnitId: String?) {
    object EmptyInfo : AdInfo(null)
}
