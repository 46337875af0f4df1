package templates

import android.net.Uri
import billing.subscription.BarcodeFormat2
import com.google.gson.JsonObject
import config.ScanHistory
import app.barcode.db.DispatchLambda
import app.barcode.design.MiscLambdas
import design.hasEntitlement
import json.gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.purchase2.PurchaseManager
import repository.ScanHistoryDao
import repository.TimeSourceHolder
import app.scanner3.ColorResolver
import app.barcode.screen.CommandViewModel
import barcode.style.BarcodeStyle

/**
 * Backs the templates screen with Pro status, stored styles and preset template items.
 */
class TemplatesViewModel(barcodesRepository: TimeSourceHolder) : CommandViewModel() {
    val proFlowMutable: MutableStateFlow<Boolean>
    val proState: StateFlow<Boolean>
    val barcodeStyles: Flow<List<BarcodeStyle>>
    val templateItems: Flow<List<TemplateItem>>

    init {
        val formats = ScanHistory.instance.formats
        val purchaseManager = PurchaseManager.getInstance()
        val purchased = if (formats.any { purchaseManager.purchase(it as BarcodeFormat2) }) 1 else 0
        val hasPro = hasEntitlement(PurchaseManager, "Pro")
        // Pro holds if any ScanHistory format is purchased, the "Pro" entitlement is held, or
        // ColorResolver is unlocked; TemplatesInitializer repeats this check later.
        this.proFlowMutable = MutableStateFlow(if (purchased == 0 && !hasPro && !ColorResolver.isUnlocked) false else true)
        this.proState = proFlowMutable.asStateFlow()
        // The cast throws unless the repository passed in is a ScanHistoryDao.
        val dao = (barcodesRepository as ScanHistoryDao).database.barcodeStyleDao()
        val tables = arrayOf("barcode_style")
        val roomFlow = androidx.fragment.app.M_2.o(dao.database, tables, DispatchLambda(dao, 0))
        // Stored style rows are read on IO, while the preset items below are only built and
        // serialized, so they run on Default.
        this.barcodeStyles = TemplatesStylesFlow(roomFlow, this)
            .flowOn(Dispatchers.IO)
        // Each new collector reruns the emitter and gets a freshly built list.
        this.templateItems = flow { StyleItemsEmitter(this@TemplatesViewModel).emitTo(this) }
            .flowOn(Dispatchers.Default)
    }

    /**
     * The style is carried as JSON in the one path segment of a "templates" authority URI.
     */
    fun toTemplateItem(style: BarcodeStyle, isPro: Boolean): TemplateItem {
        val builder0 = MiscLambdas(19)
        val obj = JsonObject()
        obj.addProperty("id", style.styleId)
        obj.addProperty("backgroundColorStyle", androidx.fragment.app.O_2.Q(style.backgroundColorStyle))
        obj.addProperty("darkPixelsColorStyle", androidx.fragment.app.O_2.Q(style.darkPixelsColorStyle))
        obj.addProperty("lightPixelsColorStyle", androidx.fragment.app.O_2.Q(style.lightPixelsColorStyle))
        obj.addProperty("positionMarkerBorderColorStyle", androidx.fragment.app.O_2.Q(style.positionMarkerBorderColorStyle))
        obj.addProperty("positionMarkerCenterColorStyle", androidx.fragment.app.O_2.Q(style.positionMarkerCenterColorStyle))
        obj.addProperty("bodyShape", style.bodyShape.id)
        obj.addProperty("positionMarkerShape", style.positionMarkerShape.id)
        obj.addProperty("logo", androidx.fragment.app.B_2.R(style.logo))
        obj.addProperty("timeCreated", style.timeCreated)
        val encoded = gson.toJson(obj)
        // appendPath percent-encodes the JSON, so its braces and quotes stay inside a single
        // segment.
        val builder = Uri.Builder().authority("templates").appendPath(encoded)
        // builder0 acts on the builder before build(), so anything it adds ends up in the URI.
        builder0.invoke(builder)
        val uri = builder.build()
        val isRecent = androidx.fragment.app.B_2.B(style)
        return TemplateItem(uri, isPro, isRecent)
    }
}
