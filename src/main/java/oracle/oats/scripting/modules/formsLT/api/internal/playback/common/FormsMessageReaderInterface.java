/*
 * Stores and fetches messages by integer type, and reports the number of terminals, the current
 * block size, and whether messages are cached.
 */
package oracle.oats.scripting.modules.formsLT.api.internal.playback.common;

import oracle.forms.engine.Message;

public interface FormsMessageReaderInterface
{
    public abstract void setFormsMessage(int messageType, Message formsMessage);
    public abstract Object getFormsMessage(int messageType);
    public abstract int getNumOfTerminals();
    public abstract int getCurrentBlockSize();
    public abstract boolean cacheMessages();
}
