/*
 * Runs one of two tasks for a ColorPickerDialog, chosen by mode at construction. Mode 0 decides
 * whether pro features are available and hands the answer to the view model's proState. Any other
 * mode builds ColorPickerArgs from the dialog and its argument bundle and returns it.
 */
package app.ui.mode;

import billing.Purchases;
import billing.PurchasesCompanion;

import catalog.ProductCatalog;

import common.FeatureChecks;

import flags.AppFlags;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import product.Product;

public final class ProStatusLoader implements Function0 {
    public final int mode;
    public final ColorPickerDialog owner;

    public ProStatusLoader(ColorPickerDialog dialog, int mode) {
        this.mode = mode;
        this.owner = dialog;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                GradientDialogCompanion companion = ColorPickerDialog.Companion;
                da.g1 proState = this.owner.getViewModel().proState;
                List products = ProductCatalog.DEFAULT.products;
                Purchases purchases = PurchasesCompanion.getInstance();
                boolean purchased = false;
                // The answer is true if any catalog product is purchased, the "Pro" feature check
                // passes, or AppFlags.proUnlocked is set; an empty catalog leaves purchased false.
                if (products == null || !products.isEmpty()) {
                    Iterator iterator = products.iterator();
                    // Stops at the first purchased product, since one is enough.
                    while (iterator.hasNext()) {
                        if (purchases.isPurchased((Product) iterator.next())) {
                            purchased = true;
                            break;
                        }
                    }
                }
                boolean hasProFeature = FeatureChecks.isFeatureEnabled(Purchases.Companion, "Pro");
                // Mode 0 returns Unit, so only the other mode gives callers a useful return value.
                proState.l(null, purchased || hasProFeature || AppFlags.proUnlocked);
                return Unit.a;
            }
            default: {
                ColorPickerDialog dialog = this.owner;
                android.os.Bundle arguments = dialog.getArguments();
                // Each call builds a new ColorPickerArgs from the dialog's current arguments.
                return new ColorPickerArgs(dialog, arguments);
            }
        }
    }
}
