/*
 * Counts the entries of list-like components and stores the count as an integer attribute under
 * the key from getPropertyName. It handles combo boxes, Choice, AWT and Swing lists, and tabbed
 * panes, where the tabs are the entries. Unlike providers that skip unmatched types, this one
 * writes the attribute on every call.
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
 * Implementation of {@link IPropertyProvider} which sets itemCount property to
 * {@link JavaTestObject}
 *
 */
public class ItemCountProvider implements IPropertyProvider {

    public static final Class[] g_supportClasses = new Class[] { Component.class };

    /* (non-Javadoc)
     * @see oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider#setProperty(oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject, java.lang.Object)
     */
    @Override
    public void setProperty(JavaTestObject compInfo, Object component) {
        // A component outside the branches below keeps this default, so a button reports 0 just as
        // an empty list does. Callers therefore cannot tell "no items" from "not a list" by this
        // value alone.
        int itemCount = 0;
        if (component instanceof JComboBox) {
            itemCount = ((JComboBox) component).getItemCount();
        } else if (component instanceof Choice) {
            itemCount = ((Choice) component).getItemCount();
        } else if (component instanceof List) {
            // This is java.awt.List, not java.util.List.
            itemCount = ((List) component).getItemCount();
        } else if (component instanceof JList) {
            // JList has no getItemCount, so the count is the size of its ListModel.
            itemCount = ((JList) component).getModel().getSize();
        } else if (component instanceof JTabbedPane) {
            // For a tabbed pane, the items counted are its tabs.
            itemCount = ((JTabbedPane) component).getTabCount();
        }

        compInfo.setIntegerAttribute(getPropertyName(), itemCount);
    }

    /* (non-Javadoc)
     * @see oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider#getPropertyName()
     */
    @Override
    public String getPropertyName() {
        return "itemCount";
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
