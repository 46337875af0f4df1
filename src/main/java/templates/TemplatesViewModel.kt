/*
 * View model for the templates screen. It works out the starting Pro state from purchases, the Pro
 * entitlement and ColorResolver, then exposes that state read-only as proState. It builds two
 * flows of template items: barcodeStyles from the stored barcode_style table, which Room
 * re-queries whenever the table changes, and templateItems from the built-in presets. The presets
 * reach a TemplateItem through toTemplateItem, which packs the style as JSON into a URI.
 */
package templates

import android.net.Uri
import com.google.gson.JsonObject
import appconfig.ScanHistory
import app.barcode.db.DispatchLambda
import app.di.GsonProvider.gson
import androidx.lifecycle.ViewModelProvider
import app.dispatch2.DependencyFactory
import converters.StyleConverters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.purchase2.PurchaseManager
import repository.BarcodeStyleRepository as ScanHistoryDao
import repository.BarcodeStyleRepository as TimeSourceHolder
import app.scanner3.ColorResolver
import app.barcode.screen.CommandViewModel
import barcode.style.BarcodeStyle

class TemplatesViewModel(barcodesRepository: TimeSourceHolder) : CommandViewModel() {
    /**
     * Writable Pro flag that TemplatesInitializer refreshes; readers should use proState.
     */
    val proFlowMutable: MutableStateFlow<Boolean>
    val proState: StateFlow<Boolean>
    val barcodeStyles: Flow<List<TemplateItem>>
    val templateItems: Flow<List<TemplateItem>>

    init {
        val formats = ScanHistory.inAppProducts.allProducts
        val purchaseManager = PurchaseManager.getInstance()
        val purchased = if (formats.any { it != null && purchaseManager.isPurchased(it) }) 1 else 0
        val hasPro = PurchaseManager.hasEntitlement("Pro")
        // Pro is false only when no product is purchased, there is no Pro entitlement and
        // ColorResolver.isUnlocked is false.
        this.proFlowMutable = MutableStateFlow(if (purchased == 0 && !hasPro && !ColorResolver.isUnlocked) false else true)
        this.proState = proFlowMutable.asStateFlow()
        // The DAO supplies the database that createFlow watches.
        val dao = (barcodesRepository as ScanHistoryDao).database.barcodeStyleDao()
        val tables = arrayOf("barcode_style")
        // The false argument means the query does not run in a transaction; the flow re-runs the
        // DAO lambda whenever barcode_style changes.
        val roomFlow = androidx.room.coroutines.createFlow(dao.database, false, tables, DispatchLambda(dao, 0))
        // Work upstream of this point runs on Dispatchers.IO.
        this.barcodeStyles = TemplatesStylesFlow(roomFlow, this)
            .flowOn(Dispatchers.IO)
        // Presets need no database, so this flow emits one list on Dispatchers.Default.
        this.templateItems = flow { StyleItemsEmitter(this@TemplatesViewModel).emitTo(this) }
            .flowOn(Dispatchers.Default)
    }

    /**
     * Serialises the style's fields to JSON and places the result as the single path segment of a
     * URI whose authority is templates.
     */
    fun toTemplateItem(style: BarcodeStyle, isPro: Boolean): TemplateItem {
        // Nothing is added to the builder besides the authority and the style segment.
        val builder0: (Uri.Builder) -> Unit = {}
        val obj = JsonObject()
        obj.addProperty("id", style.id)
        obj.addProperty("backgroundColorStyle", StyleConverters.fromColorStyle(style.backgroundColorStyle))
        obj.addProperty("darkPixelsColorStyle", StyleConverters.fromColorStyle(style.darkPixelsColorStyle))
        obj.addProperty("lightPixelsColorStyle", StyleConverters.fromColorStyle(style.lightPixelsColorStyle))
        obj.addProperty("positionMarkerBorderColorStyle", StyleConverters.fromColorStyle(style.positionMarkerBorderColorStyle))
        obj.addProperty("positionMarkerCenterColorStyle", StyleConverters.fromColorStyle(style.positionMarkerCenterColorStyle))
        obj.addProperty("bodyShape", style.bodyShape.id)
        obj.addProperty("positionMarkerShape", style.positionMarkerShape.id)
        obj.addProperty("logo", StyleConverters.fromLogo(style.logo))
        obj.addProperty("timeCreated", style.timeCreated)
        val encoded = gson.toJson(obj)
        // appendPath percent-encodes the JSON, so braces and quotes survive in the segment.
        val builder = Uri.Builder().authority("templates").appendPath(encoded)
        builder0.invoke(builder)
        val uri = builder.build()
        // Stored styles (the recent list) have row ids; the presets have negative ones.
        val isRecent = style.id > 0
        return TemplateItem(uri, isPro, isRecent)
    }

    companion object {
        /** Made anew on each read, over the database open at that time (DependencyFactory's case 11). */
        val Factory get() = DependencyFactory(11)() as ViewModelProvider.Factory
    }
}
