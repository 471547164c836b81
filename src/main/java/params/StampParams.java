package params;

/** The parameters of one editor. */
public class StampParams {
}
