package dt.yt.jubaopen.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.base.adapter.ItemBinder;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public ItemBinder<T> binder;

    public BaseViewHolder(View itemView, ItemBinder<T> binder) {
        super(itemView);
        this.binder = binder;
        // init runs once per holder creation, not on each bind.
        binder.init();
    }
}
