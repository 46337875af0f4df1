package common

/** Whether the Firebase-backed promotions are set up at start; on, as the app's other copy always does. */
object FirebaseId {
    @JvmField
    var enabled = true
}
