package barcode.scan

/**
 * Holder without members; not instantiable from outside.
 */
class EventBarcode private constructor()
