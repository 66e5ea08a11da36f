/*
 * Gathers the visible text entries of a component into a string array stored under the key from
 * getPropertyName. These are the items of combo boxes, Choice and list controls, the tab titles of
 * a JTabbedPane, or the lines of an AWT or Swing text component. Branches are tried in order and
 * only the first type match writes. A component matching none leaves the JavaTestObject unchanged,
 * while a matching control with zero items yields an empty array.
 */
package oracle.oats.scripting.modules.applet2.helper.property.providers;

import java.awt.Choice;
import java.awt.Component;
import java.awt.List;
import java.awt.TextComponent;
import java.util.StringTokenizer;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.text.JTextComponent;

import oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;

/**
 *
 * Implementation of {@link IPropertyProvider} which sets the content property
 * to a {@link JavaTestObject}
 *
 */
public class ContentProvider implements IPropertyProvider {

    /**
     * Declared as Component so every component reaches setProperty, which then filters by concrete
     * type.
     */
    public static final Class[] g_supportClasses = new Class[] { Component.class };

    /* (non-Javadoc)
     * @see oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider#setProperty(oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject, java.lang.Object)
     */
    @Override
    public void setProperty(JavaTestObject compInfo, Object component) {
        if (component instanceof JComboBox) {
            int itemCount = ((JComboBox) component).getItemCount();
            String strArray[] = new String[itemCount];
            for (int i = 0; i < itemCount; i++) {
                // Items can be arbitrary objects, so each is turned into text with toString. Array
                // slots follow the combo box's index order.
                strArray[i] = ((JComboBox) component).getItemAt(i).toString();
            }
            compInfo.setStringArrayAttribute(getPropertyName(), strArray);
        } else if (component instanceof Choice) {
            int itemCount = ((Choice) component).getItemCount();
            String strArray[] = new String[itemCount];
            for (int i = 0; i < itemCount; i++) {
                strArray[i] = ((Choice) component).getItem(i);
            }
            compInfo.setStringArrayAttribute(getPropertyName(), strArray);
        } else if (component instanceof JList) {
            // JList exposes no item count of its own, so both the size and the elements come from
            // its ListModel.
            int itemCount = ((JList) component).getModel().getSize();
            String strArray[] = new String[itemCount];
            for (int i = 0; i < itemCount; i++) {
                strArray[i] = ((JList) component).getModel().getElementAt(i)
                        .toString();
            }
            compInfo.setStringArrayAttribute(getPropertyName(), strArray);
        } else if (component instanceof List) {
            // This is java.awt.List, not java.util.List; its items are already strings, so no
            // toString is needed.
            int itemCount = ((List) component).getItemCount();
            String strArray[] = new String[itemCount];
            for (int i = 0; i < itemCount; i++) {
                strArray[i] = ((List) component).getItem(i);
            }
            compInfo.setStringArrayAttribute(getPropertyName(), strArray);
        } else if (component instanceof JTabbedPane) {
            int tabCount = ((JTabbedPane) component).getTabCount();
            String strArray[] = new String[tabCount];
            // The count is read once before the loop, so titles are fetched for indices 0 to
            // tabCount-1 as they stood at that moment.
            for (int i = 0, len = tabCount; i < len; i++) {
                strArray[i] = ((JTabbedPane) component).getTitleAt(i);
            }
            compInfo.setStringArrayAttribute(getPropertyName(), strArray);
        } else if (component instanceof TextComponent) {
            String alltext = ((TextComponent) component).getText();

            // Splitting on newline, carriage return and form feed treats any run of these as one
            // separator, so blank lines vanish. For example, "a\r\n\r\nb" gives ["a", "b"], and
            // empty text gives an empty array. Tabs and spaces stay inside tokens.
            StringTokenizer st = new StringTokenizer(alltext, "\n\r\f");
            int nTokens = st.countTokens();
            String[] strArray = new String[nTokens];
            for (int i = 0; i < nTokens; i++) {
                // countTokens already equals the number of tokens left, so the loop fills every
                // slot; the hasMoreElements check would only stop it early if the two disagreed.
                if (st.hasMoreElements())
                    strArray[i] = st.nextToken();
                else
                    break;
            }
            compInfo.setStringArrayAttribute(getPropertyName(), strArray);
        } else if (component instanceof JTextComponent) {
            String alltext = ((JTextComponent) component).getText();
            // This is the same line split as the AWT branch, applied to Swing text components,
            // which do not extend TextComponent.
            StringTokenizer st = new StringTokenizer(alltext, "\n\r\f");
            int nTokens = st.countTokens();
            String[] strArray = new String[nTokens];
            for (int i = 0; i < nTokens; i++) {
                if (st.hasMoreElements())
                    strArray[i] = st.nextToken();
                else
                    break;
            }
            compInfo.setStringArrayAttribute(getPropertyName(), strArray);
        }
    }

    /* (non-Javadoc)
     * @see oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider#getPropertyName()
     */
    @Override
    public String getPropertyName() {
        return "content";
    }

    /* (non-Javadoc)
     * @see oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider#getPropertyType()
     */
    @Override
    public JavaTestObject.PropertyType getPropertyType() {
        return JavaTestObject.PropertyType.Passive;
    }

    /* (non-Javadoc)
     * @see oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider#getSupportClass()
     */
    @Override
    public Class[] getSupportClass() {
        return g_supportClasses;
    }

}
