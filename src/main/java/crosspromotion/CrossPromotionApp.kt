package crosspromotion

/**
 * The maker's other apps that the drawer's cross-promotion list may offer. The first commit names
 * them only; their store entries are not part of it.
 */
enum class CrossPromotionApp {
    FLASHLIGHT,
    WOOD_BLOCK_PUZZLE,
    AUDIO_EDITOR,
    INTERVAL_TIMER,
    SUDOKU,
    SOUND_RECORDER,
    FRACTION,
    CALC_PLUS,
}
