/*
 * Receives the newly chosen tool; GestureCallback sends ToolType.IMAGE when the source is tapped.
 */
package photoeditor;

public interface OnOptionSelectedListener {
    void onToolChanged(ToolType newTool);
}
