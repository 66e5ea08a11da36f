package oracle.oats.lbrowser.http;

import java.io.IOException;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Iterator;

/**
 * Selector loop thread that hands readable keys to the IRConnectionHandlerListener attached to
 * each key.
 */
public class RConnectionHandler extends Thread
{
  private Selector sel;

  /**
   * Constructor.
   */
  public RConnectionHandler()
  {
    try
    {
      sel = Selector.open();
    }
    catch (IOException ex)
    {
      ex.printStackTrace();
    }
  }

  volatile boolean shutdown = false;

  public void shutdown()
  {
    shutdown = true;
    // Wakes a blocked select() so the loop sees the shutdown flag without waiting for I/O.
    sel.wakeup();
  }

  /**
   * Get the underlying selector.
   * 
   * @return the selector.
   */
  public Selector getSelector()
  {
    return sel;
  }

  /**
   * 
   * {@inheritDoc}
   */
  @Override
  public void run()
  {
    // An IOException restarts the select loop instead of ending the thread; only shutdown returns.
    while (true)
    {

      try
      {
        do
        {
          // Wait for an event
          int numChannelsReady = sel.select();

          // Process any ready channels
          if (numChannelsReady > 0)
          {
            processSelectedKeys();
          }
        }
        while (!shutdown);

        // Close our selector on shutdown
        sel.close();
        return;
      }
      catch (IOException x)
      {
        x.printStackTrace();
      }
    }
  }

  private void processSelectedKeys() throws IOException
  {
    // Iterate selected keys set
    Iterator i = sel.selectedKeys().iterator();

    while (i.hasNext())
    {
      // Get key representing one ready symbol
      SelectionKey sk = (SelectionKey) i.next();

      // Remove the key from the set
      i.remove();

      // Attempt to read a message from this channel
      IRConnectionHandlerListener conn = (IRConnectionHandlerListener) sk.attachment();
      // Only readability is acted on; every key's attachment must be an
      // IRConnectionHandlerListener.
      try
      {
        if (sk.isReadable()) {
          conn.IRConnectionHandlerListener_DataReady(sk);
        }
      }
      catch (CancelledKeyException ex)
      {
        // The key was cancelled or its channel closed; skip it.
      }
    }
  }
}
