/*
 * RecyclerView adapter that keeps its items in a public list and hands the creation and binding of
 * each row to an ItemDelegate from createDelegate. onCreateViewHolder wraps the delegate's view in
 * an ItemViewHolder. onBindViewHolder passes the item to that delegate and wires click and
 * long-click handling. Every mutator except clear ends in notifyDataSetChanged, which redraws all
 * rows.
 */
package app.ui.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "BaseListAdapter";
    public final List<T> data = new ArrayList<>();
    public OnItemClickListener onItemClickListener;
    public OnItemLongClickListener onItemLongClickListener;

    public void insertItem(int position, T item) {
        data.add(position, item);
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so the RecyclerView is not told that the list was
     * emptied.
     */
    public void clear() {
        data.clear();
    }

    public int size() {
        return data.size();
    }

    /**
     * The returned list is a read-only view over data, so it reflects later changes made through
     * the adapter.
     */
    public List<T> getItems() {
        return Collections.unmodifiableList(data);
    }

    public void setItems(List<T> items) {
        data.clear();
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        // Removes only the first element equal to item; if none matches, the list is unchanged but
        // a refresh is still sent.
        data.remove(item);
        notifyDataSetChanged();
    }

    public void removeItems(List<T> items) {
        data.removeAll(items);
        notifyDataSetChanged();
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders made by onCreateViewHolder here are always ItemViewHolder; this exception is
        // reached only if a subclass supplies another holder type.
        if (!(holder instanceof ItemViewHolder)) {
            throw new IllegalArgumentException("The ViewHolder item must extend BaseViewHolder");
        }
        ItemDelegate delegate = ((ItemViewHolder) holder).delegate;
        delegate.bindData(getItem(position), position);
        // On click, the registered listener runs first, then the delegate's onClick, then the
        // onItemClicked hook; the position passed is the one captured when this row was bound.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
            delegate.onClick();
            onItemClicked(v, position);
        });
        // The long click counts as handled only when a listener returns true; with no listener it
        // returns false. The onItemLongClicked hook runs either way.
        holder.itemView.setOnLongClickListener(v -> {
            boolean result = false;
            if (onItemLongClickListener != null) {
                result = onItemLongClickListener.onItemLongClick(v, position);
            }
            onItemLongClicked(v, position);
            return result;
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // createDelegate runs once per new ViewHolder; that delegate then stays with the holder
        // and is reused each time the holder is rebound.
        ItemDelegate<T> delegate = createDelegate(viewType);
        View rootView = delegate.createView(parent);
        return new ItemViewHolder<>(rootView, delegate);
    }

    public abstract ItemDelegate<T> createDelegate(int viewType);

    public void onItemClicked(View view, int pos) {
    }

    public void onItemLongClicked(View v, int position) {

    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View v, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
