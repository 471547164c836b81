/*
 * Shows each resource id from resIds as an image row in rv_stickers; a tap resolves that id to a
 * Drawable and hands it to the StickerView, which centres it as a new sticker and makes it
 * current. Both the id list and the target StickerView come in through the constructor and are
 * read at bind and tap time.
 */
package app.dispatch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gg.stampmaker.imagewatermark.freemobileapp.R;
import com.solrimex.myapplication.Utils.StickersView.StickerView;

import java.util.ArrayList;

/** Lists drawables (resource ids); a tap adds that drawable as a sticker to the sticker view. */
public class StickerListFragment extends Fragment {
    public final ArrayList<Integer> resIds;
    public final StickerView stickerView;

    public StickerListFragment(ArrayList<Integer> resIds, StickerView stickerView) {
        this.resIds = resIds;
        this.stickerView = stickerView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sticker_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((RecyclerView) view.findViewById(R.id.rv_stickers)).setAdapter(new StickerAdapter());
    }

    class StickerAdapter extends RecyclerView.Adapter<ItemHolder> {
        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows inflate item_panel_image, whose root the bind step casts to ImageView.
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_panel_image, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            int resId = resIds.get(position);
            ((ImageView) holder.itemView).setImageResource(resId);
            // The drawable is fetched at tap time from the tapped view's context, and StickerView
            // sizes the new sticker by its intrinsic width and height.
            holder.itemView.setOnClickListener(v ->
                    stickerView.addSticker(ContextCompat.getDrawable(v.getContext(), resId)));
        }

        @Override
        public int getItemCount() {
            // One row per id, in list order.
            return resIds.size();
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        ItemHolder(View itemView) {
            super(itemView);
        }
    }
}
