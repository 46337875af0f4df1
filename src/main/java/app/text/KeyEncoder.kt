package app.text

import kotlinx.serialization.json.JsonPrimitive

/** Writes a JSON object's keys. */
object KeyEncoder {
    /** Appends [key] as a quoted JSON string, with its quotes, backslashes and control characters escaped. */
    @JvmStatic
    fun appendKey(key: String, builder: StringBuilder) {
        builder.append(JsonPrimitive(key).toString())
    }
}
