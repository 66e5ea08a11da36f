package oracle.oats.scripting.modules.formsFT.helper.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * Static helpers for reflective class lookup, member access and invocation; almost every failure
 * is swallowed and reported as a null result or no effect.
 */
public class ReflectionUtility {
  private static final Logger m_logger = Logger.getLogger(ReflectionUtility.class);

  private ReflectionUtility() {}

  /**
   * Returns null rather than throwing when the class cannot be loaded, so callers must null-check.
   */
  public static Class getClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // don' break the execution
      return null;
    }
  }

  public static Object executeDeclaredMethod(String className, Object instance, String methodName) {
    return executeDeclaredMethod(className, instance, methodName, new Class[0], new Object[0]);
  }

  /**
   * Only methods declared on the named class itself are found, not inherited ones; any failure,
   * including an exception thrown by the target, is logged at debug level and returns null.
   */
  public static Object executeDeclaredMethod(String className, Object instance, String methodName, Class[] argTypes, Object[] args) {
    try {
      Class clazz = Class.forName(className);
      Method method = clazz.getDeclaredMethod(methodName, argTypes);
      // Private and package-private members need setAccessible before invoke or it throws
      // IllegalAccessException.
      if (!method.isAccessible()) {
        method.setAccessible(true);
      }
      return method.invoke(instance, args);
    } catch (Exception e) {
      m_logger.debug("executeDeclaredMethod", e);
      return null;
    }
  }

  public static Object executeMethod(String className, Object instance, String methodName) {
    return executeMethod(className, instance, methodName, new Class[0], new Object[0]);
  }

  /**
   * getMethod finds only public methods, inherited ones included; failures are logged as errors
   * and return null, so a method that really returns null cannot be told apart from a failure.
   */
  public static Object executeMethod(String className, Object instance, String methodName, Class[] argTypes, Object[] args) {
    try {
      Class clazz = Class.forName(className);
      Method method = clazz.getMethod(methodName, argTypes);
      if (!method.isAccessible()) {
        method.setAccessible(true);
      }
      return method.invoke(instance, args);
    } catch (Exception e) {
      m_logger.error(e.getMessage(), e);
      return null;
    }
  }

  public static Object newInstance(String className, Class[] argTypes, Object[] args) {
    try {
      Class clazz = Class.forName(className);
      return newInstance(clazz, argTypes, args);
    } catch (Exception e) {
      m_logger.error(e.getMessage(), e);
      return null;
    }
  }

  /**
   * getDeclaredConstructor allows non-public constructors; argTypes must match the declared
   * parameter types exactly, with no widening or boxing.
   */
  public static Object newInstance(Class clazz, Class[] argTypes, Object[] args) {
    try {
      Constructor constructor = clazz.getDeclaredConstructor(argTypes);
      if (!constructor.isAccessible()) {
        constructor.setAccessible(true);
      }
      return constructor.newInstance(args);
    } catch (Exception e) {
      m_logger.error(e.getMessage(), e);
      return null;
    }
  }

  /**
   * False both when the class cannot be loaded and when the instance is null.
   */
  public static boolean isInstance(String className, Object instance) {
    Class clazz = getClass(className);
    //if clazz == null, will not throw NPE
    if (clazz == null) {
      return false;
    }
    return clazz.isInstance(instance);
  }

  public static Object getDeclaredField(String className, Object instance, String fieldName) {
    try {
      Class clazz = Class.forName(className);
      Field field = clazz.getDeclaredField(fieldName);
      if (!field.isAccessible()) {
        field.setAccessible(true);
      }
      return field.get(instance);
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Compare obj.getClass().getCanonicalName()
   * @param obj
   * @param canonicalName
   * @return
   */
  public static boolean isCanonicalName(Object obj, String canonicalName) {
    // getCanonicalName is null for anonymous and local classes, so they never match.
    return obj != null && obj.getClass().getCanonicalName() != null && obj.getClass().getCanonicalName().equals(canonicalName);
  }

  /**
   * Compare obj.getClass().getName()
   * @param obj
   * @param className
   * @return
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
   * Returns the Field object of specified named field of specified class.
   * It checks every class in a bottom-up manner.
   *
   * @param klazz
   * @param fieldName
   * @return
   */
  public static Field getDeclaredFieldFromClass(Class klazz, String fieldName) {
    Field field = null;

    // The first match walking up the hierarchy wins, so a subclass field hides a superclass field
    // of the same name; null once Object has been passed.
    while (klazz != null) {
      try {
        field = klazz.getDeclaredField(fieldName);
        if (!field.isAccessible()) {
          field.setAccessible(true);
        }
        return field;
      } catch (Exception e) {
        klazz = klazz.getSuperclass();
      }
    }

    return null;
  }

  public static Field getDeclaredField(Object object, String fieldName) {
    return getDeclaredFieldFromClass(object.getClass(), fieldName);
  }

  /**
   * Reflectively gets the value of a static field using getDeclaredFieldFromClass.
   *
   * @param klazz
   * @param fieldName
   * @return
   */

  public static Object getStaticFieldValue(Class klazz, String fieldName) {
    try {
      // A missing field gives null here and then NullPointerException on get, which the catch logs
      // and turns into null.
      Field field = getDeclaredFieldFromClass(klazz, fieldName);
      return field.get(null);
    } catch (Exception e) {
      e.printStackTrace();
      m_logger.error(e.getMessage(), e);
      return null;
    }
  }

  public static Object getFieldValue(Object instance, String fieldName) {
    try {
      Field field = getDeclaredField(instance, fieldName);
      return field.get(instance);
    } catch (Exception e) {
      e.printStackTrace();
      m_logger.error(e.getMessage(), e);
      return null;
    }
  }

  /**
   * Reflectively sets a field that is inaccessible.
   *
   * Note: This method performs a setAccessible(true) only if the field is inaccessible.
   *
   * @param instance
   * @param fieldName
   * @param newValue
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

  /**
   * getField sees only public fields, inherited ones included; a final static field still fails on
   * set.
   */
  public static void setStaticFieldValue(Class klass, String fieldName, Object newValue) {
    try {
      Field field = klass.getField(fieldName);
      field.setAccessible(true);
      field.set(null, newValue);
    } catch (Exception e) {
      m_logger.error(e.getMessage(), e);
    }
  }

  public static Object executeMethod(Object object, String methodName, Class[] argTypes, Object[] args) {
    try {
      // getDeclaredMethod may return null, in which case the NullPointerException is caught,
      // logged and null is returned.
      Method method = getDeclaredMethod(object, methodName, argTypes);
      if (!method.isAccessible()) {
        method.setAccessible(true);
      }
      return method.invoke(object, args);
    } catch (Exception e) {
      m_logger.error(e.getMessage(), e);
      return null;
    }
  }

  public static Object executeMethod(Object object, String methodName) {
    return executeMethod(object, methodName, new Class[0], new Object[0]);
  }

  // cache of methods found by getDeclaredMethod, keyed by class, class loader, name and parameter types
  private  static HashMap<String, Method> methodCache = new HashMap<String, Method>();
  /**
   * Key is canonical name + loader identity hash + method name + parameter canonical names, all
   * concatenated with no separator. clazz.getClassLoader() is null for bootstrap classes, whose
   * identity hash is 0.
   */
  private static Method findMethodInCache(Class clazz, String methodName, Class[] paraTypes) {
    String key = clazz.getCanonicalName();
    key += System.identityHashCode(clazz.getClassLoader());
    key += methodName;
    for (int i = 0; i < paraTypes.length; i ++) {
      key += paraTypes[i].getCanonicalName();
    }
    return methodCache.get(key);
  }

  /**
   * Must build exactly the same key as findMethodInCache or cached entries are never hit.
   */
  private static void addMethodToCache(Class clazz, String methodName, Class[] paraTypes, Method method) {
    String key = clazz.getCanonicalName();
    key += System.identityHashCode(clazz.getClassLoader());
    key += methodName;
    for (int i = 0; i < paraTypes.length; i ++) {
      key += paraTypes[i].getCanonicalName();
    }
    methodCache.put(key, method);
  }

  private static long hitCount = 0;
  private static long missCount = 0;

  /**
   * Looks up a declared method in the class of the object or its superclasses.
   *
   * Found methods are stored in a cache so that a repeated lookup of the same method
   * needs no further reflective search.
   *
   * @param object
   * @param methodName
   * @param parameterTypes
   * @return the method or null if not found
   */
  public static Method getDeclaredMethod(Object object, String methodName, Class[] parameterTypes) {
    // The cache is keyed by the runtime class, so a method found on a superclass is stored under
    // the subclass key too.
    Class declaredClass = object.getClass();
    Method method = findMethodInCache(declaredClass, methodName, parameterTypes);
    if (method == null) {
      Class clazz = declaredClass;
      while (clazz != null) {
        try {
          method = clazz.getDeclaredMethod(methodName, parameterTypes);
          // record it to the global cache
          addMethodToCache(declaredClass, methodName, parameterTypes, method);
          return method;
        } catch (NoSuchMethodException e) {

          clazz = clazz.getSuperclass();
        }
      }

      return null;
    } else {
      return method;
    }
  }

  /**
   * Only methods declared on clazz itself are searched; instance is null, so a non-static method
   * fails and returns null.
   */
  public static Object executeStaticMethod(Class clazz, String methodName, Class[] argTypes, Object[] args) {
    try {
      Method method = clazz.getDeclaredMethod(methodName, argTypes);
      if (!method.isAccessible()) {
        method.setAccessible(true);
      }
      return method.invoke(null, args);
    } catch (Exception e) {
      // don' brake the execution
      m_logger.error(e.getMessage(), e);
      return null;
    }
  }
}
