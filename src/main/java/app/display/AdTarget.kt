package app.display

/** A screen flow that an interstitial is shown for; set while it runs. */
interface AdTarget
