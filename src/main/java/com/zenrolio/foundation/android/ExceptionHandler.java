/*
 * Sets up process-wide crash handling when constructed. It replaces the default uncaught-exception
 * handler, posts a FrontQueueTask for itself to the front of the main looper's queue, and
 * registers an ErrorClassifier. UncaughtHandler remembers the thread that created it and the
 * previous default handler: crashes on other threads go to the logger, while crashes on the
 * creating thread go on to that earlier handler. annotateStackTrace adds a synthetic top frame
 * carrying a normalised message, and ErrorClassifier maps known throwables to fixed codes.
 */
package com.zenrolio.foundation.android;

import common.FrontQueueTask;

import android.os.Handler;
import android.os.Looper;
import android.os.TransactionTooLargeException;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import analytics.ErrorReporter;

import errors.Classifier;

import util.ThrowableUtils;

import config.Config;

public class ExceptionHandler {
    public Config config;
    public ErrorReporter logger;
    /**
     * ConcurrentLinkedQueue, so adding and iterating from different threads never throws
     * ConcurrentModificationException.
     */
    public final Queue<Classifier> classifiers = new ConcurrentLinkedQueue();

    // Once framework frames have been seen, the first ExceptionHandler frame gets a synthetic
    // "Message" frame inserted at the top of the stack, carrying a sanitized message.
    public static Throwable annotateStackTrace(Throwable desiredThrowable) {
        // The stack that gets rewritten belongs to the unwrapped throwable, but the method returns
        // the argument exactly as it was passed in.
        Throwable th = ThrowableUtils.unwrap(desiredThrowable);
        ArrayList<StackTraceElement> newStack = new ArrayList(Arrays.asList(th.getStackTrace()));
        boolean beginAnnotate = false;
        Iterator it = newStack.iterator();
        while (it.hasNext()) {
            StackTraceElement element = (StackTraceElement) it.next();
            String className = element.getClassName();
            // The scan runs from the top frame down. A non-framework frame can trigger insertion
            // only after an android., com.android. or java. frame has set the flag.
            if (!className.startsWith("com.android.") && !className.startsWith("android.") && !className.startsWith("java.")) {
                if (beginAnnotate && className.contains("ExceptionHandler")) {
                    String thMessage = th.getMessage();
                    // If the unwrapped throwable has no message or an empty one, the outer
                    // throwable's message is used instead.
                    String fakeMessage = (thMessage == null || thMessage.length() == 0 ? desiredThrowable : th).getMessage();
                    String fakeLocator = ExceptionHandler.class.getName() + ".java";
                    if (fakeMessage != null) {
                        // Example: "Foo@3f2a failed after 15 ms" becomes "Foo failed after X ms";
                        // bodies inside UidRecord braces are also masked.
                        fakeMessage = fakeMessage.replaceAll("@[0-9a-fA-F]+", "").replaceAll("\\d+", "X").replaceAll("UidRecord ?\\{.+?\\}", "UidRecord{*removed*}");
                    } else {
                        fakeMessage = "";
                    }
                    // Line number -1 and a file name made of the class name plus .java; index 0
                    // makes this the top frame.
                    newStack.add(0, new StackTraceElement("Message", fakeMessage, fakeLocator, -1));
                    th.setStackTrace((StackTraceElement[]) newStack.toArray(new StackTraceElement[newStack.size()]));
                    // The break stops iteration over a list that was just modified, which would
                    // otherwise fail on the next it.next(), and it keeps the synthetic frames to
                    // one.
                    break;
                }
            } else {
                beginAnnotate = true;
            }
        }
        return desiredThrowable;
    }

    /**
     * With a null logger, UncaughtHandler drops crashes from other threads without recording them.
     */
    public ExceptionHandler() {
        this(null, null);
    }

    public ExceptionHandler(Config config, ErrorReporter logger) {
        this.config = config;
        this.logger = logger;
        // The argument is built before the call runs, so UncaughtHandler captures the earlier
        // default handler, not itself.
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtHandler());
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // postAtFrontOfQueue runs the task ahead of any messages already queued on the main
        // thread.
        mainHandler.postAtFrontOfQueue(new FrontQueueTask(this));
        this.classifiers.add(new ErrorClassifier());
    }

    public class UncaughtHandler implements Thread.UncaughtExceptionHandler {
        public final Thread.UncaughtExceptionHandler defaultHandler;
        public final Thread thread;

        public UncaughtHandler() {
            this.thread = Thread.currentThread();
            this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }

        @Override // java.lang.Thread.UncaughtExceptionHandler
        public void uncaughtException(Thread thread, Throwable e) {
            // Crashes on threads other than the creating one stop here: they are logged if a
            // logger exists but never reach the earlier default handler.
            if (thread != this.thread) {
                ErrorReporter ehLogger = ExceptionHandler.this.logger;
                if (ehLogger == null) {
                    return;
                }
                ehLogger.log("Task", "UncaughtException");
                ExceptionHandler.this.logger.logError(e);
                return;
            }
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(thread, e);
            }
        }
    }

    /**
     * Returns a code for a recognised throwable, or null when no rule matches. The rules are
     * checked in order and the first match wins.
     */
    public final class ErrorClassifier implements Classifier {
        ErrorClassifier() {
        }

        @Override
        public String classify(Throwable t) {
            Throwable original = t;
            t = ThrowableUtils.unwrap(t);
            if (t instanceof SecurityException) {
                String eMessage = t.getMessage();
                if (eMessage != null && eMessage.contains("android.permission.WAKE_LOCK")) {
                    return "RD-394";
                }
            }
            if (t instanceof IllegalStateException) {
                String eMessage = t.getMessage();
                if (eMessage != null && eMessage.contains("IAB helper is not set up")) {
                    return "RD-452";
                }
            }
            if (t instanceof NullPointerException) {
                StackTraceElement[] throwableStackTrace = t.getStackTrace();
                // This rule matches on the top stack frame instead of the message: the class must
                // contain PhysicalDisplayAndroid and the method updateFromDisplay.
                if (throwableStackTrace[0].getClassName().contains("PhysicalDisplayAndroid") && throwableStackTrace[0].getMethodName().contains("updateFromDisplay")) {
                    return "ACP-782";
                }
            }
            if (t instanceof NullPointerException) {
                String eMessage = t.getMessage();
                if (eMessage != null && eMessage.contains("com.rfm.sdk.AdState$AdStateRO.isAdInterstitial()")) {
                    return "RD-544";
                }
            }
            if (t instanceof WindowManager.BadTokenException) {
                String eMessage = t.getMessage();
                if (eMessage != null && eMessage.contains("Unable to add window -- token android.os.BinderProxy")) {
                    return "RD-532";
                }
            }
            // Returns RD-532, the same code as the BadTokenException rule above, so the code does
            // not tell these two cases apart.
            if (t instanceof TransactionTooLargeException) {
                String eMessage = t.getMessage();
                if (eMessage != null && eMessage.contains("data parcel size")) {
                    return "RD-532";
                }
            }
            // Like the other checks, this one tests the throwable after
            // unwrapping.
            if (t instanceof IllegalArgumentException) {
                String message = t.getMessage();
                if (message != null && message.contains("pointerIndex out of range")) {
                    return "CU-418";
                }
            }
            if (t instanceof NullPointerException) {
                // Matches a null pointer raised from a start method of a class whose name contains
                // AnimatorSet.
                if (t.getStackTrace()[0].getClassName().contains("AnimatorSet") && t.getStackTrace()[0].getMethodName().contains("start")) {
                    return "CU-1459";
                }
            }
            if (t instanceof ClassNotFoundException) {
                String message = t.getMessage();
                // Both substrings must appear in the message; either one alone is not a match.
                if (message != null && message.contains("Didn't find class") && message.contains("GeoIpCheckRequestService")) {
                    return "RD-973";
                }
            }
            return null;
        }
    }
}
