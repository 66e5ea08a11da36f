package oracle.apps.wip.tcf.common;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

/**
 * Serializable class for inter-JVM communication; includes
 * message type codes, and utilities for packing/unpacking
 * messages into byte arrays (using raw deflate compression).
 */
public class Message implements Serializable
{
    public static final String RCS_ID="$Header: Message.java 120.0 2005/05/25 08:16:18 appldev noship $";

    /**
     * Request to start a new service.
     * Body is the service Request object.
     */
    public static final byte START_SERVICE_MESSAGE   = 0;

    /**
     * Message in active service dialog.
     * Body is the data object to be moved from sender to receiver.
     */
    public static final byte DATA_MESSAGE            = 1;

    /**
     * Teardown of service dialog.
     * Body is the exception that caused teardown, if any.
     */
    public static final byte DISPOSE_MESSAGE         = 2;

    /**
     * Teardown of JVM-to-JVM communications link.
     */
    public static final byte DISCONNECT_MESSAGE      = 3;

    /**
     * Request to run an express service.
     * Body is the service Request object.
     */
    public static final byte EXPRESS_REQUEST_MESSAGE = 4;

    /**
     * Response to an express service request.
     */
    public static final byte EXPRESS_REPLY_MESSAGE   = 5;

    /**
     * Exception thrown by an express service.
     */
    public static final byte EXPRESS_EXCEPTION_MESSAGE = 6;

    public byte type = -1;
    public int serviceID = -1;
    public Serializable body = null;

    /**
     * Packs Messages into byte arrays; deflate-compresses the serialized data.
     */
    public static class Packer
    {
        private ByteArrayOutputStream baos = new ByteArrayOutputStream();
        private ObjectOutputStream    oos  = null;
        private DeflaterOutputStream  dfos;
        private Deflater              deflater;

        public Packer()
        {
        }

        /**
         * Converts and writes out an inter-JVM message.
         */
        public void packMessage(Message message) throws IOException
        {
            if ( (message == null) )
            {
                throw new IllegalArgumentException("message cannot be null");
            }
            _packMessage(message);
        }

        private void _packMessage(Message message) throws IOException
        {
            if ( oos == null )
            {
                deflater = new Deflater(Deflater.BEST_COMPRESSION, true);
                dfos     = new DeflaterOutputStream(baos, deflater);
                oos      = new ObjectOutputStream(new BufferedOutputStream(dfos));
            }

            oos.writeObject(message);
            oos.reset();
        }

        /**
         * Writes the null end marker, ends the current compression stream and returns
         * the deflated data as a byte array.
         */
        public byte[] getPackedMessages() throws IOException
        {
            try
            {
                _packMessage(null);
                oos.flush();
                dfos.finish();
                byte[] packed = baos.toByteArray();
                baos.reset();
                return packed;
            }
            finally
            {
                oos.close();
                dfos.close();
                deflater.end();
                oos      = null;
                dfos     = null;
                deflater = null;
            }
        }
    }

    /**
     * Unpacks Messages from a byte array; inflates the compressed data before conversion to Messages.
     */
    public static class Unpacker
    {
        private ObjectInputStream ois      = null;
        private Inflater          inflater;

        /**
         * Sets the source of the next sequence of byte[]-to-Message conversions.
         */
        public void setPackedMessages(byte[] packedMessages) throws IOException
        {
            _destroyState();
            inflater = new Inflater(true);
            ois = new ObjectInputStream(new BufferedInputStream(new InflaterInputStream(new ByteArrayInputStream(packedMessages), inflater)));
        }

        /**
         * Returns the next Message, including special null "no more messages" indicator, using
         * the set source.
         */
        public Message unpackNextMessage() throws ClassNotFoundException, IOException
        {
            Message message = null;

            if ( ois != null )
            {
                message = (Message)ois.readObject();
                if ( message == null )
                    _destroyState();
            }
            return message;
        }

        private void _destroyState() throws IOException
        {
            try
            {
                if ( ois != null )
                {
                    ois.close();
                    ois = null;
                }
            }
            finally
            {
                if ( inflater != null )
                {
                    inflater.end();
                    inflater = null;
                }
            }
        }
    }
}
