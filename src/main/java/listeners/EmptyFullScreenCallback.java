/*
 * A full-screen ad callback that overrides nothing, so it ignores every ad event.
 */
package listeners;

import com.google.android.gms.ads.FullScreenContentCallback;

public class EmptyFullScreenCallback extends FullScreenContentCallback {
}
