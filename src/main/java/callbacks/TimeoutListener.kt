package callbacks

/** Told when a remote config fetch of a FetchRequest ends in timeout. */
interface TimeoutListener
