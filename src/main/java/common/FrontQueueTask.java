package common;

import com.zenrolio.foundation.android.ExceptionHandler;

/**
 * Runs first on the main looper once the application's start-up message is done. Code that ran in
 * between (crash reporters do) may have installed its own default uncaught exception handler; the
 * handler's own is put back in front, so that it sees every crash and passes it on to that one.
 */
public final class FrontQueueTask implements Runnable {
    public final ExceptionHandler handler;

    public FrontQueueTask(ExceptionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler.UncaughtHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(handler.new UncaughtHandler());
        }
    }
}
