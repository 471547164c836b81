/*
 * Holds one Context in a public field that callers set.
 */
package prefs;

import android.content.Context;

public class ContextPrefs {
    public Context context;

    public ContextPrefs(byte flags, int kind) {
    }
}
