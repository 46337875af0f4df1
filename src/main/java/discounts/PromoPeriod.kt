package discounts

/** A sales period added to the app's own. */
typealias PromoPeriod = sales.SalesPeriod
