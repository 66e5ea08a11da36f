/*
 * Loads classes by name through a class loader supplied by intitalize and wraps common reflection
 * calls on them. getClass caches each loaded Class in ewtClasses, and isInstance caches answers
 * per runtime class in instanceJudgeMap. intitalize must run first: until formsLoader is set,
 * getClass returns null and every lookup by class name fails. The name-based helpers report
 * failure by throwing or through a ReflResult's error field. The object-based helpers walk the
 * superclass chain, log failures and return null.
 */
package oracle.oats.scripting.modules.formsApplet.helper.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.modules.applet2.common.api.utilities.Logger;

public class ReflUtil {
    /**
     * Receives the exceptions caught by executeMethod, getFieldValue, getStaticFieldValue and
     * setFieldValue, which then return null or nothing.
     */
    private static final Logger m_logger = Logger.getLogger(ReflUtil.class
            .getSimpleName());

    /**
     * Maps a class name to its loaded Class and is filled lazily by getClass, so each name is
     * resolved through the loader at most once while the load succeeds.
     */
    static Map<String, Class> ewtClasses = new HashMap<String, Class>();

    /**
     * Maps an object's runtime class to a map of class name to the isInstance answer already
     * computed for that pair.
     */
    private static Map<Class, Map<String, Boolean>> instanceJudgeMap = new HashMap<Class, Map<String, Boolean>>();

    /**
     * Loader for every by-name lookup; null means not initialized, which isInitialized tests and
     * classForname reports.
     */
    static ClassLoader formsLoader = null;

    /**
     * Class names that addDefaultClasses preloads; a name that fails to load is simply left out of
     * the cache.
     */
    static String[] defClnames = {

    "oracle.ewt.button.PushButton",
            "oracle.ewt.lwAWT.LWCheckbox",
            "oracle.ewt.lwAWT.lwText.LWTextComponent",
            "oracle.ewt.lwAWT.lwText.LWTextArea",
            "oracle.ewt.lwAWT.LWList",
            "oracle.ewt.lwAWT.LWChoice",
            "oracle.ewt.tabBar.TabBar",
            "oracle.ewt.toolBar.ToolBar",
            "oracle.ewt.dTree.DTree",
            "oracle.forms.ui.ListView",
            "oracle.apps.fnd.ui.CommonDialog",
            "oracle.forms.handler.CommonDialog",
            "oracle.ewt.lwAWT.lwWindow.LWWindow",
            "oracle.ewt.lwAWT.lwMenu.LWMenuItem",
            "oracle.ewt.lwAWT.lwMenu.BaseMIContainer",
            "oracle.apps.fnd.gantt.scroll.InfiniteScrollbar"

    };

    /**
     * When true, classForname prints a load failure for every name, including the two prefixes it
     * otherwise keeps quiet about.
     */
    static boolean reportOnAppsFND = false;

    /**
     * Replaces the loader and empties both caches, so Class objects and instance answers that came
     * from an earlier loader are dropped.
     */
    public static void intitalize(ClassLoader cl) {
        formsLoader = cl;
        ewtClasses.clear();
        synchronized (instanceJudgeMap) {
            instanceJudgeMap.clear();
        }

    }

    /**
     * Loads each name in defClnames through classForname and caches only those that resolve,
     * locking ewtClasses for each put.
     */
    private static void addDefaultClasses() {
        for (String clName : defClnames) {
            Class clz = classForname(clName);
            if (clz != null) {
                synchronized (ewtClasses) {
                    ewtClasses.put(clName, clz);
                }
            }
        }

    }

    /**
     * Returns null before intitalize. Otherwise it checks the cache and loads on a miss. A failed
     * load (null) is not cached, so the next call tries Class.forName again. Two threads that miss
     * at once may both load and both put; the later put is kept.
     */
    public static Class getClass(String clName) {
        if (isInitialized()) {
            Class clz = null;
            synchronized (ewtClasses) {
                clz = ewtClasses.get(clName);
            }
            if (clz == null) {
                clz = classForname(clName);
                if (clz != null) {
                    synchronized (ewtClasses) {
                        ewtClasses.put(clName, clz);
                    }

                }
            }
            return clz;
        } else
            return null;
    }

    public static boolean isInitialized() {
        if (formsLoader != null)
            return true;
        else
            return false;
    }

    /**
     * Loads and initializes the class through formsLoader; the true argument runs static
     * initializers. On ClassNotFoundException it returns null and prints a message, unless the
     * name starts with one of the two checked prefixes and reportOnAppsFND is false. Errors such
     * as ExceptionInInitializerError are not caught and reach the caller.
     */
    public static Class classForname(String clName) {
        if (formsLoader == null) {
            System.out
                    .println("ReflUtil: forms class loader is unknown");
            return null;
        }
        Class clz = null;
        try {
            clz = Class.forName(clName, true, formsLoader);
        } catch (ClassNotFoundException e) {
            if ((!clName.startsWith("oracle.apps.") && !clName
                    .startsWith("oracle.ewt.grid")) || reportOnAppsFND)
                System.out
                        .println("ReflUtil: Cannot load class for name "
                                + clName);
            else
                clz = null;
        }
        return clz;

    }

    /**
     * Caches each answer by the pair of obj's runtime class and class name. Example: the first
     * call for an object of class X and a name loads the class and stores TRUE or FALSE, and later
     * calls for any X object are served from the cache. A name that cannot be loaded is cached as
     * FALSE until intitalize clears it. A null obj returns false without touching the cache.
     */
    public static boolean isInstance(Object obj, String clName) {
        if (obj == null)
            return false;
        Class objClass = obj.getClass();
        Map<String, Boolean> tempMap;
        synchronized (instanceJudgeMap) {
            tempMap = instanceJudgeMap.get(objClass);
            if (tempMap != null) {
                Boolean flag = tempMap.get(clName);
                if (flag != null)
                    return flag.booleanValue();

            } else {
                // This cache map and its inner maps are guarded by the instanceJudgeMap lock.
                tempMap = new HashMap<String, Boolean>();
                instanceJudgeMap.put(objClass, tempMap);
            }
        }
        // The lock is released while the class loads and isInstance runs, so two threads can
        // compute the same pair; the later put wins.
        Boolean result = null;

        Class clz = getClass(clName);
        if (clz == null) {
            result = Boolean.FALSE;
            synchronized (instanceJudgeMap) {
                tempMap.put(clName, result);
            }
            return false;
        }

        boolean rs = clz.isInstance(obj);
        // put result into instanceJudgeMap
        result = new Boolean(rs);
        synchronized (instanceJudgeMap) {
            tempMap.put(clName, result);
        }
        return rs;

    }

    /**
     * Finds only methods declared directly on the named class, of any visibility, with exactly
     * these parameter types. getDeclaredMethod throws NoSuchMethodException when the signature is
     * absent.
     */
    public static Method getMethod(String clName, String mtdName,
            Class[] argTypes) throws Exception {
        Class clz = getClass(clName);
        if (clz == null)
            throw new Exception("Class: " + clName + " not found");
        Method mtd = clz.getDeclaredMethod(mtdName, argTypes);
        return mtd;
    }

    /**
     * Tries the named class and then each superclass, making the first match accessible. Any
     * exception at one level moves the search up. Returns null when the chain runs out or the
     * class name cannot be loaded.
     */
    public static Method getMethodIncludingInherited(String clName, String mtdName, Class[] argTypes) {
        Class clazz = getClass(clName);
        while(clazz != null) {
            try {
                Method mtd = clazz.getDeclaredMethod(mtdName, argTypes);
                if(!mtd.isAccessible()) {
                    mtd.setAccessible(true);
                }
                return mtd;
            } catch(Exception ex) {
                clazz = clazz.getSuperclass();
            }
        }
        return null;
    }

    /**
     * Picks the first public method, inherited ones included, whose name matches, ignoring
     * parameter types. With overloads, the choice depends on the order getMethods returns, which
     * the platform does not specify.
     */
    public static Method getPublicMethod_NoOverload(String clName, String mtdname)
            throws Exception {
        Method[] methods = getPublicMethods(clName);
        Method ret = null;
        for (Method mtd : methods) {
            String name = mtd.getName();
            if (name.equals(mtdname)) {
                ret = mtd;
                break;
            }
        }
        if (ret == null)
            throw new Exception("method " + mtdname + " for class " + clName
                    + " not found");

        return ret;
    }

    /**
     * Returns public methods including inherited ones, and throws when the class cannot be loaded.
     */
    public static Method[] getPublicMethods(String clName) throws Exception {
        Class clz = getClass(clName);
        if (clz == null)
            throw new Exception("Class: " + clName + " not found");
        return clz.getMethods();
    }

    /**
     * Builds an object through a public constructor whose parameter types match exactly. It never
     * throws. A missing class, a missing constructor (NoSuchMethodException) or a failure inside
     * the constructor (wrapped in InvocationTargetException) ends up in res.error, with retValue
     * left unset.
     */
    public static ReflResult newInstance(String clName, Class[] argTypes,
            Object[] args) {
        ReflResult res = new ReflResult();
        try {
            Class clz = getClass(clName);
            if (clz == null) {
                res.error = new Exception("cannot find class " + clName);
                return res;
            }

            Constructor ctor = clz.getConstructor(argTypes);
            if (ctor == null) {
                res.error = new Exception("cannot find  ctor of class "
                        + clName);
                return res;
            }
            // A null args array becomes an empty one, which only fits a no-argument constructor.
            Object[] params = args;
            if (args == null) {
                params = new Object[0];
            }

            res.retValue = ctor.newInstance(params);
        } catch (Exception e) {
            res.error = e;

        }
        return res;

    }

    /**
     * Reads a field declared directly on the named class, not an inherited one, after forcing
     * access. A null target works only for static fields; any failure is returned in res.error.
     */
    public static ReflResult getDeclaredFieldValue(String clName,
            String fldName, Object target) {
        ReflResult res = new ReflResult();

        try {
            Class clz = getClass(clName);
            if (clz == null) {
                res.error = new Exception("cannot find class " + clName);
                return res;
            }

            Field fld = clz.getDeclaredField(fldName);
            fld.setAccessible(true);
            res.retValue = fld.get(target);
        } catch (Exception e) {
            res.error = e;

        }
        return res;

    }

    /**
     * Writes the field with the same lookup rules as getDeclaredFieldValue; on success only error
     * is meaningful in the result, and it stays null.
     */
    public static ReflResult setDeclaredFieldValue(String clName,
            String fldName, Object target, Object newValue) {
        ReflResult res = new ReflResult();

        try {
            Class clz = getClass(clName);
            if (clz == null) {
                res.error = new Exception("cannot find class " + clName);
                return res;
            }

            Field fld = clz.getDeclaredField(fldName);
            fld.setAccessible(true);
            fld.set(target, newValue);
        } catch (Exception e) {
            res.error = e;

        }
        return res;

    }

    /**
     * Resolves the method through getMethod, so inherited methods are not found. A lookup failure
     * is returned as the error, and nothing is invoked.
     */
    public static ReflResult callMethod(String clName, String mtdName,
            Object instance, Class[] argTypes, Object[] args) {
        Method mtd = null;
        ReflResult res = new ReflResult();
        try {
            mtd = getMethod(clName, mtdName, argTypes);
        } catch (Exception e) {
            res.error = e;
            return res;
        }
        res = callMethod(mtd, instance, args);
        return res;
    }

    /**
     * Invokes after forcing access. A null instance is allowed only for static methods; otherwise
     * an error is returned before invoke. An exception thrown by the target arrives wrapped in
     * InvocationTargetException in res.error.
     */
    public static ReflResult callMethod(Method mtd, Object instance,
            Object[] args) {

        ReflResult res = new ReflResult();
        mtd.setAccessible(true);

        if (instance == null) {
            boolean isStatic = java.lang.reflect.Modifier
                    .isStatic(mtd.getModifiers());
            if (!isStatic) {
                res.error = new Exception("method " + mtd.getName()
                        + "is not staitc. Instance must be defined");
                return res;
            }
        }
        try {
            res.retValue = mtd.invoke(instance, args);
        } catch (Exception ex) {
            res.error = ex;
        }
        return res;
    }

    /**
     * Looks the method up on the object's runtime class or any superclass, forces access and
     * invokes it. If no method is found, m is null and the isAccessible call throws. That
     * exception, like any other, is logged, and null is returned. A null result therefore means
     * either a failure or a method that returned null.
     */
    public static Object executeMethod(Object object, String methodName,
            Class[] argTypes, Object[] args) {
        try {
            Method m = getDeclaredMethod(object, methodName, argTypes);
            if (!m.isAccessible()) {
                m.setAccessible(true);
            }
            return m.invoke(object, args);
        } catch (Exception e) {
            m_logger.error(e.getMessage(), e);
        }
        return null;
    }

    /**
     * Calls a no-argument method through the full form.
     */
    public static Object executeMethod(Object object, String methodName) {
        return executeMethod(object, methodName, new Class[0], new Object[0]);
    }

    /**
     * Walks from the runtime class up the superclass chain and returns the first declared method
     * with exactly these parameter types, or null. Unlike getMethodIncludingInherited, it leaves
     * accessibility unchanged. A null object throws NullPointerException.
     */
    public static Method getDeclaredMethod(Object object, String methodName,
            Class[] parameterTypes) {
        Method method = null;
        Class clazz = object.getClass();
        while (clazz != null) {
            try {
                method = clazz.getDeclaredMethod(methodName, parameterTypes);
                return method;
            } catch (Exception ex) {
                // not declared here, try the superclass
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }

    /**
     * Runs the same upward walk for a field and makes the match accessible. Returns null for a
     * null class or when no class in the chain declares the name. A field in a subclass hides a
     * same-named one further up.
     */
    public static Field getDeclaredField(Class klazz, String fieldName) {
        Field field = null;
        if (klazz != null) {
            while (klazz != null) {
                try {
                    field = klazz.getDeclaredField(fieldName);
                    if (!field.isAccessible()) {
                        field.setAccessible(true);
                    }
                    return field;
                } catch (Exception ex) {
                    // not declared here, try the superclass
                }
                klazz = klazz.getSuperclass();
            }
        }
        return field;
    }

    public static Field getDeclaredField(Object object, String fieldName) {
        return getDeclaredField(object.getClass(), fieldName);
    }

    /**
     * A field missing from the whole chain makes the isAccessible call throw; that exception is
     * logged and null is returned.
     */
    public static Object getFieldValue(Object instance, String fieldName) {
        try {
            Field field = getDeclaredField(instance, fieldName);
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            return field.get(instance);
        } catch (Exception e) {
            m_logger.error(e.getMessage(), e);
        }
        return null;
    }

    /**
     * Searches the named class and its superclasses, then reads with a null target, which only
     * works for static fields. An unloadable class or unknown field returns null without logging.
     */
    public static Object getStaticFieldValue(String className, String fieldName) {
        Field field = getDeclaredField(getClass(className), fieldName);
        if (field != null) {
            try {
                return field.get(null);
            } catch (Exception e) {
                m_logger.error(e.getMessage(), e);
            }
        }
        return null;
    }

    /**
     * Uses the same chain lookup as getFieldValue. Failures are logged and the call returns
     * normally.
     */
    public static void setFieldValue(Object instance, String fieldName, Object newValue) {
        try {
            Field field = getDeclaredField(instance, fieldName);
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            field.set(instance, newValue);
        } catch (Exception e) {
            m_logger.error(e.getMessage(), e);
        }
    }
}
