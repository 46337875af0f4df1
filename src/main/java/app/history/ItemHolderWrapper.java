/*
 * Exposes a history view holder to selection tracking: the position is the holder's binding
 * adapter position, and the selection key is its item id boxed as a Long.
 */
package app.history;

import a3.ItemDetailsLookup;

public final class ItemHolderWrapper extends ItemDetailsLookup.ItemDetails<Long> {
    public final BarcodeHistoryViewHolder holder;

    public ItemHolderWrapper(BarcodeHistoryViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final int getPosition() {
        return this.holder.getBindingAdapterPosition();
    }

    @Override
    public final Long getSelectionKey() {
        long j = this.holder.getItemId();
        return Long.valueOf(j);
    }
}
