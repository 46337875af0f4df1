package com.zenrolio.foundation.android.debug

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenrolio.barcodeplus.R

/**
 * The debug menu: one row per entry of DebugSettings. The drawer's debug item opens it once the
 * menu is unlocked.
 */
class DebugMenuActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug_settings)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.settings_debug_container, DebugMenuFragment())
                .commit()
        }
    }
}
