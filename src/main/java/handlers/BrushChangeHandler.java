/*
 * Keeps the editor's layer container and view state for brush-view callbacks. The activity field
 * is never set, and the kind argument is unused.
 */
package handlers;

import com.solrimex.myapplication.EditingPlugin.PhotoEditorView;

import photoeditor.BrushViewChangeListener;
import photoeditor.EditorState;

public class BrushChangeHandler implements BrushViewChangeListener {
    public Object viewState, parentView, activity;

    public BrushChangeHandler(int kind, PhotoEditorView parentView, EditorState viewState) {
        this.parentView = parentView;
        this.viewState = viewState;
    }
}
