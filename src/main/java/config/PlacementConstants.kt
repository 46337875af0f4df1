package config

/** The paywall placement of the create screen's templates (its locked templates and upgrade button). */
object PlacementConstants {
    const val placement = "create_templates"

    /** The colour picker's unlock button, shown when a gradient is chosen without premium. */
    const val GRADIENT = "gradient"
}
