// Stand-in for Fast Android Networking's ANError (com.androidnetworking), written from its callers.
package com.androidnetworking.error;

import okhttp3.Response;

/** A failed request: errorDetail is "connectionError", "responseFromServerError", "parseError" or "requestCancelledError". */
public class ANError extends Exception {
    private final Response response;
    private final String errorBody, errorDetail;

    public ANError(Response response, String errorBody, String errorDetail, Throwable cause) {
        super(errorDetail, cause);
        this.response = response;
        this.errorBody = errorBody;
        this.errorDetail = errorDetail;
    }

    public String getErrorBody() { return errorBody; }
    public Response getResponse() { return response; }
    public String getErrorDetail() { return errorDetail; }
}
