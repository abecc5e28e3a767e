/*
 * Holds the details of one failed request as six strings. The request wrappers fill it from a
 * library error object with one guarded setter call per field, so a field stays null if reading it
 * threw.
 */
package com.telrozo.sh.fastnet;

import anywheresoftware.b4a.BA;

@BA.ShortName("ResponseError")
public class Error {
    private String ErrorBody;
    /**
     * Set from the string form of the HTTP response object, not from its body text.
     */
    private String ResponseBody;
    private String ErrorMsage;
    private String ErrorLocalizedMsage;
    /**
     * Stays null when the error has no cause, because reading the cause's message then throws and
     * the filler ignores that.
     */
    private String CauseMessage;
    private String ErrorDetails;

    public String getErrorBody() {
        return ErrorBody;
    }

    public void setErrorBody(String errorBody) {
        ErrorBody = errorBody;
    }

    public String getResponseBody() {
        return ResponseBody;
    }

    public void setResponseBody(String responseBody) {
        ResponseBody = responseBody;
    }

    public String getErrorDetails() {
        return ErrorDetails;
    }

    public void setErrorDetails(String errorDetails) {
        ErrorDetails = errorDetails;
    }

    public String getErrorMsage() {
        return ErrorMsage;
    }

    public void setErrorMsage(String errorMsage) {
        ErrorMsage = errorMsage;
    }

    public String getErrorLocalizedMsage() {
        return ErrorLocalizedMsage;
    }

    public void setErrorLocalizedMsage(String errorLocalizedMsage) {
        ErrorLocalizedMsage = errorLocalizedMsage;
    }

    public String getCauseMessage() {
        return CauseMessage;
    }

    public void setCauseMessage(String causeMessage) {
        CauseMessage = causeMessage;
    }
}
