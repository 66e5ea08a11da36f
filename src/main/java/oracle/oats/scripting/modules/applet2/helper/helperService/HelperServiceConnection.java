/*
 * Runs as a thread that reads bytes from a socket one at a time and frames them into messages
 * ending in CR LF. When a full message arrives it is dropped of its terminator and given to the
 * IMessageHandler as a string. The caller must call start after construction for any reading to
 * happen. Outgoing text goes through send, which adds the same terminator. The closed flag set by
 * close gates both isConnected and send.
 */
package oracle.oats.scripting.modules.applet2.helper.helperService;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import oracle.oats.scripting.modules.applet2.common.api.utilities.Logger;

public class HelperServiceConnection extends Thread
{
   private static final Logger logger = Logger.getLogger(HelperServiceConnection.class.getName());
   /**
    * Terminator used both to detect the end of an incoming message and to end each outgoing one.
    */
   private static final String END_OF_MESSAGE = "\r\n";
   /**
    * Growth step for the receive buffer: it starts at 512 bytes and grows by 512 each time it is
    * full, so the 513th byte of a message grows it to 1024.
    */
   public final int BUFF_INCREMENT = 512;

   private Socket m_socket;
   /**
    * Once set, isConnected returns false and send drops messages, even though the socket reference
    * stays non-null.
    */
   private boolean closed;
   protected IMessageHandler m_service;
   private byte[] m_aBuffer;
   /**
    * Number of bytes of the current message held so far, which is also the next write position in
    * m_aBuffer.
    */
   private int m_iIndex = 0;
   
   public HelperServiceConnection(Socket socket, IMessageHandler service)
   {
      // The reader thread joins the thread group of whichever thread creates the connection.
      super(Thread.currentThread().getThreadGroup(), "Helper Service Client");

      m_socket = socket;
      m_service = service;
   }

   public boolean isConnected()
   {
      if(m_socket != null && !closed) {
    	  return true;
      }else {
    	  return false;
      }
   }

   public void close()
   {
      if(m_socket != null)
      {
         try
         {
            m_socket.close();
         } 
         catch (IOException e)
         {
            logger.error("Error occurred when closing socket.");

         }
      }
      closed = true;
   }

   @Override
   public void run()
   {
      try
      {
    	     InputStream is = m_socket.getInputStream();
             OutputStream os = m_socket.getOutputStream();
             int i;
             // A return of -1 means the peer closed the stream; the loop then closes both streams
             // and marks the connection closed.
             while ((i = is.read()) != -1)
             {
                byte b = (byte)i;
                onByteReceived(b);
                // The check runs after every byte, so a message is dispatched as soon as its LF
                // arrives and the next byte starts a fresh message.
                if (isEOM(m_aBuffer, m_iIndex))
                {
                   handleMessage(m_aBuffer, m_iIndex);
                   resetBuffer();
                }
             }
                
             is.close();
             os.close();
             close();
      }
      catch(Exception e)
      {
         // Any read or handler failure is logged, ends the loop and marks the connection closed,
         // so isConnected then returns false.
         logger.error("Error occurred in helper service connection.", e);
         close();
      }

   }



   public void onByteReceived(byte b)
   {
      // Allocated lazily on the first byte.
      if (m_aBuffer == null) m_aBuffer = new byte[BUFF_INCREMENT];

      // When full, the bytes are copied into a larger array, so earlier bytes of the message are
      // kept.
      if (m_iIndex >= m_aBuffer.length)
      {
         byte[] temp = new byte[m_aBuffer.length + BUFF_INCREMENT];
         System.arraycopy(m_aBuffer, 0, temp, 0, m_aBuffer.length);
         m_aBuffer = temp;
      }

      m_aBuffer[m_iIndex++] = b;
   }


   public boolean isEOM(byte[] buff, int length)
   {
      // Only the last two bytes are examined, which is enough because this is checked after each
      // byte; fewer than two bytes can never end a message.
      if( (length >= 2) && (buff[length-2] == '\r') && (buff[length-1] == '\n') )
      {
         return true;
      }

      return false;

   }

   public void resetBuffer()
   {
      // Only the index is rewound, so the array keeps any size it grew to and is reused for the
      // next message.
      if (m_aBuffer != null)
      {
         m_iIndex = 0;
      }
      else
      {
         m_aBuffer = new byte[BUFF_INCREMENT];
      }
   }


   public void handleMessage(byte[] buff, int length)
   {
      // isEOM guarantees length is at least 2, so the terminator can be cut off: "ab\r\n" with
      // length 4 gives the two bytes "ab", and a bare "\r\n" gives an empty string.
      byte[] temp = new byte[length-2];
      System.arraycopy(buff, 0, temp, 0, length-2);
      // Bytes are decoded with the platform default charset.
      String message = new String(temp);
      logger.info("Receive message :" + message);
      m_service.handleMessage(message);
   }

   
   public void send(String message)
   {
     try
     {
        // After close, or with no socket, the message is logged and dropped rather than written.
        if(m_socket == null || closed)
        {
           logger.info("Socket close or not found when sending message, " + message);
           return;
        }
        OutputStream os = m_socket.getOutputStream();

      os.write(message.getBytes());
      os.write(END_OF_MESSAGE.getBytes());
      os.flush();
      logger.info("Send Message: " + message);
     }
     catch (Exception e)
     {
        // Write failures are logged here and not passed to the caller.
        logger.error("Error occured when sending message: " + message, e);
     }
   }

   

}
