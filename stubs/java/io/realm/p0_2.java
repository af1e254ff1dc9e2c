// Shim: Realm's RealmRecyclerViewAdapter under the obfuscated name the app's adapters extend, a
// RecyclerView.Adapter, with the adapter's own fields and calls that its callers
// inline (g = adapterData, d = hasAutoUpdates, k = getItem, l = isDataValid, j / m = add / remove
// the data's change listener). The store stand-in has no change listeners, so d is false, as with
// autoUpdate off.
package io.realm;

import androidx.recyclerview.widget.RecyclerView;

public abstract class p0_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final boolean d = false;
    public OrderedRealmCollection g;

    public p0_2(OrderedRealmCollection data) {
        this.g = data;
    }

    @Override
    public int getItemCount() {
        return g == null ? 0 : g.size();
    }

    public Object k(int index) {
        return g == null ? null : g.get(index);
    }

    public boolean l() {
        return g != null;
    }

    public void j(OrderedRealmCollection data) {
    }

    public void m(OrderedRealmCollection data) {
    }

    public OrderedRealmCollection getData() {
        return g;
    }

    public void updateData(OrderedRealmCollection data) {
        this.g = data;
        notifyDataSetChanged();
    }
}
