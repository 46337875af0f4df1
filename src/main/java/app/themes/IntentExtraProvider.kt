/*
 * Reads a required extra from the activity's intent and returns it as a ChangeThemeInput. A
 * missing key makes check throw IllegalStateException. Otherwise a typed Intent getter is chosen
 * by testing, in a fixed order, which known type ChangeThemeInput's class is assignable to, and
 * the result is cast back.
 */
package app.themes

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.content.IntentCompat
import app.compat3.ApiCompat
import app.themes.Input as ChangeThemeInput
import java.io.Serializable

class IntentExtraProvider(
    val activity: Activity,
    val key: String
) : () -> ChangeThemeInput {
    override fun invoke(): ChangeThemeInput {
        check(activity.intent.hasExtra(key)) {
            "Intent does not contain a value with the key: $key."
        }
        val intent = activity.intent
        // valueType is the same class on every call, so the when below always takes the same
        // branch.
        val valueType = ChangeThemeInput::class.java
        // Reads the extra with the getter that matches the value type
        val value: Any? = when {
            // Each primitive getter returns its default, such as false or 0, if the extra under
            // this key holds a different type, because only the key's presence was checked.
            java.lang.Boolean.TYPE.isAssignableFrom(valueType) -> intent.getBooleanExtra(key, false)
            java.lang.Byte.TYPE.isAssignableFrom(valueType) -> intent.getByteExtra(key, 0)
            java.lang.Short.TYPE.isAssignableFrom(valueType) -> intent.getShortExtra(key, 0)
            java.lang.Character.TYPE.isAssignableFrom(valueType) -> intent.getCharExtra(key, ' ')
            java.lang.Integer.TYPE.isAssignableFrom(valueType) -> intent.getIntExtra(key, 0)
            java.lang.Long.TYPE.isAssignableFrom(valueType) -> intent.getLongExtra(key, 0L)
            java.lang.Float.TYPE.isAssignableFrom(valueType) -> intent.getFloatExtra(key, 0.0f)
            java.lang.Double.TYPE.isAssignableFrom(valueType) -> intent.getDoubleExtra(key, 0.0)
            // Order matters here: String is tested before CharSequence, and Parcelable before
            // Serializable, so a type that implements both is read as a Parcelable.
            String::class.java.isAssignableFrom(valueType) -> intent.getStringExtra(key)
            CharSequence::class.java.isAssignableFrom(valueType) -> intent.getCharSequenceExtra(key)
            Parcelable::class.java.isAssignableFrom(valueType) ->
                IntentCompat.getParcelableExtra(intent, key, Parcelable::class.java)
            Serializable::class.java.isAssignableFrom(valueType) ->
                if (Build.VERSION.SDK_INT >= 33) {
                    ApiCompat.getSerializableExtra(intent, key)
                } else {
                    intent.getSerializableExtra(key)
                }
            Bundle::class.java.isAssignableFrom(valueType) -> intent.getBundleExtra(key)
            BooleanArray::class.java.isAssignableFrom(valueType) -> intent.getBooleanArrayExtra(key)
            ByteArray::class.java.isAssignableFrom(valueType) -> intent.getByteArrayExtra(key)
            CharArray::class.java.isAssignableFrom(valueType) -> intent.getCharArrayExtra(key)
            DoubleArray::class.java.isAssignableFrom(valueType) -> intent.getDoubleArrayExtra(key)
            FloatArray::class.java.isAssignableFrom(valueType) -> intent.getFloatArrayExtra(key)
            IntArray::class.java.isAssignableFrom(valueType) -> intent.getIntArrayExtra(key)
            LongArray::class.java.isAssignableFrom(valueType) -> intent.getLongArrayExtra(key)
            ShortArray::class.java.isAssignableFrom(valueType) -> intent.getShortArrayExtra(key)
            else -> throw IllegalArgumentException("Illegal value type $valueType for key \"$key\"")
        }
        // A null from one of the object getters makes this cast throw.
        return value as ChangeThemeInput
    }
}
