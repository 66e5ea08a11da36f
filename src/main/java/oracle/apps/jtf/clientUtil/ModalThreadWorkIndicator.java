package oracle.apps.jtf.clientUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.alert.AlertPane;
import oracle.ewt.button.PushButton;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.ewt.thread.TaskScheduler;

/**
 * A window that displays a simple icon and a message, with a button to stop the work.
 * Useful when waiting an undetermined length of time for an operation to
 * complete.Execution is stopped when either the window is closed or the
 * button is pressed.
 *<p>
 *
 */

public class ModalThreadWorkIndicator extends LWWindow implements Task, ActionListener, PropertyChangeListener, Runnable
{
  public final static String RCS_ID = "$Header: ModalThreadWorkIndicator.java 115.1 2001/10/09 16:50:17 pkm ship      $";

  // Version.
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.clientUtil");

  private ThreadWorker m_threadWorker;
  /**
   * Starts true, so cleanUp works even if display was never called.
   */
  private boolean m_workInProgress = true;
  private TaskScheduler m_scheduler = new TaskScheduler();

  private Image m_image;
  private AlertPane m_alertPane;
  private boolean m_closing = false;
  private Thread m_thisThread;


  public ModalThreadWorkIndicator(LWWindow frame, ThreadWorker threadWorker)
  {


    super(WindowType.DIALOG, frame, true);
    m_alertPane = new AlertPane("Message has not been set", 2, 4);

    m_alertPane.addActionListener(this);
    ((LWWindow)this).setContent(m_alertPane);

    DesktopContainer myDesktop =  (DesktopContainer)(Object)frame.getDesktop();

    myDesktop.addWindow(((LWWindow)this),false);
    m_threadWorker = threadWorker;
    ((LWWindow)this).addPropertyChangeListener(this);
  }

  /* Set the window icon picture.
  * Clears the icon if a null string is passed in
  */
  public void setImage(String imagePath)
  {
    if (imagePath != null)
    {
      m_image = ImageUtils.getImageResource(this.getClass(), imagePath);
    }
    else
    {
      m_image = null;
    }
    m_alertPane.setIcon(m_image);
  }

  // Set the window message
  public void setMessage(String message)
  {
    m_alertPane.setMessage(message);
  }

  // Schedule the indicator to appear after a delay. No effect while shutting down.
  public void display()
  {
    if (!m_closing)
    {
      m_workInProgress = true;
      // Delays showing by 1000 ms, so quick work finishes before any window appears.
      m_scheduler.schedule(this, 1000);
    }
  }

  // Stop the work and hide the indicator. No effect if already stopped or shutting down.
  public synchronized void cleanUp()
  {
    // m_closing guards against re-entry, since hiding the window can fire a "closed" change that
    // calls back into cleanUp.
    if (!m_closing && m_workInProgress)
    {
      // Prevent re-entrancy
      m_closing = true;
      m_workInProgress = false;
      // Stops the worker before hiding, so the work ends even if hiding fails.
      m_threadWorker.stopWorkThread(this);
      this.setVisible(false);
      if (m_thisThread != null)
      {
        if (m_thisThread.isAlive())
        {
          // Thread.stop is deprecated and can leave shared state inconsistent.
          m_thisThread.stop();   // Stop the display thread if it is still running
        }
      }
      m_thisThread = null;
      m_closing = false;
    }
  }

  // Destroy this window completely
  public void disposeAll()
  {
    this.close();
    m_threadWorker = null;
    m_image = null;
    m_alertPane = null;
    m_thisThread = null;
  }

  // Task implementation. Called by the scheduler; shows the window in a separate thread.
  public void runTask(TaskEvent te)
  {
    // Skips display if cleanUp ran during the scheduling delay.
    synchronized (this)
    {
      if (m_workInProgress && !m_closing)
      {
        // Shows the window on its own thread, because the modal display call blocks.
        m_thisThread = new Thread(this);
        m_thisThread.start();
      }
    }
  }

  // Respond to button click
  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() instanceof PushButton)
    {
      // Matches by button label against button index 4, not by reference to the button.
      if (((PushButton)e.getSource()).getLabel().equals(m_alertPane.getButtonLabel(4)))
      {
        cleanUp();
      }
    }
  }

  /**
   * Stops the work when the window has been closed.
   */

  public void propertyChange(PropertyChangeEvent evt)
  {
    // Compares with == and so relies on the property name being the same interned literal.
    if (evt.getPropertyName() == "closed")
    {
      if (!m_closing)
      {
        if (((Boolean)evt.getNewValue()).booleanValue() == true)
        {
          // We were destroyed, but without cleaning up our work thread
          cleanUp();
        }
      }
    }
  }

  // Display the work indicator
  public void run()
  {
    try
    {
      // Set size and center the window
      this.pack();
      center();
      // Exceptions are swallowed, because the thread may be stopped by cleanUp at any point.
      this.setVisible(true, true);
    }
    catch (Exception ex)
    {
    }
  }

  private void center()
  {
    Dimension paneSize = this.getSize();
    Point frameLocation = ((LWWindow)this).getParent().getLocation();
    Dimension dimension = ((LWWindow)this).getParent().getParent().getSize();

    // Adjust x,y offset relative to the frame origin
    ((Component)this).setLocation(((dimension.width - paneSize.width) / 2) - frameLocation.x, ((dimension.height - paneSize.height) / 2) - frameLocation.y);
  }
}
