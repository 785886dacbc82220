/*
 * Holder that keeps the ItemDelegate which created its view, so adapters can bind the row through
 * it.
 */
package app.ui.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder<T> extends RecyclerView.ViewHolder {
    public ItemDelegate<T> delegate;

    public ItemViewHolder(@NonNull View itemView, ItemDelegate<T> delegate) {
        super(itemView);
        this.delegate = delegate;
        // onViewCreated fires here, once per holder, right after the delegate's view has been
        // wrapped.
        delegate.onViewCreated();
    }
}
