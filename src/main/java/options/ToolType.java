/*
 * Three tool kinds: IMAGE, TEXT and TEXT_ARC, in that ordinal order.
 */
package options;

public enum ToolType {
    IMAGE, TEXT, TEXT_ARC
}
