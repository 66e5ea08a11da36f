/*
 * Builds an INFO-level Verification message reporting a custom test's outcome. For example, name
 * login and result passed give: The customized test, 'login', is passed.
 */
package oracle.oats.scripting.modules.basic.api.internal;

import oracle.oats.common.vulogging.report.VULoggingLevel;

public class VUVerificationMessage extends AbstractVULoggingMessage {

    public static final String MIME_TYPE = "text/html";

    public VUVerificationMessage(String testName, String testResult, String instanceName, int orderId) {
        super(VULoggingMessageType.Verification, VULoggingLevel.INFO, instanceName, orderId);
        StringBuilder message = new StringBuilder(40);
        this.setMessage(message.append("The customized test, '")
                .append(testName).append("', is ").append(testResult).toString());
    }
}
