package common;

import android.os.Looper;

import com.zenrolio.foundation.android.ExceptionHandler;

import errors.Classifier;

/**
 * Runs the main looper inside a catch: a throwable that one of the handler's classifiers knows is
 * reported under its label and the loop goes on; any other throwable is thrown on as before.
 */
public final class FrontQueueTask implements Runnable {
    public final ExceptionHandler handler;

    public FrontQueueTask(ExceptionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        while (true) {
            try {
                Looper.loop();
                return;
            } catch (RuntimeException | Error e) {
                String label = null;
                for (Classifier classifier : handler.classifiers) {
                    label = classifier.classify(e);
                    if (label != null) {
                        break;
                    }
                }
                if (label == null || handler.logger == null) {
                    throw e;
                }
                handler.logger.logError(label, ExceptionHandler.annotateStackTrace(e));
            }
        }
    }
}
