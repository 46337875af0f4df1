package app.listeners

/** A layout that holds the drawer items and runs an item's click once the drawer has closed. */
interface CrossPromotionLayoutHolder
