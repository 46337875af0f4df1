/*
 * Hosts the QR code design screen. On first creation it reads a barcode and a style Uri through
 * two BarcodeExtraProvider-backed fields, passes both to a new QrCodeDesignFragment and places it
 * in fragement_container. When no barcode is present it finishes instead. Ads are requested on
 * every creation, including recreation.
 */
package com.zenrolio.barcodeplus.ui.screen.design;

import common.CoreUtils;

import app.barcode.action.AdsMainActivityBase;

import barcode.design.BarcodeExtraProvider;
import design.QrCodeDesignActivityCompanion;
import barcode.design.QrCodeDesignFragment;

import app.barcode2.Barcode2;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import com.zenrolio.barcodeplus.R;

import T6.l_2;

import z6.e_2;

public final class QrCodeDesignActivity extends AdsMainActivityBase {
    public static final QrCodeDesignActivityCompanion Companion = new QrCodeDesignActivityCompanion(null);
    /**
     * Each field wraps a BarcodeExtraProvider built with this activity and an index: 0 for the
     * barcode and 1 for the style Uri. onCreate reads them through getValue.
     */
    public final e_2 barcode = CoreUtils.lazy(new BarcodeExtraProvider(this, 0));
    public final e_2 barcodeStyleUri = CoreUtils.lazy(new BarcodeExtraProvider(this, 1));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_design);
        // Only a fresh start builds the fragment, because after recreation the fragment manager
        // restores the earlier one and adding another here would stack a duplicate.
        if (savedInstanceState == null) {
            Barcode2 value = (Barcode2) barcode.getValue();
            if (value != null) {
                // The style Uri is handed to the fragment even when it is null; only a missing
                // barcode stops the screen.
                Uri styleUri = (Uri) barcodeStyleUri.getValue();
                QrCodeDesignFragment fragment = new QrCodeDesignFragment();
                l_2[] properties = QrCodeDesignFragment.delegatedProperties;
                // Both values go into the fragment's delegates before the transaction is built,
                // using entries 1 and 2 of its delegated property table.
                fragment.barcodeDelegate.setValue(fragment, value, properties[1]);
                fragment.styleUriDelegate.setValue(fragment, styleUri, properties[2]);
                FragmentManager fragmentManager = getSupportFragmentManager();
                a_2 transaction = new a_2(fragmentManager);
                transaction.e(fragment, R.id.fragement_container);
                transaction.g(false);
            } else {
                // No barcode was passed to the screen
                finish();
            }
        }
        // This runs on every creation, including when finish was just called for lack of a
        // barcode.
        requestAds();
    }
}
