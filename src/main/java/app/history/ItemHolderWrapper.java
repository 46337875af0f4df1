package app.history;

import app.selection.KeyProvider;

public final class ItemHolderWrapper extends KeyProvider {
    public final BarcodeHistoryViewHolder holder;

    public ItemHolderWrapper(BarcodeHistoryViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final int getPosition() {
        // The position in the adapter the holder is currently bound to.
        return this.holder.getBindingAdapterPosition();
    }

    @Override
    public final Long getKey() {
        // The item id is boxed to serve as the Long key.
        long j = this.holder.getItemId();
        return Long.valueOf(j);
    }
}
