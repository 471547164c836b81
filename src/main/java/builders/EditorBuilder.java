/*
 * Carries four public Object references with no behaviour of its own.
 */
package builders;

public class EditorBuilder {
    public Object context, editorView, sourceView, drawingView;
}
