package app.dispatch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gg.stampmaker.imagewatermark.freemobileapp.R;
import com.solrimex.myapplication.MainActivity;

/**
 * The arc text panel: Font and Colour as in the text panel, Size and Rotate open the arc seek-bar
 * dialog on tab 1 (text size) and tab 2 (rotation).
 */
public class TextArcOptionsFragment extends TextOptionsFragment {

    public TextArcOptionsFragment(int kind) {
        super(kind);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text_arc_options, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_size).setOnClickListener(v ->
                MainActivity.showArcSeekBarDialog(requireActivity(), editor, 1));
        view.findViewById(R.id.btn_rotate).setOnClickListener(v ->
                MainActivity.showArcSeekBarDialog(requireActivity(), editor, 2));
    }
}
