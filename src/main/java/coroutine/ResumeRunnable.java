/*
 * Runnable whose run casts target to LogoItem and calls complete with the stored handler and Unit,
 * so target must be a LogoItem or run throws ClassCastException.
 */
package coroutine;

import kotlin.Unit;

public final class ResumeRunnable implements Runnable {
    public final Selectable target;
    public final ResultActionHandler result;

    public ResumeRunnable(Selectable selectable, ResultActionHandler resultActionHandler) {
        this.target = selectable;
        this.result = resultActionHandler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Unit unit = Unit.INSTANCE;
        ((LogoItem) this.target).complete(this.result, unit);
    }
}
