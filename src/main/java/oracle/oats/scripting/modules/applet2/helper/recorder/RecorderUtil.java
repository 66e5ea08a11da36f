/*
 * Decides which AWT and Swing components the recorder treats as recording targets in their own
 * right. It rejects the inner parts of scrollbars, combo boxes, trees, lists and tables, and
 * embedded frames. getComboByPart is also used by the action generators, so that events on a combo
 * box's inner button, popup list or scroll parts can be traced back to the JComboBox that owns
 * them.
 */
package oracle.oats.scripting.modules.applet2.helper.recorder;

import java.awt.Component;
import java.awt.Container;
import java.awt.Panel;
import java.awt.Window;
import java.lang.reflect.Field;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.plaf.basic.BasicComboPopup;

import sun.awt.EmbeddedFrame;

public class RecorderUtil 
{
	/**
	 * Checks run in order and the first match returns false. For example, a JCheckBox inside a
	 * JTable is rejected, while a JComboBox used as a table cell editor passes. The component must
	 * not be null, because its parent is read first.
	 */
	public static boolean isRecordableComponent(Component comp)
	{	
		Container cont = comp.getParent();
		if(cont==null)
		{
			// A component without a parent passes only if it is one of the top-level kinds
			// accepted by canbeOrphan.
			if(!canbeOrphan(comp))
				return false;
		}
		
		// The arrow buttons of a Swing scrollbar are not recorded; the scrollbar's own adjustment
		// events are.
		if(comp instanceof JButton&&cont instanceof JScrollBar)
			return false;
		// Inner parts of a combo box are rejected so that actions are recorded against the combo
		// box itself.
		if(getComboByPart(comp)!=null)
			return false;
	    //comp is not a part of a combobox.
		
		if(comp instanceof EmbeddedFrame)
			return false;
		
		if(cont!=null&&(cont instanceof JTree||cont instanceof JList))
			return false;
		
		// Children of a table are rejected unless they are combo boxes, such as a combo box cell
		// editor.
		if(cont!=null&&cont instanceof JTable&&!(comp instanceof JComboBox))
			return false;
		return true;
	}

	/*
	 * Only top-level kinds of components (panels, windows, popup menus,
	 * internal frames and menu items) may have no parent container.
	 */
	public static boolean canbeOrphan(Component comp) {

		if(comp instanceof Panel||comp instanceof Window)
			return true;
		if(comp instanceof JPopupMenu)
			return true;
		if(comp instanceof JInternalFrame)
			return true;
		if(comp instanceof JMenuItem)
			return true;
		return false;
	}
	
	/**
	 * A JButton counts as a combo part only when it is a direct child of a JComboBox. A JList,
	 * JScrollPane or JScrollBar is resolved by walking up its ancestors to a BasicComboPopup. Any
	 * other component type returns null.
	 */
	public static JComboBox getComboByPart(Component comp)
	{
		Container cont = comp.getParent();
		if(comp instanceof JButton)
		{
			if(cont instanceof JComboBox)
				return (JComboBox)cont;
			else
				return null;
		}
		if(!(comp instanceof JList)&&!(comp instanceof JScrollPane)&&!(comp instanceof JScrollBar))
		{
			return null;
		}
		while(cont!=null)
		{
			if(cont instanceof BasicComboPopup)
			{
				try
				{
					// The owning combo is read from BasicComboPopup's non-public comboBox field
					// through reflection. If the lookup or the access throws, the exception is
					// swallowed and the walk continues with the next ancestor.
					Field comboFld = BasicComboPopup.class.getDeclaredField("comboBox");
					
					if(comboFld!=null)
					{
						comboFld.setAccessible(true);
						return (JComboBox)comboFld.get(cont);
					}
				}
				catch(Exception ex)
				{
					// field not reachable; keep walking up the hierarchy
				}
			}
			cont = cont.getParent();
		}
		return null;
		
	}
	
}
