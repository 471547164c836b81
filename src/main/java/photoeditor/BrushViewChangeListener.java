/*
 * Empty listener type that BrushDrawingView keeps through its setter.
 */
package photoeditor;

public interface BrushViewChangeListener {
}
