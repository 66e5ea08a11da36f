/*
 * Stores whether a component is enabled as a boolean attribute, starting from Component.isEnabled.
 * The result is then narrowed for two cases: a JScrollBar whose range is too short to scroll, and
 * a JRadioButton whose button model is disabled. Both refinements run only when the value is true,
 * so they can turn true into false but never the reverse.
 */
package oracle.oats.scripting.modules.applet2.helper.property.providers;

import java.awt.Component;

import javax.swing.ButtonModel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;

import oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;

/**
 *
 * Implementation of {@link IPropertyProvider} which sets enabled property to
 * a {@link JavaTestObject}
 *
 */
public class IsEnabledProvider implements IPropertyProvider {

    public static final Class[] g_supportClasses = new Class[] { Component.class };

    /* (non-Javadoc)
     * @see oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider#setProperty(oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject, java.lang.Object)
     */
    @Override
    public void setProperty(JavaTestObject compInfo, Object component) {
        boolean bEnabled = ((Component) component).isEnabled();
        // A scroll bar counts as disabled when its range is shorter than one block increment. With
        // min 0, max 5 and increment 10, the test 0 > -5 holds, so it becomes false. With min 0,
        // max 100 and increment 10, the test 0 > 90 fails, so it stays enabled.
        if (component instanceof JScrollBar && bEnabled) {
            JScrollBar scBar = (JScrollBar) component;
            int min = scBar.getMinimum();
            int max = scBar.getMaximum();
            int increment = scBar.getBlockIncrement();
            if (min > (max - increment)) {
                bEnabled = false;
            }
        } else if (component instanceof JRadioButton && bEnabled) {
            // Consulted only when the button itself is enabled; a null model leaves the Component
            // result in place.
            ButtonModel bmod = ((JRadioButton) component).getModel();
            if (bmod != null) {
                bEnabled = bmod.isEnabled();
            }
        }
        compInfo.setBooleanAttribute(getPropertyName(), bEnabled);
    }

    /* (non-Javadoc)
     * @see oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider#getPropertyName()
     */
    @Override
    public String getPropertyName() {
        return "enabled";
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
