package app.billing.offers

/** The coloured word after a paywall title. Parcelled by name. */
enum class SuffixType { PLUS, PRO }
