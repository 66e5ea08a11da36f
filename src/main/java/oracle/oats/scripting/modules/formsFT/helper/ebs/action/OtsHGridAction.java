/*
 * Defines hierarchical grid actions that print as script calls: doubleClick takes slots 0 and 1 as
 * its arguments, and focusRow takes slot 0. Each quote inside a value is replaced with
 * backslash-quote through StringEh.
 */
package oracle.oats.scripting.modules.formsFT.helper.ebs.action;

import oracle.oats.scripting.modules.formsFT.common.api.internal.utilities.StringEh;
import oracle.oats.scripting.modules.formsFT.helper.action.AbstractAction;

public class OtsHGridAction extends AbstractAction
{
	public static class DoubleClickAction extends OtsHGridAction
	{
		public String toString()
		{
			return "doubleClick(\"" + new StringEh(this.getValue(0).toString()).replace("\"", "\\\"") + "\",\"" + new StringEh(this.getValue(1).toString()).replace("\"", "\\\"") + "\")";
		}
	}
        public static class FocusRowAction extends OtsHGridAction
        {
                public String toString()
                {
                        return "focusRow(\"" + new StringEh(this.getValue(0).toString()).replace("\"", "\\\"") + "\")";
                }
        }

}
