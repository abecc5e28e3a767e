// Stand-in for the B4A runtime's ConcreteViewWrapper (anywheresoftware.b4a.objects), written from its callers.
package anywheresoftware.b4a.objects;

public class ConcreteViewWrapper extends ViewWrapper<android.view.View> {
}
