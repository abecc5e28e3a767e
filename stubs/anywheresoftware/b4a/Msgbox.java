// Stand-in for the B4A runtime's Msgbox (anywheresoftware.b4a), written from its callers.
package anywheresoftware.b4a;

public class Msgbox {
	public static boolean isDismissing;

	public static void dismiss(boolean closeAll) {
	}
}
