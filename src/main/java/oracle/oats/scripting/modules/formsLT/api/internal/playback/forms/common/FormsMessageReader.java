package oracle.oats.scripting.modules.formsLT.api.internal.playback.forms.common;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.common.FormsMessageReaderInterface;

import org.apache.log4j.Logger;

/**
 * Reads the Forms messages from a stream and caches them block by block.
 * It also counts the number of messages and terminals read.
 */
public class FormsMessageReader implements FormsMessageReaderInterface {
    private static final Logger logger = Logger.getLogger(FormsMessageReader.class.getName());
    public static int DFLT_MSGS = 50;
    public static int DFLT_TERMS = 25;
    private DataInputStream mPIn = null; // Stream used for reading the messages

    private final List<Object> mFormsMessage ; // Local cache of the messages of the current block
    /**
     * The message and terminal counters run across all blocks and are never reset by
     * cacheMessages.
     */
    private int mMsgNo = 0; // Number of messages read so far

    private int mTermNo = 0; // Number of terminal messages read so far

    public FormsMessageReader(DataInputStream in) {
        mFormsMessage = new ArrayList<Object>();
        mPIn = in;
    }

    @Override
    public void setFormsMessage(int idx, Message msg) {
        // Indexes outside the current block are ignored, and set never grows the cache.
        if (idx < mFormsMessage.size() && idx >= 0) {
            mFormsMessage.set(idx, msg);
        }
    }

    @Override
    public Object getFormsMessage(int current) {
        // Returns null for an index outside the current block as well as for a cached null.
        return (current < mFormsMessage.size() && current >= 0) ? mFormsMessage
                .get(current) : null;

    }

    @Override
    public int getNumOfTerminals() {
        return mTermNo;
    }

    @Override
    public int getCurrentBlockSize() {
        return mFormsMessage.size();
    }

    /**
     * Caches the messages of one block, i.e. up to and including the TerminalMessage.
     *
     * @return true if a block was read, false when the end of the stream was reached
     */
    @Override
    public boolean cacheMessages() {
        try {
            logger.debug("FormsMessageReader: Starting to cache block");
            Message newMsg = null;
            TerminalMessage tMsg = null;
            // Each call replaces the previous block, so indexes from an earlier block no longer
            // apply once this runs.
            mFormsMessage.clear();

            do {
                logger.debug("FormsMessageReader: Caching.. " + mMsgNo);
                newMsg = Message.readDetails(mPIn);

                // A null from readDetails marks the end of a block: the terminal message that
                // follows is read and cached as the block's last entry.
                if (newMsg == null) {
                    logger.debug("FormsMessageReader: Saw Term..");
                    mTermNo++;
                    mMsgNo++;
                    tMsg = TerminalMessage.readDetails(mPIn);
                    mFormsMessage.add(tMsg);
                    return true;
                } else {
                    mMsgNo++;
                    mFormsMessage.add(newMsg);
                }
            } while (true);
        } catch (IOException e) {
            logger.debug("FormsMessageReader: End of file");
            return false;
        }
    }

}
