/*
 * Base for create-screen fragments that installs Material shared-axis transitions on every
 * instance, limited to one target view id, and requires subclasses to report an index through
 * Indexed.
 */
package app.barcode.action;

import android.os.Bundle;


import com.google.android.material.transition.MaterialSharedAxis;

public abstract class SharedAxisFragment extends createbase.BaseCreateFragment implements Indexed {

    public SharedAxisFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MaterialSharedAxis materialSharedAxis = new MaterialSharedAxis(0, true);
        materialSharedAxis.addTarget(2131362473);
        setExitTransition(materialSharedAxis);
        MaterialSharedAxis materialSharedAxis2 = new MaterialSharedAxis(0, false);
        materialSharedAxis2.addTarget(2131362473);
        setReenterTransition(materialSharedAxis2);
        MaterialSharedAxis materialSharedAxis3 = new MaterialSharedAxis(0, true);
        materialSharedAxis3.addTarget(2131362473);
        setEnterTransition(materialSharedAxis3);
        MaterialSharedAxis materialSharedAxis4 = new MaterialSharedAxis(0, false);
        materialSharedAxis4.addTarget(2131362473);
        setReturnTransition(materialSharedAxis4);
    }
}
