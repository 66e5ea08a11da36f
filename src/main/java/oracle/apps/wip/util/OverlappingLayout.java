/*
 * Gives every child of a container the container's full size, stacking the children on top of each
 * other. Preferred and minimum sizes are the largest child width and the largest child height,
 * taken independently.
 */
package oracle.apps.wip.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

public class OverlappingLayout implements LayoutManager
{
    public OverlappingLayout()
    {
    }

    /**
     * Names are ignored; children are read from the parent each time sizes or layout are computed.
     */
    public void addLayoutComponent(String name, Component comp)
    {
    }

    public void removeLayoutComponent(Component comp)
    {
    }

    public Dimension preferredLayoutSize(Container parent)
    {
        int width  = 0;
        int height = 0;

        for (int i = 0; i < parent.getComponentCount(); i++)
        {
            Dimension componentSize =
               parent.getComponent(i).getPreferredSize();

            // Width and height are maxed separately: children of 100x20 and 40x60 give 100x60.
            width  = Math.max(width,  componentSize.width);
            height = Math.max(height, componentSize.height);
        }

        return new Dimension(width, height);
    }

    public Dimension minimumLayoutSize(Container parent)
    {
        int width  = 0;
        int height = 0;

        for (int i = 0; i < parent.getComponentCount(); i++)
        {
            Dimension componentSize =
               parent.getComponent(i).getMinimumSize();

            width  = Math.max(width,  componentSize.width);
            height = Math.max(height, componentSize.height);
        }

        return new Dimension(width, height);
    }

    public void layoutContainer(Container parent)
    {
        // Every component fills the whole parent, so the components
        // overlap fully.
        Dimension parentSize = parent.getSize();

        // Only the size is set; each child's location is left as it is.
        for (int i = 0; i < parent.getComponentCount(); i++)
           parent.getComponent(i).setSize(parentSize);
    }

    public static final String RCS_ID = "$Header: OverlappingLayout.java 120.0 2005/05/25 08:08:36 appldev noship $";
}
