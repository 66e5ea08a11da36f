/*
 * Stores the selected index of a Choice, list, combo box or tabbed pane as an integer attribute
 * under the key from getPropertyName. Other components get nothing. Each value comes straight from
 * the control's own getSelectedIndex, with no adjustment, so -1 marks the absence of a single
 * selection.
 */
package oracle.oats.scripting.modules.applet2.helper.property.providers;

import java.awt.Choice;
import java.awt.Component;
import java.awt.List;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTabbedPane;

import oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;

/**
 *
 * Implementation of {@link IPropertyProvider} which sets selIndex property
 * to a {@link JavaTestObject}
 *
 */
public class SelectedIndexProvider implements IPropertyProvider {

    /**
     * Every component is offered; unsupported ones fall through all the branches.
     */
    public static final Class[] g_supportClasses = new Class[] { Component.class };

    /* (non-Javadoc)
     * @see oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider#setProperty(oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject, java.lang.Object)
     */
    @Override
    public void setProperty(JavaTestObject compInfo, Object component) {
        if (component instanceof Choice) {
            int selIndex = ((Choice) component).getSelectedIndex();
            compInfo.setIntegerAttribute(getPropertyName(), selIndex);
        } else if (component instanceof List) {
            // AWT List returns -1 both when nothing is selected and when several items are
            // selected.
            int selIndex = ((List) component).getSelectedIndex();
            compInfo.setIntegerAttribute(getPropertyName(), selIndex);
        } else if (component instanceof JComboBox) {
            // An editable combo box whose typed value is not in its list reports -1, the same as
            // no selection.
            int selIndex = ((JComboBox) component).getSelectedIndex();
            compInfo.setIntegerAttribute(getPropertyName(), selIndex);
        } else if (component instanceof JList) {
            // With several rows selected, JList returns the smallest selected index.
            int selIndex = ((JList) component).getSelectedIndex();
            compInfo.setIntegerAttribute(getPropertyName(), selIndex);
        } else if (component instanceof JTabbedPane) {
            // A tabbed pane with no tabs reports -1.
            int iSel = ((JTabbedPane) component).getSelectedIndex();
            compInfo.setIntegerAttribute(getPropertyName(), iSel);
        }
    }

    /* (non-Javadoc)
     * @see oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider#getPropertyName()
     */
    @Override
    public String getPropertyName() {
        return "selIndex";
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
