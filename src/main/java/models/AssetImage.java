/*
 * Holds an asset's path together with a drawable resource id.
 */
package models;

public class AssetImage {
    public String path;
    public int drawableId;
}
