/*
 * Shows a full-screen promotion driven by a PromoteThemesConfig, which supplies its theme, image
 * and system bar styling. The config is read in onCreate and saved in onSaveInstanceState, so it
 * survives recreation. The two buttons pass clicks to ThemeClickListener with indexes 0 and 1. Any
 * activity result closes the screen, and finish turns off the exit transition. Back presses are
 * logged through sendEvent.
 */
package com.zenrolio.foundation.android.userinteraction.themes

import app.barcode.design.InsetsPaddingApplier as InsetsHandler
import analytics.AnalyticsEvent
import app.main.LocalizedActivity as ThemedActivity
import app.themes.PromoteThemesConfig
import app.themes.ThemeClickListener
import androidx.core.os.BundleCompat as BundleHelper
import app.logging.Logging as Analytics
import viewutils.applyWindowInsetsAsPadding
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.zenrolio.foundation.android.components.RedistButton
import f7.ThemeHelper

public class PromoteThemesScreen : ThemedActivity() {
  
  lateinit var config: PromoteThemesConfig
  private val themeHelper = ThemeHelper()

  override fun finish() {
    super.finish()
    overridePendingTransition(0, 0)
  }

  public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Only request 3414 returning -1 (RESULT_OK) forwards its data to the caller; any other result
    // still closes the screen without setting one.
    if (resultCode == -1 && requestCode == 3414) {
      setResult(RESULT_OK, data)
    }
    finish()
  }

  override fun onBackPressed() {
    sendEvent("Dismiss")
    super.onBackPressed()
  }

  public override fun onCreate(savedInstanceState: Bundle?) {
    if (Build.VERSION.SDK_INT != 26) {
      requestedOrientation = 7
    }
    // Saved state wins over the launch intent, so a recreated screen reuses the stored config; if
    // neither holds "KEY_CONFIG", the !! below throws.
    val extras = savedInstanceState ?: intent.extras
    val promoteThemesConfig = if (extras != null) {
      BundleHelper.getParcelable(extras, "KEY_CONFIG", PromoteThemesConfig::class.java)
    } else {
      null
    }
    config = promoteThemesConfig!!
    // The theme must be set before super.onCreate so the inflated layout uses it.
    setTheme(config.themeResId)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.promote_theme_layout)
    // A zero color is fully transparent.
    window.setBackgroundDrawable(ColorDrawable(0))
    themeHelper.applySystemBars(this, config.lightStatusBar, config.lightNavigationBar)
    findViewById<ImageView>(R.id.sale_subtitle)!!.setImageResource(config.imageResId)
    findViewById<RedistButton>(R.id.sale_get_pro_button)!!.setOnClickListener(ThemeClickListener(this, 0))
    findViewById<FrameLayout>(R.id.sale_close_button)!!.setOnClickListener(ThemeClickListener(this, 1))
    findViewById<View>(R.id.spacing_top)!!.applyWindowInsetsAsPadding(InsetsHandler(8))
  }

  public override fun onSaveInstanceState(outState: Bundle) {
    outState.putParcelable("KEY_CONFIG", config)
    super.onSaveInstanceState(outState)
  }

  
  companion object {
    const val RESULT_OK_CODE = 0

    @JvmStatic
    fun sendEvent(action: String) {
      // For example, sendEvent("Dismiss") logs "PromoteThemesDismiss".
      Analytics.logEvent(AnalyticsEvent("PromoteThemes$action"))
    }
  }
}
