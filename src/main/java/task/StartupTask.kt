package task

/** Work to run once a start step has finished. */
fun interface StartupTask : Runnable
