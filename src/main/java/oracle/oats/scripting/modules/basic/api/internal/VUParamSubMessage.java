/*
 * Logs a parameter substitution at INFO level as one line, e.g. "Parameter Substitution: {{x}} =
 * 5".
 */
package oracle.oats.scripting.modules.basic.api.internal;

import oracle.oats.common.vulogging.report.VULoggingLevel;

public class VUParamSubMessage extends AbstractVULoggingMessage {
    private static final String MESSAGE_PREFIX = "Parameter Substitution: ";

    public VUParamSubMessage(String varExpr, String value, String stepName, int orderId) {
        super(VULoggingMessageType.ParameterSubstitution, VULoggingLevel.INFO,
                stepName, orderId);
        this.setMessage(MESSAGE_PREFIX 
                    + varExpr + " = " + value);
       
    }
    
}
