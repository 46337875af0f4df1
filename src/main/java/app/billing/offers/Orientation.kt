package app.billing.offers

/** How plans or features are laid out. Parcelled by name. */
enum class Orientation { HORIZONTAL, VERTICAL }
