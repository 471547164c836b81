/*
 * Adds nothing to TextView: both constructors only pass the context, and the XML attributes when
 * inflated, to the superclass.
 */
package com.solrimex.myapplication.EditingPlugin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MagicZTextView extends TextView {
    public MagicZTextView(Context context) {
        super(context);
    }

    public MagicZTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
