package listeners;

import com.solrimex.myapplication.Activities.CreateStampActivity;
import com.solrimex.myapplication.Utils.StickersView.StickerView;

import photoeditor.SelectionHelper;

/** A touched sticker shows its frame and icons, and the editor's text selection is cleared. */
public class StickerEventHandler implements StickerView.OnStickerOperationListener {
    public final CreateStampActivity activity;

    public StickerEventHandler(CreateStampActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onStickerTouched(StickerView view) {
        view.setShowBorder(true);
        view.setShowIcons(true);
        ((SelectionHelper) activity.editor.selectionHelper).clearSelection();
    }
}
