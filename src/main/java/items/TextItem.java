package items;

import text.TextSticker;

/** A text on the canvas. */
public class TextItem {
    public TextSticker tool;

    public TextItem(int kind, boolean flag) {
    }
}
