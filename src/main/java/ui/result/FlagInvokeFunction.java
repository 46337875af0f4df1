package ui.result;

import app.barcode.menu.DispatchingFunction;
import app.scanner3.ScannerSettings;

import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * kind 0 turns the open-links setting on before running the callback. Any other value only runs
 * the callback.
 */
public final class FlagInvokeFunction implements Function0 {
    public final int kind;
    public final DispatchingFunction callback;

    public FlagInvokeFunction(DispatchingFunction callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                ResultActivityCompanion companion = ResultActivity.Companion;
                ScannerSettings scannerSettings = ScannerSettings.instance;
                scannerSettings.getClass();
                // Stored first, so the callback already sees the setting enabled.
                ScannerSettings.openLinksEnabled.setValue(ScannerSettings.settingProperties[5], scannerSettings, Boolean.TRUE);
                this.callback.invoke();
                break;
            default:
                ResultActivityCompanion companion2 = ResultActivity.Companion;
                this.callback.invoke();
        }
        return Unit.INSTANCE;
    }
}
