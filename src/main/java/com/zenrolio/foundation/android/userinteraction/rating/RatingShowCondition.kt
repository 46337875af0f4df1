package com.zenrolio.foundation.android.userinteraction.rating

/** When the rating screen may show, as the app's screens name it: app.rating.RatingController. */
internal typealias RatingShowCondition = app.rating.RatingController
