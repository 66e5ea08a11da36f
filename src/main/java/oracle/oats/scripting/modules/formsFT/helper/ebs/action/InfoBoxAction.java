/*
 * Defines the info box action that is scripted as close() when its OK press is recorded.
 */
package oracle.oats.scripting.modules.formsFT.helper.ebs.action;

import oracle.oats.scripting.modules.formsFT.helper.action.AbstractAction;

public class InfoBoxAction extends AbstractAction
{

    public static class InfoBoxPressOKAction extends InfoBoxAction
    {

        public String toString()
        {
            return "close()";
        }
    }

}
