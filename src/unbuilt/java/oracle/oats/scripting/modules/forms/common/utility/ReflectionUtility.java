/*
 * Static helpers that find classes, methods, constructors and fields by name through reflection,
 * make them accessible, and use them. Most failures are caught and turned into null or false,
 * usually after printing a stack trace. Callers must therefore read null as "not found or failed"
 * as well as a real null value. Lookups by class name go through Class.forName. Lookups from an
 * object walk its superclass chain, so private or inherited members of ancestors are reachable.
 */
package oracle.oats.scripting.modules.forms.common.utility;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionUtility {

    private ReflectionUtility() {
    }

    /**
     * Returns null instead of throwing when the class cannot be loaded. isInstance relies on that
     * null.
     */
    public static Class getClass(String className) {
        try {
            Class c = Class.forName(className);
            return c;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static Object executeDeclaredMethod(String className, Object instance, String methodName) {
        return executeDeclaredMethod(className, instance, methodName, new Class[0],
                new Object[0]);
    }

    /**
     * Finds only a method declared by the named class itself, of any visibility, forces it
     * accessible and invokes it on instance (null for a static method). Any failure is printed and
     * returns null, which cannot be told apart from a void or null result.
     */
    public static Object executeDeclaredMethod(String className, Object instance, String methodName, Class[] argTypes,
            Object[] args) {
        try {
            Class clazz = Class.forName(className);
            Method m = clazz.getDeclaredMethod(methodName, argTypes);
            if (!m.isAccessible()) {
                m.setAccessible(true);
            }
            return m.invoke(instance, args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object executeMethod(String className, Object instance, String methodName) {
        return executeMethod(className, instance, methodName, new Class[0], new Object[0]);
    }

    /**
     * getMethod sees only public methods, though inherited ones count. Failures are printed and
     * give null.
     */
    public static Object executeMethod(String className, Object instance, String methodName, Class[] argTypes,
            Object[] args) {
        try {
            Class clazz = Class.forName(className);
            Method m = clazz.getMethod(methodName, argTypes);
            if (!m.isAccessible()) {
                m.setAccessible(true);
            }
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
     * argTypes must exactly match a constructor of clazz, private ones included. A missing
     * constructor, or one that throws, yields null after printing.
     */
    public static Object newInstance(Class clazz, Class[] argTypes, Object[] args) {
        try {
            Constructor c = clazz.getDeclaredConstructor(argTypes);
            if (!c.isAccessible()) {
                c.setAccessible(true);
            }
            return c.newInstance(args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns false when the class cannot be loaded as well as when instance is not of it. A null
     * instance also gives false.
     */
    public static boolean isInstance(String className, Object instance) {
        Class clazz = getClass(className);
        if (clazz == null) {
            return false;
        }
        return clazz.isInstance(instance);
    }

    /**
     * Looks only at fields declared by the named class. Unlike the other lookups, it returns null
     * on failure without printing anything.
     */
    public static Object getDeclaredField(String className, Object instance, String fieldName) {
        try {
            Class clazz = Class.forName(className);
            Field f = clazz.getDeclaredField(fieldName);
            if (!f.isAccessible()) {
                f.setAccessible(true);
            }
            return f.get(instance);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Null-safe. Objects of anonymous or local classes have no canonical name, so they never
     * match.
     */
    public static boolean isCanonicalName(Object obj, String canonicalName) {
        return obj != null && canonicalName != null && canonicalName.equals(obj.getClass().getCanonicalName());
    }

    /**
     * Walks obj's class and its superclasses comparing getName, so interfaces never match and
     * nested classes must be named with '$'. A null obj throws NullPointerException.
     */
    public static boolean isInstanceOf(Object obj, String className) {
        boolean ret = false;
        for (Class klass = obj.getClass(); klass != null; klass
                = klass.getSuperclass()) {
            if (klass.getName().equals(className)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * Checks klazz, then each superclass, returning the first declaring match made accessible, or
     * null once Object has been passed. Each class lacking the field prints a stack trace, so a
     * field declared two levels up prints two traces.
     */
    public static Field getDeclaredFieldFromClass(Class klazz, String fieldName) {
        Field field = null;
        while (klazz != null) {
            try {
                field = klazz.getDeclaredField(fieldName);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                return field;
            } catch (Exception e) {
                e.printStackTrace();
                klazz = klazz.getSuperclass();
            }
        }

        return null;
    }

    public static Field getDeclaredField(Object object, String fieldName) {
        return getDeclaredFieldFromClass(object.getClass(), fieldName);
    }

    /**
     * For a missing field f is null, so f.get throws NullPointerException, and the catch prints it
     * and returns null. The null target works only for static fields.
     */
    public static Object getStaticFieldValue(Class klazz, String fieldName) {

        try {
            Field f = getDeclaredFieldFromClass(klazz, fieldName);
            return f.get(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the superclass walk, so private fields declared by ancestors are readable too.
     */
    public static Object getFieldValue(Object instance, String fieldName) {
        try {
            Field f = getDeclaredField(instance, fieldName);
            return f.get(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setFieldValue(Object instance, String fieldName, Object newValue) {
        try {
            Field f = getDeclaredField(instance, fieldName);
            if (!f.isAccessible()) {
                f.setAccessible(true);
            }
            f.set(instance, newValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setStaticFieldValue(Class klass, String fieldName, Object newValue) {
        try {
            // getField sees only public fields, inherited ones included, unlike the walk used by
            // setFieldValue. A static final field makes set fail, and the error is only printed.
            Field field = klass.getField(fieldName);
            field.setAccessible(true);
            field.set(null, newValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves through getDeclaredMethod's superclass walk, so private methods of ancestors can be
     * called. When none matches, m is null and the NullPointerException is caught, printed and
     * returned as null. The no-argument form is what the JRE installers use for getPath and
     * getProduct.
     */
    public static Object executeMethod(Object object, String methodName, Class[] argTypes, Object[] args) {
        try {
            Method m = getDeclaredMethod(object, methodName, argTypes);
            if (!m.isAccessible()) {
                m.setAccessible(true);
            }
            return m.invoke(object, args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object executeMethod(Object object, String methodName) {
        return executeMethod(object, methodName, new Class[0], new Object[0]);
    }

    /**
     * Parameter types must match the declaration exactly. The search stops at the first class up
     * the chain that declares a match, so a subclass override wins. Returns null without printing
     * when none does, and does not set accessibility.
     */
    public static Method getDeclaredMethod(Object object, String methodName, Class[] parameterTypes) {
        Method method = null;
        Class clazz = object.getClass();

        while (clazz != null) {

            try {
                method = clazz.getDeclaredMethod(methodName, parameterTypes);
                return method;
            } catch (NoSuchMethodException e) { // try the superclass next
                clazz = clazz.getSuperclass();
            }
        }

        return null;
    }

    /**
     * Only methods declared directly by clazz are found, not inherited statics. The target is
     * null, so an instance method fails and returns null.
     */
    public static Object executeStaticMethod(Class clazz, String methodName, Class[] argTypes, Object[] args) {
        try {
            Method method = clazz.getDeclaredMethod(methodName, argTypes);
            if (!method.isAccessible()) {
                method.setAccessible(true);
            }
            return method.invoke(null, args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
