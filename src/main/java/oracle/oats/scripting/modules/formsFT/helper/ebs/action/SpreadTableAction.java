/*
 * Script actions for a spread table, each rendering through toString the call that replays it.
 * Every value is quoted, and its double quotes are escaped with a backslash.
 */
package oracle.oats.scripting.modules.formsFT.helper.ebs.action;

import oracle.oats.scripting.modules.formsFT.common.api.internal.utilities.StringEh;
import oracle.oats.scripting.modules.formsFT.helper.action.AbstractAction;

/**
 * UI: oracle.ewt.table.SpreadTable component
 */
public class SpreadTableAction extends AbstractAction {

	/**
	 * Two-argument calls such as this one read values 0 and 1. A cell at "2" and "Name" renders as
	 * focusCell("2","Name").
	 */
	public static class FocusCellAction extends SpreadTableAction {
		@Override
		public String toString() {
			return "focusCell(\"" + new StringEh(getValue(0).toString()).replace("\"", "\\\"") + "\"" +
			        ",\"" + new StringEh(getValue(1).toString()).replace("\"", "\\\"") + "\")";
		}
	}
	
	/**
	 * Single-argument calls read only value 0.
	 */
	public static class FocusRowAction extends SpreadTableAction{
		@Override
		public String toString() {
			return "focusRow(\"" + new StringEh(getValue(0).toString()).replace("\"", "\\\"") + "\")";
		}
	}
	
	public static class SelectRowAction extends SpreadTableAction {
		
		@Override
		public String toString() {
			return "selectRows(\"" + new StringEh(getValue(0).toString()).replace("\"", "\\\"") + "\"" +
			        ",\"" + new StringEh(getValue(1).toString()).replace("\"", "\\\"") + "\")";
		}
	}
	
	public static class ClickLinkAction extends SpreadTableAction {
		@Override
		public String toString() {
			return "clickLink(\"" + new StringEh(getValue(0).toString()).replace("\"", "\\\"") + "\"" +
			        ",\"" + new StringEh(getValue(1).toString()).replace("\"", "\\\"") + "\")";
		}
	}

	/**
	 * A value such as a"b is written as a\"b, which keeps the argument a single quoted string.
	 */
	public static class DoubleClickAction extends SpreadTableAction {
		@Override
		public String toString() {
			return "doubleClick(\"" + new StringEh(getValue(0).toString()).replace("\"", "\\\"") + "\"" +
			        ",\"" + new StringEh(getValue(1).toString()).replace("\"", "\\\"") + "\")";
		}
	}
	
	/**
	 * Takes a single value, rendered as selectPopupMenu with that value quoted.
	 */
	public static class SelectPopupMenuAction extends SpreadTableAction {
		@Override
		public String toString() {
			return "selectPopupMenu(\"" + new StringEh(getValue(0).toString()).replace("\"", "\\\"") + "\")";
		}
	}
	
}
