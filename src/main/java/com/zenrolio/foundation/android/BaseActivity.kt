package com.zenrolio.foundation.android

import androidx.annotation.LayoutRes
import app.main.LocalizedActivity

/** The base of the foundation's screens: the app's localized activity, with an optional content layout. */
open class BaseActivity : LocalizedActivity {
    constructor() : super()
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)
}
