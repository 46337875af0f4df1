/*
 * Turns attribution data into RevenueCat's reserved subscriber attributes: media source, campaign
 * and ad group.
 */
package app.purchases.sync

import com.revenuecat.purchases.Purchases
import core.logging.LogStatus

// Attributes
class AttributionSync() {
     fun applyAttributes(status: LogStatus, data: Map<String, Any?>?) {
        data?.let {
            val attributes = mutableMapOf<String, String>()

            (it["media_source"]?.toString()).let {
                if (it != null) {
                    attributes["\$mediaSource"] = it
                }
            }
            (it["campaign"]?.toString()).let {
                if (it != null) {
                    attributes["\$campaign"] = it
                }
            }
            (it["adgroup"]?.toString()).let {
                if (it != null) {
                    attributes["\$adGroup"] = it
                }
            }

            // With none of the three keys present, RevenueCat is not called at all.
            if (attributes.isNotEmpty()) Purchases.sharedInstance.setAttributes(attributes)
        }
    }
}
