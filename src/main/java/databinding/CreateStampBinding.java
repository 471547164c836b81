/*
 * Holds the views of a stamp editor screen as public fields so that callers can reach them
 * directly without looking them up again. The two constructors fill different sets of fields. The
 * first fills mPhotoEditorView, ivCard and stickerView and leaves ciDrawingView null. The second
 * fills ciDrawingView and leaves those three null. A caller must therefore read only the fields
 * that its own constructor filled, as ImageTarget does when it picks ciDrawingView or ivCard and
 * stickerView by activity type.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.solrimex.myapplication.EditingPlugin.PhotoEditorView;
import com.solrimex.myapplication.EditingPlugin.SquareImageView;
import com.solrimex.myapplication.MyEditor.view.CiDrawingView;
import com.solrimex.myapplication.Utils.StickersView.StickerView;

/**
 * The views of the two stamp editor layouts.
 */
public class CreateStampBinding {
    /**
     * The outermost view passed in. It is stored apart from mainLayout, although both are
     * ConstraintLayouts.
     */
    public ConstraintLayout root;
    public FrameLayout adViewContainer;
    public ImageView btnRedo, btnUndo;
    public LinearLayout button1, button2, button3, button4, button5, button6;
    /**
     * Set only by the second constructor, so it is null on the layout that uses the first one.
     */
    public CiDrawingView ciDrawingView;
    public FrameLayout frameLayout;
    /**
     * Set only by the first constructor; the same holds for mPhotoEditorView and stickerView.
     */
    public SquareImageView ivCard;
    public PhotoEditorView mPhotoEditorView;
    public MaterialCardView mcvEditOpt;
    public RelativeLayout rlParent;
    public ConstraintLayout mainLayout;
    public ImageView saveBtn;
    public StickerView stickerView;
    public MaterialToolbar toolbar;

    /**
     * Fills the photo-editor layout, which has a photo editor view, a square card image and a
     * sticker layer but no drawing view.
     */
    public CreateStampBinding(ConstraintLayout root, FrameLayout adViewContainer, ImageView btnRedo, ImageView btnUndo,
                              LinearLayout button1, LinearLayout button2, LinearLayout button3, LinearLayout button4,
                              LinearLayout button5, LinearLayout button6, FrameLayout frameLayout, SquareImageView ivCard,
                              PhotoEditorView mPhotoEditorView, MaterialCardView mcvEditOpt, RelativeLayout rlParent,
                              ConstraintLayout mainLayout, ImageView saveBtn, StickerView stickerView, MaterialToolbar toolbar) {
        this.root = root;
        this.adViewContainer = adViewContainer;
        this.btnRedo = btnRedo;
        this.btnUndo = btnUndo;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.frameLayout = frameLayout;
        this.ivCard = ivCard;
        this.mPhotoEditorView = mPhotoEditorView;
        this.mcvEditOpt = mcvEditOpt;
        this.rlParent = rlParent;
        this.mainLayout = mainLayout;
        this.saveBtn = saveBtn;
        this.stickerView = stickerView;
        this.toolbar = toolbar;
    }

    /**
     * Fills the drawing layout, where the CiDrawingView takes the place of the photo editor view,
     * the card image and the sticker view.
     */
    public CreateStampBinding(ConstraintLayout root, FrameLayout adViewContainer, ImageView btnRedo, ImageView btnUndo,
                              LinearLayout button1, LinearLayout button2, LinearLayout button3, LinearLayout button4,
                              LinearLayout button5, LinearLayout button6, CiDrawingView ciDrawingView, FrameLayout frameLayout,
                              MaterialCardView mcvEditOpt, RelativeLayout rlParent, ConstraintLayout mainLayout,
                              ImageView saveBtn, MaterialToolbar toolbar) {
        this.root = root;
        this.adViewContainer = adViewContainer;
        this.btnRedo = btnRedo;
        this.btnUndo = btnUndo;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.ciDrawingView = ciDrawingView;
        this.frameLayout = frameLayout;
        this.mcvEditOpt = mcvEditOpt;
        this.rlParent = rlParent;
        this.mainLayout = mainLayout;
        this.saveBtn = saveBtn;
        this.toolbar = toolbar;
    }
}
