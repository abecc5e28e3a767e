/*
 * Wraps a GET request builder for fetching an image. Callers may cap the decoded width and height,
 * and then startgetBitmap sends the request. It raises either a success event with the Bitmap and
 * the request tag, or an error event with a filled Error and the tag.
 */
package com.telrozo.sh.fastnet;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.BitmapRequestListener;

@BA.ShortName("GetBitmapReQuest")
public class GetBitmapReQuest extends AbsObjectWrapper<ANRequest.GetRequestBuilder<?>> {

    private BA ba;
    private String EventName;

    /**
     * Stores the context and the already-lowercased prefix that events are raised with.
     */
    public GetBitmapReQuest(ANRequest.GetRequestBuilder<?> Object, BA ba, String EventName) {
        this.ba = ba;
        this.EventName = EventName;
        setObject(Object);
    }
    public GetBitmapReQuest() {
    }
    /**
     * The library applies this limit when decoding the bitmap; set it before startgetBitmap, which
     * builds the request.
     */
    public GetBitmapReQuest setBitmapMaxHeight(int i)
    {
        getObject().setBitmapMaxHeight(i);
        return this;
    }
    public GetBitmapReQuest setBitmapMaxWidth(int i)
    {
        getObject().setBitmapMaxWidth(i);
        return this;
    }
    public void startgetBitmap()
    {
        getObject().build().getAsBitmap(new BitmapRequestListener() {
            @Override
            public void onResponse(Bitmap bitmap) {
                // Event names are lowercased because the event system matches lowercase names.
                // Fastnet.initialize lowercases EventName; here the suffix is lowercased.
                ba.raiseEvent(this, EventName + "_onGetBitmapOkListener".toLowerCase(), bitmap, getObject().build().getTag().toString());
            }

            @Override
            public void onError(ANError anError) {
                // Each getter sits in its own try, so one failing read, such as getCause()
                // returning null, leaves only that field null.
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

                // With prefix net the event is net_ongetbitmaperrorlistener; the tag comes from
                // building the wrapped builder again.
                ba.raiseEvent(this, EventName + "_onGetBitmapErrorListener".toLowerCase(), error, getObject().build().getTag().toString());
            }
        });
    }
}
