/*
 * Keeps one shared registry that maps component class-name strings to two things: the simple names
 * of the object classes that handle them, and the names of the service methods that return those
 * classes. The maps are filled by reflecting over a service class. Every public method carrying
 * MappedObjectClass adds each UserData string of its return type as a key. setService rebuilds
 * both maps from the given service, and any lookup made before that parses FormsService instead.
 * Every method that touches the maps is synchronized on the single instance.
 */
package oracle.oats.scripting.modules.formsLT.api.tclasses;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.modules.basic.api.IScriptService;
import oracle.oats.scripting.modules.basic.api.annotations.MappedObjectClass;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.formsLT.api.FormsService;
import oracle.oats.scripting.modules.formsLT.api.exception.FormsPlaybackException;

public class TClassUtils {
	
	/**
	 * Created eagerly when the class loads, so getInstance needs no locking.
	 */
	private static final TClassUtils INSTANCE = new TClassUtils();
	/**
	 * The key is a UserData string declared on a mapped return type, and the value is that return
	 * type's simple name.
	 */
	private final Map<String,String> mapClasses;
	/**
	 * Holds the same keys as mapClasses, but each value is the name of the service method whose
	 * return type declared the key.
	 */
	private final Map<String,String> mapNiceClassNames;
	/**
	 * Set as soon as any parse starts and never reset, so the FormsService default never replaces
	 * maps already built by setService.
	 */
	private boolean serviceParsed;

    public static TClassUtils getInstance() {
        return INSTANCE;
    }

	/**
	 * Discards everything mapped before, including the FormsService default, and rebuilds from the
	 * runtime class of the service.
	 */
	public synchronized void setService(final IScriptService service) {
		parseServiceClass(service.getClass());
	}

	private TClassUtils() {
		mapClasses = new HashMap<String, String>(32);
		mapNiceClassNames = new HashMap<String, String>(64);
	}

    public synchronized String getMappedClassName(final String componentClassName) {
        initDefaultService();
        return mapClasses.get(componentClassName);
    }

    public synchronized Map<String,String> getMappedNiceClassNames() {
        initDefaultService();
        // Returns a copy, so callers can change it without touching the registry and without
        // holding the lock.
        final Map<String, String> map = new HashMap<String, String>(mapNiceClassNames.size());
        map.putAll(mapNiceClassNames);
        return map;
    }

    /** Creates an instance through the declared constructor matching the runtime classes of the arguments */
    public static Object createObjectFromClassName(
            final String completeClassNameWithPackage,
            final Object... constructorArgs) throws AbstractScriptException {
        Object object = null;

        try {
            Class<?> clazz = null;
            Constructor<?> ctor = null;
            // Parameter types come from each argument's runtime class, so an Integer argument
            // matches only an Integer parameter, not int or Number. A null argument makes getClass
            // fail and ends in the exception below.
            Class[] parameterTypes = new Class[constructorArgs.length];
            for (int i = 0; i < constructorArgs.length; i++) {
                parameterTypes[i] = constructorArgs[i].getClass();
            }
            clazz = Class.forName(completeClassNameWithPackage);
            ctor = clazz.getDeclaredConstructor(parameterTypes);
            // Lets private constructors be called as well.
            ctor.setAccessible(true);
            object = ctor.newInstance(constructorArgs);
            return object;
        } catch (Exception e) {
            throw FormsPlaybackException.createUnableToCreateObject(completeClassNameWithPackage, e);
        }
    }
    
    public synchronized boolean containsKey(final String componentClassName) {
        initDefaultService();
        return mapClasses.containsKey(componentClassName);
    }

	/* Regular functions */
	private void parseServiceClass( final Class<?> clazz ) {
		// Both maps are cleared first so that keys from a previously parsed service do not
		// survive.
		mapClasses.clear();
		mapNiceClassNames.clear();
		serviceParsed = true;
		for (final Method method : clazz.getMethods()) {
			if( method.getAnnotation( MappedObjectClass.class ) != null )
			{
				// getMethods lists public methods, inherited ones included. When two methods
				// declare the same key the one handled last wins, and that order is not specified.
				addToMaps(method.getReturnType(), method.getName());
			}
		}
	}

	private void addToMaps(final Class<?> objectClass, final String serviceObjectName) {
		final String objectClassName = objectClass.getSimpleName();
		
		final String[] data = objectClass.getAnnotation( UserData.class ).data();
		for( final String s : data )
		{
			// For example, a method m returning TFormsLTButton maps each of that class's four
			// UserData strings to TFormsLTButton here and to m in the nice-name map.
			mapClasses.put(s, objectClassName);
			//Nice name map
			mapNiceClassNames.put(s, serviceObjectName);
		}
	}
	
	/** Falls back to FormsService when no service has been parsed yet */
	private void initDefaultService() {
	    // A service with no mapped methods keeps its empty maps once parsed.
	    if(!serviceParsed) {
	        parseServiceClass(FormsService.class);
	    }
	}
}
