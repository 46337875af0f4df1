package ads.display

/**
 * A one-off command that the design screen's view model sends to its fragment: show an ad, open
 * the result, the colour picker or the paywall.
 */
interface AdShowCommand
