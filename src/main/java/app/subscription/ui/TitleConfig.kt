/*
 * Immutable settings for the app bar title: its text source, visibility state and whether the
 * background is opaque. toString labels it Config.
 */
package app.subscription.ui

import app.billing.offers.Labeled as TitleProvider

internal data class TitleConfig(
    val titleProvider: TitleProvider,
    val titleState: TitleVisibility,
    val useOpaqueBackground: Boolean,
) {
    override fun toString(): String =
        "Config(titleProvider=$titleProvider, titleState=$titleState, useOpaqueBackground=$useOpaqueBackground)"
}
