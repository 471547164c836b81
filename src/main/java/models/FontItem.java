/*
 * Holds the name of one font.
 */
package models;

public class FontItem {
    public String name;
}
