package com.zenrolio.barcodeplus.ui.screen.design

import ads.display.AdShowCommand

/** The commands of the QR code design screen. */
typealias QrCodeDesignCommand = AdShowCommand
