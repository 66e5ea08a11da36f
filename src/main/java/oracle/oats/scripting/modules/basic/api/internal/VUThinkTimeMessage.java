/*
 * Builds a DEBUG-level ThinkTime message such as "Think 2.5 seconds". The double is appended in
 * its Java string form, so 3 prints as 3.0.
 */
package oracle.oats.scripting.modules.basic.api.internal;

import oracle.oats.common.vulogging.report.VULoggingLevel;

public class VUThinkTimeMessage extends AbstractVULoggingMessage {

    public VUThinkTimeMessage(double seconds, String instanceName, int orderId) {
        super(VULoggingMessageType.ThinkTime, VULoggingLevel.DEBUG, instanceName, orderId);

        StringBuilder message = new StringBuilder("Think ");
        message.append(seconds).append(" seconds");
        this.setMessage(message.toString());
    }
}
