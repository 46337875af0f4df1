/*
 * Collects unrelated single-argument callbacks behind one function object, with kind choosing the
 * branch; the branches share no state. They log analytics events, show ads, add debug switches,
 * read SQLite statements, format strings and pass the Firebase app instance id to RevenueCat. Each
 * branch casts p1 to the type it expects, so a mismatched argument throws ClassCastException.
 */
package app.barcode.design

import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.datastore.core.CorruptionException
import androidx.lifecycle.LifecycleOwner
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.analytics.Analytics
import app.analytics.EventBuilder
import app.barcode.ads.AdLayoutType
import app.barcode.ads.AdRegistry
import app.barcode.picker.ColorMode
import app.barcode.picker.FillMode
import app.barcode.settings.PremiumFlags
import app.barcode.subscription.SubscriptionConfig
import app.debug.DebugCategoryBuilder
import app.debug.DebugSwitchItem
import app.feedback.EntryFormatter
import app.logging.LabeledValue
import app.logging.NamedError
import app.purchase2.PurchaseManager
import com.google.firebase.sessions.FirebaseSessionsComponent
import com.revenuecat.purchases.Purchases
import java.util.Locale

// Single-argument callbacks; kind selects which one this instance runs.
class MiscLambdas(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val fill = p1 as FillMode
                // Logs the picker close together with the chosen fill mode.
                Analytics.logEvent(
                    "CreateDesignColorPickerClose",
                    ColorPickerClose(fill, 0)
                )
                return Unit
            }

            1 -> {
                (p1 as Float).toFloat()
                return Unit
            }

            2 -> {
                (p1 as Drawable)
                return Unit
            }

            3 -> {
                val entry = p1 as Map.Entry<*, *>
                // A null value yields an empty string rather than null; any non-string value fails
                // the cast.
                return (entry.value as String?)?.let { EntryFormatter.format(it) }
                    ?: ""
            }

            4 -> {
                val nl = p1 as String
                // An empty string throws NoSuchElementException; the result is a String because
                // uppercasing one character can give more than one.
                return nl.first().uppercase(Locale.ROOT)
            }

            5 -> {
                val nl = p1 as String
                return nl.trim()
            }

            6 -> {
                (p1 as LifecycleOwner)
                AdRegistry.show(AdLayoutType.CREATION)
                return Unit
            }

            7 -> {
                (p1 as EventBuilder)
                return Unit
            }

            8 -> {
                (p1 as Boolean)
                return true
            }

            9 -> {
                val c = p1 as EventBuilder
                val list = SubscriptionConfig.current.products
                val manager = PurchaseManager.instance()
                val isPurchased = list.any { manager.isPurchased(it) }
                val isPro = StringUtils.hasProduct(PurchaseManager.Companion, "Pro")
                // The user counts as free only when no configured product is purchased, no Pro
                // product is held and the premium flag is off; any one of those makes them paid.
                val sub =
                    if (!isPurchased && !isPro && !PremiumFlags.hasPremium) "free" else "paid"
                c.add(EventBuilder.param("user", sub))
                return Unit
            }

            10 -> {
                (p1 as LifecycleOwner)
                AdRegistry.show(AdLayoutType.SETTINGS)
                return Unit
            }

            11 -> {
                val state = p1 as DebugCategoryBuilder
                // The title is what appears in the debug screen, and the key names the stored
                // switch value.
                state.items.add(DebugSwitchItem("Black friday notification", "KEY_BLACK_FRIDAY_NOTIFICATION"))
                return Unit
            }

            12 -> {
                val state = p1 as DebugCategoryBuilder
                state.items.add(DebugSwitchItem("Black friday subscription", "KEY_SUBSCRIPTION_BF"))
                return Unit
            }

            13 -> {
                (p1 as Int).toInt()
                return Unit
            }

            14 -> {
                (p1 as EventBuilder)
                return Unit
            }

            15 -> {
                return FirebaseSessionsComponent.MainModule.Companion.c(p1 as CorruptionException)
            }

            16 -> {
                val statement = p1 as SQLiteStatement
                // Advances the statement by one row and reports whether a row was available.
                return statement.step()
            }

            17 -> {
                val statement = p1 as SQLiteStatement
                return buildSet {
                    // Each step reads the next row until none remain, so every row's first column
                    // is collected; values outside Int range wrap when narrowed, and equal values
                    // collapse into one entry.
                    while (statement.step()) {
                        add(statement.getLong(0).toInt())
                    }
                }
            }

            18 -> {
                val obj = p1 as LabeledValue
                // For example, label "size" with value 3 gives "size: 3".
                return "${obj.label}: ${obj.value}"
            }

            19 -> {
                (p1 as Uri.Builder)
                return Unit
            }

            20 -> {
                (p1 as ColorMode)
                return Unit
            }

            21 -> {
                (p1 as FillMode)
                return Unit
            }

            22 -> {
                return 200L
            }

            23 -> {
                return p1
            }

            24 -> {
                (p1 as SupportSQLiteDatabase)
                return null
            }

            25 -> {
                val obj = p1 as SupportSQLiteStatement
                return obj.q()
            }

            26 -> {
                val obj = p1 as SupportSQLiteStatement
                return obj.w0()
            }

            27 -> {
                val statement = p1 as SupportSQLiteStatement
                // Runs the statement and returns Unit, discarding any result.
                statement.execute()
                return Unit
            }

            28 -> {
                return p1 as String
            }

            else -> {
                val b = p1 as String?
                if (b != null && b.isNotEmpty()) {
                    if (!Purchases.isConfigured) {
                        Analytics.logError(NamedError("RCNotConfigured"))
                    } else {
                        Purchases.sharedInstance.setFirebaseAppInstanceID(b)
                    }
                } else {
                    Analytics.logError(NamedError("FirebaseAppInstanceIdIsNull"))
                }
                return Unit
            }
        }
    }
}
