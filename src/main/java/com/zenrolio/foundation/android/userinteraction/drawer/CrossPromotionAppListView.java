/*
 * Lays out a header image above app items, as a centred grid or a single centred column depending
 * on the view's aspect ratio. onMeasure sets the shared state (compactLayout, padding, columns,
 * rows) and measures every child. onLayout reads that state to place the children, so it relies on
 * a measure pass first. headerImage must be set before any pass with children. Clicking an item
 * opens that app, or its store page if it is not installed, and logs an analytics event.
 */
package com.zenrolio.foundation.android.userinteraction.drawer;

import common.Strings;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;
import java.util.Locale;

import listeners.DrawerListener;

import logging.Logger;
import logging.Param;
import logging.Event;

import crosspromotion.CrossPromotionApp;

import itemviews.CrossPromotionAppView;

import store.StoreLink;

import platform.Services;

import intents.Launcher;

public class CrossPromotionAppListView extends ViewGroup {
    public OnAppClickListener appClickListener;
    /**
     * Grid column count, 1 to 3, set by onMeasure in grid mode; rows is the item count divided by
     * it, rounded up.
     */
    public int columns;
    public boolean compactLayout;
    public int minItemWidth;
    /**
     * Gap in pixels: 2.5% of the width in grid mode and 5% in column mode.
     */
    public int padding;
    public int rows;
    public int maxItemWidth;
    public ImageView headerImage;
    public List<CrossPromotionApp> apps;
    /**
     * One handler shared by all items. It casts the clicked view to CrossPromotionAppView and the
     * listener to DrawerListener, so both must be of those types.
     */
    public final OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a listener, a click neither launches anything nor logs an event.
            if (CrossPromotionAppListView.this.appClickListener == null) {
                return;
            }
            CrossPromotionApp app = ((CrossPromotionAppView) v).getCrossPromotionApp();
            ViewGroup drawerLayout = (CrossPromotionDrawerLayout) ((DrawerListener) CrossPromotionAppListView.this.appClickListener).drawerLayout;
            Context context = drawerLayout.getContext();
            // Prefer the alternative package when it is installed
            String alternativePackageName = app.alternativePackageName;
            boolean alternativeInstalled = false;
            if (alternativePackageName != null) {
                try {
                    // getPackageInfo throws NameNotFoundException for a package that is absent,
                    // which leaves the flag false.
                    context.getPackageManager().getPackageInfo(alternativePackageName, 0);
                    alternativeInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
            String packageName = alternativeInstalled ? app.alternativePackageName : app.packageName;
            ApplicationInfo ownInfo = null;
            try {
                // Any failure reading the host's ApplicationInfo falls back to an empty label.
                ownInfo = context.getApplicationInfo();
            } catch (Throwable e) {
            }
            // English label of the host application
            String appLabel;
            if (ownInfo != null && ownInfo.labelRes != 0) {
                // The current configuration is copied before the locale is set, so the context's
                // own configuration stays unchanged. A labelRes of 0 means there is no label
                // resource to read.
                Configuration configuration = new Configuration(context.getResources().getConfiguration());
                configuration.setLocale(new Locale("en"));
                appLabel = context.createConfigurationContext(configuration).getResources().getString(ownInfo.labelRes);
            } else {
                appLabel = "";
            }
            StoreLink storeLink = new StoreLink(context, packageName, appLabel, "CrossPromotionDrawer");
            ApplicationInfo targetInfo = null;
            try {
                targetInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
            }
            // An installed target is started through its launch intent; otherwise the store link
            // is opened.
            if (targetInfo != null) {
                Launcher.startActivity(context, context.getPackageManager().getLaunchIntentForPackage(packageName));
            } else {
                Launcher.startActivity(context, storeLink);
            }
            // Installation is looked up again after the launch; the result only decides the suffix
            // in the logged value.
            ApplicationInfo installedInfo = null;
            try {
                installedInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
            }
            boolean installed = installedInfo != null;
            Logger logger = ((Services) Services.getInstance()).getLogger();
            Param[] params = new Param[1];
            // The logged value is the host label, plus " installed" when the target package is
            // present.
            String appDescription = Strings.builderOf(appLabel).append(installed ? " installed" : "").toString();
            params[0] = new Param<>("app", appDescription);
            logger.logEvent(new Event("CrossPromotionAppClick", params));
        }
    };

    public interface OnAppClickListener {
    }

    @Override public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added without params fill the width (-1, MATCH_PARENT) and wrap their height
        // (-2, WRAP_CONTENT).
        return new ViewGroup.LayoutParams(-1, -2);
    }

    @Override public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ViewGroup.LayoutParams(getContext(), attrs);
    }

    @Override public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new ViewGroup.LayoutParams(p);
    }

    public CrossPromotionAppListView(Context context) {
        super(context);
        initDimensions();
    }

    public CrossPromotionAppListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimensions();
    }

    public CrossPromotionAppListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDimensions();
    }

    public CrossPromotionAppListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDimensions();
    }

    public final void initDimensions() {
        // At density 2.0, items range from 160 to 240 pixels; the int cast drops any fraction.
        maxItemWidth = (int) (120 * getContext().getResources().getDisplayMetrics().density);
        minItemWidth = (int) (80 * getContext().getResources().getDisplayMetrics().density);
    }

    public void setAppClickListener(OnAppClickListener appClickListener) {
        this.appClickListener = appClickListener;
    }

    @Override public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        // The header spans the full width at the top; items go below it, using the mode and sizes
        // from the last onMeasure.
        int width = r - l;
        int top = 0;
        headerImage.layout(0, top, width, top + headerImage.getMeasuredHeight());
        top += headerImage.getMeasuredHeight();
        if (compactLayout) {
            int uslessWidth = width - 2 * padding;
            // Each column gets an equal share of the inner width, and each item is centred in it.
            // Example: width 1000, padding 25, 3 columns gives a share of 316; a 240-wide item in
            // column 1 starts at 316+38+25=379.
            int itemWidth = uslessWidth / columns;
            for (int row = 0; row < rows; row++) {
                int cellHeight = 0;
                for (int column = 0; column < columns; column++) {
                    // The index is offset by 1 to skip the header, and the check leaves empty
                    // cells in a partly filled last row.
                    if (row * columns + column + 1 <= getChildCount() - 1) {
                        View child = getChildAt(row * columns + column + 1);
                        int cellWidth = child.getMeasuredWidth();
                        int excessWidth = itemWidth - cellWidth;
                        int cellLeft = column * itemWidth + excessWidth / 2;
                        child.layout(cellLeft + padding, top + padding, cellLeft + cellWidth + padding, top + child.getMeasuredHeight() + padding);
                        cellHeight = Math.max(cellHeight, child.getMeasuredHeight());
                    }
                }
                // Each row advances by its tallest item plus padding above and below.
                top += padding * 2 + cellHeight;
            }
        } else {
            for (int i = 1; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Column mode centres each item across the width and gives every item padding
                // above and below.
                int widthExcess = width - child.getMeasuredWidth() - 2 * padding;
                child.layout(widthExcess / 2 + padding, top + padding, widthExcess / 2 + child.getMeasuredWidth() + padding, top + child.getMeasuredHeight() + padding);
                top += child.getMeasuredHeight() + padding * 2;
            }
        }
    }

    @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Child 0 is the header image; the remaining children are app items
        headerImage.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int calculatedHeight = headerImage.getMeasuredHeight();
        // A spec size of 0 falls back to the parent's measured height.
        int wantedHeight = height == 0 ? ((View) getParent()).getMeasuredHeight() : height;
        // A grid is used unless the view is at least twice as tall as it is wide
        compactLayout = wantedHeight / (float) width < 2.0f;
        // Example: width 1000 gives padding 25 in grid mode and 50 in column mode.
        padding = (int) (width * (compactLayout ? 0.025f : 0.05f));
        if (compactLayout) {
            int uselessWidth = width - 2 * padding;
            columns = 1;
            // Tries 3 columns, then 2, and takes the first whose cell, after padding on both
            // sides, is wider than minItemWidth; if neither fits, columns stays 1. Example: width
            // 1000, padding 25, minimum 160: 950/3-50=266, so 3 columns.
            for (int columnsWannabe = 3; columnsWannabe > 1; columnsWannabe--) {
                int spaceForEveryone = uselessWidth / columnsWannabe;
                int cellWidth = spaceForEveryone - padding * 2;
                if (cellWidth > minItemWidth) {
                    columns = columnsWannabe;
                    break;
                }
            }
            int uselessWidlessWidth = width - 2 * padding;
            int spaceForEveryoneWidless = uselessWidlessWidth / columns;
            int cellWidth = spaceForEveryoneWidless - 2 * padding;
            // The cell is clamped to the min–max range; in the example above, 266 is cut down to
            // 240.
            if (cellWidth > maxItemWidth) {
                cellWidth = maxItemWidth;
            }
            if (cellWidth < minItemWidth) {
                cellWidth = minItemWidth;
            }
            // From here the variable holds an EXACTLY measure spec, not a pixel size. It is passed
            // as both width and height, so items are measured square.
            cellWidth = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
            // Rows round up: 7 items in 3 columns give 2 rows, then 3.
            rows = (getChildCount() - 1) / columns;
            if ((getChildCount() - 1) % columns > 0) {
                rows++;
            }
            for (int row = 0; row < rows; row++) {
                int cellHeight = 0;
                for (int column = 0; column < columns; column++) {
                    if (row * columns + column + 1 <= getChildCount() - 1) {
                        View child = getChildAt(row * columns + column + 1);
                        child.measure(cellWidth, cellWidth);
                        cellHeight = Math.max(cellHeight, child.getMeasuredHeight());
                    }
                }
                calculatedHeight += padding * 2 + cellHeight;
            }
        } else {
            // Column mode leaves padding twice on each side, then caps the cell at maxItemWidth.
            int cellWidth = width - 2 * padding - 2 * padding;
            cellWidth = Math.min(cellWidth, maxItemWidth);
            int allowedChildHeight = wantedHeight == 0 ? ((View) getParent()).getMeasuredHeight() : wantedHeight;
            // If the available height is still 0, the spec height minus the header is used
            // instead.
            allowedChildHeight = allowedChildHeight == 0 ? height - headerImage.getMeasuredHeight() : allowedChildHeight - headerImage.getMeasuredHeight();
            // Checks whether up to six square items with padding fit. If not, each cell shrinks to
            // its share, but not below 57% of the capped size. Example: width 500, padding 25,
            // 1100 px below the header: 6*(240+50)=1740 is too tall, so 1100/6-50=133 is raised to
            // 136.
            int proposedElementsCount = Math.min(6, getChildCount() - 1);
            int proposedMinHeight = proposedElementsCount * (cellWidth + padding * 2);
            if (allowedChildHeight > 0 && proposedMinHeight > allowedChildHeight) {
                allowedChildHeight /= proposedElementsCount;
                allowedChildHeight -= padding * 2;
                allowedChildHeight = Math.max(allowedChildHeight, (int) (cellWidth * 0.57f));
                cellWidth = Math.min(allowedChildHeight, maxItemWidth);
            }
            cellWidth = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
            for (int i = 1; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(cellWidth, cellWidth);
                calculatedHeight += child.getMeasuredHeight() + padding * 2;
            }
        }
        // A last padding goes below the final item, and the measured height never falls below the
        // spec height.
        calculatedHeight += padding;
        setMeasuredDimension(width, Math.max(calculatedHeight, height));
    }
}
