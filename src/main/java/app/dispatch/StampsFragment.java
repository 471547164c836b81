/*
 * Keeps two lists on screen: the categories in rv_categories and, in rv_stamps, the stamps that
 * MainActivity.loadAssetImages reads from the chosen category's dirName. Choosing a category swaps
 * in a new StampAdapter; choosing a stamp copies its drawable id into cardImageView. The caller
 * fills categoryList before the view is created and cardImageView before the first stamp tap,
 * since both are read without a null check.
 */
package app.dispatch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gg.stampmaker.imagewatermark.freemobileapp.R;
import com.solrimex.myapplication.EditingPlugin.SquareImageView;
import com.solrimex.myapplication.MainActivity;

import java.util.ArrayList;

import models.AssetImage;
import models.Category;

/**
 * Lists the stamp categories and the stamps of the chosen one (the first at start); a tap on a
 * stamp shows it in the card.
 */
public class StampsFragment extends Fragment {
    public ArrayList<Category> categoryList;
    public SquareImageView cardImageView;
    private RecyclerView stampsView;

    /**
     * The int argument is not used; the public fields carry all the input.
     */
    public StampsFragment(int kind) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stamps, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Kept in a field so showStamps can replace its adapter on later category taps.
        stampsView = view.findViewById(R.id.rv_stamps);
        ((RecyclerView) view.findViewById(R.id.rv_categories)).setAdapter(new CategoryAdapter());
        // With no categories the stamp list gets no adapter, which also keeps get(0) from
        // throwing.
        if (!categoryList.isEmpty()) {
            showStamps(categoryList.get(0));
        }
    }

    private void showStamps(Category category) {
        // A new adapter each time, so the whole stamp list is reloaded for the category rather
        // than updated in place.
        stampsView.setAdapter(new StampAdapter(MainActivity.loadAssetImages(requireActivity(), category.dirName)));
    }

    class CategoryAdapter extends RecyclerView.Adapter<ItemHolder> {
        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_panel_category, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            Category category = categoryList.get(position);
            ((TextView) holder.itemView).setText(category.title);
            // The lambda captures this row's Category, so the tap shows that category's stamps.
            holder.itemView.setOnClickListener(v -> showStamps(category));
        }

        @Override
        public int getItemCount() {
            return categoryList.size();
        }
    }

    class StampAdapter extends RecyclerView.Adapter<ItemHolder> {
        private final ArrayList<AssetImage> stamps;

        StampAdapter(ArrayList<AssetImage> stamps) {
            this.stamps = stamps;
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_panel_image, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            int drawableId = stamps.get(position).drawableId;
            ((ImageView) holder.itemView).setImageResource(drawableId);
            // Only the drawable id reaches the card, which shows it with setImageResource.
            holder.itemView.setOnClickListener(v -> cardImageView.setImageResource(drawableId));
        }

        @Override
        public int getItemCount() {
            return stamps.size();
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        ItemHolder(View itemView) {
            super(itemView);
        }
    }
}
