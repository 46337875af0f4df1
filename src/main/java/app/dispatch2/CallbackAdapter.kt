/*
 * Routes many single-method callbacks through one class. Each interface method switches on case
 * and casts target and argument to the types that branch expects, so a wrong pairing fails with a
 * ClassCastException only when the callback fires. The branches cover camera capture and session
 * setup, future completers, a settings checkbox gate, animator cancellation, scanner cleanup on
 * failure, ad paid events and remote-config task continuations. Methods with a single body ignore
 * case.
 */
package app.dispatch2

import A.o_2
import A.q_2
import A2.T_2
import C5.s_2
import D.F0_2
import D.H_2
import D.J0_2
import D.K0_2
import D.x_2
import D.y0_2
import D.y_2
import E3.r_2
import G.Q_2
import G.X_2
import G.i0_2
import G.j0_2
import G.k0_2
import I.h_2
import J.f_2
import J.k_2
import J.m_2
import O.e_2
import Q.g_2
import S.i_2
import U.v_2
import aa.G_2
import aa.K_2
import aa.w0_2
import android.animation.Animator
import android.content.Context
import android.os.SystemClock
import android.util.Log
import android.view.Surface
import androidx.camera.core.impl.DeferrableSurface
import androidx.concurrent.futures.j
import androidx.concurrent.futures.l_2
import androidx.fragment.app.O0_2
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.TwoStatePreference
import androidx.preference.n_2
import com.zenrolio.barcodeplus.ui.screen.settings.SettingsFragment
import com.zenrolio.foundation.advertising.admob.appopen.AdMobAppOpenAdUnit
import com.zenrolio.foundation.advertising.admob.appopen.`AdMobAppOpenAdUnit$loadAd$loadCallback$1`
import com.zenrolio.foundation.advertising.admob.nativead.AdMobNativeAdUnit
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import java.util.ArrayList
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import app.strings.h0_2
import app.strings.o0_2
import app.strings.z0_2

// Callback lambdas merged into one class; [case] selects which body runs.
class CallbackAdapter(val case: Int, val target: Any?, val argument: Any?) : OnFailureListener, j, i0_2, J0_2, J.a_2, n_2, Continuation<Any?, Any?>, k2.d_2, OnPaidEventListener {

    /**
     * Only case 3 casts target to y0_2, and any other case casts it to F0_2; either way the proxy
     * is passed to the a() of the i0_2 held in argument.
     */
    override fun a(imageReader: j0_2) {
        when (case) {
            3 -> {
                val proxy = target as y0_2
                (argument as i0_2).a(proxy)
            }
            else -> {
                val proxy = target as F0_2
                (argument as i0_2).a(proxy)
            }
        }
    }

    /**
     * The result is whatever the chosen branch's last expression yields, so the error paths return
     * an m_2 built from an exception instead of throwing.
     */
    override fun apply(input: Any?): ListenableFuture<*> = when (case) {
        7 -> {
            val pipeline = target as i_2
            val captureConfigs = argument as List<*>
            // The JPEG quality comes from the first capture config's options; if the lookup throws
            // IllegalArgumentException, the default 100 is kept.
            val options = (captureConfigs[0] as Q_2).b
            val jpegQualityKey = Q_2.j
            var jpegQualityValue: Any? = 100
            try {
                jpegQualityValue = options.f(jpegQualityKey)
            } catch (e: IllegalArgumentException) {
            }
            // requireNonNull throws NullPointerException if the option holds null, and the cast
            // throws if it holds a non-Int.
            val jpegQuality: Int = Objects.requireNonNull(jpegQualityValue as Int?)
            val rotationOptions = (captureConfigs[0] as Q_2).b
            val rotationKey = Q_2.i
            // Rotation follows the same pattern with default 0, and both values come only from the
            // first entry, so later configs in the list are not read.
            var rotationValue: Any? = 0
            try {
                rotationValue = rotationOptions.f(rotationKey)
            } catch (e: IllegalArgumentException) {
            }
            val rotation: Int = Objects.requireNonNull(rotationValue as Int?)
            val captureNode = (pipeline.c.e as S.d_2).s
            // With no node, no capture is requested and the branch yields an m_2 carrying the
            // "pipeline is not ready" exception.
            if (captureNode != null) {
                captureNode.a.b(jpegQuality, rotation)
            } else {
                m_2(Exception("Failed to take picture: pipeline is not ready."), 1)
            }
        }
        // Calls session.a() and then argument's a(), and yields session.m() as the result.
        18 -> {
            val session = target as h0_2
            session.a()
            (argument as k0_2).a()
            session.m()
        }
        19 -> {
            val camera = target as w.Q_2
            // 3 seconds becomes 3000 ms, passed to f_2 with the completer future and the camera's
            // executor.
            val timeoutMillis = TimeUnit.SECONDS.toMillis(3L)
            val completerFuture = argument as l_2
            val executor = camera.c
            h_2.y(f_2(completerFuture, executor, timeoutMillis, 0))
        }
        else -> {
            // input holds the resolved surfaces and argument the matching X_2 list in the same
            // order, so a null at index i points to argument[i]; e.g. [s0, null, s2] reports
            // argument[1]. An empty list fails first, and only the first null is reported.
            val surfaces = input as List<*>
            val session = target as z0_2
            G_2.C("SyncCaptureSessionBase", "[" + session + "] getSurface done with results: " + surfaces)
            if (surfaces.isEmpty()) {
                m_2(IllegalArgumentException("Unable to open capture session without surfaces"), 1)
            } else if (surfaces.contains(null)) {
                val index = surfaces.indexOf(null)
                val closedSurface = (argument as ArrayList<*>)[index] as X_2
                m_2(DeferrableSurface.SurfaceClosedException("Surface closed", closedSurface), 1)
            } else {
                k_2.c(surfaces)
            }
        }
    }

    /**
     * YUV is chosen only when argument's c.a() is true and info.d is set; the renderer's
     * k(renderer.m) runs only when the format actually changes, so repeated calls with the same
     * format skip it.
     */
    override fun b(info: D.l_2) {
        val processor = target as e_2
        var format = g_2.DEFAULT
        if ((argument as K0_2).c.a() && info.d) {
            format = g_2.YUV
        }
        val renderer: O.h_2 = processor.a
        Q.j.d(renderer.a, true)
        Q.j.c(renderer.c)
        if (renderer.l != format) {
            renderer.l = format
            renderer.k(renderer.m)
        }
    }

    /**
     * Each branch hands the completer to some work and returns a string label, except case 11,
     * which returns argument itself.
     */
    override fun c(completer: androidx.concurrent.futures.i_2): Any? = when (case) {
        2 -> {
            val cameraX = target as y_2
            // startTime is read before the task is queued, and the task receives it along with the
            // completer.
            val startTime = SystemClock.elapsedRealtime()
            val context = argument as Context
            val executor = cameraX.d
            executor.execute(x_2(cameraX, context, executor, 1, completer, startTime))
            "CameraX initInternal"
        }
        4 -> {
            val request = target as K0_2
            (argument as AtomicReference<Any?>).set(completer)
            "SurfaceRequest-surface-recreation(" + request.hashCode() + ")"
        }
        8 -> {
            val provider = target as T.f_2
            val cameraX = argument as y_2
            // The future chain is built while holding provider.a's lock, so concurrent callers set
            // up their chains one at a time.
            synchronized(provider.a) {
                val initFuture = J.d_2.a(provider.c)
                val initTask = T_2(cameraX, 10)
                val transform = q_2(initTask, 15)
                val transformExecutor = D.e_2.v()
                val cameraXFuture = k_2.f(initFuture, transform, transformExecutor)
                // The listener carries the completer and cameraX and is attached to the future
                // returned by k_2.f.
                val listener = F0_2(9, completer, cameraX)
                val listenerExecutor = D.e_2.v()
                cameraXFuture.addListener(J.j(0, cameraXFuture, listener), listenerExecutor)
            }
            "ProcessCameraProvider-initializeCameraX"
        }
        10 -> {
            val textureView = target as v_2
            G_2.C("TextureViewImpl", "Surface set on Preview.")
            val request = textureView.h
            val executor = D.e_2.v()
            val resultListener = r_2(completer, 3)
            val surface = argument as Surface
            // The Surface from argument goes to the texture view's request h, which the label also
            // names.
            request.a(surface, executor, resultListener)
            "provideSurface[request=" + textureView.h + " surface=" + surface + "]"
        }
        11 -> {
            val deferred: w0_2 = target as K_2
            deferred.Q(A2.z0_2(5, completer, deferred))
            argument
        }
        20 -> {
            val camera = target as w.Q_2
            val executor = D.e_2.V()
            val reference = argument as AtomicReference<*>
            executor.execute(o_2(camera, reference, completer, 17))
            "OnScreenFlashStart"
        }
        21 -> {
            val control = target as o0_2
            val action = argument as H_2
            // Both this branch and the default queue their task on control.b instead of running it
            // inline.
            val task = o_2(control, completer, action, 18)
            control.b.execute(task)
            "startFocusAndMetering"
        }
        else -> {
            val control = target as w.F0_2
            val zoomState = argument as K.b_2
            val task = o_2(control, completer, zoomState, 19)
            control.b.execute(task)
            "setLinearZoom"
        }
    }

    /**
     * Returns true on both paths. Access holds if any listed product is purchased, the "Pro" check
     * passes, or j5.n_2.g is set; only when all three fail is the checkbox forced back off.
     */
    override fun k(preference: Preference): Boolean {
        val products = x5.d_2.h.b
        val purchases = g7.n_2.a()
        val hasPurchase = products.any { purchases.b(it as e8.d_2) }
        val isPro = s_2.B(g7.o_2.g, "Pro")
        val checkBox: TwoStatePreference = target as CheckBoxPreference
        if (!hasPurchase && !isPro && !j5.n_2.g) {
            // Batch scanning is a premium feature: revert the toggle and open the upsell
            checkBox.A(false)
            val placement = x5.f_2.c
            val activity = (argument as SettingsFragment).requireActivity()
            x5.a_2.b(activity, placement)
        } else {
            // The event name follows the checkbox's new state V: "Activate" when checked,
            // "Deactivate" otherwise.
            s_2.A(if (checkBox.V) "SettingsBatchScanningActivate" else "SettingsBatchScanningDeactivate")
        }
        return true
    }

    /**
     * Animator.end() jumps the animation to its final values; the verbose log line is written only
     * when the FragmentManager tag is loggable at VERBOSE.
     */
    override fun onCancel() {
        val operation = argument as O0_2
        (target as Animator).end()
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.v("FragmentManager", "Animator from operation " + operation + " has been canceled.")
        }
    }

    /**
     * target's callback runs first, then the holder is closed, which closes and nulls its scanner
     * and closes its YUV converter.
     */
    override fun onFailure(exception: Exception) {
        (target as f6.a_2).invoke()
        (argument as BarcodeScannerHolder).close()
    }

    /**
     * Case 16 forwards to the app-open ad unit handler, any other case to the native ad unit;
     * argument is the String passed along with the AdValue.
     */
    override fun onPaidEvent(value: AdValue) {
        when (case) {
            16 -> `AdMobAppOpenAdUnit$loadAd$loadCallback$1`.a(target as AdMobAppOpenAdUnit, argument as String, value)
            else -> AdMobNativeAdUnit.b(target as AdMobNativeAdUnit, argument as String, value)
        }
    }

    /**
     * Case 12 passes the custom headers map and the finished task to ConfigFetchHandler.d; any
     * other case treats argument as an earlier Task and passes it with this one to
     * ConfigRealtimeHttpClient.a.
     */
    override fun then(task: Task<Any?>): Any? = when (case) {
        12 -> {
            val customHeaders = argument as HashMap<*, *>
            ConfigFetchHandler.d(target as ConfigFetchHandler, customHeaders, task)
        }
        else -> ConfigRealtimeHttpClient.a(target as ConfigRealtimeHttpClient, argument as Task<*>, task)
    }
}
