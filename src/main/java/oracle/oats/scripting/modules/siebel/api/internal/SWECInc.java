/*
 * Implements the @SWECInc(delta) custom function, which returns the counter held in script
 * variable SWECount_Function_Variable_ID and stores an adjusted value for the next call. The
 * stored text is parsed as a decimal integer, or taken as 0 when the variable is absent. The
 * returned bytes always carry the value before the delta, so the change only shows on the next
 * call that reads the same variable.
 */
package oracle.oats.scripting.modules.siebel.api.internal;

import java.util.List;

import oracle.oats.scripting.modules.basic.api.CustomFunction;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.SegmentParserException;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParserOptions;

public class SWECInc extends CustomFunction {

    public String getId() {
        return "SWECInc";
    }

    public String getUsage() {
        return "@SWECInc(delta)";
    }

    public byte[] compute(Variables variables, java.util.List<String> parameters, SegmentParserOptions options) throws SegmentParserException, AbstractScriptException {

        int swec = 0;
        int sweNext = swec;

        if (null != variables.get("SWECount_Function_Variable_ID")) {
            swec = Integer.parseInt(variables.get("SWECount_Function_Variable_ID"));
            sweNext = swec;
        }

        String sPlusMinus = null;
        int inc = 0;
        String param = (parameters.size() > 0) ? parameters.get(0) : null;
        if (param != null) {
            param = param.trim();
        }

        // With two or more characters after trimming, a leading "-" or "+" is stripped and the
        // rest parsed as the amount; otherwise the whole text is parsed as a signed delta.
        // Example: stored 10 with "-3" returns 10 and stores 7.
        if ((param != null) && (param.length() >= 2)) {
            sPlusMinus = param.substring(0, 1);
            if ("-".equals(sPlusMinus)) {
                inc = Integer.parseInt(param.substring(1, param.length()));
                sweNext = swec - inc;
            }
            else if ("+".equals(sPlusMinus)) {
                inc = Integer.parseInt(param.substring(1, param.length()));
                sweNext = swec + inc;
            }
            else {
                inc = Integer.parseInt(param);
                sweNext = swec + inc;
            }
        }
        else if ((param != null) && (param.length() == 1)) {
            // A single character is parsed as the delta itself; no parameter or a blank one leaves
            // the stored value as it was.
            sweNext = swec + Integer.parseInt(param);
        }

        // The clamp also drops the delta: stored -2 with "+5" returns 0 and stores 0, not 3.
        if (swec < 0) {
            swec = 0;
            sweNext = 0;
        }

        variables.set("SWECount_Function_Variable_ID", String.valueOf(sweNext));

        return String.valueOf(swec).getBytes();
    }

}
