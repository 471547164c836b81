/*
 * Holds one color as an int value.
 */
package models;

public class ColorItem {
    public int color;
}
