/*
 * Deferred work run through invoke, whose branch is fixed by the constructor used. The Context
 * constructor sets kind 0 and launches a calendar event insert. The ConsentManager constructor
 * sets kind 1 and reacts to the current consent status, returning Unit in both cases. The consent
 * branch logs timing, then either finishes the manager's listener or starts loading a consent
 * form.
 */
package app.scanner3;

import analytics.Event;
import analytics.EventParam;
import analytics.TimeRange;
import analytics.TimeRangeFormatter;
import app.logging.Logging;
import app.main.BaseApplication;
import app.startup.ProviderRegistry;
import app.time.TimeMark;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.CalendarContract;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import consent.ConsentFlowAction;
import consent.ConsentFlowListener;
import consent.ConsentManager;
import consent.StopReason;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import ui.history.CallbackAdapter;

// Either opens a calendar insert screen or checks the consent status, depending on kind.
public final class DeferredAction implements Function0 {
	/**
	 * Holds a Context when kind is 0 and a ConsentManager otherwise; invoke casts it without
	 * checking, so the pairing set by the constructors must hold.
	 */
	public final Object payload;
	public final int kind;
	/**
	 * Start time for the calendar branch; for the consent branch, the value handed to
	 * TimeMark.markFrom to get the logged duration.
	 */
	public final long time;

	public DeferredAction (Context context, long startMillis) {
		this.kind = 0;
		this.time = startMillis;
		this.payload = context;
	}

	public DeferredAction (long duration, ConsentManager manager) {
		this.kind = 1;
		this.time = duration;
		this.payload = manager;
	}


	@Override public final Object invoke () {
		switch (kind) {
		case 0:
			Intent intent = new Intent();
			intent.setAction("android.intent.action.INSERT");
			intent.setData(CalendarContract.Events.CONTENT_URI);
			// beginTime is the calendar provider's extra for the event start, so the insert screen
			// opens with this time filled in.
			intent.putExtra("beginTime", time);
			Intent chooserIntent = TextUtils2.withChooser(intent);

			((Context) payload).startActivity(chooserIntent);

			return Unit.INSTANCE;
		default:
			long duration = TimeMark.markFrom(this.time);
			ConsentManager manager = (ConsentManager) payload;
			int consentType = manager.settings.getType();

			String timeRange = TimeRangeFormatter.format(duration, TimeRange.class);
			Logging.INSTANCE.logEvent(new Event("GoogleConsentStatusUpdate",

					new EventParam[]{
							new EventParam("timeRange", timeRange),
							new EventParam("type", String.valueOf(consentType))}));

			ConsentInformation consentInformation = manager.consentInformation;
			int consentStatus = consentInformation.getConsentStatus();

			Handler handler = manager.handler;
			ConsentFlowListener consentListener = manager.listener;
			// Status 3 is the branch that reports ALREADY_OBTAINED, status 2 loads a form, and any
			// other value reports NOT_REQUIRED.
			if (consentStatus == 3) {
				Context context = BaseApplication.getInstance();
				// Reads the IABTCF purpose string from the app's default preferences file, named
				// after the package plus _preferences; a missing key gives the literal "empty",
				// not null.
				String string = context.getSharedPreferences(context.getPackageName() + "_preferences", 0).getString("IABTCF_PurposeConsents", "empty");
				// onConsentReady runs only when the string is null or contains character code 48;
				// the finish below runs either way.
				if (string == null || StringsKt.contains(string, (char) 48, false)) {
					manager.onConsentReady();
				}
				// Passing null removes every pending callback and message on the manager's
				// handler, so nothing queued there fires after the flow is finished.
				handler.removeCallbacksAndMessages(null);

				ConsentFlowListener listener = consentListener;
				boolean deferred = manager.deferred;
				listener.finishWithReason(StopReason.ALREADY_OBTAINED, deferred);


		} else if (consentInformation.getConsentStatus() == 2) {
			Logging.INSTANCE.logEvent(
					new Event("GoogleConsentFormRequest", new EventParam[]{new EventParam("type", String.valueOf(manager.settings.getType()))})
			);

			// Success and failure actions on the same manager become the two callbacks
			// loadConsentForm takes; this path neither clears the handler nor finishes the
			// listener.
			ConsentFlowAction onConsentFormLoadSuccess = new ConsentFlowAction(manager, 2);
			ConsentFlowAction onConsentFormLoadFailure = new ConsentFlowAction(manager, 3);
			CallbackAdapter load = new CallbackAdapter(onConsentFormLoadSuccess, 15);
			CallbackAdapter loadEx = new CallbackAdapter(onConsentFormLoadFailure, 16);
			Context activity = manager.activity;
			UserMessagingPlatform.loadConsentForm(activity, load, loadEx);

		} else {

			handler.removeCallbacksAndMessages(null);

			ConsentFlowListener listener = consentListener;
			boolean deferred2 = manager.deferred;
			listener.finishWithReason(StopReason.NOT_REQUIRED, deferred2);

			// Only the NOT_REQUIRED path drains ProviderRegistry errors; the ALREADY_OBTAINED path
			// does not.
			ProviderRegistry.INSTANCE.drainErrors();

		}



		return Unit.INSTANCE;
		}
	}
}
