package app.billing.offers

/** Which of the three plan slots is chosen. Parcelled by name. */
enum class ProductSelection { FIRST, SECOND, THIRD }
