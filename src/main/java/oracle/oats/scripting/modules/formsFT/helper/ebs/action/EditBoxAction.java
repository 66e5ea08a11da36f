/*
 * Two edit box actions whose toString gives the script call for the button pressed: clickOk() for
 * OK and clickCancel() for Cancel.
 */
package oracle.oats.scripting.modules.formsFT.helper.ebs.action;

import oracle.oats.scripting.modules.formsFT.helper.action.AbstractAction;

public class EditBoxAction extends AbstractAction
{

    public static class OKAction extends EditBoxAction
    {

        public String toString()
        {
            return "clickOk()";
        }
    }

    public static class CancelAction extends EditBoxAction
    {

        public String toString()
        {
            return "clickCancel()";
        }
    }

}
