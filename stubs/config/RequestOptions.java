// Stand-in for the Google Mobile Ads request options (the HTTP timeout setting) of an app-open request.
package config;

public class RequestOptions {
    public int timeoutMillis;
}
