/*
 * RecyclerView adapter that lays out header views, then data items, then footer views as one list.
 * Positions map to these three regions by subtracting the header and data counts. Data rows are
 * built and bound by an ItemDelegate from createDelegate, while headers and footers come from
 * ExtraView objects. Most mutators end in notifyDataSetChanged; clear and removeItem do not.
 */
package app.ui.base;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.lib.core.common.util.ClickUtil;

public abstract class HeaderFooterAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns only these three types, so createDelegate always receives TYPE_ITEM.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_ITEM   = 3;


    public final List<T> data = new ArrayList<>();
    /**
     * Headers and footers are added only through setHeader and setFooter, which clear the list
     * first, so each list holds at most one view; removeHeader and removeFooter can leave it
     * empty.
     */
    private final ArrayList<ExtraView> headers = new ArrayList<>(2);
    private final ArrayList<ExtraView> footers = new ArrayList<>(2);
    public OnItemClickListener onItemClickListener;
    public BaseListAdapter.OnItemLongClickListener onItemLongClickListener;

    /**
     * Empties the data without notifying the RecyclerView; clearData does the same and then
     * notifies.
     */
    public void clear() {
        data.clear();
    }

    public void setFooter(ExtraView footer) {
        footers.clear();
        footers.add(footer);
        notifyDataSetChanged();

    }

    public void setHeader(ExtraView header) {
        headers.clear();
        headers.add(header);
        notifyDataSetChanged();

    }

    public void insertItem(int position, T item) {
        data.add(position, item);
        notifyDataSetChanged();
    }

    public void insertItems(int position,List<T> items) {
        data.addAll(position, items);
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        data.add(item);
        notifyDataSetChanged();
    }
    public void setItems(List<T> items) {
        data.clear();
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    public int getDataCount() {
        return getDataSize();
    }

    public int getFooterCount() {
        return footers.size();
    }

    public int getDataSize() {
        return data.size();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    /**
     * Returns the live list, so a caller that changes it has to call a notify method itself.
     */
    public List<T> getData() {
        return this.data;
    }

    public void replaceItems(List<T> items) {
        data.clear();
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void removeFooter(ExtraView footer) {
        footers.remove(footer);
        notifyDataSetChanged();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public void removeHeader(HeaderFooterAdapter.ExtraView header) {

        headers.remove(header);
        notifyDataSetChanged();

    }

    public void removeItems(List<T> items) {
        data.removeAll(items);
        notifyDataSetChanged();
    }

    /**
     * Removes only the first equal element and, unlike removeItems, sends no change notification.
     */
    public void removeItem(T item) {
        data.remove(item);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(BaseListAdapter.OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }
    public abstract ItemDelegate<T> createDelegate(int viewType);

    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        // For example, one header, three items and one footer give a count of five.
        return headers.size() + getDataSize() + footers.size();
    }

    /**
     * With one header and three items, position 0 is the header, positions 1 to 3 are items, and
     * position 4 onward is footers.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType;
        if (position < headers.size()) {
            viewType = TYPE_HEADER;
        } else if (position < headers.size() + getDataSize() ) {
            viewType = TYPE_ITEM;
        } else {
            viewType = TYPE_FOOTER;
        }
        return viewType;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (position < headers.size()) {
            ExtraView header = headers.get(position);
            header.bind(holder.itemView);
        } else if (position < headers.size() + getDataSize()) {
            ItemViewHolder vh = (ItemViewHolder) holder;
            // The data index is the position minus the header count; with one header, position 2
            // binds item 1.
            vh.delegate.bindData(getItem(position - headers.size()), position -headers.size());
            // Click handlers are set on every bind and replace the previous ones on this recycled
            // view; unlike BaseListAdapter, the delegate's onClick is never called here.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The click is dropped whenever ClickUtil.isFastClick() returns true. The
                        // check runs only when a listener is set.
                        if (ClickUtil.isFastClick()) {
                            return;
                        }
                        onItemClickListener.onItemClick(v, position - headers.size());
                    }
                }
            });
            // Long clicks skip the fast-click check and return false when no listener is set, so
            // the event is not consumed.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    boolean result = false;
                    if (onItemLongClickListener != null) {
                        result = onItemLongClickListener.onItemLongClick(v, position - headers.size());
                    }
                    return result;
                }
            });
        } else {
            // The footer index is what remains after headers and data; with one header and three
            // items, position 4 gives footer 0.
            int i = position - headers.size() - getDataSize();
            ExtraView footer = footers.get(i);
            footer.bind(holder.itemView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == TYPE_HEADER) {
            // All headers share one view type, so the first header's createView builds the holder,
            // and the header at the bound position then runs bind on that view.
            view = headers.get(0).createView(parent);
            return new RecyclerView.ViewHolder(view) {
            };
        } else if (viewType == TYPE_FOOTER) {
            // Footers work the same way: the first footer's createView builds every footer holder.
            view = footers.get(0).createView(parent);
            return new RecyclerView.ViewHolder(view) {
            };
        } else {
            ItemDelegate<T> delegate = createDelegate(viewType);
            View rootView = delegate.createView(parent);
            return new ItemViewHolder<T>(rootView, delegate);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View v, int pos);
    }

    public interface ExtraView {
        void bind(View itemView);

        View createView(ViewGroup parent);
    }
}
