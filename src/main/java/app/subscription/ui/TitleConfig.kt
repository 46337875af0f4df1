package app.subscription.ui

import app.billing.offers.TitleProvider

internal data class TitleConfig(
    val titleProvider: TitleProvider,
    val titleState: TitleState,
    val useOpaqueBackground: Boolean,
) {
    /**
     * Labels itself Config, not TitleConfig; fields follow declaration order.
     */
    override fun toString(): String =
        "Config(titleProvider=$titleProvider, titleState=$titleState, useOpaqueBackground=$useOpaqueBackground)"
}
