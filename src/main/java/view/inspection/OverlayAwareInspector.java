/*
 * Wraps another ViewInspector to describe the whole screen instead of a single view. describe
 * ignores its argument and returns zero bounds plus a noOutputDevice flag. collectChildren gathers
 * the root view of every tracked view in ViewRegistry that is attached, shown and free of any
 * fully transparent ancestor. Each root is deduplicated by identity, sorted by ascending z and
 * handed to the visitor with the delegate as its inspector, so each window's hierarchy is
 * inspected once, lowest first.
 */
package view.inspection;

import android.app.UiModeManager;
import android.view.View;
import android.view.ViewParent;

import androidx.fragment.app.M_2;

import app.scanner3.ColorResolver;
import app.strings.StringUtils;

import tracking.TrackedView;

import registry.ViewRegistry;

import viewjson.BoundsJsonFactory;
import viewjson.OutputDeviceTypes;

import traversal.ViewVisitor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * View inspector that visits the root views of tracked views and reports the output device state.
 */
public final class OverlayAwareInspector implements ViewInspector {

    /**
     * Passed to the visitor with each root, so the root subtrees are described by this delegate
     * and not by this class.
     */
    public final ViewInspector delegate;

    public OverlayAwareInspector(ViewInspector delegate) {
        this.delegate = delegate;
    }

    @Override
    public JSONObject describe(View view) {
        boolean noOutputDevice = false;
        JSONObject description = BoundsJsonFactory.create(0, 0, 0, 0);
        UiModeManager uiModeManager = ColorResolver.uiModeManager;
        int currentModeType;
        int deviceType;
        // Mode type 1 is a normal device, 4 is a television
        if (uiModeManager != null && (currentModeType = uiModeManager.getCurrentModeType()) != 1 && currentModeType == 4) {
            deviceType = ColorResolver.deviceType;
        } else {
            deviceType = 2;
        }
        // noOutputDevice becomes true only when the switch map entry for this device type is 1.
        switch (OutputDeviceTypes.switchMap[StringUtils.enumOrdinal(deviceType)]) {
            case 1:
                noOutputDevice = true;
                break;
            default:
                break;
        }
        // A JSONException is logged and the description is returned without the flag instead of
        // being thrown.
        try {
            description.put("noOutputDevice", noOutputDevice);
        } catch (JSONException e) {
            M_2.d("Error with setting output device status", e);
        }
        return description;
    }

    @Override
    public void collectChildren(View parent, JSONObject parentJson,
                                ViewVisitor visitor, boolean orderByZ, boolean viewGroupsOnly) {
        // Сначала показываем оверлеи по возрастанию z
        List<View> ordered = new ArrayList<>();
        ViewRegistry viewRegistry = ViewRegistry.instance;
        if (viewRegistry != null) {
            // The read-only wrapper stops this loop from changing the registry's collection.
            Collection<TrackedView> trackedViews =
                    Collections.unmodifiableCollection(viewRegistry.trackedViews);
            // IdentityHashMap compares by reference, so distinct roots that are equal() are still
            // kept apart. It is used only as a set of roots already added.
            Map<View, View> rootIds =
                    new IdentityHashMap<>(trackedViews.size() * 2 + 3);

            trackedLoop:
            for (TrackedView trackedView : trackedViews) {
                View trackedRoot = trackedView.getView();
                if (trackedRoot != null && trackedRoot.isAttachedToWindow() && trackedRoot.isShown()) {
                    // Skip views with a fully transparent ancestor
                    View ignoredParent = trackedRoot;

                    // Walks up while the parent is a View and stops at the first parent that is
                    // not a View. A zero alpha on the tracked view or any ancestor skips it
                    // through the labelled continue.
                    while (ignoredParent != null) {
                        if (ignoredParent.getAlpha() == 0.0F) {
                            continue trackedLoop;
                        }
                        ViewParent viewParent = ignoredParent.getParent();
                        if (viewParent instanceof View) {
                            ignoredParent = (View) viewParent;
                        } else {
                            ignoredParent = null;
                        }
                    }

                    View root = trackedRoot.getRootView();
                    // Only the first tracked view under a given root adds that root, and later
                    // tracked views sharing it are ignored.
                    if (root != null && !rootIds.containsKey(root)) {
                        rootIds.put(root, root);
                        float z = root.getZ();
                        int pos = ordered.size();
                        // Insertion sort that steps back only past entries with strictly greater
                        // z, so ties keep registry order. Example: for existing z [0, 2, 5] and a
                        // new z of 2, pos goes from 3 to 2, giving [0, 2, new, 5].
                        while (pos > 0 && ordered.get(pos - 1).getZ() > z) {
                            pos--;
                        }
                        ordered.add(pos, root);
                    }
                }
            }
        }

        // Each root is visited with parentJson and the delegate inspector.
        for (View overlay : ordered) {
            visitor.visit(overlay, delegate, parentJson, viewGroupsOnly);
        }
    }
}
