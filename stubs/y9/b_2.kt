package y9

/**
 * Stand-in for an obfuscated library internal (`y9.b_2`) that only app.barcode.history.DispatchRunnable
 * names; nothing shows which library it comes from, and nothing makes one, so its member `a` has no
 * work to do.
 */
class b_2 {
    companion object {
        @JvmStatic
        fun a(target: b_2, values: HashMap<*, *>) {}
    }
}
