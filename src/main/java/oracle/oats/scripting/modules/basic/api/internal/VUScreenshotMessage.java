/*
 * Wraps captured screenshot bytes as a DEBUG message timestamped at construction, with the text
 * "Captured Screenshot:" followed by the path and the JPEG MIME type.
 */
package oracle.oats.scripting.modules.basic.api.internal;

import oracle.oats.common.vulogging.report.VULoggingLevel;

/**
 * Represents screenshot message
 *
 */
public class VUScreenshotMessage extends AbstractVULoggingMessage {
    
    public static final String MIME_TYPE = "image/jpeg";

    public VUScreenshotMessage(String path, String instanceName, int orderId, byte[] screenshot) {

        super(instanceName, System.currentTimeMillis(),
                        VULoggingLevel.DEBUG, VULoggingMessageType.Screenshot,
                        new StringBuilder(40).append("Captured Screenshot:").append(path).toString(), screenshot,
                        MIME_TYPE, orderId);
        
    }
    
}
