/*
 * A marker interface that declares no methods for implementers.
 */
package photoeditor;

public interface OnIconSelectedListener {
}
