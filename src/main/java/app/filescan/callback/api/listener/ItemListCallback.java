/*
 * Receives a loaded list of ContentItem entries, or an error message.
 */
package app.filescan.callback.api.listener;

import app.filescan.model.ContentItem;

import java.util.List;

public interface ItemListCallback {

    void onItemsLoaded(List<ContentItem> items);

    void onError(String msg);
}
