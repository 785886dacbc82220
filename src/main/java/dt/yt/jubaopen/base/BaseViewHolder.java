package dt.yt.jubaopen.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.recycler.ItemDelegate;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public ItemDelegate<T> binder;

    public BaseViewHolder(View itemView, ItemDelegate<T> binder) {
        super(itemView);
        this.binder = binder;
        // setup runs once per holder creation, not on each bind.
        binder.setup();
    }
}
