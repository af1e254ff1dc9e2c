/*
 * Shows colour swatches built from strings that Color.parseColor accepts. Each swatch is tinted
 * with the shared alpha, and the one equal to selectedColor gets a visible checkbox. Focus changes
 * go to ItemFocusListener, which reports the colour to the ActionDispatcher and scales the swatch.
 * Clicks go to ClickListener with the colour string.
 */
package app.adapters;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.List;

import smarters.max.tv.R;

import app.listeners.ActionDispatcher;

public final class ColorAdapter extends RecyclerView.Adapter<ViewHolder> {
    public List<String> colors;

    public ActionDispatcher listener;

    /**
     * Applied to every swatch in place of the parsed colour's own alpha.
     */
    public int alpha;

    public String selectedColor;
    public boolean focusRequested;
    public int selectedPosition;

    @Override
    public final int getItemCount() {
        List<String> list = this.colors;
        return list == null ? 0 : list.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
            ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
            final String color = colors.get(position);
            // Only the RGB channels of the parsed colour are kept. For example, "#FF0000" with
            // alpha 128 gives argb(128, 255, 0, 0). parseColor throws on a string it cannot read.
            colorViewHolder.cardView.setBackground(new ColorDrawable(Color.argb(alpha, Color.red(Color.parseColor(color)), Color.green(Color.parseColor(color)), Color.blue(Color.parseColor(color)))));
            View swatchView = colorViewHolder.itemView;
            swatchView.setOnFocusChangeListener(new ItemFocusListener(this, position, colorViewHolder));
            swatchView.setOnClickListener(new ClickListener(position, 2, this, color));
            colorViewHolder.checkbox.setVisibility(color.equals(selectedColor) ? View.VISIBLE : View.INVISIBLE);
            // This adapter never sets focusRequested itself. While it stays false, every bind of
            // the selected colour records its position and requests focus again.
            if (color.equals(selectedColor) && !focusRequested) {
                selectedPosition = position;
                swatchView.requestFocus();
            }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false);
        ColorViewHolder colorViewHolder = new ColorViewHolder(itemView);
        colorViewHolder.cardView = itemView.findViewById(R.id.card_view);
        colorViewHolder.checkbox = itemView.findViewById(R.id.checkbox);
        return colorViewHolder;
    }
}
