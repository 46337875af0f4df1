/*
 * Scanner preferences, each held as a static delegate over one SharedPreferencesStore and built
 * once in the static initializer. A value is read or written by passing the singleton and the
 * KProperty at the matching index of settingProperties to the delegate. The accessors below do
 * this, and Feedback does it directly with indexes 2 and 3. The array order is therefore a
 * contract: reordering it pairs a delegate with the wrong property.
 */
package app.scanner3;

import app.history.SelectorFunction;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import platform.android.SharedPreferencesStore;

import ui.prefs.PreferenceProperty;

/* Settings for the scanner. */
public final class ScannerSettings {
	/**
	 * Index order: batch scanning 0, keep screen on 1, vibration 2, sound 3, clipboard 4, open
	 * links 5, links asked 6, theme 7, search engine 8, the four store flags 9 to 12, goal 13,
	 * logo survey 14; every accessor hard-codes these indexes.
	 */
	public static final KProperty[] settingProperties = {
			Reflection.mutableProperty1(new MutablePropertyReference1Impl(ScannerSettings.class, "batchScanningEnabled", "getBatchScanningEnabled()Z", 0)),
			Reflection.mutableProperty1(new MutablePropertyReference1Impl(ScannerSettings.class, "keepScreenOnEnabled", "getKeepScreenOnEnabled()Z", 0)),
			Reflection.mutableProperty1(new MutablePropertyReference1Impl(ScannerSettings.class, "vibrationEnabled", "getVibrationEnabled()Z", 0)),
			Reflection.mutableProperty1(new MutablePropertyReference1Impl(ScannerSettings.class, "soundEnabled", "getSoundEnabled()Z", 0)),
			Reflection.mutableProperty1(new MutablePropertyReference1Impl(ScannerSettings.class, "copyToClipboardEnabled", "getCopyToClipboardEnabled()Z", 0)),
			Reflection.mutableProperty1(new MutablePropertyReference1Impl(ScannerSettings.class, "openLinksEnabled", "getOpenLinksEnabled()Z", 0)),
			Reflection.mutableProperty1(new MutablePropertyReference1Impl(ScannerSettings.class, "openLinksAsked", "getOpenLinksAsked()Z", 0)),
			Reflection.mutableProperty1(new MutablePropertyReference1Impl(ScannerSettings.class, "theme", "getTheme()Ljava/lang/String;", 0)),
			Reflection.mutableProperty1(new MutablePropertyReference1Impl(ScannerSettings.class, "searchEngine", "getSearchEngine()Ljava/lang/String;", 0)),
			Reflection.mutableProperty1(new MutablePropertyReference1Impl(ScannerSettings.class, "googleStoreEnabled", "getGoogleStoreEnabled()Z", 0)),
			Reflection.mutableProperty1(new MutablePropertyReference1Impl(ScannerSettings.class, "amazonStoreEnabled", "getAmazonStoreEnabled()Z", 0)),
			Reflection.mutableProperty1(new MutablePropertyReference1Impl(ScannerSettings.class, "ebayStoreEnabled", "getEbayStoreEnabled()Z", 0)),
			Reflection.mutableProperty1(new MutablePropertyReference1Impl(ScannerSettings.class, "walmartStoreEnabled", "getWalmartStoreEnabled()Z", 0)),
			Reflection.mutableProperty1(new MutablePropertyReference1Impl(ScannerSettings.class, "selectedGoal", "getSelectedGoal()Ljava/lang/String;", 0)),
			Reflection.mutableProperty1(new MutablePropertyReference1Impl(ScannerSettings.class, "qrCodeDesignLogoSurveyAnswered", "getQrCodeDesignLogoSurveyAnswered()Z", 0))};
	/**
	 * Singleton passed as the receiver in every delegate call; it is assigned first in the static
	 * block, before any delegate is built.
	 */
	public static final ScannerSettings instance;
	/**
	 * Boolean settings use PreferenceProperty delegates, while theme, search engine and goal use
	 * StringPref.
	 */
	public static final PreferenceProperty batchScanningEnabled;
	public static final PreferenceProperty keepScreenOnEnabled;
	public static final PreferenceProperty vibrationEnabled;
	public static final PreferenceProperty soundEnabled;
	public static final PreferenceProperty copyToClipboardEnabled;
	public static final PreferenceProperty openLinksEnabled;
	public static final PreferenceProperty openLinksAsked;
	public static final StringPref theme;
	public static final StringPref searchEngine;
	public static final PreferenceProperty googleStoreEnabled;
	public static final PreferenceProperty amazonStoreEnabled;
	public static final PreferenceProperty ebayStoreEnabled;
	public static final PreferenceProperty walmartStoreEnabled;
	public static final StringPref selectedGoal;
	public static final PreferenceProperty qrCodeDesignLogoSurveyAnswered;
	/**
	 * Whether the design screen's add-logo tile opens the image picker; while false it shows the
	 * custom logo survey instead. Nothing in the app sets it.
	 */
	public static boolean addLogoOptionEnabled = true;

	static {
		// Each boolean delegate gets the store, a boolean argument and a key function. The
		// argument is true for keep screen on, vibration, sound and the four store flags, and
		// false for the rest.
		ScannerSettings settings = new ScannerSettings();
		instance = settings;
		SharedPreferencesStore preferencesStore = new SharedPreferencesStore();
		batchScanningEnabled = ColorResolver.boolPref(preferencesStore, false, new SelectorFunction(17));
		keepScreenOnEnabled = ColorResolver.boolPref(preferencesStore, true, new SelectorFunction(28));
		vibrationEnabled = ColorResolver.boolPref(preferencesStore, true, new SelectorFunction(29));
		// Sound and clipboard take a PreferenceKeyMapper as their key function, where every other
		// setting takes a SelectorFunction.
		soundEnabled = ColorResolver.boolPref(preferencesStore, true, new PreferenceKeyMapper(0));
		copyToClipboardEnabled = ColorResolver.boolPref(preferencesStore, false, new PreferenceKeyMapper(1));
		openLinksEnabled = ColorResolver.boolPref(preferencesStore, false, new SelectorFunction(18));
		openLinksAsked = ColorResolver.boolPref(preferencesStore, false, new SelectorFunction(19));
		// String settings are built from only the store and a key function, with no boolean
		// argument.
		theme = ColorResolver.stringPref(preferencesStore, new SelectorFunction(20));
		searchEngine = ColorResolver.stringPref(preferencesStore, new SelectorFunction(21));
		googleStoreEnabled = ColorResolver.boolPref(preferencesStore, true, new SelectorFunction(22));
		amazonStoreEnabled = ColorResolver.boolPref(preferencesStore, true, new SelectorFunction(23));
		ebayStoreEnabled = ColorResolver.boolPref(preferencesStore, true, new SelectorFunction(24));
		walmartStoreEnabled = ColorResolver.boolPref(preferencesStore, true, new SelectorFunction(25));
		selectedGoal = ColorResolver.stringPref(preferencesStore, new SelectorFunction(26));
		qrCodeDesignLogoSurveyAnswered = ColorResolver.boolPref(preferencesStore, false, new SelectorFunction(27));
	}

	public String getTheme2 () {
		return (String) theme.getValue(this, settingProperties[7]);
	}

	public boolean getBatchScanningEnabled2 () {
		// The (boolean) cast unboxes the delegate's Object result, so a null from the delegate
		// would throw NullPointerException; the same holds for each boolean getter below.
		return (boolean) batchScanningEnabled.getValue(this, settingProperties[0]);
	}

	public void setBatchScanningEnabled(boolean z) {
		// z is boxed and written through the same delegate and index 0 that the getter reads,
		// keeping the pair consistent.
		batchScanningEnabled.setValue(this, settingProperties[0], z);
	}

	// Accessors named by the property signatures in settingProperties.
	public boolean getKeepScreenOnEnabled() {
		return (boolean) keepScreenOnEnabled.getValue(this, settingProperties[1]);
	}

	public boolean getVibrationEnabled() {
		return (boolean) vibrationEnabled.getValue(this, settingProperties[2]);
	}

	public boolean getSoundEnabled() {
		return (boolean) soundEnabled.getValue(this, settingProperties[3]);
	}

	public boolean getCopyToClipboardEnabled() {
		return (boolean) copyToClipboardEnabled.getValue(this, settingProperties[4]);
	}

	public boolean getOpenLinksEnabled() {
		return (boolean) openLinksEnabled.getValue(this, settingProperties[5]);
	}

	/**
	 * selectedGoal sits at index 13, after the store flags, not beside the other string settings
	 * at 7 and 8.
	 */
	public String getSelectedGoal() {
		return (String) selectedGoal.getValue(this, settingProperties[13]);
	}

	public String getSearchEngine() {
		return (String) searchEngine.getValue(this, settingProperties[8]);
	}

	/**
	 * Each setter passes the same index as its getter; a mismatch would write one setting under
	 * another setting's property.
	 */
	public void setSearchEngine(String value) {
		searchEngine.setValue(this, settingProperties[8], value);
	}

	/**
	 * Each store flag has a getter and setter pair at its own index from 9 to 12, read and written
	 * through its own delegate.
	 */
	public boolean getGoogleStoreEnabled() {
		return (boolean) googleStoreEnabled.getValue(this, settingProperties[9]);
	}

	public void setGoogleStoreEnabled(boolean value) {
		googleStoreEnabled.setValue(this, settingProperties[9], value);
	}

	public boolean getAmazonStoreEnabled() {
		return (boolean) amazonStoreEnabled.getValue(this, settingProperties[10]);
	}

	public void setAmazonStoreEnabled(boolean value) {
		amazonStoreEnabled.setValue(this, settingProperties[10], value);
	}

	public boolean getEbayStoreEnabled() {
		return (boolean) ebayStoreEnabled.getValue(this, settingProperties[11]);
	}

	public void setEbayStoreEnabled(boolean value) {
		ebayStoreEnabled.setValue(this, settingProperties[11], value);
	}

	public boolean getWalmartStoreEnabled() {
		return (boolean) walmartStoreEnabled.getValue(this, settingProperties[12]);
	}

	public void setWalmartStoreEnabled(boolean value) {
		walmartStoreEnabled.setValue(this, settingProperties[12], value);
	}
}
