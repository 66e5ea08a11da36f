/*
 * Implements @SWECSet(value), which sets the counter in SWECount_Function_Variable_ID from an
 * explicit value instead of the stored one. The part before an inline sign is returned now, and
 * the adjusted number is what the next counter function reads.
 */
package oracle.oats.scripting.modules.siebel.api.internal;

import java.util.List;

import oracle.oats.scripting.modules.basic.api.CustomFunction;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.SegmentParserException;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParserOptions;

public class SWECSet extends CustomFunction {

    public String getId() {
        return "SWECSet";
    }

    public String getUsage() {
        return "@SWECSet(value)";
    }

    public byte[] compute(Variables variables, java.util.List<String> parameters, SegmentParserOptions options) throws SegmentParserException, AbstractScriptException {

        int swec = 0;
        int sweNext = swec;
        int inc = 0;

        // The value comes from the second parameter, or from the only parameter when just one is
        // given; with no parameters the call returns 0 and stores 0.
        String param = (parameters.size() > 1) ? parameters.get(1) : (parameters.size() == 1) ? parameters.get(0) : null;

        if (param != null) {
            int index;
            // The minus check runs first. Example: "10-2" returns 10 and stores 8, "10+2" returns
            // 10 and stores 12, and "7" returns and stores 7.
            if ((index = param.indexOf("-")) != -1) {
                swec = Integer.parseInt(param.substring(0, index));
                inc = Integer.parseInt(param.substring(index + 1));
                sweNext = swec - inc;
            }
            else if ((index = param.indexOf("+")) != -1) {
                swec = Integer.parseInt(param.substring(0, index));
                inc = Integer.parseInt(param.substring(index + 1));
                sweNext = swec + inc;
            }
            else {
                swec = Integer.parseInt(param);
                sweNext = swec;
            }
        }

        // A negative base resets both the returned and the stored value to 0.
        if (swec < 0) {
            swec = 0;
            sweNext = 0;
        }

        variables.set("SWECount_Function_Variable_ID", String.valueOf(sweNext));

        return String.valueOf(swec).getBytes();
    }

}
