package app.carousel

import offers.FeatureList

/** A content page whose features follow the selected plan (see app.text.formatTitles). */
interface ScrollPositionListener {
    fun updateFeatures(features: List<FeatureList>)
}
