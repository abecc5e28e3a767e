package com.telrozo.sh.fastnet;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import anywheresoftware.b4a.BA;

import com.androidnetworking.widget.ANImageView;

/**
 * Image view that loads from a URL. Clicks raise eventname_onimgclick.
 */
@BA.ShortName("PersianNetIMG")
public class  PersianNetIMG{
    private ANImageView imageView;
    private String Event;

    /**
     * Must be called before any other method, since they all use imageView.
     */
    public void initialize(final BA ba, String EventName) {
        imageView = new ANImageView(ba.context);
        // The whole event name is lowercased here because event names must be lowercase for the
        // event system to match them.
        Event=EventName.toLowerCase();
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(p);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ba.raiseEvent(this, Event+"_onImgClick".toLowerCase());
            }
        });
    }

    public View getView() {
        return imageView;
    }
    /**<h3>این متد جهت تنظیم اندازه خودکار عکس (بدون تغییر فرم عکس) عکس مورد نظر بکار می رود</h3>**/
    public void setToMatchBitmap()
    {
        imageView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        imageView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        imageView.requestLayout();
    }
    /**<h3>تغییر عرض تصویر</h3>**/
    public void seTwith(int w)
    {
        imageView.setWith(w);
    }
    /**<h3>تغییر طول تصویر</h3>**/

    public void seTheight(int h)
    {
        imageView.setHeigt(h);
    }
    /** <h3>تعیین تصویر پیش فرض
     * این تصویر قبل از دانلود عکس مورد نظر نمایش داده می شود</h3>**/
    public void setDefaultImageResId(int ResId)
    {
        imageView.setDefaultImageResId(ResId);
    }
    /** <h3>تعیین تصویر پیش فرض
     * این تصویر قبل از دانلود عکس مورد نظر نمایش داده می شود</h3>**/
    public void setDefaultImageResId(Bitmap bitmap)
    {
        imageView.setDefaultBitmap(bitmap);
    }
    /** <h3>تعیین تصویر در صورت بروز خطا</h3>**/
    public void setErrorImageResId(int id) {
       imageView.setErrorImageResId(id);
    }
    /** <h3>مشخص کردن تصویر</h3>**/
    public void setImageUrl(String Url)
    {
        imageView.setImageUrl(Url);
    }
    /** <h3>نمایش یا عدم نمایش تصویر</h3>**/
    public void seTVisibility(boolean visibility)
    {
        // false uses GONE rather than INVISIBLE, so the view also stops taking layout space.
        if (visibility)
            imageView.setVisibility(View.VISIBLE);
        else imageView.setVisibility(View.GONE);
    }

}
