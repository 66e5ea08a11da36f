/*
 * Derives a hidden "tClass" attribute that names the test-object category of an AWT or Swing
 * component. setProperty walks one if/else-if chain of instanceof tests, from windows through AWT
 * widgets to Swing widgets, and the first match decides the value. A subclass must therefore be
 * tested before any ancestor whose branch gives a different name. Components that match none of
 * the tests go to the current Context, which either marks them as a menu or leaves the generic
 * "TJavaObject". Each call sets exactly one value for the attribute.
 */
package oracle.oats.scripting.modules.applet2.helper.property.providers;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Label;
import java.awt.List;
import java.awt.Scrollbar;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.JTree;

import oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.applet2.helper.Context;
import oracle.oats.scripting.modules.applet2.helper.ICtxtImpl;

public class TClassNameProvider implements IPropertyProvider
{
	/**
	 * Names Component as the only supported class; every type tested in setProperty, Applet
	 * included, is a Component subclass.
	 */
	public static final Class[] g_supportClasses = new Class[] {Component.class};
	
	public void setProperty(JavaTestObject compInfo, Object comp) 
	{	
		// Windows are tested first, and a Dialog (JDialog included) becomes "TJavaDialog" before
		// the owner check runs.
		if (comp instanceof Window)
		{
			if (comp instanceof Dialog)
				compInfo.setAttribute(getPropertyName(), "TJavaDialog");
			else
			{
				//a window with a visible owner is a child window, otherwise it is an application window
				Window owner = ((Window)comp).getOwner();
				
				// A window whose owner is null or not showing counts as a top-level application
				// window; for example, a Frame created without an owner yields "TJavaAppWindow".
				if (owner != null && owner.isShowing())	
					compInfo.setAttribute(getPropertyName(), "TJavaWindow");
				else
					compInfo.setAttribute(getPropertyName(), "TJavaAppWindow");
			}
		}
		else if (comp instanceof Applet)
		{
			compInfo.setAttribute(getPropertyName(), "TApplet");
		}
		else if (comp instanceof Button)
		{
			compInfo.setAttribute(getPropertyName(), "TJavaButton");
		}
		else if (comp instanceof Checkbox)
		{
			// AWT has no radio-button class, so a Checkbox that belongs to a CheckboxGroup is
			// reported as "TJavaRadioButton", and an ungrouped one as "TJavaCheckbox".
			Object group = ((Checkbox)comp).getCheckboxGroup();
			if (group != null)
				compInfo.setAttribute(getPropertyName(), "TJavaRadioButton");
			else
				compInfo.setAttribute(getPropertyName(), "TJavaCheckbox");
		}
		else if (comp instanceof Choice)	//In AWT, Choice is the combobox
		{
			compInfo.setAttribute(getPropertyName(), "TJavaCombobox");
		}
		else if (comp instanceof java.awt.Label)
		{
			compInfo.setAttribute(getPropertyName(), "TJavaLabel");
			
		}
		else if (comp instanceof java.awt.List)
		{
			compInfo.setAttribute(getPropertyName(), "TJavaList");
		}
		else if (comp instanceof Scrollbar)
		{
			compInfo.setAttribute(getPropertyName(), "TJavaScrollbar");
		}
		else if (comp instanceof TextArea)
		{
			compInfo.setAttribute(getPropertyName(), "TJavaTextView");
		}
		else if (comp instanceof TextField)
		{
			// AWT widgets map to the same names as their Swing counterparts below, so both
			// toolkits give one category per widget kind.
			compInfo.setAttribute(getPropertyName(), "TJavaTextfield");
		}
		else if (comp instanceof JButton)
		{
			compInfo.setAttribute(getPropertyName(), "TJavaButton");
		}
		else if (comp instanceof JCheckBox)
		{
			// JCheckBox and JRadioButton both extend JToggleButton, so these branches must stay
			// ahead of the JToggleButton branch or both would be reported as "TJavaButton".
			compInfo.setAttribute(getPropertyName(), "TJavaCheckbox");
		}
		else if (comp instanceof JComboBox)
		{
			compInfo.setAttribute(getPropertyName(), "TJavaCombobox");
		}
		else if (comp instanceof JInternalFrame)
		{
			compInfo.setAttribute(getPropertyName(), "TJavaMDIChild");
		}
		else if (comp instanceof JInternalFrame.JDesktopIcon)
		{
			// A minimized internal frame appears as its desktop icon and gets the same category as
			// the frame itself.
			compInfo.setAttribute(getPropertyName(), "TJavaMDIChild");
		}
		else if (comp instanceof JLabel)
		{
			compInfo.setAttribute(getPropertyName(), "TJavaLabel");
		}
		else if (comp instanceof JList)
		{
			compInfo.setAttribute(getPropertyName(), "TJavaList");
		}
		else if (comp instanceof JRadioButton)
		{
			compInfo.setAttribute(getPropertyName(), "TJavaRadioButton");
		}
		else if (comp instanceof JSlider)
		{
			compInfo.setAttribute(getPropertyName(), "TJavaSlider");
		}
		else if (comp instanceof JScrollBar)
		{
			compInfo.setAttribute(getPropertyName(), "TJavaScrollbar");
		}
		else if (comp instanceof JTabbedPane)
		{
			compInfo.setAttribute(getPropertyName(), "TJavaTabbedPage");
		}
		else if (comp instanceof JTable)
		{
			compInfo.setAttribute(getPropertyName(), "TJavaTable");
		}
		else if (comp instanceof JTextField)
		{
			// JTextField subclasses such as JPasswordField also land here.
			compInfo.setAttribute(getPropertyName(), "TJavaTextfield");
		}
		else if (comp instanceof JTextArea)
		{
			compInfo.setAttribute(getPropertyName(), "TJavaTextView");
		}
		else if (comp instanceof JToggleButton)
		{
			compInfo.setAttribute(getPropertyName(), "TJavaButton");
		}
		else if (comp instanceof JToolBar)
		{
			compInfo.setAttribute(getPropertyName(), "TJavaToolbar");
		}
		else if (comp instanceof JTree)
		{
			compInfo.setAttribute(getPropertyName(), "TJavaTreeView");
		}
		else
		{
			// Only components that matched no branch above reach the menu test; anything the
			// Context does not report as a menu becomes "TJavaObject".
			ICtxtImpl cnt = Context.getCurrent();
			if (cnt.isMenu(comp))
			{
				compInfo.setAttribute(getPropertyName(), "TJavaMenu");
			}
			else
			{
				compInfo.setAttribute(getPropertyName(), "TJavaObject");		
			}
		}
	}
	
	public String getPropertyName()
	{
		return "tClass";
	}

	public JavaTestObject.PropertyType getPropertyType()
	{
		// Marked Hidden, unlike the Basic "text" property.
		return JavaTestObject.PropertyType.Hidden;
	}

	public Class[] getSupportClass() 
	{
		return g_supportClasses;
	}
}
