/*
 * Reads a SubscriptionConfig from the hosting activity's launch intent under a fixed key, each
 * time the loader is invoked. It is a zero-argument function. Each call checks that the extra
 * exists, picks the Intent getter whose type is a supertype of SubscriptionConfig, reads the value
 * with it and casts the result back.
 */
package app.subscription

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.O_2
import app.billing.offers.SubscriptionConfig
import app.compat3.ApiCompat
import dates.DateUtils
import metrics.LayoutMetrics
import java.io.Serializable

/**
 * Holds the activity rather than its intent, so each invoke reads activity.intent as it is at call
 * time.
 */
class ActivityExtraLoader(private val activity: Activity, private val key: String) :
    () -> SubscriptionConfig {
    override fun invoke(): SubscriptionConfig {
        // expectedType never changes, so every call takes the same branch of the when below.
        val expectedType = SubscriptionConfig::class
        val key = key
        // The key must be present. Without this check, the primitive getters below would return
        // defaults such as false or 0 for a missing extra.
        if (activity.intent.hasExtra(key).not()) {
            throw IllegalStateException("Intent does not contain a value with the key: $key.")
        }
        val intent = activity.intent
        // Reads the extra with the getter matching the expected type
        val obj: Any? = when {
            // Branches are tested from top to bottom, and the first type that SubscriptionConfig
            // can be assigned to wins. For example, a type that is both Parcelable and
            // Serializable is read through the Parcelable branch, never the Serializable one.
            Boolean::class.java.isAssignableFrom(expectedType.java) -> intent.getBooleanExtra(key, false)
            Byte::class.java.isAssignableFrom(expectedType.java) -> intent.getByteExtra(key, 0.toByte())
            Short::class.java.isAssignableFrom(expectedType.java) -> intent.getShortExtra(key, 0.toShort())
            Char::class.java.isAssignableFrom(expectedType.java) -> intent.getCharExtra(key, ' ')
            Int::class.java.isAssignableFrom(expectedType.java) -> intent.getIntExtra(key, 0)
            Long::class.java.isAssignableFrom(expectedType.java) -> intent.getLongExtra(key, 0L)
            Float::class.java.isAssignableFrom(expectedType.java) -> intent.getFloatExtra(key, 0f)
            Double::class.java.isAssignableFrom(expectedType.java) -> intent.getDoubleExtra(key, 0.0)
            String::class.java.isAssignableFrom(expectedType.java) -> DateUtils.readStringExtra(intent, key)
            CharSequence::class.java.isAssignableFrom(expectedType.java) -> intent.getCharSequenceExtra(key)
            Parcelable::class.java.isAssignableFrom(expectedType.java) -> O_2.B(intent, key, Parcelable::class.java)
            // API 33 and above go through ApiCompat, while older releases use the deprecated
            // single-argument getter with its warning suppressed.
            Serializable::class.java.isAssignableFrom(expectedType.java) -> if (Build.VERSION.SDK_INT >= 33) {
                ApiCompat.getSerializableExtra(intent, key)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra(key)
            }

            Bundle::class.java.isAssignableFrom(expectedType.java) -> intent.getBundleExtra(key)
            BooleanArray::class.java.isAssignableFrom(expectedType.java) -> intent.getBooleanArrayExtra(key)
            ByteArray::class.java.isAssignableFrom(expectedType.java) -> intent.getByteArrayExtra(key)
            CharArray::class.java.isAssignableFrom(expectedType.java) -> intent.getCharArrayExtra(key)
            DoubleArray::class.java.isAssignableFrom(expectedType.java) -> intent.getDoubleArrayExtra(key)
            FloatArray::class.java.isAssignableFrom(expectedType.java) -> intent.getFloatArrayExtra(key)
            IntArray::class.java.isAssignableFrom(expectedType.java) -> intent.getIntArrayExtra(key)
            LongArray::class.java.isAssignableFrom(expectedType.java) -> intent.getLongArrayExtra(key)
            ShortArray::class.java.isAssignableFrom(expectedType.java) -> intent.getShortArrayExtra(key)

            else -> LayoutMetrics.fail("Illegal value type ${expectedType.java} for key \"$key\"")
        }
        // The cast throws if the value read is null or is not a SubscriptionConfig, so a caller
        // gets either a config or an exception.
        return obj as SubscriptionConfig
    }
}
