/*
 * Defines applet adapter actions whose toString builds a script call: execute takes two quoted
 * arguments, click takes one and closeApplet takes none. Each quote inside a value is replaced
 * with backslash-quote through StringEh, so the argument stays inside its string literal.
 */
package oracle.oats.scripting.modules.formsFT.helper.ebs.action;

import oracle.oats.scripting.modules.formsFT.common.api.internal.utilities.StringEh;
import oracle.oats.scripting.modules.formsFT.helper.action.AbstractAction;

public class AppletAdapterAction extends AbstractAction
{
    public static class AppletAdatperExecuteAction extends AppletAdapterAction
    {
        public String toString()
        {
            // Slot 0 and slot 1 become the two arguments in that order, and both must be set
            // because toString is called on each.
            return "execute(\""
                + new StringEh(this.getValue(0).toString()).replace("\"", "\\\"")
                + "\",\""
                + new StringEh(this.getValue(1).toString()).replace("\"", "\\\"")
                + "\")";
        }
    }

    public static class AppletAdapterClickAction extends AppletAdapterAction
    {
        public String toString()
        {
            return "click(\"" + new StringEh(this.getValue(0).toString()).replace("\"", "\\\"") + "\")";
        }
    }

    public static class AppletAdapterCloseAppletAction extends AppletAdapterAction
    {
        public String toString()
        {
            return "closeApplet()";
        }
    }

}
