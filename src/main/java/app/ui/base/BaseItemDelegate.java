/*
 * Inflates the delegate's layout without attaching it to the parent, and keeps the root view and
 * context so subclasses can look up child views while binding.
 */
package app.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseItemDelegate<T> implements ItemDelegate<T> {
    private View    rootView;
    private Context context;

    @Override
    public View createView(ViewGroup parent) {
        rootView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        context = parent.getContext();
        return rootView;
    }

    public abstract int getLayoutId();

    /**
     * Throws NullPointerException if called before createView, because rootView is still null
     * then.
     */
    public <V extends View> V findView(int id) {
        return rootView.findViewById(id);
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public void onClick() {

    }

    public Context getContext() {
        return context;
    }
}
