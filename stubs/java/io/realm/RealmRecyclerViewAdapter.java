package io.realm;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for RealmRecyclerViewAdapter of Realm's Android adapters (see {@link Realm}): a
 * RecyclerView adapter over rows of the store.
 */
public abstract class RealmRecyclerViewAdapter<T, S extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<S> {

    private OrderedRealmCollection<T> adapterData;

    public RealmRecyclerViewAdapter(OrderedRealmCollection<T> data, boolean autoUpdate) {
        // autoUpdate is ignored, so only updateData refreshes the view; Realm's adapter listens
        // for changes.
        this.adapterData = data;
    }

    @Override
    public int getItemCount() {
        return adapterData == null ? 0 : adapterData.size();
    }

    public T getItem(int index) {
        return adapterData == null ? null : adapterData.get(index);
    }

    public OrderedRealmCollection<T> getData() {
        return adapterData;
    }

    public void updateData(OrderedRealmCollection<T> data) {
        this.adapterData = data;
        notifyDataSetChanged();
    }
}
