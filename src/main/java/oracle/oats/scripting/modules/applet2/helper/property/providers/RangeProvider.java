/*
 * Stores a two-number range as a Point attribute under the key from getPropertyName. Sliders and
 * scroll bars give their minimum and maximum, while a JTable gives its row and column counts. Only
 * the first matching branch writes, and other components get no range attribute.
 */
package oracle.oats.scripting.modules.applet2.helper.property.providers;

import java.awt.Component;
import java.awt.Scrollbar;

import javax.swing.JScrollBar;
import javax.swing.JSlider;
import javax.swing.JTable;

import oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point;

/**
 *
 * Implementation of {@link IPropertyProvider} which sets range property to a
 * {@link JavaTestObject}
 *
 */
public class RangeProvider implements IPropertyProvider {

    /**
     * Offered for every component; setProperty ignores types that have no range.
     */
    public static final Class[] g_supportClasses = new Class[] { Component.class };

    /* (non-Javadoc)
     * @see oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider#setProperty(oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject, java.lang.Object)
     */
    @Override
    public void setProperty(JavaTestObject compInfo, Object component) {
        if (component instanceof JSlider) {
            int max = ((JSlider) component).getMaximum();
            int min = ((JSlider) component).getMinimum();
            // The Point holds min in x and max in y, so a slider from 0 to 100 stores (0, 100).
            compInfo.setPointAttribute(getPropertyName(), new Point(min, max));
        } else if (component instanceof JScrollBar) {
            // JScrollBar extends neither JSlider nor Scrollbar, so each scroll bar kind needs its
            // own branch. The maximum is taken as reported, without subtracting the visible
            // amount.
            int max = ((JScrollBar) component).getMaximum();
            int min = ((JScrollBar) component).getMinimum();
            compInfo.setPointAttribute(getPropertyName(), new Point(min, max));
        } else if (component instanceof Scrollbar) {
            int max = ((Scrollbar) component).getMaximum();
            int min = ((Scrollbar) component).getMinimum();
            compInfo.setPointAttribute(getPropertyName(), new Point(min, max));
        } else if (component instanceof JTable) {
            int col = ((JTable) component).getColumnCount();
            int row = ((JTable) component).getRowCount();
            // Rows go into x and columns into y, the reverse of the order they are read. A table
            // of 5 rows and 3 columns stores (5, 3).
            compInfo.setPointAttribute(getPropertyName(), new Point(row, col));
        }
    }

    /* (non-Javadoc)
     * @see oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider#getPropertyName()
     */
    @Override
    public String getPropertyName() {
        return "range";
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
