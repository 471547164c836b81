/*
 * Enumerates text attributes, with COLOR as the only constant.
 */
package options;

public enum TextAttribute {
    COLOR
}
