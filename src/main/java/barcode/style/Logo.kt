package barcode.style

import android.os.Parcelable

/** The logo in the middle of a code: a bundled Resource or a picked Image. */
interface Logo : Parcelable
