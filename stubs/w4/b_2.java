// Stand-in for Glide's bitmap encoder options holder; b is the encode-quality option key.
package w4;

public class b_2 {
    public static final Object b = "encode_quality";
}
