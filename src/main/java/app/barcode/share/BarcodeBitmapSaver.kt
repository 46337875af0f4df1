/*
 * Renders each barcode in the default style and writes it as a JPEG into the output directory,
 * returning the written files. Rendering runs on the caller's dispatcher and only the write moves
 * to the IO dispatcher. A barcode that fails either step is left out, so the result can be shorter
 * than the input.
 */
package app.barcode.share

import barcode.Barcode as Barcode2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import barcode.style.BarcodeStylePreset
import app.barcode.render.BarcodeBitmapRenderer
import util.saveBitmapAsJpeg
import java.io.File

class BarcodeBitmapSaver(
    private val barcodes: List<Barcode2>,
    private val renderer: BarcodeBitmapRenderer,
    private val outputDir: File
) {
    constructor(barcodes: List<Barcode2>, sourceViewModel: BarcodeShareViewModel, outputDir: File) :
        this(barcodes, sourceViewModel.barcodeBitmapUtils, outputDir)

    suspend fun save(): List<File> {
        val savedFiles = mutableListOf<File>()
        barcodes.forEachIndexed { index, barcode ->
            // A code the renderer cannot draw is left out like a failed write.
            val bitmap = renderer.render(barcode, BarcodeStylePreset.DEFAULT.style) ?: return@forEachIndexed
            // Named by position in the input list, so skipped barcodes leave gaps: if index 1
            // fails, the files are sharing0.jpeg and sharing2.jpeg.
            val fileName = "sharing${index}.jpeg"
            val filePath = withContext(Dispatchers.IO) {
                saveBitmapAsJpeg(bitmap, outputDir, fileName)
            }
            // An empty path means the bitmap could not be written
            val file = if (filePath.isNotEmpty()) File(filePath) else null
            if (file != null) {
                savedFiles.add(file)
            }
        }
        return savedFiles
    }
}
