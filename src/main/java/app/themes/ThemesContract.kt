/*
 * Starts ThemesActivity with the Input under "EXTRA_INPUT" and turns its result back into a Theme.
 * A missing intent or a code other than RESULT_OK gives null.
 */
package app.themes

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.zenrolio.foundation.android.userinteraction.themes.ThemesActivity

class ThemesContract : ActivityResultContract<Input, Theme?>() {

    override fun createIntent(context: Context, input: Input): Intent {
        return Intent(null, null, context, ThemesActivity::class.java).apply { putExtra("EXTRA_INPUT", input) }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Theme? {
        if (intent != null && resultCode == Activity.RESULT_OK) {
            // A missing "EXTRA_THEME" fails on !!, and an unknown name makes valueOf throw.
            return Theme.valueOf(intent.getStringExtra("EXTRA_THEME")!!)
        }
        return null
    }

    companion object
}
