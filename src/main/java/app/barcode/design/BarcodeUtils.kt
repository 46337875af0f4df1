/*
 * Groups static helpers that keep no data between calls. They convert a dimension to pixels with
 * the system display metrics, fold a float, long or boolean into a running hash, and append a
 * value and a suffix to a caller's StringBuilder. Others build a one-element read-only set and map
 * small integers to constraint names. A further group runs compare-and-set retry loops on a field
 * reached through a static updater of another class, and most of these report whether their own
 * swap took place. Calls are independent, and no order between them is required.
 */
package app.barcode.design

import aa.D0_2
import aa.W_2
import aa.k0_2
import aa.l_2
import aa.n_2
import aa.s0_2
import aa.u_2
import aa.v0_2
import aa.w0_2
import android.content.res.Resources
import android.util.TypedValue
import android.view.ViewGroup
import viewbinding.ViewGroupBinder
import java.util.Collections
import java.util.HashSet
import java.util.Objects
import kotlin.jvm.internal.Intrinsics

object BarcodeUtils {
    /**
     * Reads Resources.getSystem(), so the result follows the device's display metrics and not any
     * per-context configuration; for example 8f with TypedValue.COMPLEX_UNIT_DIP on a density of
     * 2.0 yields 16f.
     */
    @JvmStatic
    fun dimensionToPixels(dimension: Float, unit: Int): Float {
        return TypedValue.applyDimension(unit, dimension, Resources.getSystem().displayMetrics)
    }

    // Method to combine a float value with an initial hash code value
    @JvmStatic
    fun combineFloatHash(initialHash: Int, value: Float, prime: Int): Int {
        // Float.hashCode is the raw bit pattern, so combineFloatHash(17, 1.0f, 31) is (1065353216
        // + 17) * 31, which wraps around on Int overflow instead of failing.
        return (value.hashCode() + initialHash) * prime
    }

    /**
     * Every step is integer arithmetic: the product can overflow before dividing, the division
     * truncates toward zero, and a divFactor of 0 throws ArithmeticException; for example (7, 3,
     * 2, 1) gives 21 / 2 = 10, plus 1 = 11.
     */
    @JvmStatic
    fun scaleAndOffset(valueToScale: Int, scaleFactor: Int, divFactor: Int, offset: Int): Int {
        // Scale up by the scaleFactor
        val scaledValue = valueToScale * scaleFactor

        // Divide by divFactor
        val dividedValue = scaledValue / divFactor

        // Add the offset
        return dividedValue + offset
    }

    // Method to combine a long value with an initial hash code value
    @JvmStatic
    fun combineLongHash(initialHash: Int, prime: Int, value: Long): Int {
        // Long.hashCode xors the upper 32 bits into the lower 32, so 5L adds 5, and 1L shl 32 adds
        // 1 as well.
        return (value.hashCode() + initialHash) * prime
    }

    // Method to combine a boolean value with an initial hash code value
    @JvmStatic
    fun combineBooleanHash(initialHash: Int, prime: Int, value: Boolean): Int {
        // Boolean.hashCode is 1231 for true and 1237 for false, so (0, 31, true) gives 38161.
        return (value.hashCode() + initialHash) * prime
    }

    /**
     * Checks that [group] is not null, reporting it under [parameterName],
     * and creates a ViewGroupBinder for the given binding class.
     */
    @JvmStatic
    fun createAdapter(group: ViewGroup?, parameterName: String, bindingClass: Class<*>): ViewGroupBinder {
        Intrinsics.checkNotNullParameter(group, parameterName)
        // The group is only checked and is not handed to the binder, which is built from
        // bindingClass alone.
        return ViewGroupBinder(bindingClass)
    }

    /**
     * The builder is changed in place, and its whole content is returned, not just the new part: a
     * builder holding "id=" with 42L and "ms" yields "id=42ms". The three helpers below follow the
     * same pattern.
     */
    @JvmStatic
    fun appendLongAndString(value: Long, suffix: String, builder: StringBuilder): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendFloatAndChar(builder: StringBuilder, value: Float, postfix: Char): String {
        builder.append(value)
        builder.append(postfix)
        return builder.toString()
    }

    @JvmStatic
    fun appendIntAndString(builder: StringBuilder, value: Int, suffix: String): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendBooleanAndChar(builder: StringBuilder, value: Boolean, postfix: Char): String {
        // A Boolean is appended as the text true or false, so false with ';' adds "false;".
        builder.append(value)
        builder.append(postfix)
        return builder.toString()
    }

    @JvmStatic
    fun immutableSetOf(element: String?): Set<String> {
        val set = HashSet<String>(1)
        // A null element throws NullPointerException before the set is touched.
        val value = Objects.requireNonNull<String>(element)
        if (!set.add(value)) {
            throw IllegalArgumentException("duplicate element: $value")
        }
        // The returned view holds exactly one string and rejects changes with
        // UnsupportedOperationException.
        return Collections.unmodifiableSet(set)
    }

    @JvmStatic
    fun checkAll(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
        // The five values go through the same call in argument order; if one call throws, the
        // later values are not passed.
        androidx.fragment.app.T_2.e(first)
        androidx.fragment.app.T_2.e(second)
        androidx.fragment.app.T_2.e(third)
        androidx.fragment.app.T_2.e(fourth)
        androidx.fragment.app.T_2.e(fifth)
    }

    @JvmStatic
    fun applyToView(first: Int, target: y0.q_2, second: Int, value: j1.j) {
        // g0 receives first before c receives second and value, so the target sees them in that
        // order.
        target.g0(first)
        target.c(second, value)
    }

    // Compare-and-set loops: each retries while the field still holds the expected value.

    @JvmStatic
    fun setJobState(job: w0_2, expect: W_2, update: k0_2) {
        // Gives no result: when another thread has already stored a different value, the loop ends
        // and the method just returns.
        val updater = w0_2.d
        do {
            if (updater.compareAndSet(job, expect, update)) {
                return
            }
        } while (updater.get(job) === expect)
    }

    @JvmStatic
    fun casContinuationState(continuation: l_2, expect: u_2, update: u_2): Boolean {
        // Returns true once the swap lands, and false as soon as the field holds anything other
        // than expect. The check is by identity (===), so an equal but distinct object counts as a
        // change.
        val updater = l_2.n
        do {
            if (updater.compareAndSet(continuation, expect, update)) {
                return true
            }
        } while (updater.get(continuation) === expect)
        return false
    }

    @JvmStatic
    fun casContinuationCancelled(continuation: l_2, expect: D0_2, update: n_2): Boolean {
        val updater = l_2.n
        do {
            if (updater.compareAndSet(continuation, expect, update)) {
                return true
            }
        } while (updater.get(continuation) === expect)
        return false
    }

    @JvmStatic
    fun casContinuationResult(continuation: l_2, expect: D0_2, update: Any?): Boolean {
        val updater = l_2.n
        do {
            if (updater.compareAndSet(continuation, expect, update)) {
                return true
            }
        } while (updater.get(continuation) === expect)
        return false
    }

    @JvmStatic
    fun casContinuationFromState(continuation: l_2, expect: Any?, update: u_2): Boolean {
        // expect is untyped here, so any current value can be matched, by identity.
        val updater = l_2.n
        do {
            if (updater.compareAndSet(continuation, expect, update)) {
                return true
            }
        } while (updater.get(continuation) === expect)
        return false
    }

    @JvmStatic
    fun casJobEmptyState(job: w0_2, expect: W_2, update: s0_2): Boolean {
        val updater = w0_2.d
        do {
            if (updater.compareAndSet(job, expect, update)) {
                return true
            }
        } while (updater.get(job) === expect)
        return false
    }

    @JvmStatic
    fun casJobNodeState(job: w0_2, expect: k0_2, update: v0_2): Boolean {
        val updater = w0_2.d
        do {
            if (updater.compareAndSet(job, expect, update)) {
                return true
            }
        } while (updater.get(job) === expect)
        return false
    }

    @JvmStatic
    fun casCloseCause(channel: ca.l_2, expect: fa.y_2, cause: Throwable): Boolean {
        // Stores cause only while the field still holds expect; once any other value is there, it
        // returns false and the cause is not recorded.
        val updater = ca.l_2.r
        do {
            if (updater.compareAndSet(channel, expect, cause)) {
                return true
            }
        } while (updater.get(channel) === expect)
        return false
    }

    /**
     * Returns the name of the given network type value.
     */
    @JvmStatic
    fun constraintName(i_1: Int): String = when (i_1) {
        // Values 1 to 6 map to names in order, so 3 gives "UNMETERED"; anything else, such as 0 or
        // 7, yields the four-letter string "null", not a null reference.
        1 -> "NOT_REQUIRED"
        2 -> "CONNECTED"
        3 -> "UNMETERED"
        4 -> "NOT_ROAMING"
        5 -> "METERED"
        6 -> "TEMPORARILY_UNMETERED"
        else -> "null"
    }
}
