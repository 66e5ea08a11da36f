/*
 * Keeps a static registry of property providers and applies them to components. Providers are
 * registered once, by instance or by class, and each property name may be used only once. The list
 * keeps registration order, which is the order setProperties runs the providers, and the map gives
 * lookup by property name. A provider runs when its PropertyType is allowed by the requested mode
 * and the component's class matches one of its supported classes. Hidden providers that are not
 * chosen still set their property, but it is then marked hidden.
 */
package oracle.oats.scripting.modules.applet2.common.api.property.provider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.oats.scripting.modules.applet2.common.api.exceptions.AppletHelperException;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject.PropertyType;

public class AbstractPropertyProviderFactory {
    /**
     * The private constructor keeps the class from being instantiated; all state and behaviour are
     * static.
     */
    private AbstractPropertyProviderFactory(){}
    
    /**
     * The list and the map always hold the same providers: the list keeps registration order for
     * setProperties, and the map gives lookup by name and is checked for duplicates.
     */
    private static final List<IPropertyProvider> g_providers = new ArrayList<IPropertyProvider>();
    private static final Map<String,IPropertyProvider> g_providerMap = new HashMap<String,IPropertyProvider>();
    
    public static void registerProvider(Class providerClass)
    throws AppletHelperException
    {
        // Rejects classes that do not implement IPropertyProvider before any instance is created.
        if (!IPropertyProvider.class.isAssignableFrom(providerClass)) {
            throw new AppletHelperException("Class " + providerClass.getName() + " is not subclass of " + IPropertyProvider.class.getName());
        }
        try {
          // newInstance needs an accessible no-argument constructor, so a provider registered by
          // class must have one.
          IPropertyProvider provider = (IPropertyProvider)providerClass.newInstance();
          registerProvider(provider);
        } catch (Exception e) {
            // Any failure, including the duplicate-name AppletHelperException thrown by the inner
            // registerProvider, is reported with this instantiation message, and the original
            // cause is not attached.
            throw new AppletHelperException("Cannot instantiate provider:" + providerClass.getName());
        }
    }

    public static void registerProvider(IPropertyProvider providerInstance)
    throws AppletHelperException {
        String propertyName = providerInstance.getPropertyName(); 
        // The name check comes before both inserts, so a rejected provider is added to neither the
        // list nor the map.
        if (g_providerMap.containsKey(propertyName)) {
            throw new AppletHelperException("Duplicated provider for property name:" + propertyName);
        }
        g_providers.add(providerInstance);
        g_providerMap.put(propertyName, providerInstance);
    }
    
    public static boolean shouldProvideProperty(PropertyType setMode, IPropertyProvider provider, Class componentClass) {
        //higher the code is, higher level of properties will be provided.
        //and only the lower level properties will be provided.
        if (PropertyType.shouldProvide(setMode, provider.getPropertyType()) == false) {
            // A mode allows every property type whose code is at most its own: Active (2) allows
            // Basic (1) and Active (2) but not Passive (3).
            return false;
        }
        
        Class[]  supportClasses = provider.getSupportClass();        
        // A provider with no support classes never applies; otherwise the first supported class
        // that is the component's class or one of its superclasses or interfaces decides.
        if (supportClasses == null) return false;
        for (Class clz: supportClasses) {
            // subclasses of a supported class are supported too
            if (clz.isAssignableFrom(componentClass)) return true;
        }
        return false;
    }
    
    public static boolean shouldProvideProperty(PropertyType setMode, Class componentClass, String propertyName){
        // Unknown property names give false rather than an exception.
        if (g_providerMap.containsKey(propertyName) == false) return false;
        return shouldProvideProperty(setMode, g_providerMap.get(propertyName) , componentClass);
    }
    
    public static void setProperties(JavaTestObject compInfo, Object c, PropertyType setMode){
        Class compClz = c.getClass();
        // Providers run in registration order, so when two of them write the same attribute of
        // compInfo, the one registered later wins.
        for (IPropertyProvider provider: g_providers) {
            //higher the code is, higher level of properties will be provided.
            //and only the lower level properties will be provided.
            if (shouldProvideProperty(setMode, provider, compClz)) {
                provider.setProperty(compInfo, c);
            }
            else if (provider.getPropertyType().equals(PropertyType.Hidden)) {
                //make sure the hidden properties will be hide.
                provider.setProperty(compInfo, c);
                // A Hidden provider reaches this branch whenever the first test fails, including
                // when the component's class is not supported, so its property is always set and
                // then hidden.
                compInfo.hideAttribute(provider.getPropertyName(), true);
            }
        }
    }
}
