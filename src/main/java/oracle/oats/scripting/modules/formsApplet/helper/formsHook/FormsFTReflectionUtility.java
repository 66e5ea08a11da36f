package oracle.oats.scripting.modules.formsApplet.helper.formsHook;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection on forms-runtime objects, whose classes live in the forms class loader and so are
 * known here by name only.
 */
public class FormsFTReflectionUtility {

	/** True when the object's class or one of its superclasses has the given name. */
	public static boolean isInstanceOfClassName(Object obj, String className) {
		for (Class c = obj == null ? null : obj.getClass(); c != null; c = c.getSuperclass())
			if (c.getName().equals(className))
				return true;
		return false;
	}

	/** True when the object is an instance of the named class as loaded by the forms class loader. */
	public static boolean isInstanceOf(Object obj, String className) {
		ClassLoader cl = OracleFormHook.formsClassLoader != null ? OracleFormHook.formsClassLoader
				: obj == null ? null : obj.getClass().getClassLoader();
		try {
			return obj != null && Class.forName(className, false, cl).isInstance(obj);
		} catch (Throwable e) {
			return false;
		}
	}

	/** True when the object's own class (not a subclass) has the given canonical name. */
	public static boolean isCanonicalName(Object obj, String className) {
		return obj != null && className.equals(obj.getClass().getCanonicalName());
	}

	public static Object executeMethod(Object obj, String methodName, Class[] argTypes, Object[] args) throws Exception {
		Method m = null;
		for (Class c = obj.getClass(); c != null && m == null; c = c.getSuperclass()) {
			try {
				m = c.getDeclaredMethod(methodName, argTypes);
			} catch (NoSuchMethodException e) {
			}
		}
		if (m == null)
			throw new NoSuchMethodException(obj.getClass().getName() + "." + methodName);
		m.setAccessible(true);
		return m.invoke(obj, args);
	}

	public static Object getFieldValue(Object obj, String fieldName) throws Exception {
		return findField(obj, fieldName).get(obj);
	}

	public static void setFieldValue(Object obj, String fieldName, Object value) throws Exception {
		findField(obj, fieldName).set(obj, value);
	}

	private static Field findField(Object obj, String fieldName) throws NoSuchFieldException {
		for (Class c = obj.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(fieldName);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
			}
		}
		throw new NoSuchFieldException(obj.getClass().getName() + "." + fieldName);
	}
}
