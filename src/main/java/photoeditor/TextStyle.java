/*
 * Enumerates the aspects of text styling, from size through border.
 */
package photoeditor;

public enum TextStyle {
    SIZE,
    COLOR,
    GRAVITY,
    FONT_FAMILY,
    BACKGROUND,
    TEXT_APPEARANCE,
    TEXT_STYLE,
    TEXT_FLAG,
    SHADOW,
    BORDER
}
