/*
 * Fills an item_font row per FontItem with the font's name, drawn in the typeface loaded from
 * assets at "fonts/" plus that name, and reports a tap to the SelectionCallback by position. The
 * callback then loads the same asset again for the selected layer, so each name doubles as an
 * asset file name.
 */
package adapters;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gg.stampmaker.imagewatermark.freemobileapp.R;

import java.util.ArrayList;

import callbacks.SelectionCallback;
import models.FontItem;

/**
 * One row per font file, the name shown in its own face.
 */
public class FontsAdapter extends RecyclerView.Adapter<FontsAdapter.Holder> {
    public final FragmentActivity activity;
    public final ArrayList<FontItem> list;
    public final SelectionCallback callback;

    public FontsAdapter(FragmentActivity activity, ArrayList<FontItem> list, SelectionCallback callback) {
        this.activity = activity;
        this.list = list;
        this.callback = callback;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_font, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The cast needs the root view of item_font to be a TextView.
        TextView textView = (TextView) holder.itemView;
        String name = list.get(position).name;
        textView.setText(name);
        // The face is read from assets on each bind; a name with no matching file under fonts
        // makes createFromAsset throw.
        textView.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/" + name));
        textView.setOnClickListener(v -> callback.onItemClick(position));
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
