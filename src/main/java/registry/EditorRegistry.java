package registry;

import editor.StampEditor;
import java.util.HashMap;

/** Every editor of the process, by its id. */
public class EditorRegistry {
    private static final EditorRegistry INSTANCE = new EditorRegistry();

    public final HashMap<String, StampEditor> editors = new HashMap<>();

    public static EditorRegistry getInstance() {
        return INSTANCE;
    }
}
