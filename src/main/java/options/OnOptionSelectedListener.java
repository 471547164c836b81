/*
 * Receives the ToolType of an option when one is selected.
 */
package options;

public interface OnOptionSelectedListener {
    void onItemSelected(ToolType toolType);
}
