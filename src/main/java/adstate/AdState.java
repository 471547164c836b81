/*
 * Holds one static flag, removeAds, shared by every reader.
 */
package adstate;

public class AdState {
    public static boolean removeAds;
}
