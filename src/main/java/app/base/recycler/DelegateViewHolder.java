/*
 * Binds one ItemDelegate to its item view and calls the delegate's setup once, when the holder is
 * built.
 */
package app.base.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DelegateViewHolder<T> extends RecyclerView.ViewHolder {
    public ItemDelegate<T> delegate;

    public DelegateViewHolder(View itemView, ItemDelegate<T> delegate) {
        super(itemView);
        this.delegate = delegate;
        this.delegate.setup();
    }

}
