/*
 * Handles a back press in one of four ways chosen by kind, using obj cast to the type that kind
 * needs. On the create-code screen it offers Idle to that screen's EventViewModel events. The
 * result and settings screens call InterstitialAds.show, disable this callback and pass the press
 * on. The result screen instead starts MainScreenActivity when returnToMainScreen is true. Any
 * other kind invokes a supplied Function1.
 */
package app.barcode.action;

import android.content.Intent;

import app.ads3.InterstitialAds;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.events.ResultActionHandler;

import androidx.activity.OnBackPressedCallback;

import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity;
import com.zenrolio.barcodeplus.ui.screen.velvovio.create.CreateCodeActivity;
import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity;
import com.zenrolio.barcodeplus.ui.screen.settings.SettingsContainerActivity;

import kotlin.jvm.functions.Function1;

public final class BackPressedCallback extends OnBackPressedCallback {
    // 0: create code screen, 1: result screen, 2: settings screen, 3: delegates to a function
    public final int kind;
    public final Object obj;

    public BackPressedCallback(ComponentActivity obj, int kind) {
        super(true);
        this.kind = kind;
        this.obj = obj;
    }

    public BackPressedCallback(boolean enabled, Function1 function) {
        super(enabled);
        this.kind = 3;
        this.obj = function;
    }

    @Override
    public final void handleOnBackPressed() {
        Object obj = this.obj;
        switch (kind) {
            case 0:
                {
                    CreateCodeActivity.Companion createCodeIntent = CreateCodeActivity.Companion;
                    // ViewModelProvider on the same activity returns that activity's existing
                    // EventViewModel. The callback stays enabled, so this branch consumes every
                    // back press on that screen.
                    new ViewModelProvider((CreateCodeActivity) obj).get(EventViewModel.class).events.offer(Idle.INSTANCE);
                    return;
                }
            case 1:
                {
                    // Disabled first so that the onBackPressed call below reaches the next
                    // callback instead of re-entering this one.
                    setEnabled(false);
                    ResultActivity activity = (ResultActivity) obj;
                    InterstitialAds.show(ResultActionHandler.resultBack);
                    if ((Boolean) activity.returnToMainScreen.getValue()) {
                        Intent intent = new Intent(null, null, activity, MainScreenActivity.class);
                        intent.addFlags(67108864);
                        intent.addFlags(536870912);
                        activity.startActivity(intent);
                    } else {
                        activity.getOnBackPressedDispatcher().onBackPressed();
                    }
                    return;
                }
            case 2:
                {
                    InterstitialAds.show(ResultActionHandler.settingsBack);
                    setEnabled(false);
                    ((SettingsContainerActivity) obj).getOnBackPressedDispatcher().onBackPressed();
                    return;
                }
            default:
                {
                    ((Function1) obj).invoke(this);
                    return;
                }
        }
    }
}
