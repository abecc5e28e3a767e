// Stand-in for the B4A runtime's ServiceHelper (anywheresoftware.b4a.objects), written from its callers.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		/** No starter service: the caller runs its Runnable itself. */
		public static boolean startFromActivity(BA ba, Runnable afterStart, boolean activity) {
			return true;
		}
	}
}
