/*
 * Fills the "text" attribute with the caption a user reads on a component: a window title, a
 * button, checkbox or label text, a toolbar tooltip, or a menu item's text. The instanceof chain
 * puts subclasses ahead of their ancestors, and several branches leave the attribute unset instead
 * of storing an empty value. Components with no readable caption get no "text" attribute at all.
 */
package oracle.oats.scripting.modules.applet2.helper.property.providers;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

import oracle.oats.scripting.modules.applet2.common.api.property.provider.IPropertyProvider;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.applet2.helper.Context;
import oracle.oats.scripting.modules.applet2.helper.ICtxtImpl;

public class TextProvider  implements IPropertyProvider
{
	public static final Class[] g_supportClasses = new Class[] {Component.class};
	
	public void setProperty(JavaTestObject compInfo, Object comp) 
	{
		if (comp instanceof Window)
		{
			Window window = (Window)comp;
			String title = "";
			
			// A Frame title is stored only when non-empty, while a Dialog title is stored as
			// returned, even when empty; a Window that is neither Frame nor Dialog gets no text.
			if (window instanceof Frame)
			{
				title = ((Frame)window).getTitle();
				
				if (title != null && title.length() != 0)
					compInfo.setAttribute(getPropertyName(), title);
			}
			else if (window instanceof Dialog)
			{
				title = ((Dialog)window).getTitle();
				compInfo.setAttribute(getPropertyName(), title);			
			}
		}
		else if (comp instanceof Button)
		{
			compInfo.setAttribute(getPropertyName(), ((Button)comp).getLabel());
		}
		else if (comp instanceof Checkbox)
		{
			compInfo.setAttribute(getPropertyName(), ((Checkbox)comp).getLabel());
		}
		else if (comp instanceof Label)
		{
			compInfo.setAttribute(getPropertyName(), ((Label)comp).getText());
		}
		else if (comp instanceof JButton)
		{
			String sCaption = ((JButton)comp).getText();
			
			// A null or empty caption falls back to the tooltip, which may itself be null; for
			// example, an icon-only button with tooltip "Save" records "Save".
			if (sCaption == null || sCaption.length() == 0)//use tooltip if no text
				sCaption = ((JButton)comp).getToolTipText();
			
			compInfo.setAttribute(getPropertyName(), sCaption);
		}
		else if (comp instanceof JCheckBox)
		{
			// This uses the same tooltip fallback as JButton, and the branch must precede
			// JToggleButton, which JCheckBox extends.
			String sCaption = ((JCheckBox)comp).getText();
			if (sCaption == null || sCaption.length() == 0)//use tooltip if no text
				sCaption = ((JCheckBox)comp).getToolTipText();
			
			compInfo.setAttribute(getPropertyName(), sCaption);
		}
		else if (comp instanceof JInternalFrame)
		{
			compInfo.setAttribute(getPropertyName(), ((JInternalFrame)comp).getTitle());
		}
		else if (comp instanceof JInternalFrame.JDesktopIcon)
		{
			// A desktop icon takes the title of the internal frame it stands for.
			compInfo.setAttribute(getPropertyName(), ((JInternalFrame.JDesktopIcon)comp).getInternalFrame().getTitle());
		}
		else if (comp instanceof JLabel)
		{
			compInfo.setAttribute(getPropertyName(), ((JLabel)comp).getText());
		}
		else if (comp instanceof JRadioButton)
		{
			compInfo.setAttribute(getPropertyName(), ((JRadioButton)comp).getText());
		}
		else if (comp instanceof JToggleButton)
		{
			// Only plain toggle buttons reach this branch, because JCheckBox and JRadioButton,
			// which extend JToggleButton, are matched earlier.
			compInfo.setAttribute(getPropertyName(), ((JToggleButton)comp).getText());
		}
		else if (comp instanceof JToolBar)
		{
			// Toolbars have no caption of their own, so their tooltip is used, and only when it is
			// non-empty.
			String sTooltip = ((JToolBar)comp).getToolTipText();
			if (sTooltip != null && sTooltip.length() != 0)
				compInfo.setAttribute(getPropertyName(), sTooltip);
		}
		else
		{
			// Only unmatched components that the current Context reports as menus and that are
			// JMenuItems (JMenu included) get text; all others are left without the attribute.
			ICtxtImpl cnt = Context.getCurrent();
			if (cnt.isMenu(comp))
			{
				if (comp instanceof JMenuItem)
					compInfo.setAttribute(getPropertyName(), ((JMenuItem)comp).getText());
			}
		}
	}
	
	public String getPropertyName()
	{
		return "text";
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
