/*
 * Function0 whose invoke does one of two jobs chosen by kind: kind 0 runs start-up work for the
 * main screen and returns Unit, and any other kind builds a view-model factory that creates
 * BarcodeListViewModel from the shared database.
 */
package app.barcode.screen;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder;

import app.barcode.convert.ActivityResultHelper;
import app.barcode.render.BarcodeBitmapRenderer;

import com.zenrolio.barcodeplus.data.db.AppDatabase;
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import database.AppDatabaseHolder;
import repository.BarcodeRepository;

public final class ScreenFactory implements Function0<Object> {
    public final int kind;
    public final MainScreenActivity activity;

    public ScreenFactory(MainScreenActivity activity, int kind2) {
        this.kind = kind2;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        MainScreenActivity mainScreenActivity = activity;
        switch (kind) {
            case 0 -> {
                // Starts SubscriptionCheckCoroutine on the IO dispatcher within the view model's
                // scope; launch does not wait, so the title update below does not depend on the
                // check finishing.
                BuildersKt.launch(ViewModelKt.getViewModelScope(mainScreenActivity.getViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SubscriptionCheckCoroutine(2, null));
                mainScreenActivity.updateTitleText();
                // Insets are requested again only when shouldApplyInsets returns true; otherwise
                // the root view is left alone.
                if (mainScreenActivity.shouldApplyInsets()) {
                    mainScreenActivity.getBinding().getRoot().requestApplyInsets();
                }
                return Unit.INSTANCE;
            }
            // Every kind other than 0 lands here, not only 1.
            default -> {
                InitializerViewModelFactoryBuilder builder = new InitializerViewModelFactoryBuilder();
                // The database is fetched once per invoke and shared by the repository and the
                // style DAO of every view model this factory creates.
                AppDatabase database = AppDatabaseHolder.getDatabase();
                // Registers the database-backed view model for BarcodeListViewModel only: the
                // barcodes, their styles, and the renderer for shared images.
                KClass<BarcodeListViewModel> classReference = Reflection.getOrCreateKotlinClass(BarcodeListViewModel.class);
                // The lambda runs each time the factory makes a view model, so each one gets its
                // own repository and renderer over the same database.
                builder.addInitializer(classReference, extras -> new BarcodeListViewModel(
                        new BarcodeRepository(database),
                        database.barcodeStyleDao(),
                        new BarcodeBitmapRenderer(new ActivityResultHelper(mainScreenActivity.getApplicationContext()))));
                return builder.build();
            }
        }
    }
}
