package app.barcode.screen;

import app.barcode.menu.ActionLambda;

import com.zenrolio.barcodeplus.data.db.AppDatabase;
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import storage.AppDatabaseHolder;

public final class ScreenFactory implements Function0 {
    public final int kind;
    public final MainScreenActivity activity;

    public ScreenFactory(MainScreenActivity activity, int kind2) {
        this.kind = kind2;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        MainScreenActivity mainScreenActivity = activity;
        // kind 0 refreshes state and returns Unit; any other value returns builder.b().
        switch (kind) {
            case 0 -> {
                W9.u_2[] kPropertyArr = MainScreenActivity.delegatedProperties;
                BarcodeListViewModel viewModel = mainScreenActivity.getViewModel();
                viewModel.getClass();
                S2.a_2 scope = androidx.lifecycle.F0_2.a(viewModel);
                ha.f_2 dispatcher = aa.Q_2.a;
                // Launched and not awaited, so the title below may update before the check
                // finishes.
                G9.d_2.F(scope, ha.e_2.i, null, new SubscriptionCheckCoroutine(2, null), 2);
                mainScreenActivity.updateTitleText();
                // Insets are requested again only when shouldApplyInsets allows it.
                if (mainScreenActivity.shouldApplyInsets()) {
                    mainScreenActivity.getBinding21().root.requestApplyInsets();
                }
                return Unit.INSTANCE;
            }
            default -> {
                W9.u_2[] kPropertyArr2 = MainScreenActivity.delegatedProperties;
                Q2.e_2 builder = new Q2.e_2();
                AppDatabase database = AppDatabaseHolder.database;
                ActionLambda action = new ActionLambda(12, database, mainScreenActivity);
                // Registers the database-backed action for BarcodeListViewModel only.
                KClass classReference = Reflection.getOrCreateKotlinClass(BarcodeListViewModel.class);
                builder.a(classReference, action);
                // A new builder is made on each call; nothing is cached between invocations.
                return builder.b();
            }
        }
    }
}
