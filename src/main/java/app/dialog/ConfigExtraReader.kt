/*
 * Reads the InteractionDialogConfig that was stored in the activity's intent under a given key. It
 * fails fast when the key is absent. Otherwise it picks the Intent getter that matches the
 * config's class by testing a fixed list of candidate types in order. Only the first matching
 * branch runs, and the value it returns is cast to the config type. No value is cached, so every
 * invocation reads the intent again.
 */
package app.dialog

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.O_2
import app.compat3.ApiCompat
import layout.LayoutMetrics
import util.IntentExtras
import java.io.Serializable

/** Reads the dialog config passed to the activity as an intent extra. */
class ConfigExtraReader(
    val activity: Activity,
    val key: String,
) : () -> InteractionDialogConfig {

    override fun invoke(): InteractionDialogConfig {
        val intent = activity.intent
        // A missing key throws IllegalStateException that names the key, before any type dispatch
        // happens.
        if (!intent.hasExtra(key)) {
            throw IllegalStateException("Intent does not contain a value with the key: ${key}.")
        }

        val intent1 = activity.intent
        val value: Any?
        if (Boolean::class.java.isAssignableFrom(InteractionDialogConfig::class.java)) {
            value = intent1.getBooleanExtra(key, false)
        } else if (Byte::class.java.isAssignableFrom(InteractionDialogConfig::class.java)) {
            value = intent1.getByteExtra(key, 0.toByte())
        } else if (Short::class.java.isAssignableFrom(InteractionDialogConfig::class.java)) {
            value = intent1.getShortExtra(key, 0.toShort())
        } else if (Char::class.java.isAssignableFrom(InteractionDialogConfig::class.java)) {
            value = intent1.getCharExtra(key, ' ')
        } else if (Int::class.java.isAssignableFrom(InteractionDialogConfig::class.java)) {
            value = intent1.getIntExtra(key, 0)
        } else if (Long::class.java.isAssignableFrom(InteractionDialogConfig::class.java)) {
            value = intent1.getLongExtra(key, 0L)
        } else if (Float::class.java.isAssignableFrom(InteractionDialogConfig::class.java)) {
            value = intent1.getFloatExtra(key, 0.0f)
        } else if (Double::class.java.isAssignableFrom(InteractionDialogConfig::class.java)) {
            value = intent1.getDoubleExtra(key, 0.0)
        } else if (String::class.java.isAssignableFrom(InteractionDialogConfig::class.java)) {
            value = IntentExtras.readStringExtra(intent1, key)
        } else if (CharSequence::class.java.isAssignableFrom(InteractionDialogConfig::class.java)) {
            value = intent1.getCharSequenceExtra(key)
        } else if (Parcelable::class.java.isAssignableFrom(InteractionDialogConfig::class.java)) {
            value = O_2.B(intent1, key, Parcelable::class.java) as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(InteractionDialogConfig::class.java)) {
            // API 33 and above go through ApiCompat, and older releases use the untyped
            // getSerializableExtra.
            if (Build.VERSION.SDK_INT >= 33) {
                value = ApiCompat.readSerializableExtra(intent1, key)
            } else {
                value = intent1.getSerializableExtra(key)
            }
        } else if (Bundle::class.java.isAssignableFrom(InteractionDialogConfig::class.java)) {
            value = intent1.getBundleExtra(key)
        } else if (BooleanArray::class.java.isAssignableFrom(InteractionDialogConfig::class.java)) {
            value = intent1.getBooleanArrayExtra(key)
        } else if (ByteArray::class.java.isAssignableFrom(InteractionDialogConfig::class.java)) {
            value = intent1.getByteArrayExtra(key)
        } else if (CharArray::class.java.isAssignableFrom(InteractionDialogConfig::class.java)) {
            value = intent1.getCharArrayExtra(key)
        } else if (DoubleArray::class.java.isAssignableFrom(InteractionDialogConfig::class.java)) {
            value = intent1.getDoubleArrayExtra(key)
        } else if (FloatArray::class.java.isAssignableFrom(InteractionDialogConfig::class.java)) {
            value = intent1.getFloatArrayExtra(key)
        } else if (IntArray::class.java.isAssignableFrom(InteractionDialogConfig::class.java)) {
            value = intent1.getIntArrayExtra(key)
        } else if (LongArray::class.java.isAssignableFrom(InteractionDialogConfig::class.java)) {
            value = intent1.getLongArrayExtra(key)
        } else if (ShortArray::class.java.isAssignableFrom(InteractionDialogConfig::class.java)) {
            value = intent1.getShortArrayExtra(key)
        } else {
            // The value must be definitely assigned before its use below, so this call has to
            // return Nothing, which means it never returns normally.
            LayoutMetrics.fail("Illegal value type ${InteractionDialogConfig::class.java} for key \"${key}\"")
        }

        // If the extra exists but holds null or a different type, this cast throws.
        return value as InteractionDialogConfig
    }
}
