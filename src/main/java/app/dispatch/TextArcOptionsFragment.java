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

/**
 * The arc text panel: Font and Colour as in the text panel, Size and Rotate open the arc seek-bar
 * dialog on tab 1 (text size) and tab 2 (rotation).
 */
public class TextArcOptionsFragment extends Fragment {
    public PhotoEditor editor;
    public ArrayList fontList, colorList;

    public TextArcOptionsFragment(int kind) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text_arc_options, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.btn_font).setOnClickListener(v ->
                MainActivity.showFontsDialog(requireActivity(), editor, fontList));
        view.findViewById(R.id.btn_colour).setOnClickListener(v ->
                ((MainActivity) requireActivity()).showTextColorDialog(requireActivity(), editor, colorList));
        view.findViewById(R.id.btn_size).setOnClickListener(v ->
                MainActivity.showArcSeekBarDialog(requireActivity(), editor, 1));
        view.findViewById(R.id.btn_rotate).setOnClickListener(v ->
                MainActivity.showArcSeekBarDialog(requireActivity(), editor, 2));
    }
}
