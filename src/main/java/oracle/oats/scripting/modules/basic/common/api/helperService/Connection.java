/*
 * Runs as its own thread over one socket. It reads bytes one at a time into a growing buffer until
 * the CRLF terminator arrives, then decodes the bytes before it as UTF-8 and passes the text to
 * the message handler. The buffer and its index are used only by that reading thread. send writes
 * from the caller's thread and appends the same terminator. start must be called to begin reading.
 */
package oracle.oats.scripting.modules.basic.common.api.helperService;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;

import oracle.oats.scripting.modules.basic.common.api.helperService.exception.HelperServiceException;

import org.apache.log4j.Logger;

public class Connection extends Thread {
	private static final Logger logger = Logger.getLogger(Connection.class.getName());
	
	private static final String END_OF_MESSAGE = "\r\n";
	public final int BUFF_INCREMENT = 512;
	private Socket m_socket;
	protected IMessageHanlder m_service;
	private byte[] m_aBuffer;
	private int m_iIndex = 0;
	
	public Connection(Socket socket, IMessageHanlder service) {
		this.m_socket = socket;
		this.m_service = service;
	}
	
	public boolean isConnected() {
		// isClosed is checked as well because Socket.isConnected stays true after the socket is
		// closed.
		if (m_socket != null && m_socket.isConnected() && !m_socket.isClosed()) {
			return true;
		}
		
		return false;
	}
	
	public void close() {
		if (m_socket != null) {
			try {
				m_socket.close();
			} catch (IOException e) {
				logger.error("Error occurred when closing socket.");
			}
		}
	}
	
	@Override
	public void run() {
		InputStream is = null;
		OutputStream os = null;
		
		try {
			is = m_socket.getInputStream();
			os = m_socket.getOutputStream();
			
			int i = 0;
			// read returns -1 at end of stream, which ends the loop; because the test is > 0, a
			// zero byte ends it too.
			while ((i = is.read()) > 0) {
				byte b = (byte)i;
				onByteReceived(b);
				
				if (isEOM(m_aBuffer, m_iIndex)) {
					handleMessage(m_aBuffer, m_iIndex);
					resetBuffer();
				}
			}
			
			is.close();
			os.close();
		}
		catch (Exception e) {
			// Any read or handler failure closes the socket, so isConnected turns false and the
			// connector opens a new Connection on its next getConnection.
			try {
				m_socket.close();
			} catch (IOException e1) {}
		}
	}
	
	public void onByteReceived(byte b) {
		if (m_aBuffer == null) {
			m_aBuffer = new byte[BUFF_INCREMENT];
		}
		
		// Grows by BUFF_INCREMENT when full: the 513th byte of one message enlarges the 512-byte
		// array to 1024.
		if (m_iIndex >= (m_aBuffer.length)) {
			byte[] temp = new byte[m_aBuffer.length + BUFF_INCREMENT];
			System.arraycopy(m_aBuffer, 0, temp, 0, m_aBuffer.length);
			m_aBuffer = temp;
		}
		
		m_aBuffer[m_iIndex++] = b;
	}
	
	public boolean isEOM(byte[] buff, int length) {
		if (length >= 2 && buff[length - 2] == '\r' && buff[length - 1] == '\n') {
			return true;
		}
		
		return false;
	}
	
	public void resetBuffer() {
		// Keeps the grown array for reuse and only rewinds the write index.
		if (m_aBuffer != null) {
			m_iIndex = 0;
		}
		else {
			m_aBuffer = new byte[BUFF_INCREMENT];
		}
	}
	
	public void handleMessage(byte[] buff, int length) {
    	// Called only after isEOM returned true, so length is at least 2 and the trailing CRLF is
    	// dropped.
    	byte[] temp = new byte[length - 2];
    	System.arraycopy(buff, 0, temp, 0, length - 2);
    	try {
    		String message = new String(temp, DEFAULT_ENCODING);
    		logger.info("Receive message :" + message);
    		m_service.handleMessage(message);
        }
        catch (UnsupportedEncodingException e) {
        	logger.error("handle message error: " + e);
        }
	}
	
	private static final String DEFAULT_ENCODING = "UTF-8";
	
	public void send(String message) throws HelperServiceException {
		if (m_socket != null && !m_socket.isClosed()) {
			OutputStream os;
			try {
				os = m_socket.getOutputStream();
				os.write(message.getBytes());
				os.write(END_OF_MESSAGE.getBytes());
				os.flush();
				logger.info("Send Message: " + message);
			} catch (IOException e) {
				throw HelperServiceException.createFailedToSendMessageException(message, e);
			}
		}
		else {
			throw HelperServiceException.createFailedToSendMessageException(message, new IOException("No connection established"));
		}
	}	
}
