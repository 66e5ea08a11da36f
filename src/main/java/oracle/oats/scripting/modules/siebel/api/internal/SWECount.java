/*
 * Implements @SWECount, which reads the counter in SWECount_Function_Variable_ID (0 when absent),
 * optionally changes it, stores it and returns it. The first parameter selects the mode: a leading
 * sign adjusts the value before it is returned, a trailing sign changes only the stored value, and
 * a bare number replaces the value. SWECInc and SWECSet use the same variable name as a literal,
 * so all three functions share one counter.
 */
package oracle.oats.scripting.modules.siebel.api.internal;

import java.util.HashMap;
import java.util.List;

import oracle.oats.scripting.modules.basic.api.CustomFunction;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.SegmentParserException;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParserOptions;

public class SWECount extends CustomFunction {

    public static HashMap<Thread, Integer> swecount_map = new HashMap<Thread, Integer>();
    
    public static final String SWECount_Function_Variable_ID = "SWECount_Function_Variable_ID";

    public String getId() {
	return "SWECount";
    }

    public byte[] compute(Variables variables, java.util.List<String> parameters, SegmentParserOptions options) throws SegmentParserException, AbstractScriptException {

        String param = (parameters.size() > 0) ? parameters.get(0) : null;

        int swec = 0;
        if (null != variables.get(SWECount_Function_Variable_ID))
            swec = Integer.parseInt(variables.get(SWECount_Function_Variable_ID));

        int postIncrement = 0;
        
        if (param != null) {
            // literal1 and literal2 are the first and last characters of the trimmed parameter,
            // and they decide which of the three modes applies.
            String literal1 = param.trim().substring(0, 1);
            String literal2 = param.trim().substring(param.trim().length() - 1);
            String sValue = null;
            String sPlusMinus = null;
            // Pre-adjust mode: stored 5 with "+2" returns 7 and stores 7, and with "-2" returns 3
            // and stores 3.
            if ("+".equals(literal1) || "-".equals(literal1)) {
                sPlusMinus = literal1;
                sValue = param.trim().substring(1);
                int inc = Integer.parseInt(sValue);
                if ("+".equals(sPlusMinus))
                    swec = swec + inc;
                else if ("-".equals(sPlusMinus))
                    swec = swec - inc;
            }
            else if ("+".equals(literal2) || "-".equals(literal2)) {
                // A trailing sign only changes the value stored for the next call
                sPlusMinus = literal2;
                // Example: stored 5 with "3+" returns 5 and stores 8, and with "3-" returns 5 and
                // stores 2.
                sValue = param.trim().substring(0, param.trim().length() - 1);
                int value = Integer.parseInt(sValue);

                if ("+".equals(sPlusMinus))
                    postIncrement = value;
                else if ("-".equals(sPlusMinus))
                    postIncrement = -value;
            }
            else {
                // Replace mode ignores the stored value: "20" returns and stores 20.
                sValue = param.trim();
                int increment = Integer.parseInt(sValue);
                swec = increment;
            }
        }

        // The clamp runs before postIncrement is added, so stored -4 with "3+" returns 0 and
        // stores 3.
        if (swec < 0)
            swec = 0;

        variables.set(SWECount_Function_Variable_ID, String.valueOf(swec + postIncrement));

        return String.valueOf(swec).getBytes();
    }
}
