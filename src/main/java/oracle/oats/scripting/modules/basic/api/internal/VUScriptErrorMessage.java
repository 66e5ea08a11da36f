/*
 * Turns a script exception into a ScriptError log message. The summary is built from the error
 * line, the exception's simple class name and its localized message. When asked, the stack trace
 * is attached as plain-text contents. The simple name is kept so getMessageType can append it to
 * the base type.
 */
package oracle.oats.scripting.modules.basic.api.internal;

import oracle.oats.common.vulogging.report.VULoggingLevel;

public class VUScriptErrorMessage extends AbstractVULoggingMessage {

    private String exceptionName;

    public VUScriptErrorMessage(String errorLineNumber, Exception ex, VULoggingLevel errorRecoveryLevel, String stepName, boolean isLogStackTrace, int orderId) {
        super(VULoggingMessageType.ScriptError, errorRecoveryLevel, stepName, orderId);
        // ex must not be null, because both the summary and getMessageType read its class name.
        this.exceptionName = ex.getClass().getSimpleName();
        StringBuilder message = new StringBuilder(100);
        message.append("[Line: ").append(errorLineNumber).append("]");
        message.append("[").append(this.exceptionName).append("]: ");
        message.append(ex.getLocalizedMessage());
        this.setMessage(message.toString());
        if (isLogStackTrace) {
            StackTraceElement[] errorStack = ex.getStackTrace();
            if (null != errorStack) {
                StringBuilder content = new StringBuilder(300);
                for (StackTraceElement error : errorStack) {
                    if(null != error) {
                      // Each non-null frame becomes one CRLF-terminated "at ..." line, and null
                      // frames are skipped.
                      content.append("at ").append(error.toString()).append("\r\n");
                    }
                }
                this.setContents(content.toString());
                this.setContentMimeType("text/plain");
            }
        }
    }

    @Override
    public String getMessageType() {
        StringBuilder type = new StringBuilder(50);
        // For a base type T and an IOException, this returns T<IOException>.
        type.append(super.getMessageType()).append('<').append(this.exceptionName).append('>');
        return type.toString();
    }

}
