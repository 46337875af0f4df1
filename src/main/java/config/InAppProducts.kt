package config

/** The app's store products, under the name the app's start uses. */
typealias InAppProducts = app.purchase2.InAppProducts
