package com.zenrolio.foundation.android.userinteraction.rating

/** The rating screen's config provider, as the screens of this package name it. */
typealias RatingConfigProvider = rating.RatingConfigProvider
