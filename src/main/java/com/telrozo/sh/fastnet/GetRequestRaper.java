/*
 * Wraps a GET request builder so the caller can add query parameters and headers, then run it to
 * get either a JSON object or a plain string. Each run method builds the request. On completion it
 * raises a success event carrying the response text and tag, or an error event carrying an Error
 * whose fields are copied one by one from the library error. The tag set in Fastnet is read back
 * from the builder for every event and for Cancel.
 */
package com.telrozo.sh.fastnet;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;

import org.json.JSONObject;

@BA.ShortName("GetRequest")
public class GetRequestRaper extends AbsObjectWrapper<ANRequest.GetRequestBuilder<?>> {

    private BA ba;
    private String EventName;

    public GetRequestRaper(ANRequest.GetRequestBuilder<?> Object, BA ba, String EventName) {
        this.ba = ba;
        this.EventName = EventName;
        setObject(Object);
    }

    public GetRequestRaper() {

    }
    /**
     * Reads the tag from a request built from the wrapped builder and cancels by that tag, so any
     * request sharing the same RequestTag is matched too; forceCancel picks the library's forced
     * variant.
     */
    public void Cancel(boolean forceCancel)
    {
        if (forceCancel)
            AndroidNetworking.forceCancel(getObject().build().getTag());
        else  AndroidNetworking.cancel(getObject().build().getTag());
    }
    public GetRequestRaper addParametrs(String key,String Value)
    {
        // Added to the URL query string; call before running the request, since the run methods
        // build from the builder at that point.
        getObject().addQueryParameter(key,Value);
        return this;
    }
    public GetRequestRaper addHeder(String key,String Value)
    {
        getObject().addHeaders(key,Value);
        return this;
    }

    public void executRequestAsJSONObject() {

        getObject().build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                // The JSON reaches the event as text; with prefix net the event is
                // net_ongetjsonobjectoklistener.
                ba.raiseEvent(this, EventName + "_onGetJSONObjectOkListener".toLowerCase(), response.toString(), getObject().build().getTag().toString());

            }

            @Override
            public void onError(ANError anError) {
                // Each getter is guarded on its own, so a null response or cause leaves just that
                // field null.
                Error error = new Error();
                try {
                    error.setErrorBody(anError.getErrorBody());
                } catch (Exception ignored) {
                }
                try {
                    error.setResponseBody(anError.getResponse().toString());
                } catch (Exception ignored) {
                }
                try {
                    error.setErrorMsage(anError.getMessage());
                } catch (Exception ignored) {
                }
                try {
                    error.setErrorLocalizedMsage(anError.getLocalizedMessage());
                } catch (Exception ignored) {
                }
                try {
                    error.setErrorDetails(anError.getErrorDetail());
                } catch (Exception ignored) {
                }
                try {
                    error.setCauseMessage(anError.getCause().getMessage());
                } catch (Exception ignored) {
                }

                // Unlike the success branch, this passes the wrapper itself rather than the
                // listener as event sender.
                ba.raiseEvent(GetRequestRaper.this, EventName + "_onGetJSONObjectErrorListener".toLowerCase(), error, getObject().build().getTag().toString());

            }
        });
    }
    public void executRequesAsString() {

        getObject().build().getAsString(new StringRequestListener() {
            @Override
            public void onResponse(String response) {
                // Raises net_ongetstringoklistener for prefix net, with the body and tag.
                ba.raiseEvent(this, EventName + "_onGetStringOkListener".toLowerCase(), response, getObject().build().getTag().toString());

            }

            @Override
            public void onError(ANError anError) {
                Error error = new Error();
                try {
                    error.setErrorBody(anError.getErrorBody());
                } catch (Exception ignored) {
                }
                try {
                    error.setResponseBody(anError.getResponse().toString());
                } catch (Exception ignored) {
                }
                try {
                    error.setErrorMsage(anError.getMessage());
                } catch (Exception ignored) {
                }
                try {
                    error.setErrorLocalizedMsage(anError.getLocalizedMessage());
                } catch (Exception ignored) {
                }
                try {
                    error.setErrorDetails(anError.getErrorDetail());
                } catch (Exception ignored) {
                }
                try {
                    error.setCauseMessage(anError.getCause().getMessage());
                } catch (Exception ignored) {
                }

                // Same error handling as the JSON path, under the event name ending in
                // _ongetstringerrorlistener.
                ba.raiseEvent(GetRequestRaper.this, EventName + "_onGetStringErrorListener".toLowerCase(), error, getObject().build().getTag().toString());

            }
        });
    }
}
