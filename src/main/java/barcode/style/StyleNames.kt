package barcode.style

// The design screen's names for the colour styles and logos of barcode.style.

typealias SolidStyle = Solid
typealias LinearGradientStyle = LinearGradient
typealias RadialGradientStyle = RadialGradient
typealias ImageLogo = Image
