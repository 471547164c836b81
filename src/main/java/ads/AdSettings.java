/*
 * Holds one static flag, bannerHidden, shared by every reader.
 */
package ads;

public class AdSettings {
    public static boolean bannerHidden;
}
