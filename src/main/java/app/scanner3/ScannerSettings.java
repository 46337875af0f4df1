package app.scanner3;

import app.barcode.design.StringUtils;
import app.history.SelectorFunction;
import app.reflect.PropertyReference;

import platform.android.SharedPreferencesStore;

import ui.prefs.PreferenceProperty;

/* Settings for the scanner. */
public final class ScannerSettings {
	/**
	 * Accessors index into this array: 0 batch scanning, 2 vibration, 3 sound, 7 theme. Reordering
	 * entries hands the wrong property to getValue and setValue.
	 */
	public static final PropertyReference[] settingProperties = {
			StringUtils.property(ScannerSettings.class, "batchScanningEnabled", "getBatchScanningEnabled()Z", 0),
			StringUtils.property(ScannerSettings.class, "keepScreenOnEnabled", "getKeepScreenOnEnabled()Z", 0),
			StringUtils.property(ScannerSettings.class, "vibrationEnabled", "getVibrationEnabled()Z", 0),
			StringUtils.property(ScannerSettings.class, "soundEnabled", "getSoundEnabled()Z", 0),
			StringUtils.property(ScannerSettings.class, "copyToClipboardEnabled", "getCopyToClipboardEnabled()Z", 0),
			StringUtils.property(ScannerSettings.class, "openLinksEnabled", "getOpenLinksEnabled()Z", 0),
			StringUtils.property(ScannerSettings.class, "openLinksAsked", "getOpenLinksAsked()Z", 0),
			StringUtils.property(ScannerSettings.class, "theme", "getTheme()Ljava/lang/String;", 0),
			StringUtils.property(ScannerSettings.class, "searchEngine", "getSearchEngine()Ljava/lang/String;", 0),
			StringUtils.property(ScannerSettings.class, "googleStoreEnabled", "getGoogleStoreEnabled()Z", 0),
			StringUtils.property(ScannerSettings.class, "amazonStoreEnabled", "getAmazonStoreEnabled()Z", 0),
			StringUtils.property(ScannerSettings.class, "ebayStoreEnabled", "getEbayStoreEnabled()Z", 0),
			StringUtils.property(ScannerSettings.class, "walmartStoreEnabled", "getWalmartStoreEnabled()Z", 0),
			StringUtils.property(ScannerSettings.class, "selectedGoal", "getSelectedGoal()Ljava/lang/String;", 0),
			StringUtils.property(ScannerSettings.class, "qrCodeDesignLogoSurveyAnswered", "getQrCodeDesignLogoSurveyAnswered()Z", 0)};
	public static final ScannerSettings instance;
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

	static {
		ScannerSettings settings = new ScannerSettings();
		// Assigned before the preferences are built, so the receiver exists before any of them.
		instance = settings;
		// One store backs every preference below.
		SharedPreferencesStore preferencesStore = new SharedPreferencesStore();
		// Each field gets its own mapper instance; keep every pairing intact when reordering these
		// lines.
		batchScanningEnabled = ColorResolver.boolPref(preferencesStore, false, new SelectorFunction(17));
		keepScreenOnEnabled = ColorResolver.boolPref(preferencesStore, true, new SelectorFunction(28));
		vibrationEnabled = ColorResolver.boolPref(preferencesStore, true, new SelectorFunction(29));
		soundEnabled = ColorResolver.boolPref(preferencesStore, true, new PreferenceKeyMapper(0));
		copyToClipboardEnabled = ColorResolver.boolPref(preferencesStore, false, new PreferenceKeyMapper(1));
		openLinksEnabled = ColorResolver.boolPref(preferencesStore, false, new SelectorFunction(18));
		openLinksAsked = ColorResolver.boolPref(preferencesStore, false, new SelectorFunction(19));
		theme = ColorResolver.stringPref(preferencesStore, new SelectorFunction(20));
		searchEngine = ColorResolver.stringPref(preferencesStore, new SelectorFunction(21));
		googleStoreEnabled = ColorResolver.boolPref(preferencesStore, true, new SelectorFunction(22));
		amazonStoreEnabled = ColorResolver.boolPref(preferencesStore, true, new SelectorFunction(23));
		ebayStoreEnabled = ColorResolver.boolPref(preferencesStore, true, new SelectorFunction(24));
		walmartStoreEnabled = ColorResolver.boolPref(preferencesStore, true, new SelectorFunction(25));
		selectedGoal = ColorResolver.stringPref(preferencesStore, new SelectorFunction(26));
		qrCodeDesignLogoSurveyAnswered = ColorResolver.boolPref(preferencesStore, false, new SelectorFunction(27));
	}

	/**
	 * Reads a shared static delegate, so the value is the same whichever instance calls it.
	 */
	public String getTheme2 () {
		return (String) theme.getValue(this, settingProperties[7]);
	}

	public boolean getBatchScanningEnabled2 () {
		return (boolean) batchScanningEnabled.getValue(this, settingProperties[0]);
	}

	public void setBatchScanningEnabled(boolean z) {
		// setValue takes the property first and the receiver second, the reverse of getValue's
		// order.
		batchScanningEnabled.setValue(settingProperties[0], this, z);
	}

}
