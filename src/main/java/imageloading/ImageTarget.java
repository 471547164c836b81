package imageloading;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.solrimex.myapplication.Activities.CreateStampActivity;
import com.solrimex.myapplication.Activities.CreateStampActivity2;
import com.solrimex.myapplication.MainActivity;

/**
 * Puts a loaded image in its place. In the stamp editor: mode 0 is the photo (the editor's
 * source image), 1 the stamp (the card), 2 to 4 picked images (each a new sticker). In the other
 * editor every image becomes the background of its drawing view.
 */
public class ImageTarget extends CustomTarget {
    public MainActivity host;
    public int mode;

    public ImageTarget(MainActivity host, int mode) {
        this.host = host;
        this.mode = mode;
    }

    @Override
    public void onResourceReady(Object resource) {
        Drawable drawable = resource instanceof Drawable ? (Drawable) resource
                : new BitmapDrawable(host.getResources(), (Bitmap) resource);
        if (host instanceof CreateStampActivity2) {
            ((CreateStampActivity2) host).binding.ciDrawingView.setBackground(drawable);
            return;
        }
        CreateStampActivity activity = (CreateStampActivity) host;
        if (mode == 0) {
            ((ImageView) activity.editor.sourceView).setImageDrawable(drawable);
        } else if (mode == 1) {
            activity.binding.ivCard.setImageDrawable(drawable);
        } else {
            activity.binding.stickerView.addSticker(drawable);
        }
    }
}
