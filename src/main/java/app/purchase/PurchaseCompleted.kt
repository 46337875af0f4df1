/*
 * Event emitted through ActionTracker when a purchase completes, carrying its placement.
 */
package app.purchase

data class PurchaseCompleted(val placement: String)
