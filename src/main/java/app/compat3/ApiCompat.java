/*
 * Gathers thin static wrappers around Android framework calls: package and provider lookups, typed
 * Intent and Bundle extras for paywall data and the theme, text-layout builders, vibration
 * attributes and back-callback registration. Apart from toBackCallback, which only casts, each
 * method forwards to one framework call and adds no checks. Several wrapped overloads, such as
 * getParcelableExtra with a Class argument and PackageManager.PackageInfoFlags, exist only from
 * API level 33, so callers must not reach them on older devices.
 */
package app.compat3;

import app.themes.Theme;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.text.LineBreakConfig;
import android.media.AudioAttributes;
import android.os.Bundle;
import android.os.VibrationAttributes;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivityArgs;
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResult;

import java.io.Serializable;

public abstract class ApiCompat {
    /**
     * Both package lookups throw NameNotFoundException when the named package is not installed,
     * rather than returning null.
     */
    public static PackageInfo getAndroidPackageInfo(PackageManager p, PackageManager.PackageInfoFlags flags) throws PackageManager.NameNotFoundException {
        return p.getPackageInfo("android", flags);
    }

    public static PackageInfo getVendingPackageInfo(PackageManager p, PackageManager.PackageInfoFlags flags) throws PackageManager.NameNotFoundException {
        return p.getPackageInfo("com.android.vending", flags);
    }

    public static PackageManager.ComponentInfoFlags emptyComponentFlags() {
        // Zero requests no extra component-info flags.
        return PackageManager.ComponentInfoFlags.of(0);
    }

    public static ProviderInfo resolveAppMarketProvider(PackageManager p, PackageManager.ComponentInfoFlags flags) {
        // resolveContentProvider returns null when no provider has this authority, so callers must
        // handle null.
        return p.resolveContentProvider("com.huawei.appmarket.commondata", flags);
    }

    public static Object readPaywallActivityArgs(Intent data) {
        // Returns null when the Intent carries no extra under this key.
        return data.getParcelableExtra("paywall_args", PaywallActivityArgs.class);
    }

    public static Object readPaywallResult(Intent data) {
        return data.getParcelableExtra("paywall_result", PaywallResult.class);
    }

    public static Object readPaywallArgs(Intent data) {
        // Uses the same paywall_args key as readPaywallActivityArgs.
        return data.getParcelableExtra("paywall_args", PaywallActivityArgs.class);
    }

    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    /**
     * Mutates the passed builder in place and returns nothing, so the caller keeps building with
     * b.
     */
    public static void applyLineBreakConfig(StaticLayout.Builder b, LineBreakConfig c) {
        b.setLineBreakConfig(c);
    }

    public static VibrationAttributes.Builder newVibrationAttributesBuilder(AudioAttributes base) {
        return new VibrationAttributes.Builder(base);
    }

    public static BoringLayout.Metrics measureBoringText(CharSequence text, TextPaint base, TextDirectionHeuristic direction) {
        // The true argument turns on fallback line spacing, and the null metrics lets isBoring
        // allocate a new Metrics. The result is null when the text cannot use a BoringLayout.
        return BoringLayout.isBoring(text, base, direction, true, null);
    }

    /**
     * The wrapper takes fallbackLineSpacing before ellipsize, but the constructor takes ellipsize
     * and ellipsizedWidth first, so the call reorders them.
     */
    public static BoringLayout newBoringLayout(CharSequence text, TextPaint base, int width, Layout.Alignment align, float spacingMult, float spacingAdd, BoringLayout.Metrics metrics, boolean includepad, boolean fallbackLineSpacing, TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
        return new BoringLayout(text, base, width, align, spacingMult, spacingAdd, metrics, includepad, ellipsize, ellipsizedWidth, fallbackLineSpacing);
    }

    public static Serializable getSerializableExtra(Intent intent, String name) {
        return intent.getSerializableExtra(name, Serializable.class);
    }

    public static Serializable readSelectedTheme(Bundle outState) {
        // Returns null unless the KEY_SELECTED_THEME entry exists and is a Theme.
        return outState.getSerializable("KEY_SELECTED_THEME", Theme.class);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        // Registers with the fixed priority 1000000; the dispatcher offers back events to
        // higher-priority callbacks first.
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }

    public static OnBackInvokedCallback toBackCallback(Object callback) {
        // An unchecked cast that throws ClassCastException when callback is not an
        // OnBackInvokedCallback.
        return (OnBackInvokedCallback) callback;
    }
}
