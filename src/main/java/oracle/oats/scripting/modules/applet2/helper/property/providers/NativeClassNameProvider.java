/*
 * Records the fully qualified runtime class name of the component as a string attribute, under the
 * key from getPropertyName. Every call writes the attribute.
 */
package oracle.oats.scripting.modules.applet2.helper.property.providers;

import java.awt.Component;

import oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;

/**
 *
 * Implementation of {@link IPropertyProvider} which sets nativeClass property
 * to a {@link JavaTestObject}
 *
 */
public class NativeClassNameProvider implements IPropertyProvider {

    /**
     * Every component qualifies, and setProperty never casts, so any object passed in gets its
     * class name recorded.
     */
    public static final Class[] g_supportClasses = new Class[] { Component.class };

    /* (non-Javadoc)
     * @see oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider#setProperty(oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject, java.lang.Object)
     */
    @Override
    public void setProperty(JavaTestObject compInfo, Object component) {
        // getClass gives the concrete runtime class, so a subclass reports its own name rather
        // than the Swing or AWT base. Nested and anonymous classes appear in binary form, such as
        // Outer$Inner or Outer$1.
        String className = component.getClass().getName();
        compInfo.setAttribute(getPropertyName(), className);
    }

    /* (non-Javadoc)
     * @see oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider#getPropertyName()
     */
    @Override
    public String getPropertyName() {
        return "nativeClass";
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

}
