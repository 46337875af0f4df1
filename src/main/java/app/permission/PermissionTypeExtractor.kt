/*
 * Reads the PermissionType value from the extras of the intent that started an activity, as a
 * no-argument function. Each call first requires the key to be present. It then walks a fixed list
 * of candidate types and uses the typed Intent getter of the first type that PermissionType is a
 * subtype of, casting the result back to PermissionType. The tests depend only on PermissionType's
 * class, so the same branch is taken on every call. Order decides ties: a type that is both
 * Parcelable and Serializable would be read through the Parcelable getter.
 */
package app.permission

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.content.IntentCompat
import com.zenrolio.barcodeplus.ui.screen.permission.PermissionErrorActivity.PermissionType
import java.io.Serializable

/**
 * The key must match the extra name used when the intent was built. The activity's intent is read
 * when the function is called, not at construction.
 */
class PermissionTypeExtractor(
    private val activity: Activity,
    private val key: String
) : () -> PermissionType {

    override fun invoke(): PermissionType {
        // A missing key fails here with IllegalStateException, so the getters below, several of
        // which return a default on absence, only run when the extra exists.
        check(activity.intent.hasExtra(key)) {
            "Intent does not contain a value with the key: $key."
        }
        // Covers the single-argument getSerializableExtra used below API 33.
        @Suppress("DEPRECATION")
        return activity.intent.run {
            // The result of every branch is cast to PermissionType after the when. A type that
            // matches no branch reaches the else branch, which throws IllegalArgumentException
            // naming the type and key.
            when {
                Boolean::class.java.isAssignableFrom(PermissionType::class.java) ->
                    getBooleanExtra(
                        key,
                        false
                    )

                Byte::class.java.isAssignableFrom(PermissionType::class.java) -> getByteExtra(
                    key,
                    0
                )

                Short::class.java.isAssignableFrom(PermissionType::class.java) ->
                    getShortExtra(
                        key,
                        0
                    )

                Char::class.java.isAssignableFrom(PermissionType::class.java) -> getCharExtra(
                    key,
                    ' '
                )

                Int::class.java.isAssignableFrom(PermissionType::class.java) -> getIntExtra(
                    key,
                    0
                )

                Long::class.java.isAssignableFrom(PermissionType::class.java) -> getLongExtra(
                    key,
                    0
                )

                Float::class.java.isAssignableFrom(PermissionType::class.java) -> getFloatExtra(
                    key,
                    0f
                )

                Double::class.java.isAssignableFrom(PermissionType::class.java) -> getDoubleExtra(
                    key,
                    0.0
                )

                // String is tested before CharSequence because a String type would satisfy both
                // checks.
                String::class.java.isAssignableFrom(PermissionType::class.java) -> getStringExtra(key)

                CharSequence::class.java.isAssignableFrom(PermissionType::class.java) -> getCharSequenceExtra(
                    key
                )

                Parcelable::class.java.isAssignableFrom(PermissionType::class.java) -> IntentCompat.getParcelableExtra(
                    this,
                    key,
                    Parcelable::class.java
                )

                Serializable::class.java.isAssignableFrom(PermissionType::class.java) -> {
                    // From API 33 (TIRAMISU) the class-typed overload is used; earlier releases
                    // only have the untyped one.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        getSerializableExtra(key, Serializable::class.java)
                    } else {
                        getSerializableExtra(key)
                    }
                }

                Bundle::class.java.isAssignableFrom(PermissionType::class.java) -> getBundleExtra(
                    key
                )

                BooleanArray::class.java.isAssignableFrom(PermissionType::class.java) -> getBooleanArrayExtra(
                    key
                )

                ByteArray::class.java.isAssignableFrom(PermissionType::class.java) -> getByteArrayExtra(
                    key
                )

                CharArray::class.java.isAssignableFrom(PermissionType::class.java) -> getCharArrayExtra(
                    key
                )

                DoubleArray::class.java.isAssignableFrom(PermissionType::class.java) -> getDoubleArrayExtra(
                    key
                )

                FloatArray::class.java.isAssignableFrom(PermissionType::class.java) -> getFloatArrayExtra(
                    key
                )

                IntArray::class.java.isAssignableFrom(PermissionType::class.java) -> getIntArrayExtra(
                    key
                )

                LongArray::class.java.isAssignableFrom(PermissionType::class.java) -> getLongArrayExtra(
                    key
                )

                ShortArray::class.java.isAssignableFrom(PermissionType::class.java) -> getShortArrayExtra(
                    key
                )

                else -> throw IllegalArgumentException("Illegal value type ${PermissionType::class.java} for key \"$key\"")
            }
        } as PermissionType
    }
}
