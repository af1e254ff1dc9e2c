// Stand-in: androidx RecyclerView.ViewHolder under the obfuscated name the app's view holders
// extend; field a is itemView. A real ViewHolder, so the holders run on the real RecyclerView.
package e1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class y0_2 extends RecyclerView.ViewHolder {
    public final View a;

    public y0_2(View itemView) {
        super(itemView);
        this.a = itemView;
    }
}
