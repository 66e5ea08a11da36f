/*
 * Static helpers the observer uses to classify components and reach AWT internals. Some read
 * non-public fields of java.awt.Component by reflection: the shared LOCK object, the installed
 * mouse listener and the event mask. The others test a component's type for container or label
 * handling, or keep a map from a TableModel back to its JTable.
 */
package oracle.oats.scripting.modules.applet2.helper.observer;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Label;
import java.lang.reflect.Field;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import oracle.oats.scripting.modules.applet2.helper.Context;

public class ObserverUtil
{
	/**
	 * Cached result of getAwtTreeLock; once bCannotGetlockFld is set, the lookup is not tried
	 * again and null is returned.
	 */
	private static Object treeLock = null;
	private static Field lockFld = null;
	private static boolean bCannotGetlockFld = false;
	private static Hashtable<TableModel, JTable> tablesMap = new Hashtable<TableModel, JTable>();

	public static Object getAwtTreeLock()
	{
		if (lockFld == null && !bCannotGetlockFld)
		{
			try
			{
				lockFld = Component.class.getDeclaredField("LOCK");
				if (lockFld == null)
				{
					bCannotGetlockFld = true;
					return null;
				}

				lockFld.setAccessible(true);
				// get(null) reads LOCK as a static field; if that or the field lookup throws, the
				// catch marks the lookup as failed.
				treeLock = lockFld.get(null);
			}
			catch (Exception ex)
			{
				ex.printStackTrace(System.out);
				bCannotGetlockFld = true;
				return null;
			}
		}

		return treeLock;
	}

	public static boolean isAWTContainer(Component c)
	{
		// Applet counts as well, being a Panel subclass.
		if (c instanceof java.awt.Panel ||
				c instanceof java.awt.Window || c instanceof java.awt.ScrollPane)
			return true;
		else
			return false;
	}

	public static boolean isJFCTrueContainer(Component c)
	{
		if (c instanceof javax.swing.JPanel
				|| c instanceof javax.swing.JInternalFrame
				|| c instanceof javax.swing.JScrollPane
				|| c instanceof javax.swing.JOptionPane
				|| c instanceof javax.swing.JSplitPane
				|| c instanceof JTabbedPane)
			return true;
		else
			return false;
	}

	public static boolean isTrueContainer(Component c)
	{
		boolean bResult = false;
		bResult = isAWTContainer(c);

		if (bResult)
			return true;

		return isJFCTrueContainer(c);
	}

	public static boolean shouldBeTracedInside(Component c)
	{
		if (c instanceof Label || c instanceof JLabel)
			return true;
		return false;
	}

	public static boolean isTraceableComponent(Object o)
	{
		// Expects a traced component to be set; true only for it and its direct parent.
		Component current = Context.getObserver().getTracedComponent();
		if (o == current || o == current.getParent())
			return true;
		else
			return false;
	}

	public static boolean isSafeToInstallMouseListener(Component c)
	{
		// We need to ensure that inside this function we do not call
		// addMouseListener(anyone) otherwise recursion can occur
		if (c instanceof java.applet.Applet || c instanceof java.awt.Frame
				|| c instanceof java.awt.Dialog
				|| c instanceof javax.swing.JInternalFrame
				|| c instanceof java.awt.TextComponent
				|| c instanceof JMenuItem)
			return true;

		// For other types, reflection on Component decides: true if a mouse listener is already
		// installed or mouse events are enabled in eventMask; any reflection failure answers
		// false.
		Class clz = Component.class;
		try
		{
			Field fld = clz.getDeclaredField("mouseListener");
			fld.setAccessible(true);

			Object msListener = fld.get(c);
			if (msListener != null)
				return true;
			// check mask of mouseListener as well.
			fld = clz.getDeclaredField("eventMask");
			fld.setAccessible(true);

			// eventMask is a long field, so get returns it boxed as a Long.
			Long mask = (Long) (fld.get(c));
			if ((mask.longValue() & AWTEvent.MOUSE_EVENT_MASK) != 0)
				return true;

			return false;
		}
		catch (Exception ex)
		{
			// cannot determine ?
			return false;
		}
	}

	public static void addTableModel(TableModel model, JTable table)
	{
		// Hashtable rejects null keys and values with a NullPointerException; registering a second
		// table for the same model replaces the first.
		tablesMap.put(model, table);
	}

	public static void removeTableModel(TableModel model)
	{
		tablesMap.remove(model);

	}

	public static JTable getTable(TableModel model)
	{
		return tablesMap.get(model);
	}
}
