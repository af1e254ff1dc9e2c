// Shim: Realm's RealmRecyclerViewAdapter under the obfuscated name the app's adapters extend. As in
// the app's own build, it is a RecyclerView.Adapter under that adapter's obfuscated name e1.c0
// (a = getItemCount, c = notifyDataSetChanged, d(int) = notifyItemChanged, f = onBindViewHolder,
// g(ViewGroup) = onCreateViewHolder), with the adapter's own fields and calls that its callers
// inline (g = adapterData, d = hasAutoUpdates, k = getItem, l = isDataValid, j / m = add / remove
// the data's change listener). The store stand-in has no change listeners, so d is false, as with
// autoUpdate off. Holders are e1.y0_2 (= RecyclerView.ViewHolder).
package io.realm;

public abstract class p0_2 extends e1.c0 {
    public final boolean d = false;
    public OrderedRealmCollection g;

    public p0_2(OrderedRealmCollection data) {
        this.g = data;
    }

    @Override
    public int a() {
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
