// Stand-in for the JavaObject library (anywheresoftware.b4j.object), written from its callers:
// creates objects and arrays, calls methods and sets fields by name through reflection.
package anywheresoftware.b4j.object;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;

import anywheresoftware.b4a.AbsObjectWrapper;

public class JavaObject extends AbsObjectWrapper<Object> {
	private static final Map<Class<?>, Class<?>> BOXED = Map.of(boolean.class, Boolean.class, int.class, Integer.class,
			long.class, Long.class, float.class, Float.class, double.class, Double.class, short.class, Short.class,
			byte.class, Byte.class, char.class, Character.class);

	private static boolean accepts(Class<?>[] types, Object[] args) {
		if (types.length != args.length)
			return false;
		for (int i = 0; i < types.length; i++) {
			Class<?> t = types[i].isPrimitive() ? BOXED.get(types[i]) : types[i];
			if (args[i] == null ? types[i].isPrimitive() : !t.isInstance(args[i]))
				return false;
		}
		return true;
	}

	public void InitializeNewInstance(String className, Object[] args) throws Exception {
		Object[] a = args == null ? new Object[0] : args;
		for (Constructor<?> c : Class.forName(className).getConstructors()) {
			if (accepts(c.getParameterTypes(), a)) {
				setObject(c.newInstance(a));
				return;
			}
		}
		throw new NoSuchMethodException(className + " constructor");
	}

	public void InitializeArray(String className, Object[] items) throws Exception {
		Object arr = Array.newInstance(Class.forName(className), items.length);
		for (int i = 0; i < items.length; i++)
			Array.set(arr, i, items[i]);
		setObject(arr);
	}

	public Object RunMethod(String name, Object[] args) throws Exception {
		Object o = getObject();
		Object[] a = args == null ? new Object[0] : args;
		for (Method m : o.getClass().getMethods()) {
			if (m.getName().equals(name) && accepts(m.getParameterTypes(), a)) {
				if (!Modifier.isPublic(m.getDeclaringClass().getModifiers()))
					m.setAccessible(true);
				return m.invoke(o, a);
			}
		}
		throw new NoSuchMethodException(o.getClass().getName() + "." + name);
	}

	public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
		JavaObject j = new JavaObject();
		j.setObject(RunMethod(name, args));
		return j;
	}

	public void SetField(String name, Object value) throws Exception {
		getObject().getClass().getField(name).set(getObject(), value);
	}
}
