/*
 * Layer tags and tools: IMAGE, TEXT or TEXT_ARC.
 */
package photoeditor;

public enum ToolType {
    IMAGE,
    TEXT,
    TEXT_ARC
}
