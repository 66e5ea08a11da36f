package oracle.oats.dc.api.utils;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Session;
import javax.jms.StreamMessage;
import javax.jms.TextMessage;

import org.bouncycastle.util.encoders.Base64;

/**
 * The JMSUtils class contains helper functions
 * providing marshalling and unmarshalling to and from JMS message objects
 * 
 */
public class JMSUtils {

	/**
	 * Helper function used to write a string's chars into a message buffer
	 * without writing a length header
	 * 
	 * @param pkt
	 *            The StreamMessage buffer to append to
	 * @param str
	 *            The String to be written into the buffer
	 */
	static public void writeChars(final StreamMessage pkt, final String str)
	throws JMSException {
		// No length is written, so the reader must already know how many chars to read.
		int len = str.length();
		for (int i = 0; i < len; i++)
			pkt.writeChar(str.charAt(i));
	}

	/**
	 * function used to extract bytes from JMSMessage objects
	 * 
	 * @param pkt
	 *            The JMSMessage holding the byte data
	 * 
	 * @return Returns a byte[] containing the bytes retrieved from the JMS
	 *         packet, or null for unsupported message types
	 */
	static public byte [] readFully(final Message pkt)
    throws JMSException{
		 if (pkt instanceof TextMessage)
	        {
	            // Text messages carry Base64 text, which is decoded into the raw bytes here.
	            return readFully((TextMessage)pkt);
	        }
	        else if (pkt instanceof StreamMessage)
	        {
	            return readFully((StreamMessage)pkt);
	        }

	        return null;		
		}

	static public byte [] readFully(final TextMessage pkt)
    throws JMSException{
		byte[] retval = Base64.decode(pkt.getText());
		return retval;
		}
	
	static public Message createMessage(final byte[] data, final Session session)
	throws JMSException {
		StreamMessage msg = session.createStreamMessage();
		// The data is written as one bytes field; readFully(StreamMessage) reads it back as a
		// single object cast to byte[].
		msg.writeBytes(data);
		return msg;
	}
	
	static public byte [] readFully(final StreamMessage pkt)
    throws JMSException{
	
		// This expects the first field to be the byte array written by createMessage(); any other
		// field type throws ClassCastException.
		return (byte[])pkt.readObject();
			
	}
	
	/**
	 * Utility function used to copy the contents of a byte[] to another byte[].
	 * 
	 * @param from
	 *            The byte[] array to be copied from
	 * @param to
	 *            The byte[] to be copied to
	 * @param toIndex
	 *            The offset within the "to" array where writes will begin
	 * @param count
	 *            The number of bytes to be copied
	 */
	static
	private void copyArray(final byte[] from, final byte[] to, final int toIndex, final int count) {
		// The caller must make sure to has at least toIndex + count elements and from at least
		// count.
		for (int i = 0; i < count; i++)
			to[toIndex + i] = from[i];
	}

}
