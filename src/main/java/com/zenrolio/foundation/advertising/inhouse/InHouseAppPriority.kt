package com.zenrolio.foundation.advertising.inhouse

/**
 * Priority group of a cross-promoted app; selection draws only from the current group.
 */
enum class InHouseAppPriority {
    High,
    Medium,
    Low,
    Disabled
}
