/*
 * Holds stateless helpers, and the object has no fields. Most of them build strings or
 * StringBuilders from their arguments. The others compute hashes, pixel sizes or list lookups,
 * check for null, or forward to logging, purchase, reflection, lifecycle and analytics calls.
 * Methods that take a caller's StringBuilder append to it in place and return its entire contents,
 * while the newBuilder methods return the builder itself for further appending.
 */
package app.barcode.design

import android.content.res.Resources
import android.util.TypedValue
import androidx.fragment.app.E_2
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.measurement.internal.zzic
import java.util.Arrays
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import app.history.SelectorFunction
import app.logging.Logging
import app.purchase2.PurchaseManagerCompanion

internal object StringUtils {
    fun logMessage(message: String) {
        Logging.logNamedEvent(message, SelectorFunction(11))
    }

    fun hasEntitlement(client: PurchaseManagerCompanion, id: String): Boolean {
        // The answer comes from the client of PurchaseManagerCompanion.getInstance().
        val instance = PurchaseManagerCompanion.getInstance()
        return instance.client.hasEntitlement(id)
    }

    fun concatStrings(prefix: String, base: String, suffix: String): String {
        return StringBuilder(prefix).append(base).append(suffix).toString()
    }

    fun toPixels(size: Float, unit: Int): Int {
        // applyDimension converts size in the given TypedValue unit using the system display
        // metrics rather than a context's; with unit dip and density 2.0, a size of 8 becomes 16.0
        // before R9.c_2.b turns it into an Int.
        return R9.c_2.b(
            TypedValue.applyDimension(
                unit,
                size,
                Resources.getSystem().displayMetrics,
            ),
        )
    }

    fun hashWithString(seed: Int, multiplier: Int, value: String): Int {
        // Int arithmetic wraps on overflow; a value hash of 10, seed 1 and multiplier 31 give 341.
        return (value.hashCode() + seed) * multiplier
    }

    fun hashWithList(value: List<*>, seed: Int, multiplier: Int): Int {
        // List.hashCode depends on the elements and their order, so equal lists give equal
        // results.
        return (value.hashCode() + seed) * multiplier
    }

    fun mutableProperty1(
        owner: Class<*>,
        name: String,
        signature: String,
        tag: Int,
    ): W9.k_2<Any, Any?> {
        // owner, name and the JVM signature identify the member; Reflection.mutableProperty1
        // returns the reference typed as W9.k_2.
        val mutablePropertyReference1Impl = MutablePropertyReference1Impl(owner, name, signature, tag)
        return Reflection.mutableProperty1(mutablePropertyReference1Impl)
    }

    fun flowWithLifecycle(
        source: LifecycleOwner,
        name: String,
        collector: da.w0_2,
        state: androidx.lifecycle.u_2,
    ): da.d_2 {
        // The owner's lifecycle, not the owner itself, reaches androidx.lifecycle.w0_2.e together
        // with collector and state.
        return androidx.lifecycle.w0_2.e(collector, source.lifecycle, state)
    }

    fun getFromEnd(index: Int, list: ArrayList<*>): Any? {
        // index counts from the end: 1 gives the last element and list.size gives the first; 0,
        // negative or larger values throw IndexOutOfBoundsException.
        return list.get(list.size - index)
    }

    fun concatWithChar(suffix: Char, prefix: String, value: String): String {
        return StringBuilder(prefix).append(value).append(suffix).toString()
    }

    fun formatIntPair(first: Int, second: Int, prefix: String, separator: String): String {
        // For first 3, second 4, prefix "size " and separator "x" the result is "size 3x4".
        return StringBuilder(prefix).append(first).append(separator).append(second).toString()
    }

    fun concatInt(value: Int, prefix: String): String {
        return StringBuilder(prefix).append(value).toString()
    }

    fun appendExceptionLabel(source: RecyclerView, builder: StringBuilder): String {
        // The label is appended to the caller's builder in place, so the builder keeps it
        // afterwards.
        builder.append(source.exceptionLabel())
        return builder.toString()
    }

    fun concatLong(prefix: String, value: Long): String {
        return StringBuilder(prefix).append(value).toString()
    }

    fun concatFragment(prefix: String, fragment: E_2, suffix: String): String {
        return StringBuilder(prefix).append(fragment).append(suffix).toString()
    }

    fun concat(prefix: String, value: String): String {
        return prefix + value
    }

    fun concat3(prefix: String, value: String, suffix: String): String {
        return prefix + value + suffix
    }

    fun concatBuilder(prefix: String, builder: StringBuilder): String {
        return StringBuilder(prefix).append(builder).toString()
    }

    fun appendIntChar(builder: StringBuilder, value: Int, suffix: Char): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    fun appendStrings(builder: StringBuilder, prefix: String, suffix: String): String {
        builder.append(prefix)
        builder.append(suffix)
        return builder.toString()
    }

    fun appendList(builder: StringBuilder, prefix: List<*>, suffix: Char): String {
        builder.append(prefix)
        builder.append(suffix)
        return builder.toString()
    }

    fun appendBoolean(builder: StringBuilder, prefix: Boolean, suffix: String): String {
        builder.append(prefix)
        builder.append(suffix)
        return builder.toString()
    }

    fun formatArgs(args: Array<Any?>, count: Int, tag: String, fmt: String): String {
        // Only the first count entries of args are passed; a count above args.size pads with nulls
        // and a negative one throws NegativeArraySizeException. tag is the format string,
        // formatted in the default locale.
        val format = String.format(tag, *Arrays.copyOf(args, count))
        return format
    }

    fun newBuilderWithInt(value: Int, prefix: String, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(value).append(suffix)
    }

    fun newBuilder(value: String): StringBuilder {
        return StringBuilder().append(value)
    }

    fun newBuilderWithPair(prefix: String, suffix: String): StringBuilder {
        return StringBuilder().append(prefix).append(suffix)
    }

    fun newBuilderWithTriple(prefix: String, value: String, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(value).append(suffix)
    }

    fun logAnalytics(service: zzic, message: String) {
        service.zzaV().zzb().zza(message)
    }

    fun assertNull(value: Any?) {
        if (value != null) {
            // Any non-null value throws ClassCastException; null returns normally.
            throw ClassCastException()
        }
    }
}
