/*
 * Inflates an item_color row per ColorItem, paints the row's background with that item's colour,
 * and on a tap passes only the row's position to the ColorSelectionCallback. The callback looks
 * the colour up again in its own list by that position, so the two lists have to hold the same
 * colours in the same order.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gg.stampmaker.imagewatermark.freemobileapp.R;

import java.util.ArrayList;

import callbacks.ColorSelectionCallback;
import models.ColorItem;

/**
 * One swatch per colour.
 */
public class ColorsAdapter extends RecyclerView.Adapter<ColorsAdapter.Holder> {
    public final FragmentActivity activity;
    public final ArrayList<ColorItem> list;
    public final ColorSelectionCallback callback;

    public ColorsAdapter(FragmentActivity activity, ArrayList<ColorItem> list, ColorSelectionCallback callback) {
        this.activity = activity;
        this.list = list;
        this.callback = callback;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_color, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.itemView.setBackgroundColor(list.get(position).color);
        holder.itemView.setOnClickListener(v -> callback.onItemClick(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
