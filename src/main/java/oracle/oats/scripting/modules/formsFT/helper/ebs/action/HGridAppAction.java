package oracle.oats.scripting.modules.formsFT.helper.ebs.action;

import oracle.oats.scripting.modules.formsFT.helper.action.AbstractAction;

public class HGridAppAction extends AbstractAction
{
    /** A node was selected; value 0 is its "|"-joined path from the top node. */
    public static class SelectNodeAction extends HGridAppAction
    {
        public String toString()
        {
            return "selectNode(\"" + String.valueOf(getValue(0)).replace("\\", "\\\\").replace("\"", "\\\"") + "\")";
        }
    }
}
