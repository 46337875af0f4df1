/*
 * Finish listener for ValueAnimator2 with two modes chosen by kind. In mode 0 it tracks a
 * SpringGroup: each finishing animator drops this listener from the group and ORs its finished
 * flag into the group. The group's callback fires once the group has no listeners left. In any
 * other mode it runs a stored block. Both modes clear this listener's own entry in the animator's
 * listener list.
 */
package app.animation;

import app.animation2.SpringListener;
import app.animation2.ValueAnimator2;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DisposableCallback implements SpringListener {
    public final int kind;
    // kind 0: a SpringGroup; otherwise: a Function0 block
    public final Object owner;
    // kind 0: a Function1 receiving the finished flag; otherwise: the ValueAnimator2
    public final Object callback;

    public DisposableCallback(int kind, Object owner, Object callback) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onFinished(ValueAnimator2 animator, boolean value) {
        switch (this.kind) {
            case 0: {
                if (animator != null) {
                    ArrayList listeners = animator.listeners;
                    int idx = listeners.indexOf(this);
                    if (idx >= 0) {
                        // The entry is set to null rather than removed, so the list keeps its
                        // length and positions; only the first matching entry is cleared.
                        listeners.set(idx, null);
                    }
                }
                SpringGroup group = (SpringGroup) this.owner;
                // Once true, the group flag stays true: springs finishing with false and then true
                // report true.
                group.finished = value | group.finished;
                ArrayList groupListeners = group.listeners;
                groupListeners.remove(this);
                // Only the last listener to leave the group triggers the callback, and it receives
                // the accumulated flag.
                if (groupListeners.isEmpty()) {
                    Boolean finished = group.finished;
                    ((Function1) this.callback).invoke(finished);
                }
                return;
            }
            // The block runs before the entry is cleared, and the finished flag is ignored in this
            // mode.
            default: {
                ((Function0) this.owner).invoke();
                ArrayList listeners = ((ValueAnimator2) this.callback).listeners;
                int idx = listeners.indexOf(this);
                if (idx >= 0) {
                    listeners.set(idx, null);
                }
                return;
            }
        }
    }
}
