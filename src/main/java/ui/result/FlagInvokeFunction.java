/*
 * No-argument callback with two modes chosen by kind. Mode 0 first turns the openLinksEnabled
 * setting on and then runs the wrapped callback; any other kind just runs the callback.
 */
package ui.result;

import app.scanner3.ScannerSettings;

import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagInvokeFunction implements Function0<Unit> {
    public final int kind;
    public final Function0<Unit> callback;

    public FlagInvokeFunction(Function0<Unit> callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 0:
                ResultActivity.Companion companion = ResultActivity.Companion;
                ScannerSettings scannerSettings = ScannerSettings.instance;
                scannerSettings.getClass();
                // The setting is written through its property delegate, with the sixth entry of
                // settingProperties as the property handle; it is stored before the callback runs.
                ScannerSettings.openLinksEnabled.setValue(scannerSettings, ScannerSettings.settingProperties[5], Boolean.TRUE);
                this.callback.invoke();
                break;
            default:
                ResultActivity.Companion companion2 = ResultActivity.Companion;
                this.callback.invoke();
        }
        return Unit.INSTANCE;
    }
}
