/*
 * Records clicks on JTable cells and in-place cell edits. Mouse clicks become clickCell or
 * multiClckCell actions with the row and column. A plain single click is parked in the shared
 * RecEventHandler.pendingClick slot instead of being returned. Model UPDATE events for a single
 * cell become setCellValue in view coordinates. These are accepted only when the traced component
 * is the table, a direct child of it, or the combo box that edits that cell, and they set
 * RecEventHandler.modifiedSrc to the table.
 */
package oracle.oats.scripting.modules.applet2.helper.recorder;

import java.awt.Component;
import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

import oracle.oats.scripting.modules.applet2.common.api.types.Action;
import oracle.oats.scripting.modules.applet2.common.api.types.Argument;
import oracle.oats.scripting.modules.applet2.helper.Context;
import oracle.oats.scripting.modules.applet2.helper.observer.EventId;
import oracle.oats.scripting.modules.applet2.helper.observer.ObserverUtil;

public class TableActionGenerator 
	extends DefaultActionGenerator
{

	/**
	 * The header and model classes are listed besides JTable; processSemanticAction receives
	 * events whose source is a table model.
	 */
	public static Class[] SUPPORT_CLASSES =
			{ javax.swing.JTable.class, javax.swing.table.JTableHeader.class, javax.swing.table.AbstractTableModel.class };

	public Action processMouseAction(RecQueueItem recItem)
	{
		Action ret =  Action.IGNORE;
		if(recItem.eventId!=EventId.CUSTOMMOUSECLICK)
			return ret;
		RecMouseClickEvent event = (RecMouseClickEvent)recItem.event;
		JTable table = (JTable)event.getSource();
		// Row and column -1/-1 means the cell is not resolved yet. It is then computed from the
		// click point and stored back into the event object.
		if (event.m_col == -1 && event.m_row == -1)
		{
			event.m_col = table.columnAtPoint(event.m_p);
			event.m_row = table.rowAtPoint(event.m_p);
		}
		boolean simpleClick = false;
		Action action;
		// A plain click has one click and no right button or modifiers. Anything else becomes
		// multiClckCell. For example, a Ctrl double-click on row 2, column 3 gives
		// multiClckCell(2, 3, false, "<CTRL>", 2). Modifiers are appended in the order Alt, Ctrl,
		// Shift, such as "<ALT><SHIFT>".
		if (event.m_clicks == 1 && (!event.isRightClick()) && (!event.m_Alt) && (!event.m_Ctrl) && (!event.m_Shift))
		{
			/*normal click*/
			simpleClick  = true;
			action = new Action("clickCell");	
			action.addArgument(new Argument(event.m_row));
			action.addArgument(new Argument(event.m_col));
		}
		else 
		{
			action = new Action("multiClckCell");
			action.addArgument(new Argument(event.m_row));
			action.addArgument(new Argument(event.m_col));
			if(event.isRightClick())
				action.addArgument(new Argument(true));
			else 
				action.addArgument(new Argument(false));
			StringBuilder funcKey = new StringBuilder();
			if(event.m_Alt)
				funcKey.append("<ALT>");
			if(event.m_Ctrl)
				funcKey.append("<CTRL>");
			if(event.m_Shift)
				funcKey.append("<SHIFT>");
			action.addArgument(new Argument(funcKey.toString()));
			action.addArgument(new Argument(event.m_clicks));
			
		}
		// The first plain click is held in the static pendingClick and IGNORE is returned. While
		// one is already pending, later plain clicks are returned directly.
		if(simpleClick && RecEventHandler.pendingClick==null)
		{
			RecEventHandler.pendingClick = new RecEventHandler.PendingClick(action, event);
			return Action.IGNORE;	
		}
		return action;	
	}

	public Action processSemanticAction(RecQueueItem recItem)
	{
		Action ret = Action.IGNORE;
		if(recItem.eventId!=EventId.TABLEMODEL)
			return ret;
		TableModelEvent event = (TableModelEvent) recItem.event;
		if (event.getType() != TableModelEvent.UPDATE)
			return ret;
		int firstRow = event.getFirstRow();
		int lastRow = event.getLastRow();
		int col = event.getColumn();
		// Only updates to exactly one cell with a known row and column are recorded. Multi-row
		// updates and whole-row updates, where the column is -1, are ignored.
		if (firstRow != lastRow || firstRow == -1 || col == -1)
			return ret;
		TableModel model = (TableModel) event.getSource();
		JTable table = ObserverUtil.getTable(model);
		if(table==null)
			return ret;
		// The edit is accepted when the traced component is the table or one of its direct
		// children, such as an editor component.
		Component c =Context.getObserver().getTracedComponent();
		if(table.equals(c)||table.equals(c.getParent()))
		{
			// the edit came from the table itself
		}else
		{
			// Otherwise the traced component must be a part of a combo box, and that JComboBox
			// must be the very component of the DefaultCellEditor for this cell.
			JComboBox combo = RecorderUtil.getComboByPart(c);
			if(combo==null)
				return ret;
			TableCellEditor cellEditor = table.getCellEditor(firstRow, col);
			if(cellEditor == null || !(cellEditor instanceof DefaultCellEditor))
				return ret;
			Component comp= ((DefaultCellEditor) cellEditor).getComponent();
			if(comp==null||!(comp.equals(combo)))
				return ret;
		}
		Object value = model.getValueAt(firstRow, col);
		// Null and Boolean cell values produce no setCellValue action.
		if (value == null || value instanceof Boolean)
			return ret;
		// Model indices are converted to view indices, so a sorted or reordered table records the
		// position the user sees. For example, if model row 5 is displayed first, row 0 is
		// recorded.
		int viewCol = table.convertColumnIndexToView(col);
		int viewRow = table.convertRowIndexToView(firstRow); 
		RecEventHandler.modifiedSrc = table;
		Action action = new Action("setCellValue");
		action.addArgument(new Argument(viewRow));
		action.addArgument(new Argument(viewCol));
		if (value == null)
		{
			action.addArgument(new Argument(null));
		} else if (value instanceof Serializable)
		{
			action.addArgument(new Argument((Serializable) value));
		} else
		{
			action.addArgument(new Argument(value.toString()));
		}
		return action;
	}

	/**
	 * Renders a value as script source text. Strings are quoted after escapeQuote, boxed numbers
	 * and Boolean become constructor expressions (Integer 5 gives "new Integer(5)"), dates use the
	 * default DateFormat date style, and null gives an empty string.
	 */
	private String valueToString(Object value)
	{

		if (value == null)
			return "";
		if (value instanceof String)
		{
			String escaped = RecEventHandler.escapeQuote(value.toString());
			return "\"" + escaped + "\"";
		}
		if (value instanceof Long)
			return "new Long(" + value.toString() + ")";
		if (value instanceof Float)
			return "new Float(" + value.toString() + ")";
		if (value instanceof Double)
			return "new Double(" + value.toString() + ")";
		if (value instanceof Integer)
			return "new Integer(" + value.toString() + ")";
		if (value instanceof Short)
			return "new Short(" + value.toString() + ")";
		if (value instanceof Byte)
			return "new Byte(" + value.toString() + ")";
		if (value instanceof Boolean)
			return "new Boolean(" + value.toString() + ")";

		if (value instanceof java.util.Date)
		{
			DateFormat formatter = DateFormat.getDateInstance();
			return formatter.format((Date) value);
		}
		return value.toString();
	}

	public Class[] getSupportClasses()
	{
		return SUPPORT_CLASSES;
	}

	
}
