/*
 * Sets up app-wide state when the Application starts and builds two configuration objects on
 * request. onCreate applies night mode from the stored theme and logs session and app-open
 * analytics around the SESSION_TYPE preference. It then registers debug menu entries and starts a
 * background coroutine. Finally it configures promo notifications once, wiring the billing shared
 * flow to a scheduling or rescheduling collector depending on the current store. createSettings
 * builds a FeedbackConfig whose stages depend on the theme and on whether any subscription is
 * purchased, and createFeedbackConfig builds a ScanCountHolder around a store intent. All three
 * check whether the stored theme name resolves to ModernDarkTheme.
 */
package com.zenrolio.barcodeplus;

import collections.EmptyListHolder;
import collections.FeedbackStage;
import collections.ListBuilder;
import collections.StopScanAction;

import rating.AppHooks;
import rating.ConfigBuilder;
import rating.ScanCountHolder;

import app.store.flow.ActionHandler;

import animation.DynamicAnimationKt;

import app.settings.AppSettings;
import app.settings.ConfigHolder;

import app.cache.Intrinsics;

import app.promo.ColumnFlow;
import app.promo.ElementFlow;
import app.promo.MatrixFlow;
import app.promo.NotificationConfig;
import app.promo.PromoNotifications;
import app.promo.RescheduleNotificationsLambda;
import app.promo.RowFlow;
import app.promo.ScheduleNotificationsLambda;

import app.feedback.FeedbackConfig;
import feedback.FeedbackConfigBuilder;
import feedback.QuestionStage;
import app.feedback.TitleStage;
import feedback.UpdateMessage;

import ui.BannerSeparatorPosition;

import coroutines.Dispatchers;

import flow.ops.CollectFlow;
import flow.ops.MutableSharedFlowWrapper;
import flow.ops.MutableStateFlowWrapper;

import android.content.Intent;

import androidx.lifecycle.ProcessLifecycleOwner;

import paywall.PaywallConfig;

import com.zenrolio.foundation.android.DuplicateEvent;
import com.zenrolio.foundation.android.userinteraction.discounts.internal.PromoNotificationScheduler;

import nightmode.NightModeController;

import notifications.NotificationChecker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.debug.DebugActionHandler;
import app.debug.DebugMenu;
import app.debug.MenuCategory;

import app.config.Analytics;

import app.config2.AppProvider;
import app.config2.PurchaseAcknowledgeCoroutine;

import app.theme.ModernDarkTheme;
import app.theme.Theme;
import app.theme.ThemeFactory;

import app.purchase.AppStoreIntent;
import app.purchase.GooglePlayStoreIntent;
import app.purchase.PurchaseManager;
import app.purchase.PurchaseManagerCompanion;

import app.subscription.purchase.Products;

import startup.DispatchLambda;

import collect.SessionEvent;

import adapters.AdapterInfo;

import camera.StoreProvider;

import billing.FlowHolder;

import preferences.StoreHolder;

import storage.PreferenceStore;

import cursor.CursorColumns;

import pairs.KeyValuePair;

import market.AppStore;

import shared.SharedFlowHolder;

import app.util.AppUtils;

public final class BarcodeScannerApp extends DuplicateEvent implements AppHooks, UpdateMessage, BannerSeparatorPosition {
    /**
     * Shared companion instance; createSettings calls its prepareEmailParams before building email
     * parameters.
     */
    public static final AppProvider Companion = new AppProvider(null);

    public final FeedbackConfig createSettings() {
        ThemeFactory themeFactory = Theme.companion;
        String theme2 = AppSettings.INSTANCE.getTheme2();
        themeFactory.getClass();
        // The theme counts as dark only when the stored name resolves to ModernDarkTheme. This
        // flag picks one of two style ids and is also stored as darkTheme.
        boolean isDark = ThemeFactory.fromName(theme2) instanceof ModernDarkTheme;
        int themeId = isDark ? 2131952372 : 2131952371;
        FeedbackConfigBuilder feedbackConfigBuilder = new FeedbackConfigBuilder();
        feedbackConfigBuilder.appEmail = "feedback@mail.example";
        feedbackConfigBuilder.theme = themeId;
        // Stage ids are appended in this order to stageIds, which becomes the order filtered
        // below.
        feedbackConfigBuilder.addStageId(2131886366);
        feedbackConfigBuilder.addStageId(2131886365);
        feedbackConfigBuilder.addStageId(2131886364);
        feedbackConfigBuilder.addStageId(2131886371);
        feedbackConfigBuilder.darkTheme = isDark;
        Iterable iterable = (Iterable) Products.offerings.subscriptions;
        PurchaseManager.companion.getClass();
        PurchaseManager purchaseManager = PurchaseManagerCompanion.getInstance();
        // true once any of the products is reported by the purchase manager
        boolean hasPurchase = false;
        // An empty Collection skips the loop entirely. Any other iterable is walked until
        // requestPurchase returns true for some product, which stops the search.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator it = iterable.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                if (purchaseManager.requestPurchase((AdapterInfo) it.next())) {
                    hasPurchase = true;
                    break;
                }
            }
        }
        // Email parameters are only prepared and set when no subscription product matched.
        // Otherwise emailParams is left as the builder had it.
        if (!hasPurchase) {
            Companion.getClass();
            AppProvider.prepareEmailParams();
            feedbackConfigBuilder.emailParams = AppUtils.buildDialogConfig("");
        }
        // Every stage id is kept except 2131886367, which survives only when emailParams is
        // non-null. For example, if stageIds held that id, a purchase was found and emailParams
        // stayed null, then it is dropped from the result.
        ArrayList newStageOrder = feedbackConfigBuilder.stageIds;
        ArrayList result = new ArrayList<>();
        for (Object obj : newStageOrder) {
            int stageId = ((Number) obj).intValue();
            if (stageId != 2131886367 || feedbackConfigBuilder.emailParams != null) {
                result.add(obj);
            }
        }
        Map stages = feedbackConfigBuilder.stages;
        Integer purchaseStageId = (Integer) 2131886363;
        purchaseStageId.intValue();
        Integer[] questionStageIds = new Integer[7];
        questionStageIds[0] = Integer.valueOf(2131886361);
        questionStageIds[1] = Integer.valueOf(2131886359);
        questionStageIds[2] = Integer.valueOf(2131886362);
        questionStageIds[3] = Integer.valueOf(2131886358);
        questionStageIds[4] = Integer.valueOf(2131886367);
        // Slot 5 holds the purchase stage id only when purchaseConfig is -1. Otherwise it is null
        // and filterNotNull drops it, so purchaseConfig 3 yields a six-entry list instead of
        // seven.
        questionStageIds[5] = feedbackConfigBuilder.purchaseConfig != -1 ? null : purchaseStageId;
        questionStageIds[6] = Integer.valueOf(2131886371);
        ArrayList questionStages = ListBuilder.filterNotNull(questionStageIds);
        // The capacity is sized for six entries, one for each pair inserted below.
        LinkedHashMap stageMap = new LinkedHashMap<>(FeedbackStage.mapCapacity(6));
        // Key -1 maps to a question stage listing questionStages, and key 2131886361 maps to a
        // question stage listing the filtered result. The remaining four keys map to title stages.
        // LinkedHashMap keeps this insertion order.
        StopScanAction.putAll(stageMap, new KeyValuePair[]{new KeyValuePair(-1, new QuestionStage(2131886360, questionStages)), new KeyValuePair(Integer.valueOf(2131886361), new QuestionStage(2131886374, result)), new KeyValuePair(2131886359, new TitleStage(2131886359)), new KeyValuePair(2131886362, new TitleStage(2131886372)), new KeyValuePair(2131886358, new TitleStage(2131886358)), new KeyValuePair(2131886371, new TitleStage(2131886360))});
        // The six entries are merged into the builder's stages map, replacing any existing entries
        // with the same keys.
        stages.putAll(stageMap);
        // The four trailing flags are always passed as false. The other values come straight from
        // the builder as configured above.
        return new FeedbackConfig(stages, feedbackConfigBuilder.appEmail, feedbackConfigBuilder.theme, feedbackConfigBuilder.darkTheme, feedbackConfigBuilder.rating, feedbackConfigBuilder.purchaseConfig, feedbackConfigBuilder.emailParams, false, false, false, false);
    }

    /**
     * Builds a store intent for this app's package with an empty list, then wraps it in a
     * ScanCountHolder with a fixed style, the dark-theme flag and the "v2-" key prefix.
     */
    public final ScanCountHolder createFeedbackConfig() {
        new AppStore();
        AppStoreIntent appStoreIntent = GooglePlayStoreIntent.companion2;
        appStoreIntent.getClass();
        String packageName = getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
        Intent storeIntent = appStoreIntent.buildIntent(this, packageName, EmptyListHolder.empty);
        ConfigBuilder configBuilder = new ConfigBuilder(storeIntent);
        configBuilder.styleId = 2131952476;
        ThemeFactory themeFactory = Theme.companion;
        String theme2 = AppSettings.INSTANCE.getTheme2();
        themeFactory.getClass();
        configBuilder.darkTheme = ThemeFactory.fromName(theme2) instanceof ModernDarkTheme;
        configBuilder.keyPrefix = "v2-";
        // minRating and dayInterval are not set here, so they carry the ConfigBuilder's own
        // values.
        return new ScanCountHolder(configBuilder.intent, configBuilder.styleId, null, false, configBuilder.minRating, configBuilder.dayInterval, false, configBuilder.darkTheme, false, false, false, false, configBuilder.keyPrefix, false);
    }

    @Override // com.zenrolio.foundation.android.DuplicateEvent, android.app.Application
    public final void onCreate() {
        super.onCreate();
        ThemeFactory themeFactory = Theme.companion;
        String theme2 = AppSettings.INSTANCE.getTheme2();
        themeFactory.getClass();
        // The night mode is 2 when the stored theme is ModernDarkTheme and 1 otherwise.
        NightModeController.setDefaultNightMode(ThemeFactory.fromName(theme2) instanceof ModernDarkTheme ? 2 : 1);
        PreferenceStore preferenceStore = StoreHolder.instance;
        // The previous session type is read before it is overwritten with "show" below. A value
        // other than the "undefined" default is logged once as SessionAppUsageGoal with count 1.
        String currentSessionType = preferenceStore.getStringSetting("SESSION_TYPE", "undefined");
        Intrinsics.checkNotNullExpressionValue(currentSessionType, "getStringSetting(...)");
        if (!Intrinsics.areEqual(currentSessionType, "undefined")) {
            Analytics.logEvent("SessionAppUsageGoal", new SessionEvent(currentSessionType, 1));
        }
        preferenceStore.putSetting("SESSION_TYPE", "show");
        Analytics.logEvent("AppOpen", new ActionHandler(this, 4));
        MenuCategory categoryAds = DebugMenu.categoryAds;
        ConfigHolder configHolder = ConfigHolder.instance;
        // The debug entry shows the current AppOpen ID read from ConfigHolder.settings.
        DebugMenu.addTextSetting(categoryAds, "AppOpen ID", (String) ConfigHolder.settings.getValue(), null, 8);
        DebugMenu.addTextSetting(DebugMenu.categoryLocalization, "Verify localizations", null, new StoreProvider(14), 4);
        MutableStateFlowWrapper sharedState = SharedFlowHolder.flow;
        // This fire-and-forget coroutine runs on the Default dispatcher under a supervisor job, so
        // its failure does not cancel sibling work in that scope.
        Intrinsics.launch(Intrinsics.CoroutineScope(Intrinsics.createSupervisorJob().plus(Dispatchers.Default)), null, 0, new PurchaseAcknowledgeCoroutine(2, null), 3);
        // The title string is formatted with the number 30 as its argument.
        String title = getString(2131886192, Integer.valueOf(30));
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        String text = getString(2131886191);
        Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
        int attributeValue = AppUtils.resolveAttributeData(this, 2130968882);
        NotificationConfig discountConfig = new NotificationConfig(2131231071, title, text, attributeValue, "Discounts");
        List premiumProducts = Products.offerings.premiumProducts;
        StoreProvider store = new StoreProvider(13);
        boolean configured = PromoNotifications.enabled;
        EmptyListHolder emptyRanges = EmptyListHolder.empty;
        Intrinsics.checkNotNullParameter(premiumProducts, "premiumProducts");
        // Promo setup may run only once per process. A second attempt while the enabled flag is
        // set throws IllegalStateException, and the flag is raised immediately after the check.
        if (PromoNotifications.enabled) {
            throw new IllegalStateException("BlackFridaySales already configured".toString());
        }
        PromoNotifications.enabled = true;
        PromoNotifications.promoRanges.addAll(emptyRanges);
        CursorColumns.discountConfig = discountConfig;
        PromoNotifications.excludedRanges = premiumProducts;
        PromoNotifications.store = store;
        // The collector depends on the current store: a PaywallConfig schedules notifications, and
        // any other store reschedules them. Both collectors are launched in the process lifecycle
        // scope, so they are tied to that lifecycle rather than to a screen.
        Object currentStore = StoreProvider.getCurrent();
        if (currentStore instanceof PaywallConfig) {
            MutableSharedFlowWrapper purchaseFlow = FlowHolder.flow;
            CollectFlow scheduleFlow = new CollectFlow(new MatrixFlow(new RowFlow(purchaseFlow)), new ScheduleNotificationsLambda(this, null));
            ProcessLifecycleOwner.P.getClass();
            Intrinsics.launchIn(scheduleFlow, DynamicAnimationKt.lifecycleScope(ProcessLifecycleOwner.Q));
        } else {
            MutableSharedFlowWrapper purchaseFlow = FlowHolder.flow;
            CollectFlow rescheduleFlow = new CollectFlow(new ElementFlow(new ColumnFlow(purchaseFlow)), new RescheduleNotificationsLambda(this, null));
            ProcessLifecycleOwner.P.getClass();
            Intrinsics.launchIn(rescheduleFlow, DynamicAnimationKt.lifecycleScope(ProcessLifecycleOwner.Q));
        }
        ProcessLifecycleOwner.P.getClass();
        // A process-lifecycle observer is registered that captures this application and the
        // premium product list.
        DynamicAnimationKt.addObserver(ProcessLifecycleOwner.Q.M, new DispatchLambda(13, this, premiumProducts));
        PromoNotificationScheduler.Companion.getClass();
        // The debug entry is added only when the debug menu is unlocked. Its subtitle reflects
        // whether notifications were enabled at startup, not later changes.
        if (DebugMenu.unlocked) {
            DebugMenu.addEntry(DebugMenu.categoryNone, "Show Black Friday notification", "Notifications are " + (new NotificationChecker(this).areEnabled() ? "enabled" : "disabled"), new DebugActionHandler(2));
        }
    }
}
