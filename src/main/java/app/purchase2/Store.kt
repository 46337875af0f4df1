package app.purchase2

/** The app stores that a store intent can open, by the package of their app. */
enum class Store(val packageName: String) {
    GOOGLE_PLAY("com.android.vending"),
    APP_GALLERY("com.huawei.appmarket"),
}
