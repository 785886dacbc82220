/*
 * Supplies a base ItemDelegate that inflates the subclass's layout into the parent without
 * attaching it, keeps that view and its Context for later lookups, and has a click hook that does
 * nothing.
 */
package app.base.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseItemDelegate<T> implements ItemDelegate<T> {

    private View itemView;
    private Context context;

    @Override
    public View createView(ViewGroup root) {
        this.itemView = LayoutInflater.from(root.getContext()).inflate(getLayoutId(), root, false);
        this.context = root.getContext();
        return itemView;
    }

    public abstract int getLayoutId();

    /**
     * Valid only after createView has run; before that itemView is null and this call throws.
     */
    public <V extends View> V findView(int resId) {
        return itemView.findViewById(resId);
    }

    public View getItemView() {
        return this.itemView;
    }

    public Context getContext() {
        return this.context;
    }

    @Override
    public void onClick() {

    }


}
