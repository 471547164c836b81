// Stand-in for Glide's request options base class (BaseRequestOptions); m sets an option.
package f5;

public class a_2 {
    public a_2 m(Object option, Object value) {
        return this;
    }
}
