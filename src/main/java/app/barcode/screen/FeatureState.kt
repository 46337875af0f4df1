package app.barcode.screen

/** Whether a list feature, such as selection or delete, is on. */
enum class FeatureState {
    ENABLED,
    DISABLED,
}
