package app.subscription.ui

/** Decorations of the subscription page; the screen makes one when its view is created. */
internal class PageDecorations
