package app.filescan;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * @see View#setSystemUiVisibility(int)
 */
public class SystemUiUtil {

    /**
     * The status bar is hidden.
     */
    private static final int FLAG_FULLSCREEN = View.SYSTEM_UI_FLAG_FULLSCREEN;

    /**
     * The navigation bar is hidden.
     */
    private static final int FLAG_HIDE_NAVIGATION = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

    /**
     * Stable layout as if navigation is hidden.
     */
    private static final int FLAG_LAYOUT_HIDE_NAV = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
             | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;

    /**
     * Stable layout as if the window is in fullscreen.
     */
    private static final int FLAG_LAYOUT_FULLSCREEN = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
             | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

    /**
     * Hide the navigation bar - Immersive sticky mode.
     */
    private static final int FLAG_IMMERSIVE = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
             | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
             | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
             | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    /**
     * Hide the status bar - Immersive sticky mode.
     */
    private static final int FLAG_IMMERSIVE_STICKY = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
             | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
             | View.SYSTEM_UI_FLAG_FULLSCREEN
             | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    // ======================== Apply System UI flags

    /**
     * Add flag to {@link View#setSystemUiVisibility(int)}
     *
     * @param activity Activity
     * @param flag     flag
     * @see Activity#onWindowFocusChanged(boolean)
     */
    public static void addSystemUiFlags(Activity activity, int flag) {
        // Below KitKat nothing is changed. OR keeps the flags already set, so calls add up. For
        // example, applyLayoutFullscreen then applyHideNavigation leaves both groups set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flag);
        }
    }

    /**
     * Remove flag from {@link View#setSystemUiVisibility(int)}
     *
     * @param activity Activity
     * @param flag     flag
     * @see #addSystemUiFlags(Activity, int)
     */
    public static void removeSystemUiFlags(Activity activity, int flag) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = activity.getWindow().getDecorView();
            // Clears every bit of flag. LAYOUT_STABLE is shared by several groups, so clearing one
            // group also drops stable layout set by another.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~flag);
        }
    }

    /**
     * Layout as if navigation is hidden.
     *
     * @param activity Activity
     * @see Activity#onWindowFocusChanged(boolean)
     */
    public static void applyLayoutHideNav(Activity activity) {
        addSystemUiFlags(activity, FLAG_LAYOUT_HIDE_NAV);
    }

    /**
     * Layout as if the window is in fullscreen.
     *
     * @param activity Activity
     * @see Activity#onWindowFocusChanged(boolean)
     */
    public static void applyLayoutFullscreen(Activity activity) {
        addSystemUiFlags(activity, FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Hide the navigation bar - Immersive sticky mode.
     *
     * @param activity Activity
     * @see Activity#onWindowFocusChanged(boolean)
     */
    public static void applyImmersive(Activity activity) {
        addSystemUiFlags(activity, FLAG_IMMERSIVE);
    }

    /**
     * The navigation bar will be hidden.
     *
     * @param activity Activity
     * @see Activity#onWindowFocusChanged(boolean)
     */
    public static void applyHideNavigation(Activity activity) {
        addSystemUiFlags(activity, FLAG_HIDE_NAVIGATION);
    }

    /**
     * Hide the status bar - Immersive sticky mode.
     *
     * @param activity Activity
     * @see Activity#onWindowFocusChanged(boolean)
     */
    public static void applyImmersiveSticky(Activity activity) {
        addSystemUiFlags(activity, FLAG_IMMERSIVE_STICKY);
    }

    /**
     * The status bar will be hidden.
     *
     * @param activity Activity
     * @see Activity#onWindowFocusChanged(boolean)
     */
    public static void applyFullscreen(Activity activity) {
        addSystemUiFlags(activity, FLAG_FULLSCREEN);
    }

    // ======================== Check, toggle and remove System UI flags

    /**
     * Check whether has specify flag
     *
     * @param activity Activity
     * @param flag     flag
     * @return true if has, otherwise false
     */
    public static boolean hasSystemUiFlags(Activity activity, int flag) {
        int currentFlags = activity.getWindow().getDecorView().getSystemUiVisibility();
        // All bits of flag must be set. A multi-bit group that is only partly set returns false.
        return (currentFlags & flag) == flag;
    }

    /**
     * Toggle a System Ui Flags to {@link View#setSystemUiVisibility(int)}
     *
     * @param activity Activity
     * @param flag     flag
     * @see Activity#onWindowFocusChanged(boolean)
     */
    public static void toggleSystemUiFlags(Activity activity, int flag) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A multi-bit flag that is only partly set counts as absent, so it is added rather
            // than removed.
            if (hasSystemUiFlags(activity, flag)) {
                removeSystemUiFlags(activity, flag);
            } else {
                addSystemUiFlags(activity, flag);
            }
        }
    }

    /**
     * Remove Immersive flags which invoke apply by {@link #applyImmersive(Activity)}
     *
     * @param activity Activity
     * @see #applyImmersive(Activity)
     */
    public static void clearImmersive(Activity activity) {
        // This also removes LAYOUT_STABLE and LAYOUT_HIDE_NAVIGATION, undoing applyLayoutHideNav
        // and the layout part of makeNavigationBarTransparent.
        removeSystemUiFlags(activity, FLAG_IMMERSIVE);
    }

    /**
     * Remove Immersive Sticky flags which invoke apply by {@link #applyImmersiveSticky(Activity)}
     *
     * @param activity Activity
     * @see #applyImmersiveSticky(Activity)
     */
    public static void clearImmersiveSticky(Activity activity) {
        // This also removes LAYOUT_STABLE and LAYOUT_FULLSCREEN, undoing applyLayoutFullscreen and
        // the layout part of makeStatusBarTransparent.
        removeSystemUiFlags(activity, FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Remove Fullscreen flags which invoke apply by {@link #applyFullscreen(Activity)}
     *
     * @param activity Activity
     * @see #applyFullscreen(Activity)
     */
    public static void clearFullscreen(Activity activity) {
        // Only the status-bar flag is removed; layout flags stay set.
        removeSystemUiFlags(activity, FLAG_FULLSCREEN);
    }

    /**
     * Remove Hide Navigation flags which invoke apply by {@link #applyHideNavigation(Activity)}
     *
     * @param activity Activity
     * @see #applyHideNavigation(Activity)
     */
    public static void clearHideNavigation(Activity activity) {
        removeSystemUiFlags(activity, FLAG_HIDE_NAVIGATION);
    }

    // ======================== Transparent Systme bars

    /**
     * Make the Navigation Bar transparent.
     *
     * @param activity Activity
     */
    public static void makeNavigationBarTransparent(Activity activity) {
        // Below Lollipop nothing is changed, not even the layout flag. The layout flag lets
        // content extend behind the bar, so the transparent color shows the content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // will draw behind NavigationBar
            applyLayoutHideNav(activity);
            // set Navigation Bar Color
            activity.getWindow().setNavigationBarColor(activity.getResources()
                     .getColor(android.R.color.transparent));
        }
    }

    /**
     * Make the Status Bar transparent.
     *
     * @param activity Activity
     */
    public static void makeStatusBarTransparent(Activity activity) {
        // setStatusBarColor needs Lollipop. On KitKat the translucent-status window flag is used
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // will draw behind StatusBar
            applyLayoutFullscreen(activity);
            // set Status Bar Color
            activity.getWindow().setStatusBarColor(activity.getResources()
                     .getColor(android.R.color.transparent));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
            // OR keeps the other window flags, and setAttributes is needed for the changed params
            // to take effect.
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            activity.getWindow().setAttributes(layoutParams);
        }
    }

}
