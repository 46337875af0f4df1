package barcode

/**
 * Holder without members; not instantiable from outside.
 */
class BarcodeDefaults private constructor()
