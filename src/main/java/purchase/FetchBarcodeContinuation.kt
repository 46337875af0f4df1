package purchase

/** Marks the application that the purchase flow hands its results back to. */
interface FetchBarcodeContinuation
