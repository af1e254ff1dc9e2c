// Stand-in: androidx RecyclerView.Adapter under the obfuscated name the app's adapters extend
// (a = getItemCount, b = getItemId, c = notifyDataSetChanged, d = notifyItemChanged,
// f = onBindViewHolder, g = onCreateViewHolder). It hands each call to the real adapter, so the
// adapters' first-commit lines stand (line budget) and still run on the real RecyclerView.
package e1;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class c0 extends RecyclerView.Adapter<y0_2> {

    public abstract int a();

    public long b(int position) {
        return RecyclerView.NO_ID;
    }

    public void c() {
        notifyDataSetChanged();
    }

    public void d(int position) {
        notifyItemChanged(position);
    }

    public abstract void f(y0_2 holder, int position);

    public abstract y0_2 g(ViewGroup parent);

    @Override
    public final int getItemCount() {
        return a();
    }

    @Override
    public final long getItemId(int position) {
        return b(position);
    }

    @Override
    public final void onBindViewHolder(y0_2 holder, int position) {
        f(holder, position);
    }

    @Override
    public final y0_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return g(parent);
    }
}
