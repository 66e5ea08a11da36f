/*
 * Supplies a transform function whose value is the current clock time as decimal milliseconds
 * since the Unix epoch, returned as bytes.
 */
package oracle.oats.tester.common.transformFunctions;

import oracle.oats.tester.common.CustomTransformFunction;
import oracle.oats.tester.common.CustomTransformFunctionException;
import oracle.oats.tester.common.MutableResults;

/**
 * Transform function which returns the current time in milliseconds.
 */
public class TimestampFunction extends CustomTransformFunction {
    @Override
    public String getId() { return "timestamp"; }

    /**
     * Ignores both the result table and the custom arguments, so each call depends only on the
     * clock.
     */
    @Override
    public byte[] compute(MutableResults results, String[] customArguments) throws CustomTransformFunctionException {
        // A clock reading of 1000 ms yields the bytes of "1000", encoded in the platform default
        // charset.
        return (new Long(System.currentTimeMillis()).toString().getBytes());
    }
}
