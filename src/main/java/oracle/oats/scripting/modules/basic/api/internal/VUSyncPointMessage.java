/*
 * Builds a DEBUG-level SyncPoint log message, filed under the instance name, which records a wait
 * at the aliased sync point.
 */
package oracle.oats.scripting.modules.basic.api.internal;

import oracle.oats.common.vulogging.report.VULoggingLevel;

public class VUSyncPointMessage extends AbstractVULoggingMessage {

    private static final String MESSAGE_PREFIX = "Wait at Sync Point: ";

    public VUSyncPointMessage(String syncPointAlias, String instanceName, int orderId) {
        super(VULoggingMessageType.SyncPoint, VULoggingLevel.DEBUG, instanceName, orderId);
        this.setMessage(new StringBuilder(MESSAGE_PREFIX).append(syncPointAlias).toString());
    }
}
