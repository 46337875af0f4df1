/*
 * Supplies values on demand. invoke() switches on case and yields a new object, a shared
 * descriptor, a constant, a computed string, or Unit after a side effect, so one class can serve
 * any () -> Any? supplier, such as the lazy YuvConverter in BarcodeScannerHolder. Each call runs
 * its branch again, so object-building cases return a new instance every time.
 */
package app.dispatch2

import androidx.lifecycle.viewmodel.CreationExtras
import app.main.BaseApplication
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder as e_2
import templates.TemplatesViewModel as C_2
import database.AppDatabaseHolder
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.zenrolio.barcodeplus.data.db.AppDatabase
import repository.BarcodeStyleRepository as ScanHistoryDao
import app.keyboard.AnimatorHolder
import app.purchase2.PurchaseManager
import app.scanner3.ToastRunnable
import app.scanner3.VibrationManager
import app.subscription.ui3.StandardSubscriptionView
import app.ui.settings.IndicatorViewFactory
import app.ui.settings.ToggleViewFactory
import appconfig.ScanHistory
import billing.subscription.Product
import debug.DebugFlags
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import media.yuv.YuvConverter

// Factory lambdas merged into one class; [case] selects which body runs.
class DependencyFactory(val case: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (case) {
        0 -> YuvConverter()
        // M7.J_2 stands under no name in the sources (nothing creates this case).
        1 -> Unit
        // The paywall's pages (AnimatorSelector): plans stacked, plans side by side, discount, win-back.
        2 -> StandardSubscriptionView(true)
        3 -> app.subscription.ui3.FeaturesPageFactory()
        4 -> app.subscription.ui3.DiscountSubscriptionView()
        5 -> app.subscription.ui3.WinBackSubscriptionView()
        6 -> ToggleViewFactory()
        7 -> IndicatorViewFactory()
        8 -> Unit
        9 -> Unit
        10 -> Unit
        // Registers one initializer that builds C_2 over a ScanHistoryDao; the database is read
        // and the dao created when the factory is built, and every C_2 it creates shares that dao.
        11 -> {
            val builder = e_2()
            val database: AppDatabase = AppDatabaseHolder.database
            val dao = ScanHistoryDao(database)
            val initializer: CreationExtras.() -> C_2 = { C_2(dao) }
            builder.addInitializer(C_2::class, initializer)
            builder.build()
        }
        12 -> Unit
        13 -> {
            AnimatorHolder.defaultAnimator.cancel()
            AnimatorHolder.defaultAnimator.removeAllUpdateListeners()
            Unit
        }
        14 -> true
        15 -> Unit
        // True if any in-app product is purchased, the "Pro" entitlement is held, or the debug
        // flag forces it, the same three checks as the settings gate in CallbackAdapter.
        16 -> {
            val products = ScanHistory.inAppProducts.allProducts
            val purchases = PurchaseManager.getInstance()
            val hasPurchase = products.any { purchases.isPurchased(it as Product) }
            val isPro = PurchaseManager.hasEntitlement("Pro")
            hasPurchase || isPro || DebugFlags.isProForced
        }
        // Every call yields the same path under the cache directory, so all callers share one
        // file.
        17 -> BaseApplication.getInstance().cacheDir.path + "/temp.jpeg"
        18 -> VibrationManager(BaseApplication.getInstance())
        19 -> {
            // 13 = USAGE_ASSISTANCE_SONIFICATION, 4 = CONTENT_TYPE_SONIFICATION
            val attributes = AudioAttributes.Builder().setUsage(13).setContentType(4).build()
            // At most 3 streams play at once; SoundPool.load is asynchronous, so the pool is
            // returned before the sound has finished loading.
            val pool = SoundPool.Builder().setMaxStreams(3).setAudioAttributes(attributes).build()
            pool.load(BaseApplication.getInstance(), 2131820544, 1)
            pool
        }
        20 -> true
        21 -> BarcodeScannerHolder()
        22 -> {
            // API 33 and up gives READ_MEDIA_IMAGES, 29 to 32 READ_EXTERNAL_STORAGE, and below 29
            // WRITE_EXTERNAL_STORAGE; e.g. API 30 yields READ_EXTERNAL_STORAGE.
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 33) "android.permission.READ_MEDIA_IMAGES"
            else if (sdk >= 29) "android.permission.READ_EXTERNAL_STORAGE"
            else "android.permission.WRITE_EXTERNAL_STORAGE"
        }
        23 -> "android.permission.CAMERA"
        // The JSON element kinds' descriptors (MenuLambda 2); JsonLiteral's serializer is internal to the library, its descriptor is this one.
        24 -> JsonPrimitive.serializer().descriptor
        25 -> JsonNull.serializer().descriptor
        26 -> PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING)
        27 -> JsonObject.serializer().descriptor
        28 -> JsonArray.serializer().descriptor
        else -> {
            // Any case above 28 or below 0 lands here: the toast runnable is posted to the main
            // looper, so it runs on the main thread even when invoke() is called elsewhere, and
            // the call returns Unit at once.
            val application = BaseApplication.getInstance()
            val mainLooper = Looper.getMainLooper()
            Handler(mainLooper).post(ToastRunnable(application, 2131886985, 0))
            Unit
        }
    }
}
