/*
 * Hosts the subscription fragment in a themed, edge-to-edge activity configured by a
 * SubscriptionConfig from the intent. onCreate applies night mode, theme and bar styles from the
 * config before the base onCreate, then on first creation reports a start event and adds the
 * fragment. Finishing reports dismiss and close events, and activity results are forwarded to the
 * hosted fragment.
 */
package com.zenrolio.foundation.android.userinteraction.subscription

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.commit
import com.zenrolio.foundation.android.BaseActivity
import events.sendEvent
import app.billing.offers.SubscriptionConfig
import subscription.CloseEvent
import subscription.DismissEvent
import subscription.StartEvent
import app.subscription.SubscriptionFragment

internal class SubscriptionActivity2 : BaseActivity(R.layout.subscription_activity_2) {
    /**
     * Throws IllegalStateException on first access if the intent carries no config under
     * KEY_CONFIG.
     */
    private val config: SubscriptionConfig by lazy {
        checkNotNull(intent.getParcelableExtra<SubscriptionConfig>(KEY_CONFIG))
    }

    companion object {
        const val KEY_CONFIG = "KEY_CONFIG"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Night mode and theme are set before super.onCreate so the layout is inflated with them.
        delegate.localNightMode = when {
            config.isDarkTheme -> AppCompatDelegate.MODE_NIGHT_YES
            else -> AppCompatDelegate.MODE_NIGHT_NO
        }
        setTheme(config.theme)


        val barStyle = if (config.isDarkTheme)
            SystemBarStyle.dark(Color.TRANSPARENT)
        else
            SystemBarStyle.light(Color.TRANSPARENT, Color.BLACK)
        enableEdgeToEdge(statusBarStyle = barStyle, navigationBarStyle = barStyle)

        super.onCreate(savedInstanceState)
        // Skipped on recreation, where the fragment manager restores the fragment itself, so
        // neither the fragment nor the start event is duplicated.
        if (savedInstanceState == null) {
            sendEvent(StartEvent(config.placement))
            val fragment = SubscriptionFragment()
            fragment.config = config

            supportFragmentManager.commit { add(R.id.fragment_container, fragment) }
        }
    }

    override fun finish() {
        // Both events are sent every time finish is called, before the activity closes.
        sendEvent(DismissEvent)
        sendEvent(CloseEvent)
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentById(R.id.fragment_container)
            ?.onActivityResult(requestCode, resultCode, data)
    }
}
