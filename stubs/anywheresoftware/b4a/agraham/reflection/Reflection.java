// Stand-in for the Reflection library (anywheresoftware.b4a.agraham.reflection), written from its callers.
package anywheresoftware.b4a.agraham.reflection;

public class Reflection {
	public Object Target;

	/** Calls Target's method taking one argument of the named type ("java.lang.boolean" = primitive boolean). */
	public Object RunMethod2(String method, String arg, String type) throws Exception {
		Class<?> c;
		Object v;
		if (type.equals("java.lang.boolean")) {
			c = boolean.class;
			v = Boolean.parseBoolean(arg);
		} else if (type.equals("java.lang.int")) {
			c = int.class;
			v = Integer.parseInt(arg);
		} else if (type.equals("java.lang.float")) {
			c = float.class;
			v = Float.parseFloat(arg);
		} else {
			c = String.class;
			v = arg;
		}
		return Target.getClass().getMethod(method, c).invoke(Target, v);
	}
}
