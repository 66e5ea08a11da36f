/*
 * Contract for one named property: the factory uses the name as the unique registry key, the
 * support classes and PropertyType to decide whether the provider applies, and setProperty to
 * write the value read from the component into the test object.
 */
package oracle.oats.scripting.modules.applet2.common.api.property.provider;

import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject.PropertyType;

public interface IPropertyProvider {
    public void setProperty(JavaTestObject compInfo, Object component);    
    public String getPropertyName();
    public Class[] getSupportClass();
    public PropertyType getPropertyType();
}
