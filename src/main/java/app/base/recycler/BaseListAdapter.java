/*
 * Holds a list of items of one type for a RecyclerView and builds one ItemDelegate per ViewHolder
 * through the subclass's createDelegate. onCreateViewHolder wraps each delegate in a
 * DelegateViewHolder, and onBindViewHolder then passes the item at that position to the holder's
 * delegate and attaches click handlers. Every method that changes the list calls
 * notifyDataSetChanged, except clear. A click runs the registered listener, then the delegate's
 * onClick, then the onAfterClick hook, in that order.
 */
package app.base.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "BaseListAdapter";

    /**
     * Public and mutable, so code that edits it directly must call notifyDataSetChanged itself.
     */
    public final List<T> items = new ArrayList<>();


    public void addItem(int position, T item) {
        items.add(position, item);
        notifyDataSetChanged();
    }


    public void addItem(T t) {
        items.add(t);
        notifyDataSetChanged();
    }

    public void addItems(List<T> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public abstract ItemDelegate<T> createDelegate(int viewType);

    /**
     * Unlike the other list methods, this one sends no change notification.
     */
    public void clear() {
        this.items.clear();
    }

    public int getSize() {
        return items.size();
    }

    /**
     * A read-only view over the live list, so later changes to the adapter show through it.
     */
    public List<T> getItems() {
        return Collections.unmodifiableList(items);
    }

    public void replaceAll(List<T> list) {
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Removes only the first element equal to item; if nothing matches, the list is unchanged but
     * a refresh is still sent.
     */
    public void removeItem(T item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public void removeItems(List<T> list) {
        items.removeAll(list);
        notifyDataSetChanged();
    }


    //设置长按点监听
    public OnItemLongClickListener itemLongClickListener;

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View v, int position);
    }

    //设置点击监听
    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }


    public T getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Runs even with no listener set, so the delegate's onClick and onAfterClick always fire.
     */
    private void onItemClick(int pos, ItemDelegate<T> delegate, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, pos);
        }
        delegate.onClick();
        onAfterClick(v, pos);
    }

    public void onAfterClick(View v, int pos) {

    }


    /**
     * Returns the listener's result, or false when none is set, which lets the long press go on as
     * a normal touch. onAfterLongClick runs in both cases.
     */
    private boolean onItemLongClick(int pos, View v) {
        boolean res = false;
        if (itemLongClickListener != null) {
            res = itemLongClickListener.onItemLongClick(v, pos);
        }
        onAfterLongClick(v, pos);
        return res;
    }


    public void onAfterLongClick(View v, int pos) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // The handlers are set again on every bind, replacing the ones from the view's earlier
        // position when it is recycled.
        if (holder instanceof DelegateViewHolder) {//是不是DelegateViewHolder
            ItemDelegate<T> delegate = ((DelegateViewHolder<T>) holder).delegate;//得到ItemDelegate
            delegate.bindData(getItem(pos), pos);


            holder.itemView.setOnClickListener(v -> onItemClick(pos, delegate, v));

            holder.itemView.setOnLongClickListener(v -> onItemLongClick(pos, v));

        } else throw new IllegalArgumentException("The ViewHolder item must extend BaseViewHolder");
    }


    /**
     * getItemViewType is not overridden here, so RecyclerView's default sends 0 as viewType unless
     * a subclass changes that.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {//创建ViewHolder
        ItemDelegate<T> delegate = createDelegate(viewType);
        View view = delegate.createView(parent);
        return new DelegateViewHolder<>(view, delegate);
    }


}
