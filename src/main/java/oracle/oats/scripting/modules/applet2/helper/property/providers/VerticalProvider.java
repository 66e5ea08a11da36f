/*
 * Sets an active boolean "vertical" attribute on AWT and Swing scrollbars from their orientation;
 * every other component is left without it.
 */
package oracle.oats.scripting.modules.applet2.helper.property.providers;

import java.awt.Adjustable;
import java.awt.Component;
import java.awt.Scrollbar;

import javax.swing.JScrollBar;

import oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;

public class VerticalProvider implements IPropertyProvider
{
	private final static Class[] g_supportClasses = new Class[]{Component.class};
	
	public void setProperty(JavaTestObject compInfo, Object comp) 
	{
		if (comp instanceof Scrollbar || comp instanceof JScrollBar)
		{
			boolean bVertical = false;
			
			// Both Scrollbar and JScrollBar implement Adjustable, which lets one cast serve both
			// toolkits.
			Adjustable adj = (Adjustable)comp;
			
			// Any orientation other than VERTICAL, that is HORIZONTAL, leaves the value false.
			if (adj.getOrientation() == Adjustable.VERTICAL)
				bVertical = true;
			
			compInfo.setBooleanAttribute(getPropertyName(), bVertical);
		}
	}

	public String getPropertyName()
	{
		return "vertical";
	}

	public JavaTestObject.PropertyType getPropertyType()
	{
		return JavaTestObject.PropertyType.Active;
	}

	public Class[] getSupportClass() 
	{
		return g_supportClasses;
	}
}
