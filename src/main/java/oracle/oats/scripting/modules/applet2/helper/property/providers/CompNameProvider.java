/*
 * Copies the component's name, as returned by Component.getName, into the JavaTestObject under the
 * key from getPropertyName. It has no type branches, so every call with a Component writes the
 * attribute.
 */
package oracle.oats.scripting.modules.applet2.helper.property.providers;

import java.awt.Component;

import oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;

/**
 *
 * Implementation of {@link IPropertyProvider} which sets the name property to a
 * {@link JavaTestObject}
 *
 */
public class CompNameProvider implements IPropertyProvider {

    /**
     * Covers every AWT and Swing component, since all of them extend Component.
     */
    public static final Class[] g_supportClasses = new Class[] { Component.class };

    /* (non-Javadoc)
     * @see oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider#getPropertyName()
     */
    @Override
    public String getPropertyName() {
        return "name";
    }

    /* (non-Javadoc)
     * @see oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider#getPropertyType()
     */
    @Override
    public JavaTestObject.PropertyType getPropertyType() {
        return JavaTestObject.PropertyType.Basic;
    }

    /* (non-Javadoc)
     * @see oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider#getSupportClass()
     */
    @Override
    public Class[] getSupportClass() {
        return g_supportClasses;
    }

    /* (non-Javadoc)
     * @see oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider#setProperty(oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject, java.lang.Object)
     */
    @Override
    public void setProperty(JavaTestObject compInfo, Object component) {
        // The cast is unchecked, so a non-Component argument raises ClassCastException. The name
        // is stored exactly as returned, null included, with no default put in its place.
        String name = ((Component) component).getName();
        compInfo.setAttribute(getPropertyName(), name);
    }

}
