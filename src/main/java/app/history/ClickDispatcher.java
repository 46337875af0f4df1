/*
 * Click listener that runs the owning AdBannerFactory's banner click callback; both kind values
 * take that same path.
 */
package app.history;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final AdBannerFactory owner;

    public ClickDispatcher(AdBannerFactory owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                this.owner.onBannerClickListener.invoke();
                return;
            }
            default: {
                this.owner.onBannerClickListener.invoke();
            }
        }
    }
}
