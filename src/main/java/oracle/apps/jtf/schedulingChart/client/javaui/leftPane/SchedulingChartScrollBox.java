/*
 * A TableScrollBox that expects a SchedulingChartSpreadTable as its first child. getSpreadTable
 * casts component 0, and destroy removes every child.
 */
package oracle.apps.jtf.schedulingChart.client.javaui.leftPane;

import java.awt.Component;
import java.awt.Container;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.table.TableScrollBox;

public class SchedulingChartScrollBox extends TableScrollBox 
{
	public static final String RCS_ID = "$Header: SchedulingChartScrollBox.java 115.3 2004/08/26 02:09:00 devuser noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion( RCS_ID, "oracle.apps.jtf.schedulingChart.client.javaui.leftPane" );

	private int m_iVOffset;
      
	public SchedulingChartScrollBox (Component component, int horizontalPolicy, int verticalPolicy) 
	{
	    super(component, horizontalPolicy, verticalPolicy);
	    
	}

public SchedulingChartSpreadTable getSpreadTable() {
	// Throws if the box has no children or if its first child is of another type.
	return (SchedulingChartSpreadTable)getComponent(0);
}

    public int getVOffset() {
		return m_iVOffset;
	}
	
	public void destroy()
	{
		// After this call, getSpreadTable throws, since no component 0 remains.
		removeAll();
	}

public void finalize()
{
 ;
}


}
