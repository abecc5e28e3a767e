// Stand-in for the B4A runtime's B4AClass (anywheresoftware.b4a), written from its callers.
package anywheresoftware.b4a;

public interface B4AClass {
	public abstract static class ImplB4AClass implements B4AClass, BA.SubDelegator {
		public BA ba;
	}
}
