package oracle.oats.tester.common.transformFunctions;

import oracle.oats.jagent.exception.ExceptionUtilities;
import oracle.oats.jagent.exception.ResultNotFoundException;
import oracle.oats.tester.common.CustomTransformFunction;
import oracle.oats.tester.common.CustomTransformFunctionException;
import oracle.oats.tester.common.MutableResults;

/**
 * Transform function which returns the value of a variable and then increments it.
 * If the value is not an integer, then 0 is used as the base of the increment.
 * 
 * Note: Only integral values are supported.
 * 
 * <p>
 * Arguments: the variable name, and optionally the amount to increment by (default 1).
 */
public class VariableIncrementerFunction extends CustomTransformFunction {
    @Override
    public String getId() { return "getAndIncrement"; }

    @Override
    public byte[] compute(MutableResults results, String[] customArguments) throws CustomTransformFunctionException {
        // Get arguments.

        String varName = null;
        int incrementBy = 1;
        
        // Extra arguments after the second are ignored.
        if (customArguments.length >= 1) {
            varName = customArguments[0];
            if (customArguments.length >= 2) {
                // A non-numeric increment throws NumberFormatException, which is not wrapped in
                // CustomTransformFunctionException.
                incrementBy = new Integer(customArguments[1]).intValue();
            }
        }

        if (varName == null)
            throw new CustomTransformFunctionException(this, ExceptionUtilities.getLocalizedMessage("ja.exception.CustomTransformFunctionException.novariable"));
            
        // Get value from tables

        try {
            // This cast requires the stored result to be a String; any other type throws
            // ClassCastException.
            String value = (String)results.get(varName);
            
            // Increment value.
            
            int iValue = 0;
            try {
                // A non-integer or null value falls back to 0, so for example "abc" with an
                // increment of 5 stores "5".
                iValue = Integer.parseInt(value);
            } catch (NumberFormatException nfe) { }
            
            // The incremented value is stored first, but the original value is returned. An int
            // overflow wraps silently, so 2147483647 + 1 stores -2147483648.
            results.putString(varName, new StringBuilder().append(iValue + incrementBy).toString());
                    
            // Throws NullPointerException if the stored value is null, even though the table has
            // already been updated by this point.
            return value.getBytes();
        } catch (ResultNotFoundException rnfe) {
            throw new CustomTransformFunctionException(this, ExceptionUtilities.getLocalizedMessage("ja.exception.CustomTransformFunctionException.findfail") + varName);
        }
    }
}
