package app.dispatch2

import C5.p_2
import C5.s_2
import Q2.e_2
import V5.C_2
import X4.AppDatabaseHolder
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.zenrolio.barcodeplus.data.db.AppDatabase
import g5.ScanHistoryDao
import media.yuv.YuvConverter

// Factory lambdas merged into one class; [case] selects which body runs.
class DependencyFactory(val case: Int) : Function0<Any?> {
    /**
     * Each case number picks one factory body, so callers depend on the numbering: renumbering a
     * case changes what they receive.
     */
    override fun invoke(): Any? = when (case) {
        0 -> YuvConverter()
        1 -> M7.J_2()
        2 -> R7.o_2()
        3 -> R7.j()
        4 -> R7.i_2()
        5 -> R7.q_2()
        6 -> Q7.d_2()
        7 -> Q7.a_2()
        8 -> Unit
        9 -> Unit
        10 -> Unit
        11 -> {
            val builder = e_2()
            val database: AppDatabase = AppDatabaseHolder.a
            val dao = ScanHistoryDao(database)
            val initializer = p_2(dao, 26)
            // Registers the DAO-backed initializer under C_2 before build; the built result is
            // returned.
            builder.a(C_2::class, initializer)
            builder.b()
        }
        12 -> Unit
        13 -> {
            b8.c_2.a.cancel()
            b8.c_2.a.removeAllUpdateListeners()
            Unit
        }
        14 -> true
        15 -> Unit
        16 -> {
            val products = x5.d_2.h.b
            val purchases = g7.n_2.a()
            // Premium when any known product is purchased, the "Pro" check matches, or j5.n_2.g is
            // set.
            val hasPurchase = products.any { purchases.b(it as e8.d_2) }
            val isPro = s_2.B(g7.o_2.g, "Pro")
            hasPurchase || isPro || j5.n_2.g
        }
        // Every call yields the same cache path, so each new temp image replaces the last.
        17 -> s_2.m(V4.a_2.a().cacheDir.path, "/temp.jpeg")
        18 -> j5.z_2(M6.b_2.c())
        19 -> {
            // 13 = USAGE_ASSISTANCE_SONIFICATION, 4 = CONTENT_TYPE_SONIFICATION
            val attributes = AudioAttributes.Builder().setUsage(13).setContentType(4).build()
            // At most 3 sounds play at once; load is asynchronous, so the pool is returned before
            // the sample may be ready.
            val pool = SoundPool.Builder().setMaxStreams(3).setAudioAttributes(attributes).build()
            pool.load(M6.b_2.c(), 2131820544, 1)
            pool
        }
        20 -> true
        21 -> BarcodeScannerHolder()
        22 -> {
            // Storage permission by API level, e.g. SDK 30 gives READ_EXTERNAL_STORAGE, SDK 34
            // gives READ_MEDIA_IMAGES.
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 33) "android.permission.READ_MEDIA_IMAGES"
            else if (sdk >= 29) "android.permission.READ_EXTERNAL_STORAGE"
            else "android.permission.WRITE_EXTERNAL_STORAGE"
        }
        23 -> "android.permission.CAMERA"
        24 -> qa.F_2.b
        25 -> qa.x_2.b
        26 -> qa.t_2.b
        27 -> qa.C_2.b
        28 -> qa.g_2.b
        else -> {
            val application = M6.b_2.c()
            // Posted to the main looper so this case can be invoked from any thread.
            val mainLooper = Looper.getMainLooper()
            Handler(mainLooper).post(t5.c_2(application, 2131886985, 0))
            Unit
        }
    }
}
