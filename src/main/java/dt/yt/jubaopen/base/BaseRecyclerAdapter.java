/*
 * Generic RecyclerView adapter whose positions run headers first, then data items, then footers.
 * getItemViewType chooses one of three types by position. Data rows are built by the ItemDelegate
 * that a subclass returns from getItemBinder, wrapped in a BaseViewHolder whose binder fills the
 * row on each bind, while header and footer rows get their view and binding from HeaderFooterView.
 * Most mutators change mData and call notifyDataSetChanged, and the click and long-click listeners
 * receive the data index with the header offset already removed.
 */
package dt.yt.jubaopen.base;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.base.recycler.BaseListAdapter;
import app.base.recycler.ItemDelegate;
import app.lib.core.common.util.ClickUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView适配器基类
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<T> mData = new ArrayList<>();
    /**
     * addHeader and addFooter clear their list before adding, so each list holds at most one view.
     */
    private final ArrayList<HeaderFooterView> headers = new ArrayList<>(2);
    private final ArrayList<HeaderFooterView> footers = new ArrayList<>(2);
    public OnItemClickListener itemClickListener;
    public BaseListAdapter.OnItemLongClickListener itemLongClickListener;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_ITEM = 3;

    /**
     * Data rows always pass TYPE_ITEM (3) here, since getItemViewType returns no other type for
     * them.
     */
    public abstract ItemDelegate<T> getItemBinder(int viewType);

    public void setOnItemLongClickListener(BaseListAdapter.OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public void replaceAll(List<T> items) {
        mData.clear();
        mData.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * clearItems and removeItem do not notify, so the caller must notify the RecyclerView before
     * it next lays out.
     */
    public void clearItems() {
        mData.clear();
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes every element equal to any given item, using equals.
     */
    public void removeAll(List<T> items) {
        mData.removeAll(items);
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        mData.remove(item);
    }

    @Override
    public int getItemCount() {
        // One header, five items and one footer give a count of 7.
        return headers.size() + getDataSize() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // With one header and three items, position 0 is the header, 1 to 3 are items and 4 is the
        // footer.
        if (position < headers.size()) {
            viewType = TYPE_HEADER;
        } else if (position < headers.size() + getDataSize()) {
            viewType = TYPE_ITEM;
        } else {
            viewType = TYPE_FOOTER;
        }
        return viewType;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // Header holders are always built from the first header, the only one addHeader keeps;
            // footers work the same way.
            View header = headers.get(0).createView(parent);
            return new RecyclerView.ViewHolder(header) {
            };
        } else if (viewType == TYPE_FOOTER) {
            View footer = footers.get(0).createView(parent);
            return new RecyclerView.ViewHolder(footer) {
            };
        } else {
            ItemDelegate<T> binder = getItemBinder(viewType);
            View view = binder.createView(parent);
            // BaseViewHolder runs binder.setup once here, not on every bind.
            return new BaseViewHolder<T>(view, binder);
        }
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (position < headers.size()) {
            headers.get(position).bindView(holder.itemView);
        } else if (position < headers.size() + getDataSize()) {
            BaseViewHolder<T> baseViewHolder = (BaseViewHolder) holder;
            // Subtracting the header count gives the data index, e.g. position 2 with one header
            // binds mData item 1.
            baseViewHolder.binder.bindData(getItem(position - headers.size()), position - headers.size());
            // Listeners are set again on each bind, replacing the holder's old ones, and capture
            // the position from that bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Taps that ClickUtil counts as too fast are ignored.
                        if (ClickUtil.isFastClick())
                            return;
                        itemClickListener.onItemClick(v, position - headers.size());
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemLongClickListener != null) {
                        // The listener's result says whether the long press was consumed; without
                        // a listener it is not.
                        return itemLongClickListener.onItemLongClick(v, position - headers.size());
                    }
                    return false;
                }
            });
        } else {
            // With one header and three items, position 4 gives footer index 0.
            int footerIndex = position - headers.size() - getDataSize();
            footers.get(footerIndex).bindView(holder.itemView);
        }

    }

    public void addHeader(HeaderFooterView header) {
        headers.clear();
        headers.add(header);
        notifyDataSetChanged();
    }

    /**
     * Removes the given view by equals; an unknown view leaves the list unchanged but still
     * triggers a refresh.
     */
    public void removeHeader(HeaderFooterView header) {
        headers.remove(header);
        notifyDataSetChanged();
    }

    public void addFooter(HeaderFooterView footer) {
        footers.clear();
        footers.add(footer);
        notifyDataSetChanged();
    }

    public void removeFooter(HeaderFooterView footer) {
        footers.remove(footer);
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        mData.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * index must lie between 0 and the data size, or addAll throws IndexOutOfBoundsException.
     */
    public void addAllAt(int index, List<T> items) {
        mData.addAll(index, items);
        notifyDataSetChanged();
    }

    public void insertItem(int index, T item) {
        mData.add(index, item);
        notifyDataSetChanged();
    }

    public void setData(List<T> items) {
        mData.clear();
        mData.addAll(items);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // position is a data index, not an adapter position, so callers remove the header offset
        // first.
        return mData.get(position);
    }


    public int getDataCount() {
        return getDataSize();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount() {
        return footers.size();
    }

    public int getDataSize() {
        return mData.size();
    }

    /**
     * Returns the live list, so changes made through it skip every notify call.
     */
    public List<T> getData() {
        return mData;
    }

    public interface HeaderFooterView {
        void bindView(View headerHolderView);

        View createView(ViewGroup parent);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
