/*
 * Logs the resources found in a response at DEBUG level. The message gives the count and the URL,
 * and the content lists one resource per line.
 */
package oracle.oats.scripting.modules.basic.api.internal;

import java.util.Set;

import oracle.oats.common.vulogging.report.VULoggingLevel;

public class VUResourceFoundMessage extends AbstractVULoggingMessage {

    public VUResourceFoundMessage(Set<String> resourceSet, String url,
            String stepName, int orderId) {
        super(VULoggingMessageType.FoundResource, VULoggingLevel.DEBUG,
                stepName, orderId);
        
        // A null or empty set leaves the message and contents unset, although the MIME type is
        // still set.
        if (resourceSet != null && resourceSet.size() > 0) {
            int size = resourceSet.size();
            StringBuilder message = new StringBuilder(100);
            message.append("Detected ").append(size)
                      .append(" resources in the response content for: ").append(url);
            this.setMessage(message.toString());
            
            //put all resources into content
            StringBuilder content = new StringBuilder();
            for (String resource : resourceSet) {
                // Uses the platform line separator, so the line endings depend on the agent's
                // operating system.
                content.append(resource).append(System.getProperty("line.separator"));
            }
            this.setContents(content.toString());
        }
        this.setContentMimeType("text/plain");

    }

}
