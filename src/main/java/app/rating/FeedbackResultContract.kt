/*
 * Adapts the rating screen to the Activity Result API: RatingIntentFactory builds the intent, and
 * the result is true only for RESULT_OK.
 */
package app.rating

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class FeedbackResultContract : ActivityResultContract<RatingConfig, Boolean>() {
    override fun createIntent(context: Context, input: RatingConfig): Intent {
        return RatingIntentFactory.createIntent(context, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return resultCode == Activity.RESULT_OK
    }
}
