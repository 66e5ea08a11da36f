package oracle.oats.scripting.modules.applet2.api.properties;

import oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;

/**
 *
 * Creates a simple property object for a set of Applet TClasses
 *
 */
public class TClassPropertyProvider implements IPropertyProvider{
	
    /**
     * Both fields are set once by the constructor and only read afterwards.
     */
    private String m_propertyName;
    private Class[] m_supportClasses;

    /**
     *
     * Creates a simple property provider for a set of Applet TClasses
     *
     * @param propertyName the name of the property this provider is responsible for
     * @param supportClasses the TClasses that support this property
     *
     */
	public TClassPropertyProvider(String propertyName, Class[] supportClasses){
		// The array is kept as given, so changes to a shared static array show up in this
		// provider.
		this.m_propertyName = propertyName;
		this.m_supportClasses = supportClasses;
	}

    /**
     *
     * Always returns Passive for this implementation
     * @return PropertyType.Passive
     *
     */
    @Override
	public JavaTestObject.PropertyType getPropertyType(){
		// Passive means this provider only declares support, and setProperty gives no value.
		return JavaTestObject.PropertyType.Passive;
	}


    /**
     *
     * Always does nothing for this implementation
     */
    @Override
    public void setProperty(JavaTestObject compInfo, Object component){
	}

    /**
     *
     * Returns the name of the property this provider is responsible for
     *
     * @return the property name which was passed to the constructor
     *
     */
    @Override
	public String getPropertyName(){
		return m_propertyName;
	}

    /**
     *
     * Lists the TClasses that support this property
     *
     * @return the supported classes that were passed to the constructor
     *
     */
    @Override
	public Class[] getSupportClass(){
		// Returns the stored array itself, so a caller that changes it also changes this provider.
		return m_supportClasses;
	}
}
