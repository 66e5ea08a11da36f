/*
 * Reports whether a toggle-style component is on and stores it as a boolean attribute on the given
 * JavaTestObject, under the key from getPropertyName. AWT Checkbox state is read through getState,
 * and the Swing button types through isSelected. Because the supported class is Component, any
 * component may be passed, and components of other types get no attribute at all.
 */
package oracle.oats.scripting.modules.applet2.helper.property.providers;

import java.awt.Checkbox;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;

import oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;

/**
 *
 * Implementation of {@link IPropertyProvider} which sets checked property to a
 * {@link JavaTestObject}
 *
 */
public class CheckedProvider implements IPropertyProvider {

    /**
     * Offered as Component so the provider is consulted for every component; getSupportClass hands
     * back this same array instance on each call.
     */
    public static final Class[] g_supportClasses = new Class[] { Component.class };

    /* (non-Javadoc)
     * @see oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider#setProperty(oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject, java.lang.Object)
     */
    @Override
    public void setProperty(JavaTestObject compInfo, Object component) {
        // AWT Checkbox is not a Swing button, so it needs its own branch with getState. JCheckBox
        // and JRadioButton both extend JToggleButton, so the first matching branch wins, and each
        // Swing branch reads isSelected.
        if (component instanceof Checkbox) {
            boolean bChecked = ((Checkbox) component).getState();
            compInfo.setBooleanAttribute(getPropertyName(), bChecked);
        } else if (component instanceof JCheckBox) {
            boolean bChecked = ((JCheckBox) component).isSelected();
            compInfo.setBooleanAttribute(getPropertyName(), bChecked);
        } else if (component instanceof JRadioButton) {
            boolean bChecked = ((JRadioButton) component).isSelected();
            compInfo.setBooleanAttribute(getPropertyName(), bChecked);
        } else if (component instanceof JToggleButton) {
            boolean bChecked = ((JToggleButton) component).isSelected();
            compInfo.setBooleanAttribute(getPropertyName(), bChecked);
        }
    }

    /* (non-Javadoc)
     * @see oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider#getPropertyName()
     */
    @Override
    public String getPropertyName() {
        return "checked";
    }

    /* (non-Javadoc)
     * @see oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider#getPropertyType()
     */
    @Override
    public JavaTestObject.PropertyType getPropertyType() {
        return JavaTestObject.PropertyType.Active;
    }

    /* (non-Javadoc)
     * @see oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider#getSupportClass()
     */
    @Override
    public Class[] getSupportClass() {
        return g_supportClasses;
    }

}
