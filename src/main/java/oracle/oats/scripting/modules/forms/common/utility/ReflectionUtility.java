/*
 * Wraps Java reflection for looking up classes, calling methods and constructors, and reading or
 * writing fields by name, including private members, which are made accessible before use. Many
 * helpers catch every exception, print its stack trace and return null or false instead of
 * throwing, so a null result can mean either failure or a genuine null value. Lookups by class
 * name go through Class.forName, while the object-based field and method lookups walk up the
 * superclass chain until a declared member matches.
 */
package oracle.oats.scripting.modules.forms.common.utility;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionUtility {

	private ReflectionUtility() {
	}

	/**
	 * Returns null when the class cannot be found, without logging.
	 */
	public static Class getClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {

		}
		return null;
	}

	public static Object executeDeclaredMethod(String className, Object instance, String methodName) {
		return executeDeclaredMethod(className, instance, methodName, new Class[] {}, (new Object[] {}));
	}

	/**
	 * getDeclaredMethod finds methods of any access level declared directly on the named class but
	 * not inherited ones; for a static method the instance argument is ignored by invoke.
	 */
	public static Object executeDeclaredMethod(String className, Object instance, String methodName, Class[] argTypes, Object[] args) {
		try {
			Class clazz = Class.forName(className);
			Method m = clazz.getDeclaredMethod(methodName, argTypes);
			if (!m.isAccessible())
				m.setAccessible(true);
			return m.invoke(instance, args);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public static Object executeMethod(String className, Object instance, String methodName) {
		return executeMethod(className, instance, methodName, new Class[] {}, (new Object[] {}));
	}

	/**
	 * getMethod, unlike the declared variant, finds only public methods, including inherited ones.
	 */
	public static Object executeMethod(String className, Object instance, String methodName, Class[] argTypes, Object[] args) {
		try {
			Class clazz = Class.forName(className);
			Method m = clazz.getMethod(methodName, argTypes);
			if (!m.isAccessible())
				m.setAccessible(true);
			return m.invoke(instance, args);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static Object newInstance(String className, Class[] argTypes, Object[] args) {
		try {
			Class clazz = Class.forName(className);
			return newInstance(clazz, argTypes, args);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * getDeclaredConstructor needs the exact parameter types, so passing a subclass type in
	 * argTypes will not find a constructor declared with its superclass.
	 */
	public static Object newInstance(Class clazz, Class[] argTypes, Object[] args) {
		try {
			Constructor c = clazz.getDeclaredConstructor(argTypes);
			if (!c.isAccessible())
				c.setAccessible(true);
			return c.newInstance(args);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns false both when the class is not found and when instance is null, since
	 * Class.isInstance is false for null.
	 */
	public static boolean isInstance(String className, Object instance) {
		Class clazz = getClass(className);
		if (clazz == null)
			return false;
		return clazz.isInstance(instance);
	}

	public static Object getDeclaredField(String className, Object instance, String fieldName) {
		try {

			Class clazz = Class.forName(className);
			Field f = clazz.getDeclaredField(fieldName);
			if (!f.isAccessible())
				f.setAccessible(true);
			return f.get(instance);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Compares the exact runtime class only; a subclass instance, or a local or anonymous class
	 * whose canonical name is null, yields false.
	 */
	public static boolean isCanonicalName(Object obj, String canonicalName) {
		if (obj != null && obj.getClass().getCanonicalName() != null
				&& obj.getClass().getCanonicalName().equals(canonicalName))
			return true;
		else
			return false;
	}

	/**
	 * Walks the superclass chain comparing binary names, so a match on any ancestor returns true;
	 * interfaces are not checked and a null obj throws NullPointerException.
	 */
	public static boolean isInstanceOf(Object obj, String className) {

		boolean ret = false;
		for (Class klass = obj.getClass(); klass != null; klass = klass.getSuperclass()) {
			if (klass.getName().equals(className)) {
				ret = true;
				break;
			}
		}

		return ret;
	}

	/**
	 * Searches the class and then each superclass for a declared field, returning the first match
	 * made accessible, or null once the chain passes Object. Each level lacking the field prints a
	 * stack trace before moving up.
	 */
	public static Field getDeclaredFieldFromClass(Class klazz, String fieldName) {
		while (klazz != null) {
			Field field = null;
			try {
				field = klazz.getDeclaredField(fieldName);
				if (!field.isAccessible())
					field.setAccessible(true);
				return field;
			} catch (Exception ex) {
				ex.printStackTrace();
				klazz = klazz.getSuperclass();
			}
		}
		return null;
	}

	public static Field getDeclaredField(Object object, String fieldName) {
		return getDeclaredFieldFromClass(object.getClass(), fieldName);
	}

	public static Object getStaticFieldValue(Class klazz, String fieldName) {
		try {
			Field f = getDeclaredFieldFromClass(klazz, fieldName);
			// A null receiver reads the static value; if the lookup returned null, the resulting
			// NullPointerException is caught and null is returned.
			return f.get(null);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static Object getFieldValue(Object instance, String fieldName) {
		try {
			Field f = getDeclaredField(instance, fieldName);
			return f.get(instance);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static void setFieldValue(Object instance, String fieldName, Object newValue) {
		try {
			Field f = getDeclaredField(instance, fieldName);
			if (!f.isAccessible())
				f.setAccessible(true);
			f.set(instance, newValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * getField, unlike the other field helpers, finds only public fields, including inherited
	 * ones.
	 */
	public static void setStaticFieldValue(Class klass, String fieldName, Object newValue) {
		try {
			Field field = klass.getField(fieldName);
			field.setAccessible(true);
			field.set(null, newValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Object executeMethod(Object object, String methodName, Class[] argTypes, Object[] args) {
		try {
			// If no class in the chain declares the method, m is null and the resulting
			// NullPointerException is caught, so null is returned.
			Method m = getDeclaredMethod(object, methodName, argTypes);
			if (!m.isAccessible())
				m.setAccessible(true);
			return m.invoke(object, args);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static Object executeMethod(Object object, String methodName) {
		return executeMethod(object, methodName, new Class[] {}, new Object[] {});
	}

	/**
	 * Returns the nearest declaration found walking from the runtime class up to Object, or null
	 * if none matches; the method is not made accessible here.
	 */
	public static Method getDeclaredMethod(Object object, String methodName, Class[] parameterTypes) {
		Class clazz = object.getClass();
		Method method = null;
		while (clazz != null) {
			try {
				method = clazz.getDeclaredMethod(methodName, parameterTypes);
				break;
			} catch (NoSuchMethodException e) {
				clazz = clazz.getSuperclass();
			}
		}

		return method;
	}

	/**
	 * Looks only at methods declared directly on clazz and invokes them with a null receiver, so
	 * the target must be static.
	 */
	public static Object executeStaticMethod(Class clazz, String methodName, Class[] argTypes, Object[] args) {
		try {
			Method method = clazz.getDeclaredMethod(methodName, argTypes);
			if (!method.isAccessible())
				method.setAccessible(true);
			return method.invoke(null, args);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
