/*
 * Runs once, after the first layout of a plan button's title view, and limits the subtitle size
 * when the title has shrunk. A title under 18sp makes the subtitle cap 3sp below the title, or the
 * subtitle's current size if that is smaller, and never under 2sp. That capped size is then given
 * to the subtitle's auto-size setup.
 */
package app.subscription.ui2;

import android.view.View;
import android.view.ViewTreeObserver;

import app.barcode.design.StringUtils;
import app.scanner3.ColorResolver;

import com.zenrolio.foundation.android.userinteraction.subscription.view.NoEmojiSupportTextView;
import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PlanButtonHorizontal;

public final class PlanButtonHorizontalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final PlanButtonHorizontal button;

    public PlanButtonHorizontalLayoutListener(View view2, PlanButtonHorizontal planButtonHorizontal) {
        this.view = view2;
        this.button = planButtonHorizontal;
    }

    @Override
    public final void onGlobalLayout() {
        View view2 = this.view;
        // Unregistering first keeps the later subtitle changes, which cause more layout passes,
        // from running this check again.
        view2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The watched view must be a NoEmojiSupportTextView, or this cast throws
        // ClassCastException.
        NoEmojiSupportTextView noEmojiSupportTextView = (NoEmojiSupportTextView) view2;
        PlanButtonHorizontal planButtonHorizontal = this.button;
        // When the title got shrunk, keep the subtitle at least 3sp smaller than it
        if (PlanButtonHorizontal.getBinding(planButtonHorizontal).title.getTextSize() < StringUtils.toPixels(18, 2)) {
            // Example: a title of 16sp and a subtitle of 15sp give min(13sp, 15sp) = 13sp. A title
            // of 4sp gives 1sp, which the check below raises to 2sp. The values are in pixels and
            // cut to int, so the real numbers depend on screen density.
            int i = (int) Math.min(PlanButtonHorizontal.getBinding(planButtonHorizontal).title.getTextSize() - StringUtils.toPixels(3, 2), PlanButtonHorizontal.getBinding(planButtonHorizontal).subtitle.getTextSize());
            // The subtitle's earlier auto-size setup is cleared before the new one is applied.
            ColorResolver.resetAutoSize(PlanButtonHorizontal.getBinding(planButtonHorizontal).subtitle);
            NoEmojiSupportTextView noEmojiSupportTextView2 = PlanButtonHorizontal.getBinding(planButtonHorizontal).subtitle;
            float f = 1;
            int pixels = StringUtils.toPixels(f, 2);
            int minPixels = StringUtils.toPixels(2, 2);
            // Passes 1sp, the capped size and 1sp again, followed by 0, into the subtitle's
            // auto-size configuration.
            ColorResolver.setAutoSizeConfiguration(noEmojiSupportTextView2, pixels, i < minPixels ? minPixels : i, StringUtils.toPixels(f, 2), 0);
        }
    }
}
