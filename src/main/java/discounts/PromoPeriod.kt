package discounts

import sales.SalesPeriod

/** A sales period, under the name the app's configuration uses. */
typealias PromoPeriod = SalesPeriod
