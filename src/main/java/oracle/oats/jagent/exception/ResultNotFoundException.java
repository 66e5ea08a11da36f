/*
 * Checked exception carrying only a reason, which ExceptionUtilities returns as-is.
 */
package oracle.oats.jagent.exception;

public class ResultNotFoundException extends Exception {
    
    public static final long serialVersionUID = 1;
    
    public ResultNotFoundException(String reason) {
        super(reason);
    }
    
}
