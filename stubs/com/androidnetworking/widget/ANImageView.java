// Stand-in for Fast Android Networking's ANImageView (com.androidnetworking), written from its callers.
package com.androidnetworking.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.BitmapRequestListener;

/** An ImageView showing the image at a URL, loaded through AndroidNetworking's client. */
public class ANImageView extends ImageView {
    private String url;
    private boolean loaded;
    private int defaultResId, errorResId;
    private Bitmap defaultBitmap;

    public ANImageView(Context context) { super(context); }

    public void setWith(int width) { size(width, false); }

    public void setHeigt(int height) { size(height, true); }

    private void size(int v, boolean height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (height) lp.height = v; else lp.width = v;
        setLayoutParams(lp);
    }

    public void setDefaultImageResId(int resId) { defaultResId = resId; if (!loaded) showDefault(); }

    public void setDefaultBitmap(Bitmap bitmap) { defaultBitmap = bitmap; if (!loaded) showDefault(); }

    public void setErrorImageResId(int resId) { errorResId = resId; }

    private void showDefault() {
        if (defaultBitmap != null) setImageBitmap(defaultBitmap);
        else if (defaultResId != 0) setImageResource(defaultResId);
        else setImageDrawable(null);
    }

    /** Shows the default image until the one at url arrives, or the error image if it fails. */
    public void setImageUrl(String imageUrl) {
        String u = url = imageUrl;
        loaded = false;
        showDefault();
        if (u == null || u.isEmpty()) return;
        // Fetches the image with a new request and no bitmap cache. The library's ANImageView
        // loads through ANImageLoader and its in-memory cache instead.
        AndroidNetworking.get(u).build().getAsBitmap(new BitmapRequestListener() {
            @Override public void onResponse(Bitmap bitmap) {
                if (!u.equals(url)) return;
                loaded = true;
                setImageBitmap(bitmap);
            }
            @Override public void onError(ANError error) {
                if (u.equals(url) && errorResId != 0) setImageResource(errorResId);
            }
        });
    }
}
