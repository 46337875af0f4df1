package sales

/** A period in which the app runs a sale (a discount promotion). */
interface SalesPeriod
