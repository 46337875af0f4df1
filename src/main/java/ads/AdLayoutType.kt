package ads

/**
 * Where a native ad is laid out; each screen takes the commands of its own types.
 */
enum class AdLayoutType {
    NON_SPECIFIED,
    CREATION,
    DESIGN,
    LIST_ITEM,
    TYPES_LIST_ITEM,
    RESULT,
    SETTINGS,
}
