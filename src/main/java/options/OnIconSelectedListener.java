/*
 * Empty interface, so implementers take on no methods from it.
 */
package options;

public interface OnIconSelectedListener {
}
