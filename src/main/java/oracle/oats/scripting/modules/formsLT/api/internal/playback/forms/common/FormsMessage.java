/*
 * Lets playback serialize a Forms engine message by delegating to the message's own writeDetails
 * with the given cache id and stream.
 */
package oracle.oats.scripting.modules.formsLT.api.internal.playback.forms.common;

import java.io.DataOutputStream;
import java.io.IOException;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.common.FormsMessageInterface;

public class FormsMessage implements FormsMessageInterface {

    @Override
    public void writeDetails(Message m, int cacheid, DataOutputStream stream)
            throws IOException {
        // A null message writes nothing.
        if (m != null) {
            m.writeDetails(null, cacheid, stream);
        }

    }

}
