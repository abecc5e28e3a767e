/*
 * Wraps a multipart upload builder: the caller adds text parts, file parts and headers, may choose
 * a shared thread pool, then starts the upload expecting a JSON object or a string. Both start
 * methods attach a progress listener and a completion listener to the same built request. That
 * request raises progress events with byte counts, then one success or error event. Errors from
 * either path go through reportErorr, which builds the Error and forms the event name from the
 * given id.
 */
package com.telrozo.sh.fastnet;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;
import com.androidnetworking.interfaces.UploadProgressListener;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

@BA.ShortName("UploadRequest")
public class UploadRequest extends AbsObjectWrapper<ANRequest.MultiPartBuilder<?>> {
    private BA ba;
    private  String EventName;
    /**
     * Static, so every UploadRequest shares it; a cached pool creates threads as needed and reuses
     * idle ones.
     */
    private static final ExecutorService anotherThread = Executors.newCachedThreadPool();
    public UploadRequest(ANRequest.MultiPartBuilder<?> Object, BA ba, String EventName)
    {
        this.ba=ba;
        this.EventName=EventName;
        setObject(Object);
    }
    public UploadRequest()
    {

    }
    public UploadRequest addMultipartParameter(String key,String Value)
    {
        getObject().addMultipartParameter(key,Value);
        return this;
    }
    public UploadRequest addHeder(String key,String Value)
    {
        getObject().addHeaders(key,Value);
        return this;
    }
    /**
     * Passing true runs the request on a thread of a pool shared by these requests, whose threads
     * end after a minute idle; passing false keeps the library's default executor.
     */
    public UploadRequest setisRunToAnotherThread(boolean isRunToAnotherThread)
    {
        if (isRunToAnotherThread)
            getObject().setExecutor(anotherThread);
        return this;
    }
    public UploadRequest addMultipartFile(String key, String Value)
    {
        // Value is treated as a file path and wrapped in a File.
        getObject().addMultipartFile(key,new File(Value));
        return this;
    }

    /**
     * Cancels by the tag given here, not by the wrapped request's tag, and returns this wrapper so
     * calls can chain.
     */
    public UploadRequest Cancel(String ReQuestTag,boolean forceCancel)
    {
        if (forceCancel)
            AndroidNetworking.forceCancel(ReQuestTag);
        else  AndroidNetworking.cancel(ReQuestTag);
        return this;
    }
    public void startUploadAsJSONObject()
    {
        // The progress listener is set on the built request, and getAsJSONObject is chained on
        // that same object, so both listeners belong to one request.
        getObject().build().setUploadProgressListener(new UploadProgressListener() {
            @Override
            public void onProgress(long bytesUploaded, long totalBytes) {
                // For 512 of 2048 bytes sent with prefix up, raises up_onuploadprogress with 512,
                // 2048 and the tag.
                ba.raiseEvent(this, EventName+"_onUploadProgress".toLowerCase(), bytesUploaded, totalBytes, getObject().build().getTag().toString());
            }
        }).getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                ba.raiseEvent(this, EventName+"_onJSONObjectUploadOK".toLowerCase(), response.toString(), getObject().build().getTag().toString());
            }

            @Override
            public void onError(ANError anError) {
                // The id keeps its mixed case here; reportErorr lowercases it and adds the
                // underscore.
                reportErorr(anError, "onJSONObjectUploadError");
            }
        });
    }
    public void startUploadAsString(){
        getObject().build().setUploadProgressListener(new UploadProgressListener() {
            @Override
            public void onProgress(long bytesUploaded, long totalBytes) {
                ba.raiseEvent(this, EventName+"_onUploadProgress".toLowerCase(), bytesUploaded, totalBytes, getObject().build().getTag().toString());
            }
        }).getAsString(new StringRequestListener() {
            @Override
            public void onResponse(String response) {
                // Raises the string success event with the body and tag; errors use the id
                // onStringUploadError.
                ba.raiseEvent(this, EventName+"_onStringUploadOK".toLowerCase(), response, getObject().build().getTag().toString());
            }

            @Override
            public void onError(ANError anError) {
                reportErorr(anError, "onStringUploadError");
            }
        });
    }
    /**
     * Copies each field of the library error in its own try, so any failing read leaves only that
     * field null.
     */
    private void reportErorr(ANError e, String id) {
        Error error = new Error();
        try {
            error.setErrorBody(e.getErrorBody());
        } catch (Exception ignored) {
        }
        try {
            error.setResponseBody(e.getResponse().toString());
        } catch (Exception ignored) {
        }
        try {
            error.setErrorMsage(e.getMessage());
        } catch (Exception ignored) {
        }
        try {
            error.setErrorLocalizedMsage(e.getLocalizedMessage());
        } catch (Exception ignored) {
        }
        try {
            error.setErrorDetails(e.getErrorDetail());
        } catch (Exception ignored) {
        }
        try {
            error.setCauseMessage(e.getCause().getMessage());
        } catch (Exception ignored) {
        }

        // Prefix up and id onJSONObjectUploadError give up_onjsonobjectuploaderror; the sender is
        // this wrapper.
        ba.raiseEvent(this, EventName+"_" + id.toLowerCase(), error, getObject().build().getTag().toString());
    }

}
