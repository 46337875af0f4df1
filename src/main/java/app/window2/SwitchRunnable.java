/*
 * A Runnable that switches on an integer kind; each kind reads the four object slots as different
 * types and passes them on. Kind 0 registers a DrawOnceListener on a view's tree observer. Kinds
 * 1, 2 and the default pass the slots to static methods of other classes. The slot types must
 * match the kind chosen at construction, or the casts throw ClassCastException.
 */
package app.window2;

import app.lazy.LazyValue;

import android.content.Context;
import android.view.View;
import android.view.Window;

import app.appopen.AppOpenShowTask;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.vungle.ads.internal.C0_2;
import com.vungle.ads.internal.downloader.p_2;
import com.vungle.ads.internal.load.h_2;

import java.io.File;

public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object view;
    public final Object callback;
    public final Object extra;

    /**
     * The field names fit only kind 0; the other kinds put unrelated types in the same slots.
     */
    public SwitchRunnable(int kind, Object a, Object b, Object c, Object d) {
        this.kind = kind;
        this.target = a;
        this.view = b;
        this.callback = c;
        this.extra = d;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0 expects target to be an OpenEntrance, view a View, callback the
                // AppOpenShowTask and extra the Window.
                OpenEntrance opening = (OpenEntrance) this.target;
                AppOpenShowTask openAppTask = (AppOpenShowTask) this.callback;
                // This only dereferences target, so a null target throws NullPointerException
                // before the listener is added.
                opening.getClass();
                ((View) this.view).getViewTreeObserver()
                        .addOnDrawListener(new DrawOnceListener(openAppTask, (Window) this.extra));
                break;
            case 1:
                // Kind 1 reads view as a Context, callback as a String and extra as a LazyValue.
                C0_2 instance = (C0_2) this.target;
                Context context = (Context) this.view;
                String url = (String) this.callback;
                LazyValue callback = (LazyValue) this.extra;
                C0_2.a(instance, context, url, callback);
                break;
            case 2:
                // Kind 2 reads target as a File and the other three slots as the load and
                // downloader types cast below.
                File file = (File) this.target;
                com.vungle.ads.internal.load.d_2 target = (com.vungle.ads.internal.load.d_2) this.view;
                p_2 options = (p_2) this.callback;
                h_2 item = (h_2) this.extra;
                com.vungle.ads.internal.load.d_2.a(file, target, options, item);
                break;
            default:
                // Any kind other than 0, 1 or 2, for example 3, lands here and reads the slots as
                // a scheduler, transport context, schedule callback and event.
                DefaultScheduler scheduler = (DefaultScheduler) this.target;
                TransportContext context2 = (TransportContext) this.view;
                TransportScheduleCallback callback2 = (TransportScheduleCallback) this.callback;
                EventInternal frame = (EventInternal) this.extra;
                DefaultScheduler.b(scheduler, context2, callback2, frame);
                break;
        }
    }
}
