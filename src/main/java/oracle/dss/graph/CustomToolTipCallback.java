package oracle.dss.graph;

import oracle.dss.dataView.ComponentHandle;

/** Lets an application replace the tooltip the graph shows for a component. */
public interface CustomToolTipCallback
{
    /** The tooltip to show, given the graph's own text and the component under the mouse. */
    public String getToolTipText(String toolTipText, ComponentHandle handle);
}
