/*
 * Base activity that applies the locale from LocaleOverride when its base context is attached. It
 * also switches to edge-to-edge drawing before each setContentView, passes every activity result
 * to the purchase client, and lets AdsState veto each launch.
 */
package app.main

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.graphics.Color
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import app.purchase2.PurchaseManagerCompanion
import localization.LocaleOverride
import java.util.Locale

abstract class LocalizedActivity : AppCompatActivity {

    constructor() : super()
    constructor(contentId: Int) : super(contentId)

    open override fun attachBaseContext(base: Context) {
        var ctx = base

        // Subclasses that return false from shouldOverrideLocale, or a null override, keep the
        // system context unchanged.
        if (shouldOverrideLocale() && LocaleOverride.locale != null) {
            val config = ctx.resources.configuration
            // The match is case-insensitive: "zh_TW" becomes "zh_tw" and maps to
            // TRADITIONAL_CHINESE, while "de" becomes Locale("de").
            val locale = when (LocaleOverride.locale!!.lowercase()) {
                "zh_cn" -> Locale.SIMPLIFIED_CHINESE
                "zh_tw" -> Locale.TRADITIONAL_CHINESE
                else -> Locale(LocaleOverride.locale!!)
            }
            // This changes the JVM-wide default, so formatting elsewhere in the process follows it
            // too.
            Locale.setDefault(locale)
            config.setLocale(locale)
            ctx.resources.updateConfiguration(config, ctx.resources.displayMetrics)
            ctx = (LocaleOverride(ctx.createConfigurationContext(config)))
        }
        super.attachBaseContext(ctx)
    }

    /**
     * Both the status bar and the navigation bar get the same transparent style.
     */
    open fun goEdgeToEdge() {
        if (isDarkTheme()) {
            val style = SystemBarStyle.dark(Color.TRANSPARENT)
            enableEdgeToEdge(style, style)
        } else {
            // The light style uses a transparent scrim, with black as the scrim for dark-mode
            // contrast.
            val style2 = SystemBarStyle.light(Color.TRANSPARENT, Color.BLACK)
            enableEdgeToEdge(style2, style2)
        }
    }

    open fun isDarkTheme(): Boolean {
        // Only the night bits of uiMode count, so NIGHT_NO and UNDEFINED both give false.
        val modeValue = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return modeValue == Configuration.UI_MODE_NIGHT_YES
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded, whatever its requestCode, so the billing client can pick out
        // its own.
        PurchaseManagerCompanion.getInstance().client.onActivityResult(requestCode, resultCode, data)
    }

    override fun setContentView(layoutResID: Int) {
        goEdgeToEdge()
        super.setContentView(layoutResID)
    }

    override fun setContentView(view: View?) {
        goEdgeToEdge()
        super.setContentView(view)
    }

    override fun setContentView(view: View?, layoutParams: ViewGroup.LayoutParams?) {
        goEdgeToEdge()
        super.setContentView(view, layoutParams)
    }

    open fun shouldOverrideLocale(): Boolean {
        return true
    }

    /**
     * A rejected batch is dropped without an error, just as in BaseApplication.
     */
    override fun startActivities(intents: Array<Intent>) {
        if (AdsState.get().allowsAll(intents)) {
            super.startActivities(intents)
        }
    }

    override fun startActivities(intents: Array<Intent>, options: Bundle?) {
        if (AdsState.get().allowsAll(intents)) {
            super.startActivities(intents, options)
        }
    }

    override fun startActivity(intent: Intent) {
        if (AdsState.get().allows(intent)) {
            super.startActivity(intent)
        }
    }

    override fun startActivity(intent: Intent, options: Bundle?) {
        if (AdsState.get().allows(intent)) {
            super.startActivity(intent, options)
        }
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        if (AdsState.get().allows(intent)) {
            super.startActivityForResult(intent, requestCode)
        }
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        if (AdsState.get().allows(intent)) {
            super.startActivityForResult(intent, requestCode, options)
        }
    }
}
