/*
 * Records a component's size and on-screen geometry. setProperty always stores the size. Only for
 * a component currently showing does it add the screen location, the posIndex from setPosIndex,
 * and, for children of a JViewport or ScrollPane, the parent's screen location with the position
 * attribute hidden. setPosIndex ranks the component among same-class siblings returned by
 * EnumSrvcHelper, in position order when the Context asks for it.
 */
package oracle.oats.scripting.modules.applet2.helper.property.providers;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.ScrollPane;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JViewport;

import oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.applet2.helper.Context;
import oracle.oats.scripting.modules.applet2.helper.services.EnumSrvcHelper;
import oracle.oats.scripting.modules.applet2.helper.utilities.CompPosComparator;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point;

/**
 *
 * Implementation of {@link IPropertyProvider} which sets position property to a
 * {@link JavaTestObject}
 *
 */
public class PositionProvider implements IPropertyProvider {

    public static final Class[] g_supportClasses = new Class[] { Component.class };

    /* (non-Javadoc)
     * @see oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider#setProperty(oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject, java.lang.Object)
     */
    @Override
    public void setProperty(JavaTestObject compInfo, Object component) {

        // Despite the key name, "bounds" holds only the width and height, packed into a Point as x
        // and y.
        Dimension bounds = ((Component) component).getSize();
        Point pt = new Point(bounds.width, bounds.height);
        compInfo.setPointAttribute("bounds", pt);

        // getLocationOnScreen throws IllegalComponentStateException for a component not on screen.
        // Guarding on isShowing means location, posIndex and parent data are simply skipped for
        // hidden components.
        if (((Component) component).isShowing()) {
            java.awt.Point loc = ((Component) component).getLocationOnScreen();
            Point pos = new Point(loc.x, loc.y);
            compInfo.setPointAttribute(getPropertyName(), pos);
            setPosIndex(compInfo, (Component) component);

            Component parent = ((Component) component).getParent();
            // send parent position info to test object.
            if (parent instanceof JViewport || parent instanceof ScrollPane) {
                // A showing component implies a showing parent, so this call does not hit the
                // not-on-screen case.
                java.awt.Point parentLocation = parent.getLocationOnScreen();
                Point parentPos = new Point(parentLocation.x, parentLocation.y);
                compInfo.setPointAttribute("parentPosition", parentPos);
                // The position attribute stays stored but is marked hidden, with the parent's
                // position placed alongside it.
                compInfo.hideAttribute(getPropertyName(), true);
            }
        }
    }

    /**
     * Sets the posIndex to a {@link JavaTestObject}
     * 
     * @param compInfo
     * @param component
     */
    public void setPosIndex(JavaTestObject compInfo, Component component) {
        // Replaced when an included parent exists; with no parent, the method stores nothing.
        List<Component> siblingList = new ArrayList<Component>();
        // Starts at -1 so that the first same-class sibling makes it 0, giving a zero-based index.
        int posIndex = -1;
        Component parent = EnumSrvcHelper.getIncludedParent(component);
        if (parent != null) {
            siblingList = EnumSrvcHelper.getIncludedChildren(parent);
            // The setting is read from the current Context on each call. Sorting reorders the list
            // returned by getIncludedChildren in place.
            if (Context.getCurrent().sortComponentsByPos())
                Collections.sort(siblingList, new CompPosComparator());
            for (Component sibling : siblingList) {
                // Matching uses the exact class name, so subclasses form separate groups. For
                // siblings [JButton A, JLabel, JButton B] with component B, A counts as 0 and B as
                // 1, so posIndex is 1. If the component is not among the siblings, no posIndex is
                // stored.
                if (sibling.getClass().getName()
                        .equals(component.getClass().getName())) {
                    posIndex++;
                    if (sibling.equals(component)) {
                        compInfo.setIntegerAttribute("posIndex", posIndex);
                        break;
                    }
                }
            }
        }
    }

    /* (non-Javadoc)
     * @see oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider#getPropertyName()
     */
    @Override
    public String getPropertyName() {
        return "position";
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
