package config

/** The paywall placement of the create screen's templates (its locked templates and upgrade button). */
object PlacementConstants {
    const val placement = "create_templates"
}
