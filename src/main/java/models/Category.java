/*
 * Pairs a display title with a directory name for one category.
 */
package models;

public class Category {
    public String title;
    public String dirName;
}
