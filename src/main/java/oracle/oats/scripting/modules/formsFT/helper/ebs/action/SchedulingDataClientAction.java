/*
 * Script actions for the scheduling chart client, each rendering through toString the call to
 * replay. Previous and next clicks take no arguments, and an assignee cell click quotes its two
 * values.
 */
package oracle.oats.scripting.modules.formsFT.helper.ebs.action;

import oracle.oats.scripting.modules.formsFT.common.api.internal.utilities.StringEh;
import oracle.oats.scripting.modules.formsFT.helper.action.AbstractAction;

/**
 * UI:SchedulingDataClient
 */
public class SchedulingDataClientAction extends AbstractAction {
	
	public static class ClickNextAction extends SchedulingDataClientAction{
		
		@Override
		public String toString(){
		return "clickNext()";
		}
	}
	
	public static class ClickPreviousAction extends SchedulingDataClientAction{
		
		@Override
		public String toString() {
			return "clickPrevious()";
		}
	}
	
	public static class ClickAssigneeCellAction extends SchedulingDataClientAction{
		/* (non-Javadoc)
		 * @see java.lang.Object#toString()
		 */
		@Override
		public String toString() {
			// Values 0 and 1 hold the row and column as strings, and double quotes inside them are
			// escaped with a backslash.
			return "clickAssigneeCell(\"" + new StringEh(this.getValue(0).toString()).replace("\"", "\\\"") + "\",\"" + new StringEh(this.getValue(1).toString()).replace("\"", "\\\"") + "\")";
		}
	}
}
