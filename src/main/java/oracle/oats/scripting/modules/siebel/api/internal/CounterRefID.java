package oracle.oats.scripting.modules.siebel.api.internal;

import java.util.List;

import oracle.oats.scripting.modules.basic.api.CustomFunction;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.exceptions.SegmentParserException;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParserOptions;

/**
 * Transform function that returns an ever-increasing number as text.
 */
public class CounterRefID extends CustomFunction {
    /**
     * A static counter is shared by every instance and thread and is never reset; its increment is
     * made under the class lock.
     */
    public static int counter = 0;

    @Override
    public String getId() {
        return "CounterRefID"; 
    }

    // Increments the shared counter and returns its new value.
    @Override
    public byte[] compute(Variables variables, List<String> parameters, SegmentParserOptions options) throws SegmentParserException {
        int value;
        synchronized (CounterRefID.class) {
            value = ++counter;
        }
        return String.valueOf(value).getBytes();
    }
}
