/*
 * Runs one client session with a Forms server. init opens either a direct socket or an HTTP
 * channel, creates one message cache for writing and one for reading, and negotiates a stream key.
 * Dispatching a Message only writes it; dispatching a TerminalMessage flushes the output, then
 * reads server messages until a reply terminal arrives, reporting each to the FormsListener. Over
 * HTTP each flush yields a new reply stream, so the decryption state is carried from one reply to
 * the next.
 */
package oracle.sysman.forms.common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;

import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;
import oracle.forms.net.EncryptedInputStream;
import oracle.forms.net.EncryptedOutputStream;
import oracle.forms.properties.ID;
import oracle.sysman.forms.common.log.Debug;
import oracle.sysman.forms.common.net.HTTPConnectionWrapper;
import oracle.sysman.forms.common.net.HTTPException;

public class FormsDispatcher
{

  /**
   * These are values for connectMode; init and dispatch send any value other than
   * SOCKET_CONNECTION down the HTTP path.
   */
  public static final int SOCKET_CONNECTION = 0;
  public static final int HTTP_CONNECTION = 1;
  
  /**
   * The client writes NEG_SEND followed by its key; a NEG_RESPONSE answer means the server
   * accepted encryption.
   */
  private static final int NEG_SEND = 0x47446179;
  private static final int NEG_RESPONSE = 0x4d617465;
  
  

  /*
   * mListener is notified whenever there is anything coming to/from the
   * server, also whenever a terminal message is received.
   */

  private FormsListener mListener = null;

  /*
   * Input and output to the server is contorlled via the below streams.
   */

  private DataInputStream mFromServer = null;

  private DataOutputStream mToServer = null;

  /**
   * fc.flush() supplies the stream each HTTP reply is read from; a null result is reported as a
   * broken connection.
   */
  private FormsConnectionWrapper fc = null;

  /* Interface holding details of writing a forms message to the server */
  private FormsMessageInterface fms = null;
  
  private Socket mSocket = null; // The connection made to the server.
  
  /**
   * These are handles from Message.createMessageCache, one for encoding outgoing messages and one
   * for decoding replies, and both are released in shutdown.
   */
  private int writerCacheID = -1;
  
  private int readerCacheID = -1;
  
  private int connectMode = -1;
  
  /**
   * This count covers the dispatcher's whole lifetime and is only ever incremented;
   * processServerStream throws once it passes 10.
   */
  private int failedReads = 0;
  
  /**
   * indexes and seeds hold the reply decryption state set by negotiateEncryptionForHTTP and saved
   * after each HTTP reply; null means replies are read unencrypted.
   */
  private int[] indexes = null;
  
  private int[] seeds = null;


  
  /**
   * init must run before any dispatch. fc is built from httpconn in both modes, while hostname and
   * port are used only for the socket.
   */
  public synchronized void init(
      int connectMode,  String hostname, int port, String url, HTTPConnectionWrapper httpconn, FormsListener listener, FormsMessageInterface fms) throws IOException, HTTPException
  {
   
    fc = new FormsConnectionWrapper(httpconn);
    writerCacheID = Message.createMessageCache();
    readerCacheID = Message.createMessageCache();
    mListener = listener;
    this.connectMode = connectMode;
    this.fms = fms;
    
    if(connectMode == SOCKET_CONNECTION) {
      mSocket = new Socket(hostname, port);
      negotiateEncryption();
    } else {
     // getRealURL performs the HTTP handshake and returns the URL that playback goes to; only its
     // path is used for the output.
     String realurl = FormsPlaybackUtil.getRealURL(url, httpconn.getHTTPConnection( new URL(url)));
     URL playbackurl = new URL(realurl);
     Debug.debug("HTTPConnection: Getting output to " + playbackurl.getPath());  
     // The encrypting stream is kept as out so the negotiation can install the derived key on it.
     EncryptedOutputStream out = new EncryptedOutputStream(fc.getOutputStream(playbackurl.getPath()));
     mToServer = new DataOutputStream(out);
     negotiateEncryptionForHTTP(out);
    } 
  }


    
  /**
   *  Ping server with a heartbeat message and return the round trip time
   */   
  public synchronized long pingServer() throws IOException {
     long time = 0;

     Message message = new Message((byte) 2, 1, 1);

     // Allocate Property Values
     message.add(ID.HEARTBEAT.toID(), null);
      
     TerminalMessage t = new TerminalMessage();
      
     // Write the message to the server
     dispatch(message, false);
     // The clock starts after the heartbeat is written, so the time covers flushing both messages
     // and reading until the reply terminal.
     long before = System.currentTimeMillis();
      
     // Time the round trip of the terminal message
     dispatch(t, false);
      
     time = System.currentTimeMillis() - before;
     
     Debug.debug("heartbeat result :" + time);
     return time;


  }
    
  /**
   * This overload only writes; nothing is flushed or read until a terminal is dispatched. With p
   * false, as pingServer uses it, the listener and the debug log are skipped.
   */
  private void dispatch(Message message, boolean p) throws IOException {
    fms.writeDetails(message, writerCacheID, mToServer);
    if(p) {
      Debug.debug(1, message);
      mListener.toServer(message);
    }    


  }

  public synchronized void dispatch(Message message) throws IOException {
    dispatch(message, true);
  }
  
  public synchronized void dispatch(TerminalMessage tm) throws IOException {
    dispatch(tm, true);
  };
  
  /**
   * In HTTP mode with encryption, a new EncryptedInputStream is seeded with the saved state and
   * its state is saved again afterwards, so decryption continues across replies. Each reply stream
   * is closed after use.
   */
  private void dispatch(TerminalMessage tm, boolean p) throws IOException {
    if(p)
      mListener.beforeTerminalToServer(tm);
    tm.writeDetails(mToServer);
    mToServer.flush();
    if(p) {
      mListener.afterTerminalToServer(tm);
      Debug.debug(1, tm);
    }   
    
    TerminalMessage reply = null;
    if(connectMode == SOCKET_CONNECTION) {
      reply = processServerStream(mFromServer, p);
    } else {
      try {
        InputStream https = fc.flush();
        if(https == null)
          throw new IOException("Communication with server is broken. Check nohup logs for detailed error.");
        if(seeds!=null) {
          EncryptedInputStream in = new EncryptedInputStream(https);
          in.setSeedBuffer(seeds);
          in.setIndexVars(indexes);
          mFromServer = new DataInputStream(in);
          reply = processServerStream(mFromServer, p);
          seeds = in.getSeedBuffer();
          indexes = in.getIndexVars();
        } else {
          mFromServer = new DataInputStream(https);
          reply = processServerStream(mFromServer, p);
        }
      } finally {
        if(mFromServer != null)
          mFromServer.close();
      }
    }
    
    // reply is null when a message read failed, and the listener receives that null.
    if(p)
      mListener.fromServer(reply);
    
  }
  
  

  /**
   * Shuts down the MessageListener, and closes the Forms connection.
   */

  public synchronized void shutdown()
  {
    // The caches are released first. Any IOException from closing the streams or the socket is
    // logged and not rethrown.
    Message.destroyMessageCache(writerCacheID);
    Message.destroyMessageCache(readerCacheID);
    
    if (connectMode == HTTP_CONNECTION & fc != null)
      fc.close();
    try {
      if (mToServer != null)
        mToServer.close();
      if (mFromServer != null)
        mFromServer.close();
      if(connectMode == SOCKET_CONNECTION)
        if ((mSocket != null)) {
        
            mSocket.close();
          
        }
    } catch (IOException e) {
      Debug.debug(e);
    }
  }
  /**
   * Each non-null Message is logged, passed on when p is set, and reading continues; a null
   * Message means a terminal follows. An unreadable terminal is logged and the loop tries again,
   * while a failed Message read returns null.
   */
  private TerminalMessage processServerStream(DataInputStream fromServer, boolean p) throws IOException {
    while (true) {
      Message tempMessage = null;
      try {
         tempMessage = Message.readDetails(readerCacheID, fromServer);
      
      } catch (IOException e) {
        Debug.debug("Cannot read server message");
        Debug.debug(e);
        failedReads++;
        if(failedReads > 10)
          throw new IOException("Failed to read more than 10 server messages. Aborting.");
        return null;
      }
      
      if (tempMessage != null) {
        Debug.debug(0, tempMessage);
        if(p)
          mListener.fromServer(tempMessage);
        continue;
      }
      
      tempMessage = null;
      TerminalMessage tT = null;
      try {
          tT = TerminalMessage.readDetails(fromServer);
      } catch (Exception e) {
        Debug.debug("Cannot read server terminal"); 
      }
      if (tT != null ) {
        Debug.debug(0, tT);
        return tT;
      }
    }
  } 
  /**
   * This is the socket handshake. On NEG_RESPONSE, a five-byte key built from shifted bytes of
   * both keys is set on both streams. The no-encryption word leaves the streams plain, and any
   * other word fails. Only after this do the streams become the session streams.
   */
  private void negotiateEncryption() throws IOException {
    int clientkey = 0x4d54e8;
    int neg_send = NEG_SEND;
    EncryptedInputStream in = new EncryptedInputStream(mSocket.getInputStream());
    EncryptedOutputStream out = new EncryptedOutputStream(mSocket.getOutputStream());
    DataInputStream toClient = new DataInputStream(in);
    DataOutputStream toServer = new DataOutputStream(out);

    toServer.writeInt(neg_send);
    toServer.writeInt(clientkey);
    toServer.flush();

    int neg_result = toClient.readInt();
    int serverkey = toClient.readInt();
    if (neg_result == NEG_RESPONSE) {
      byte[] encryptkey = new byte[5];
      encryptkey[0] = (byte) (clientkey >> 8);
      encryptkey[1] = (byte) (serverkey >> 4);
      encryptkey[2] = -82;
      encryptkey[3] = (byte) (clientkey >> 16);
      encryptkey[4] = (byte) (serverkey >> 12);
      in.setEncryptKey(encryptkey);
      out.setEncryptKey(encryptkey);
    } else if (neg_result == 0x4d617466) {
      Debug.debug("No encryption");
    } else
      throw new IOException("Illegal connection established!");
    mFromServer = toClient;
    mToServer = toServer;
       
  }
  /**
   * The answer to the HTTP handshake is read from the stream returned by fc.flush(). The
   * EncryptedInputStream is used only to derive the starting seeds and indexes from the key. An
   * unrecognised result word leaves seeds null instead of failing.
   */
  void negotiateEncryptionForHTTP(EncryptedOutputStream out)throws IOException{
   DataInputStream fromServer = null;
   int clientkey = 0x4d54e8;
   int neg_send = NEG_SEND;
   int neg_result = 0;
   int serverkey;
   Debug.debug("HTTPConnection: connect()");
   try {
      mToServer.writeInt(neg_send);
      Debug.debug("HTTPConnection: Writing ->1195663737");
      mToServer.writeInt(clientkey);
      Debug.debug("HTTPConnection: Writing ->"+clientkey);
      Debug.debug("HTTPConnection: doing flush");
      mToServer.flush();
      
      InputStream https = fc.flush();
      if(https == null)
        throw new IOException("Communication with server is broken. Check nohup logs for detailed error.");
      fromServer = new DataInputStream(https);
      Debug.debug("HTTPConnection: wrote encryption key");
      neg_result = fromServer.readInt();
      serverkey = fromServer.readInt();
      Debug.debug("HTTPConnection: got response result="+neg_result+ " serverKey="+serverkey);
      if (neg_result == 0x4d617465) {
        Debug.debug("We have encryption.");
        byte[] encryptkey = new byte[5];
        encryptkey[0] = (byte) (clientkey >> 8);
        encryptkey[1] = (byte) (serverkey >> 4);
        encryptkey[2] = -82;
        encryptkey[3] = (byte) (clientkey >> 16);
        encryptkey[4] = (byte) (serverkey >> 12);
        Debug.debug("HTTPConnection: setting encryptkey");  
        out.setEncryptKey(encryptkey);
        // Only the initial seeds and indexes are kept, later replies get fresh streams
        EncryptedInputStream in = new EncryptedInputStream(fromServer);
        in.setEncryptKey(encryptkey);
        seeds = in.getSeedBuffer();
        indexes = in.getIndexVars();
      } else if(neg_result == 0x4d617466) {
        Debug.debug("No encryption");
      }
    } catch (MalformedURLException e) {
      Debug.debug("HTTPC connect(): MalformedURL" + e);
    } finally {
      if (fromServer != null) fromServer.close();
    }
  }

}
