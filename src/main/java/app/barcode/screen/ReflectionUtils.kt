/*
 * Offers two static helpers: one builds a Kotlin property reference for a named member of a class,
 * and the other appends text and a character to a builder.
 */
package app.barcode.screen

import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty1

object ReflectionUtils {

    @JvmStatic
    fun createProperty(
        ownerClass: Class<*>,
        name: String,
        signature: String,
        flags: Int
    ): KProperty1<*, *> {
        val refInstance = PropertyReference1Impl(ownerClass, name, signature, flags)
        return Reflection.property1(refInstance)
    }

    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, prefix: String, suffix: Char): String {
        builder.append(prefix)
        builder.append(suffix)
        return builder.toString()
    }
}
