/*
 * Stores the text of the selected entry of a combo box, Choice, list or tabbed pane as a string
 * attribute. A missing selection becomes an empty string in every branch except Choice, whose
 * result is stored as returned. A component outside these types still writes the attribute, with a
 * null value.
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
 * Implementation of {@link IPropertyProvider} which sets selectedItem property
 * to a {@link JavaTestObject}
 *
 */
public class SelectedItemProvider implements IPropertyProvider {

    public static final Class[] g_supportClasses = new Class[] { Component.class };

    /* (non-Javadoc)
     * @see oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider#setProperty(oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject, java.lang.Object)
     */
    @Override
    public void setProperty(JavaTestObject compInfo, Object component) {

        // Stays null for unsupported components, and that null is what reaches setAttribute.
        String itemText = null;
        if (component instanceof JComboBox) {
            // Selected items can be any object, so toString gives the text. An editable combo box
            // may hold a typed value that is not in its list.
            Object sel = ((JComboBox) component).getSelectedItem();
            if (sel == null)
                itemText = "";
            else
                itemText = sel.toString();
        } else if (component instanceof Choice) {
            itemText = ((Choice) component).getSelectedItem();
        } else if (component instanceof List) {
            // AWT List gives null when nothing or more than one item is selected, and that null is
            // mapped to an empty string.
            String sel = ((List) component).getSelectedItem();
            if (sel == null)
                itemText = "";
            else
                itemText = sel;
        } else if (component instanceof JList) {
            // When several entries are selected, getSelectedValue gives the one at the lowest
            // index.
            Object sel = ((JList) component).getSelectedValue();
            if (sel == null)
                itemText = "";
            else
                itemText = sel.toString();
        } else if (component instanceof JTabbedPane) {
            // Tabs have no item object, so the title of the selected tab stands for it. An index
            // of -1 means no tab is selected and is mapped to an empty string.
            int iSel = ((JTabbedPane) component).getSelectedIndex();
            if (iSel == -1)
                itemText = "";
            else
                itemText = ((JTabbedPane) component).getTitleAt(iSel);
        }
        compInfo.setAttribute(getPropertyName(), itemText);
    }

    /* (non-Javadoc)
     * @see oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider#getPropertyName()
     */
    @Override
    public String getPropertyName() {
        return "selectedItem";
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
