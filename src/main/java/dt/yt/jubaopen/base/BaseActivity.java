/*
 * Base activity that sets up each screen's window and lifecycle hooks. onCreate removes the title
 * bar, locks portrait, and on API levels above M asks for a fullscreen layout with dark status bar
 * icons before injecting views through xUtils and registering with ActivityTracker. Subclasses opt
 * into EventBus by overriding isRegEventBus, which registers on resume and unregisters on destroy,
 * and hand RxJava subscriptions to addDisposable so onDestroy disposes them.
 * setTransparentStateBars, gated by enableStatusBar, picks one of two transparent status bar
 * routines by API level.
 */
package dt.yt.jubaopen.base;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import app.core.base.manager.ActivityTracker;

import org.xutils.x;

import java.lang.reflect.Field;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    public String PERMISSIONS[] = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Stays null until the first addDisposable call creates it; onDestroy disposes it only if it
     * exists.
     */
    public CompositeDisposable mDisposable;

    /**
     * 透明状态栏（在4.4以上版本）
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTransparentStateBarFor4_4() {
        /*4.4 5.0以下*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //获取窗口对象
            Window window = getWindow();
            //获取主内容布局
            ViewGroup decorView = findViewById(android.R.id.content);
            // The first child of the content frame is the root that setContentView added; it is
            // null if no content has been set yet.
            View rootView = decorView.getChildAt(0);
            // Turning off fitsSystemWindows lets the root draw under the translucent status bar
            // instead of being padded below it.
            if (rootView != null) ViewCompat.setFitsSystemWindows(rootView, false);
            //获得状态栏高度
            int statusBarHeight = getStatusBarHeight(this);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (rootView != null) {
                ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
                if (layoutParams != null) {
                    // A root exactly as tall as the status bar is treated as a bar placeholder and
                    // removed, and the next child becomes the root.
                    if (layoutParams.height == statusBarHeight) {
                        decorView.removeView(rootView);
                        rootView = decorView.getChildAt(0);
                    }
                }
            }
            if (rootView != null) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rootView.getLayoutParams();
                if (lp != null) {
                    // A root pushed down by at least the bar height has that amount taken back,
                    // e.g. a top margin of 80 with a bar of 60 becomes 20.
                    if (lp.topMargin >= statusBarHeight) {
                        lp.topMargin -= statusBarHeight;
                        rootView.setLayoutParams(lp);
                    }
                }
            }
        }
    }

    /**
     * 透明状态栏（在5.0以上版本）
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setTransparentStateBarFor5_0() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take effect,
            // and FLAG_TRANSLUCENT_STATUS would draw its scrim over that colour.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The transparent colour lets the content show through, and with fitsSystemWindows off
            // below, the layout extends under the bar.
            window.setStatusBarColor(Color.TRANSPARENT);

            ViewGroup decorView = findViewById(android.R.id.content);
            View rootView = decorView.getChildAt(0);
            if (rootView != null) ViewCompat.setFitsSystemWindows(rootView, false);
        }
    }

    /**
     * Each subscription added here is disposed together with the rest in onDestroy.
     */
    public void addDisposable(Disposable subscription) {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(subscription);
    }

    /**
     * 获得状态栏高度
     *
     * @return 状态栏高度，获取失败时为 -1
     */
    public int getStatusBarHeight(Context context) {
        Class<?> c;
        Object obj;
        Field field;
        int resId;
        int statusBarHeight = -1;
        try {
            // Reads the internal dimen id by reflection from the boxed field value, then resolves
            // it to pixels with the caller's resources; any failure is printed and the method
            // returns -1.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            resId = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * requestWindowFeature must run before any content is set, so the window setup comes before
     * super.onCreate; tracker registration here pairs with removal in onDestroy.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        //去除title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Above M means API 24 and later; the light status bar flag gives dark icons on a light
        // bar.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        super.onCreate(savedInstanceState);
        // xUtils injection binds this activity's annotated views and fields.
        x.view().inject(this);
        ActivityTracker.getInstance().addActivity(this);
    }

    /**
     * 设置状态栏里面的字体颜色，亮色或者暗色
     *
     * @param lightStatusBar
     */
    public void setStatusFontColor(boolean lightStatusBar) {
        // Each branch replaces the whole system UI visibility, so the fullscreen layout flag set
        // in onCreate is dropped by either call.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (lightStatusBar) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    public void setTransparentStateBars() {
        // Subclasses return false from enableStatusBar to keep the default status bar.
        if (!enableStatusBar()) {
            return;
        }
        //得到当前用户手机系统的SDK版本,Android 5.0之前的版本不支持
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setTransparentStateBarFor5_0();
        } else {
            setTransparentStateBarFor4_4();
        }
    }

    public boolean enableStatusBar() {
        return true;
    }

    @Override
    public void onDestroy() {
        // One try covers both steps, so an exception is printed and super.onDestroy and tracker
        // removal still run, though a failed unregister skips the dispose.
        try {
            if (isRegEventBus()) {
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this);
                }
            }
            if (mDisposable != null) {
                mDisposable.dispose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        ActivityTracker.getInstance().removeActivity(this);
    }

    public boolean isRegEventBus() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // This runs on every resume, and the isRegistered check stops a double registration;
            // the subscriber stays registered while paused, until onDestroy.
            if (isRegEventBus()) {
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
            }
        } catch (Exception ignored) {
        }
    }
}
