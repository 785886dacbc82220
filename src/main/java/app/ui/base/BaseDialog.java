/*
 * Dialog base that runs setup hooks in a fixed order. onCreate sets the layout from getLayoutId
 * and then calls initData. Every onStart binds ButterKnife views and then runs initView,
 * initListener and processLogic. Dismissing releases the binding first.
 */
package app.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import app.core.base.manager.ActivityTracker;
import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseDialog extends Dialog {

    private Unbinder unbinder;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        // When the dialog has no owner yet, the activity that ActivityTracker reports as topmost
        // becomes its owner.
        if (getOwnerActivity() == null && ActivityTracker.getTopActivity() != null) {
            setOwnerActivity(ActivityTracker.getTopActivity());
        }
    }

    @Override
    public void dismiss() {
        // Unbinding clears the bound view references, and nulling the field makes a second dismiss
        // skip this step.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Any exception from the framework dismiss is swallowed, so a failed dismiss is silent.
        try {
            super.dismiss();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());

        initData(savedInstanceState);


    }

    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Binding runs in onStart, after setContentView, so the views already exist; each start
        // binds again and replaces the previous Unbinder.
        unbinder = ButterKnife.bind(this);
        initView();
        initListener();
        processLogic();

    }

    public void initView() {
    }

    public void initListener() {

    }

    public void processLogic() {
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    public abstract int getLayoutId();


}
