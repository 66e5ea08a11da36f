/*
 * Turns grid container messages into recorded replay actions. onMessage accepts only a
 * JavaContainer handler whose component matches COMPONENT_NAME, a message of type 398, and a first
 * value that is a nested Message; that nested message holds an event label followed by key/value
 * strings. A double-click label yields a DoubleClickAction holding the selected row and a
 * zero-based column. A new-record-instance label yields a FocusRowAction holding a zero-based row.
 * Each action is bound to an OtsHGrid that wraps the handler and component, and any other input
 * returns null.
 */
package oracle.oats.scripting.modules.formsFT.helper.ebs.action;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.accessibility.Accessible;

import oracle.ewt.table.SpreadTable;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.JavaContainer;
import oracle.oats.scripting.modules.formsFT.helper.Context;
import oracle.oats.scripting.modules.formsFT.helper.action.AbstractAction;
import oracle.oats.scripting.modules.formsFT.helper.action.ActionListener;
import oracle.oats.scripting.modules.formsFT.helper.ebs.test.OtsHGrid;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

/**
 * OTS_H_GRID EBS item
 */
public class OtsHGridActionListener implements ActionListener {
	
	public static String COMPONENT_NAME = "oracle.apps.ast.hGrid.OTSHGridContainer";
	
	public static String ACTION_DOUBLECLICK = "OTS_HGRID_WHEN_MOUSE_DOUBLE_CLICKED";
	
	public static String ACTION_NEWINSTANCE = "OTS_HGRID_WHEN_NEW_RECORD_INSTANCE";
	
	//Event property keys
	public static String PROP_TRIGGERCOLUMN = "TRIGGER_COLUMN";
	
	public static String PROP_CURRENTRECORD = "CURRENT_RECORD";

	@Override
	public AbstractAction[] onMessage(MessageHandler obj, Component comp, int type, Context ctx, Message msg) {
		AbstractAction[] actions = null;
		if(obj instanceof JavaContainer && ReflectionUtility.isInstance(COMPONENT_NAME, comp)){
			if (type == 398 ) {
				Object value = msg.getValueAt(0);
				if(value instanceof Message){
					Message message = (Message)value;
					String eventLabel = (String) message.getValueAt(0);
					// the remaining values are key/value pairs
					Map data = new HashMap();
					// Pairs are read from index 1 in steps of two while a following value exists.
					// For size 5 the pairs are (1,2) and (3,4); with size 4 the key at index 3 has
					// no value and is dropped.
					for (int i = 1; i < message.size() - 1; i += 2) {
						String dataKey = (String) message.getValueAt(i);
						String dataValue = (String) message.getValueAt(i + 1);
						data.put(dataKey, dataValue);
					}
					if(ACTION_DOUBLECLICK.equals(eventLabel)) {
						AbstractAction action = new OtsHGridAction.DoubleClickAction();
						String col = (String)data.get(PROP_TRIGGERCOLUMN);
						OtsHGrid grid = new OtsHGrid(obj, comp);
						action.setTestComponent(grid);
						actions = new AbstractAction[] { action};
						
						String row = getSelectedRow(comp);
						// With no selected row there is no row to replay, so no action is recorded.
						if (row == null)
							return null;
						action.setValue(0,row);
						// The trigger column arrives one-based, so a column of "3" is stored as
						// "2". A non-numeric or absent column is stored as null.
						action.setValue(1,convert2ZeroBased(col));
					} else if (ACTION_NEWINSTANCE.equals(eventLabel)) {
						String row = (String) data.get(PROP_CURRENTRECORD);
						String newRow = convert2ZeroBased(row);
						
						AbstractAction action = new OtsHGridAction.FocusRowAction();
						OtsHGrid grid = new OtsHGrid(obj, comp);
						action.setTestComponent(grid);
						actions = new AbstractAction[] { action};
						
						action.setValue(0,newRow);
					}
				}
			}
		}
		return actions;
	}
	
	
	/**
	 * Parses the string and subtracts one, so "1" becomes "0". On null or non-numeric input the
	 * exception is printed and null is returned.
	 */
	private String convert2ZeroBased(String num){
		
		try {
			int iNum = Integer.valueOf(num);
			return String.valueOf(iNum-1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	private String getSelectedRow(Component comp){
		
		// Reaches the SpreadTable as the first accessible child of the component's first
		// accessible child; the cast throws if the component tree is laid out differently.
		Accessible a1 = comp.getAccessibleContext().getAccessibleChild(0).getAccessibleContext().getAccessibleChild(0);
		SpreadTable spd = (SpreadTable)a1;
		int[] rows = spd.getGrid().getGridSelection().getSelectedRows();
		// Only the first selected row is used. With no selection, the row is null.
		String row = (rows == null || rows.length == 0) ? null : String.valueOf(rows[0]);
		
		return row;
	}

}
