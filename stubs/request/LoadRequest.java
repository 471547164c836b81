// Stand-in for the Google Mobile Ads AdRequest built for the app-open load.
package request;

import builder.RequestBuilder;

public class LoadRequest {
    public LoadRequest(RequestBuilder builder) {
    }
}
