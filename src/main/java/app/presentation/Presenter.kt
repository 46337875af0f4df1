package app.presentation

/** What a content page presents through: the screen's app bar, prices and status bar parts. */
interface Presenter
