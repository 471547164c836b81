/*
 * Both buttons pass the editor and the matching list straight on; nothing is kept or checked here.
 */
package app.dispatch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.gg.stampmaker.imagewatermark.freemobileapp.R;
import com.solrimex.myapplication.MainActivity;

import java.util.ArrayList;

import editing.PhotoEditor;
import models.ColorItem;
import models.FontItem;

/** The text panel: Font and Colour open MainActivity's dialogs for the editor's selected layer. */
public class TextOptionsFragment extends Fragment {
    /**
     * Read at tap time, not when the view is made, so these three fields may be set any time
     * before the first tap.
     */
    public PhotoEditor editor;
    public ArrayList<FontItem> fontList;
    public ArrayList<ColorItem> colorList;

    public TextOptionsFragment(int kind) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text_options, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.btn_font).setOnClickListener(v ->
                MainActivity.showFontsDialog(requireActivity(), editor, fontList));
        view.findViewById(R.id.btn_colour).setOnClickListener(v ->
                ((MainActivity) requireActivity()).showTextColorDialog(requireActivity(), editor, colorList));
    }
}
