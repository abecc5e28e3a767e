/*
 * Wraps a POST request builder: the caller adds form body parameters, a JSON body and headers,
 * then runs it expecting a JSON object or a string. On completion it raises a success event with
 * the response text and request tag, or an error event with an Error filled field by field from
 * the library error. Like the GET wrapper, it reads the tag back from the builder for every event
 * and for Cancel.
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

@BA.ShortName("PostRequest")
public class PostRequestRaper extends AbsObjectWrapper<ANRequest.PostRequestBuilder<?>> {

    private BA ba;
    private String EventName;
    public PostRequestRaper(ANRequest.PostRequestBuilder<?> Object, BA ba, String EventName) {
        this.ba = ba;
        this.EventName = EventName;
        setObject(Object);
    }

    public PostRequestRaper()
    {

    }
    /**
     * Cancels by the tag read from a request built from the wrapped builder, so other requests
     * with the same RequestTag match as well.
     */
    public void Cancel(boolean forceCancel)
    {
        if (forceCancel)
            AndroidNetworking.forceCancel(getObject().build().getTag());
        else  AndroidNetworking.cancel(getObject().build().getTag());
    }
    public PostRequestRaper addParametrs(String key,String Value)
    {
        // Sent as a form body field, not in the URL query string as in the GET wrapper.
        getObject().addBodyParameter(key,Value);
        return this;
    }
    public PostRequestRaper addJSONParametrs(JSONObject jsonObject)
    {

        // Passes the whole object to the library as the JSON body of the request.
        getObject().addJSONObjectBody(jsonObject);
        return this;
    }
    public PostRequestRaper addHeder(String key,String Value)
    {
        getObject().addHeaders(key,Value);
        return this;
    }
    public void executRequestAsJSONObject()
    {
        getObject().build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                // The response JSON is passed as text; with prefix net the event is
                // net_onpostjsonobjectoklistener.
                ba.raiseEvent(this, EventName + "_onPostJSONObjectOkListener".toLowerCase(), response.toString(),getObject().build().getTag().toString());

            }

            @Override
            public void onError(ANError anError) {
                // Each getter is guarded on its own, so a missing response or cause leaves only
                // that field null.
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

                // Here the wrapper, not the listener, is the event sender, unlike the success
                // branch.
                ba.raiseEvent(PostRequestRaper.this, EventName + "_onPostJSONObjectErrorListener".toLowerCase(), error,getObject().build().getTag().toString());

            }
        });
    }
    public void executRequestAsString()
    {
        getObject().build().getAsString(new StringRequestListener() {
            @Override
            public void onResponse(String response) {
                // Raises net_onpoststringoklistener for prefix net, with the body and tag.
                ba.raiseEvent(this, EventName + "_onPostStringOkListener".toLowerCase(), response,getObject().build().getTag().toString());

            }

            @Override
            public void onError(ANError anError) {
                // Builds the same Error as the JSON path before raising the string error event.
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

                // The event name ends in _onpoststringerrorlistener; the tag is read by building
                // the wrapped builder once more.
                ba.raiseEvent(PostRequestRaper.this, EventName + "_onPostStringErrorListener".toLowerCase(), error,getObject().build().getTag().toString());

            }
        });
    }
}
