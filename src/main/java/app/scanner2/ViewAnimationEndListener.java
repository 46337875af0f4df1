/*
 * Animator listener that reacts only to the end of an animation. At that point it clears the
 * scanner area's animating flag, then runs the supplied callback.
 */
package app.scanner2;

import android.animation.Animator;

import com.zenrolio.barcodeplus.ui.view.custom.ScannerAreaView;

import kotlin.jvm.functions.Function0;

public final class ViewAnimationEndListener implements Animator.AnimatorListener
{

    public final ScannerAreaView scannerArea;
    public final Function0 onEnd;

    public ViewAnimationEndListener(ScannerAreaView scannerArea, Function0 onEnd) {
        this.scannerArea = scannerArea;
        this.onEnd = onEnd;
    }

    /**
     * A cancelled animator still reports end afterwards, so cleanup runs through onAnimationEnd,
     * not here.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The flag is cleared before the callback runs, so the callback already sees the area as
        // not animating.
        scannerArea.animating = false;
        onEnd.invoke();
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
