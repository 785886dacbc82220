/*
 * Lays out one optional header, the data items and one optional footer in a single RecyclerView,
 * in that order. getItemViewType and onBindViewHolder both split a position with the same bounds,
 * headers.size() and headers.size() plus the data size, and onBindViewHolder subtracts the header
 * count to find the data index. Header and footer rows come from ExtraItem objects. Data rows use
 * delegates made by createDelegate, so click and long-click listeners get data indexes, not
 * adapter positions.
 */
package app.base.recycler;

import app.lib.core.common.util.ClickUtil;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiTypeAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType returns only these three values, so TYPE_ITEM is the viewType that
     * createDelegate always receives.
     */
    private static final int TYPE_HEADER = 0x0001;
    private static final int TYPE_FOOTER = 0x0002;
    private static final int TYPE_ITEM = 0x0003;

    public final List<T> items = new ArrayList<>();

    /**
     * Builds and binds a header or footer row that sits outside the data list.
     */
    public interface ExtraItem {
        View createView(ViewGroup parent);

        void bindView(View view);
    }

    /**
     * setHeader and setFooter empty these lists before adding, so each holds at most one entry.
     */
    private final ArrayList<ExtraItem> headers = new ArrayList<>(2);
    private final ArrayList<ExtraItem> footers = new ArrayList<>(2);

    /**
     * Unlike clear, this sends no change notification.
     */
    public void clearData() {
        items.clear();
    }

    public void setFooter(ExtraItem footer) {
        footers.clear();
        footers.add(footer);
        notifyDataSetChanged();
    }

    public void setHeader(ExtraItem header) {
        headers.clear();
        headers.add(header);
        notifyDataSetChanged();
    }

    public abstract ItemDelegate<T> createDelegate(int viewType);

    public void addItem(int position, T item) {
        items.add(position, item);
        notifyDataSetChanged();
    }

    public void addItems(int position, List<T> list) {
        items.addAll(position, list);
        notifyDataSetChanged();
    }

    public void addItem(T t) {
        items.add(t);
        notifyDataSetChanged();

    }

    public void setItems(List<T> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void addItems(List<T> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public int getDataCount() {
        return getDataSize();
    }

    public int getFooterCount() {
        return footers.size();
    }

    public int getDataSize() {
        return items.size();
    }

    public int getHeaderCount() {

        return headers.size();
    }

    public List<T> getItems() {
        return this.items;
    }

    public void replaceItems(List<T> list) {
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Removes by equals, so pass the same instance that was set; if nothing matches, it still
     * refreshes.
     */
    public void removeFooter(ExtraItem footer) {
        footers.remove(footer);
        notifyDataSetChanged();
    }

    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public void removeHeader(ExtraItem header) {
        headers.remove(header);
        notifyDataSetChanged();
    }

    public void removeItems(List<T> list) {
        items.removeAll(list);
        notifyDataSetChanged();
    }

    /**
     * This sends no change notification, unlike removeItems.
     */
    public void removeItem(T item) {
        items.remove(item);
    }


    public BaseListAdapter.OnItemLongClickListener itemLongClickListener;

    public void setOnItemLongClickListener(BaseListAdapter.OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public T getItem(int pos) {
        return items.get(pos);
    }

    /**
     * For example, 1 header, 3 items and 1 footer give 5 rows.
     */
    @Override
    public int getItemCount() {
        return headers.size() + getDataSize() + footers.size();
    }

    /**
     * With 1 header and 3 items, position 0 is the header, positions 1 to 3 are items and position
     * 4 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER;
        } else if (position < headers.size() + getDataSize()) {
            return TYPE_ITEM;
        } else {
            return TYPE_FOOTER;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (position < headers.size()) {
            ExtraItem extraItem = headers.get(position);
            extraItem.bindView(holder.itemView);
        } else if (position < headers.size() + getDataSize()) {

            ItemDelegate<T> delegate = ((DelegateViewHolder<T>) holder).delegate;//得到ItemDelegate
            // With 1 header, position 2 binds items.get(1) at index 1.
            delegate.bindData(getItem(position - headers.size()), position - headers.size());


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // The fast-click check runs only when a listener is set. When
                        // ClickUtil.isFastClick reports true, the click is dropped.
                        if (ClickUtil.isFastClick()) return;
                        itemClickListener.onItemClick(view, position - getHeaders(MultiTypeAdapter.this).size());///因为TYPE_ITEM 因为这个position 是 总position
                    }
                }

            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (itemLongClickListener != null) {
                        return itemLongClickListener.onItemLongClick(view, position - getHeaders(MultiTypeAdapter.this).size());//因为TYPE_ITEM 因为这个position 是 总position
                    }
                    return false;
                }
            });

        }
        else {
            // With 1 header and 3 items, position 4 gives footer index 4 - 1 - 3 = 0.
            int pos = position - headers.size() - getDataSize();
            ExtraItem extraItem = footers.get(pos);
            extraItem.bindView(holder.itemView);
        }
    }

    /**
     * Returns the live header list as a raw ArrayList, which the click handlers use to turn
     * positions into data indexes.
     */
    public static ArrayList getHeaders(MultiTypeAdapter adapter) {
        return adapter.headers;
    }

    /**
     * Header and footer views are always made from index 0, which matches the lists holding a
     * single entry each.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            ExtraItem extraItem = headers.get(0);
            View view = extraItem.createView(parent);
            return new RecyclerView.ViewHolder(view) {
            };
        } else if (viewType == TYPE_FOOTER) {
            ExtraItem extraItem = footers.get(0);
            View view = extraItem.createView(parent);
            return new RecyclerView.ViewHolder(view) {
            };
        } else {
            // Reached only for TYPE_ITEM, since that is the only other value getItemViewType
            // returns.
            ItemDelegate<T> delegate = createDelegate(viewType);
            View view = delegate.createView(parent);
            return new DelegateViewHolder<>(view, delegate);
        }

    }

}
