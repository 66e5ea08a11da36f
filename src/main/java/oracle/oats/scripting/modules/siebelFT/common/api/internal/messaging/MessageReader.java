/*
 * Runs on its own thread, reading length-prefixed frames from a socket and handing each body,
 * decoded as UTF-8, to onMessageText, which does nothing unless a subclass overrides it. Each
 * frame starts with the four marker bytes and a four-byte little-endian length, and a wrong marker
 * raises IOException, which ends the loop. The streams are obtained only in run, and sendMessage
 * writes framed UTF-8 text through the same socket, so it needs run to have reached that point.
 * When reading stops for any reason, run closes both streams and the socket.
 */
package oracle.oats.scripting.modules.siebelFT.common.api.internal.messaging;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;

import org.apache.log4j.Logger;

public abstract class MessageReader extends Thread
{
	// Each header is a 4-byte marker followed by a 4-byte little-endian length
	public static final byte[] MARKERBYTES = new byte[]{'o', 'a', 't', 's'};
	public static final int CBMARKER = 4;
	public static final int CBLENGTH = 4;
	public static final int CBHEADER = CBMARKER + CBLENGTH;
	private static final int CBREADCHUNK = 8192;

	protected Socket m_oSocket;
	protected InputStream m_input;
	protected OutputStream m_output;
	
	private static final Logger logger = Logger.getLogger(MessageReader.class.getName());

	public MessageReader(Socket s)
	{
		super();
			
		m_oSocket = s;
	}

	public void run()
	{
		try
		{
			// m_input and m_output are assigned here and nowhere else, so sendMessage relies on
			// this having run.
			m_input = m_oSocket.getInputStream();
			m_output = m_oSocket.getOutputStream();

			int cbMsg;
			// The loop stops on a zero length, or on a negative one when the top length byte is
			// 0x80 or more, since the four bytes are summed into a signed int.
			while ((cbMsg = readMessageLength(m_input)) > 0)
			{
				byte[] ab = readMessageBody(m_input, cbMsg);
				onMessage(ab);
			}
		}
		catch (IOException iox)
		{
			logger.info("Message reader disconnecting on ioexception", iox);
		}
		catch (Exception x)
		{
			logger.error("Unhanded message reader exception, disconnecting", x);
		}

		// Reached after any exit from the loop; close failures are ignored.
		try
		{
			if (m_input != null)
				m_input.close();
			if (m_output != null)	    
				m_output.close();
			m_oSocket.close();
		}
		catch (IOException e)
		{
		}
	}
	
	private String newStringUTF8(byte[] ab)
	{
		try
		{
			return new String(ab, "UTF-8");
		}
		catch (UnsupportedEncodingException x)
		{
			logger.error("Unsupported encoding exception", x);
			// An empty string is handed on when UTF-8 is unavailable, so onMessageText is still
			// called.
			return "";
		}
	}

	public void onMessage(byte[] ab) throws Exception
	{
		onMessageText(newStringUTF8(ab));
	}
	
	public void onMessageText(String s) throws Exception
	{
	}
	
	private int readMessageLength(InputStream is) throws IOException
	{
		byte[] ab = new byte[CBHEADER];
		readAll(is, ab, CBHEADER);
		return getMessageLength(ab);
	}
	
	private byte[] readMessageBody(InputStream is, int len) throws IOException
	{
		// The buffer is capped at 8192 bytes, so a 20000-byte body is read at most 8192 bytes per
		// call until the count reaches zero.
		int cbChunk = Math.min(len, CBREADCHUNK);
		ByteArrayOutputStream bos = new ByteArrayOutputStream(cbChunk);
		byte[] buf = new byte[cbChunk];
		int cbRemaining = len;
		while (cbRemaining > 0)
		{
			int cbRead = is.read(buf, 0, Math.min(buf.length, cbRemaining));

			if (cbRead < 0)
				throw new IOException("Unexpected end of file in readAll");
			bos.write(buf, 0, cbRead);
			cbRemaining -= cbRead;
		}
		return bos.toByteArray();
	}

	/**
	 * A single read may return fewer bytes than asked, so this loops until exactly len bytes are
	 * in ab; end of stream before that throws.
	 */
	private void readAll(InputStream is, byte ab[], int len) throws IOException
	{
		int cbTotal = 0;
		while (cbTotal < len)
		{
			int cbRead = is.read(ab, cbTotal, len - cbTotal);
			
			if (cbRead < 0)
				throw new IOException("Unexpected end of file in readAll");
			cbTotal += cbRead;
		}
	}
		
	private byte[] getHeader(int len)
	{
		byte[] ab = new byte[CBHEADER];
		System.arraycopy(MARKERBYTES, 0, ab, 0, CBMARKER);
		for (int i = 0; i < CBLENGTH; i++)
		{
			// Writes the length low byte first: 300 (0x12C) becomes 0x2C, 0x01, 0x00, 0x00.
			ab[CBMARKER + i] = (byte)(len & 0xFF);
			len >>= 8;
		}

		return ab;
	}
	
	private byte[] getBytesUTF8(String s)
	{
		try
		{
			return s.getBytes("UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
		}
		
		return new byte[0];
	}
	
	private byte[] getMessageBytes(String msg)
	{
		byte[] abmsg = getBytesUTF8(msg);
		// The length put in the header counts the eight header bytes as well as the body, so a
		// 10-byte body gives 18.
		int cb = CBHEADER + abmsg.length;
		byte[] ab = new byte[cb];

		System.arraycopy(getHeader(cb), 0, ab, 0, CBHEADER);
		System.arraycopy(abmsg, 0, ab, CBHEADER, abmsg.length);

		return ab;
	}
	
	private boolean equalBytes(byte[] ab1, byte[] ab2, int cb)
	{
		// Returns false rather than overrunning when either array is shorter than cb.
		if (ab1.length < cb ||  ab2.length < cb)
			return false;

		for (int i = 0; i<cb; i++)
			if (ab1[i] != ab2[i])
				return false;

		return true;
	}
	
	private boolean isValidHeader(byte[] ab)
	{
		return equalBytes(MARKERBYTES, ab, CBMARKER);
	}
	
	private int headerLength(byte[] ab)
	{
		int m = 1;
		int v = 0;
		for(int i = 0; i < CBLENGTH; i++)
		{
			// Rebuilds the little-endian value: 0x2C, 0x01, 0x00, 0x00 gives 44 + 1*256 = 300.
			v += m * (ab[CBMARKER + i] &0xFF);
			m *= 0x100;
		}

		return v;
	}
	
	private int getMessageLength(byte[] ab) throws IOException
	{
		if (isValidHeader(ab))
			return headerLength(ab);
		
		throw new IOException("Invalid message received");
	}
	
	public int sendMessage(String msg) throws IOException
	{
		byte[] ab = getMessageBytes(msg);

		m_output.write(ab);
		m_output.flush();
				
		return 0;
	}
}
