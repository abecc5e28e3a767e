// Stand-in for the B4A runtime's Phone library (anywheresoftware.b4a.phone), written from its callers.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.IOnActivityResult;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class Phone {
	public int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	public void HideKeyboard(ActivityWrapper activity) {
		InputMethodManager imm = (InputMethodManager) BA.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.getObject().getWindowToken(), 0);
	}

	public static class PhoneId {
		/** A device stand-in: the Android ID. */
		public String GetDeviceId() {
			// The Phone library reads the telephony device id instead.
			String id = Settings.Secure.getString(BA.applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
			return id == null ? "" : id;
		}
	}

	public static class PhoneWakeState {
		private static WeakReference<Activity> kept;

		public void KeepAlive(BA ba, boolean brightScreen) {
			// brightScreen is ignored and a window flag keeps the screen on, unlike the Phone
			// library, which takes a bright or dim wake lock.
			Activity a = ba.activityBA().activity;
			if (a != null) {
				a.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				kept = new WeakReference<Activity>(a);
			}
		}

		public void ReleaseKeepAlive() {
			Activity a = kept == null ? null : kept.get();
			if (a != null)
				a.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			kept = null;
		}
	}

	public static class ContentChooser {
		private String eventName;

		public void Initialize(String eventName) {
			this.eventName = eventName.toLowerCase(BA.cul);
		}

		/** Starts a chooser; its result raises <event>_result(success, "ContentDir", uri) on ba. */
		public void Show(final BA ba, String mimeType, String title) {
			Intent i = new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType).addCategory(Intent.CATEGORY_OPENABLE);
			ba.startActivityForResult(new IOnActivityResult() {
				public void ResultArrived(int resultCode, Intent data) {
					if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null)
						ba.raiseEventFromUI(ContentChooser.this, eventName + "_result", true, "ContentDir", data.getData().toString());
					else
						ba.raiseEventFromUI(ContentChooser.this, eventName + "_result", false, "", "");
				}
			}, Intent.createChooser(i, title));
		}
	}
}
