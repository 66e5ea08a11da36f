/*
 * Serializes one message to a stream, using the message cache named by the given ID. The
 * dispatcher calls it with its writer cache.
 */
package oracle.oats.scripting.modules.formsLT.api.internal.playback.common;

import java.io.DataOutputStream;
import java.io.IOException;

import oracle.forms.engine.Message;

public interface FormsMessageInterface {

    void writeDetails(Message m, int writerCacheID, DataOutputStream stream) throws IOException;

}
