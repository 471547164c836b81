/*
 * Holds a SharedPreferences.Editor in a public field; the constructor sets nothing.
 */
package store;

import android.content.SharedPreferences;

public class RatingPrefs {
    public SharedPreferences.Editor editor;

    public RatingPrefs(int kind) {
    }
}
