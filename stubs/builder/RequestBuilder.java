// Stand-in for the Google Mobile Ads request builder (AdRequest.Builder) used by the app-open load; the int is ignored.
package builder;

import config.RequestOptions;

public class RequestBuilder {
    public Object options = new RequestOptions();

    public RequestBuilder(int kind) {
    }
}
