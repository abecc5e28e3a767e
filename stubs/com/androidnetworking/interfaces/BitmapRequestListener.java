// Stand-in for Fast Android Networking's BitmapRequestListener (com.androidnetworking), written from its callers.
package com.androidnetworking.interfaces;

import android.graphics.Bitmap;
import com.androidnetworking.error.ANError;

public interface BitmapRequestListener {
    void onResponse(Bitmap bitmap);
    void onError(ANError error);
}
