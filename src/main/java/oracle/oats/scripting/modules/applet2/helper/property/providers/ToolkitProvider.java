/*
 * Records a hidden integer "toolkit" attribute telling which toolkit built a component: 1 for a
 * Swing JComponent, 0 for any other component, such as a plain AWT Button.
 */
package oracle.oats.scripting.modules.applet2.helper.property.providers;

import java.awt.Component;

import javax.swing.JComponent;

import oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;

public class ToolkitProvider implements IPropertyProvider
{
	private final static Class[] g_supportClasses = new Class[]{Component.class};
	
	public void setProperty(JavaTestObject compInfo, Object comp) 
	{
		if (comp instanceof JComponent)
			compInfo.setIntegerAttribute(getPropertyName(), 1);
		else
			compInfo.setIntegerAttribute(getPropertyName(), 0);

		// The attribute is hidden right after it is set, even though getPropertyType reports
		// Basic.
		compInfo.hideAttribute(getPropertyName(), true);
	}
	
	public String getPropertyName()
	{
		return "toolkit";
	}

	public JavaTestObject.PropertyType getPropertyType()
	{
		return JavaTestObject.PropertyType.Basic;
	}

	public Class[] getSupportClass() 
	{
		return g_supportClasses;
	}
}
