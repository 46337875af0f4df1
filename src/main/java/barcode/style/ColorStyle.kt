package barcode.style

import android.os.Parcelable

/** How one part of a barcode is coloured: Solid, LinearGradient, RadialGradient or NoColorSpec. */
sealed interface ColorStyle : Parcelable
