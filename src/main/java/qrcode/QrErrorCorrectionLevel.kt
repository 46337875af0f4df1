package qrcode

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/**
 * Error correction of a QR code. Auto leaves the choice to the drawable: High when a logo covers
 * part of the modules, Medium otherwise.
 */
enum class QrErrorCorrectionLevel(internal val level: ErrorCorrectionLevel?) {
    Auto(null),
    Low(ErrorCorrectionLevel.L),
    Medium(ErrorCorrectionLevel.M),
    MediumHigh(ErrorCorrectionLevel.Q),
    High(ErrorCorrectionLevel.H),
}
