package app.di

import com.google.gson.Gson

/** One Gson instance shared by the database code (migrations and style converters). */
object GsonProvider {
    @JvmStatic
    val gson: Gson = Gson()
}
