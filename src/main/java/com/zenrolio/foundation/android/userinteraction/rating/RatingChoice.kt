package com.zenrolio.foundation.android.userinteraction.rating

/** What the user last chose on the rating screen, stored as value under "RATING_USER_CHOICE". */
enum class RatingChoice(val value: Int) {
    NONE(0),
    RATE_APP(1),
    SELECT_ISSUE(2),
}
