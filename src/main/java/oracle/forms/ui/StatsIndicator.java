/*
 * Animates a thin busy bar and can run a latency test. start() lazily creates a daemon,
 * minimum-priority Periodic timer scheduled with mInterval that calls run(). Each tick advances
 * mCount and repaints at once, and paintInterior draws the bar from mCount and mRight, plus the
 * busy text centred using the sizes cached by setBusyText. stop() cancels the timer and repaints
 * the plain background; kill() also drops the mouse listener and the dispatcher. A qualifying
 * double click hands off to the inner LatencyTimer, which ticks the dispatcher and then shows its
 * results.
 */
package oracle.forms.ui;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.timer.Periodic;
import oracle.ewt.timer.Timer;
import oracle.forms.engine.Runform;

/**
 * Displays a 3 pixel wide bar that cycles back-and-forth across the
 * component. A double click starts a latency test when the applet
 * parameter "latencyCheck" is "true".
 */


public class StatsIndicator extends LWContainer implements Runnable, MouseListener {
  /**
   * Created on the first start() and reused afterwards; cancelled by stop(), and killed by kill()
   * or by run() once mKillInRun is set.
   */
  private Periodic                 mTimer;
  private int                      mInterval;
  private String                   mBusyText;
  private boolean                  mRunning;
  /**
   * Steps taken in the current direction, from 0 to 47; run() flips mRight and resets the count
   * when it reaches 48.
   */
  private int                      mCount;
  private boolean                  mRight = true;
  /**
   * Busy text width and ascent cached by setBusyText so that paintInterior can centre the text
   * without reading font metrics itself; both are 0 while the text is null or no Graphics was
   * available.
   */
  private int                      mStrWidth;
  private int                      mStrHeight;
  /**
   * Set by stop() and kill() so that run() also cancels or kills the timer from inside its own
   * callback; start() clears both.
   */
  private boolean                  mCancelInRun;
  private boolean                  mKillInRun;

/* division constant */
  private final static int DIVISIONS = 50;         /* the bar moves in steps of
                                            *  1/50 of the width */
  private final static int BARWIDTH = 3;           /* bar width in pixels */
  private Runform mDispatcher;
  private boolean mLatencyCheckRunning = false;
  /**
   * Guards mLatencyCheckRunning so that only one latency test runs at a time, from a double click
   * until the LatencyTimer's final tick.
   */
  private Object  mLatencyLock = new Object();
  private static final int sLatencyDelay = 2000;

  public StatsIndicator(Runform dispatcher, int interval, String busyText) {
    mRunning = false;
    mInterval = interval;
    mBusyText = busyText;
    mCancelInRun = false;
    mKillInRun = false;
    mDispatcher = dispatcher;
    addMouseListener(this);
  }


  public String getBusyText() {
    return mBusyText;
  }



  public int getInterval() {
    return mInterval;
  }



  public synchronized void kill() {
    if (mTimer != null && !mTimer.isKilled())
      mTimer.kill();

    removeMouseListener(this);
    // Clearing the dispatcher also makes any pending LatencyTimer kill itself on its next tick.
    mDispatcher = null;
    mKillInRun = true;
    mRunning = false;
  }



  public void mouseClicked(MouseEvent event) {
  // if parameter exists
    Applet applet = (Applet)mDispatcher.getApplet();
    String param = applet.getParameter("latencyCheck");
    if (param != null && param.equalsIgnoreCase("true")) {
      // The applet parameter is read again on every click and accepted in any letter case; only
      // double or longer clicks count, and the flag checked under the lock turns further clicks
      // away until LatencyTimer clears it.
      if (event.getClickCount() >= 2) {
        synchronized (mLatencyLock) {
          if (!mLatencyCheckRunning) {
            mLatencyCheckRunning = true;
            mDispatcher.startLatencyTest();
            new LatencyTimer();
            setBusyText("Latency...");
            repaint();
          }
        }
      }
    }
  }

  public void mouseEntered(MouseEvent event) {
  }

  public void mouseExited(MouseEvent event) {
  }

  public void mousePressed(MouseEvent event) {
  }

  public void mouseReleased(MouseEvent event) {
  }

  public void paintInterior(Graphics g) {
    // bar position
    int position;

    int x = 0,y = 0;
    Dimension d = getSize();

    /* offset of the bar from its starting edge */
    float amount = (d.width * mCount) / DIVISIONS;

    // The product is divided as an int before it is widened to float. With width 200 and mCount 10
    // the offset is 200*10/50 = 40, so the bar sits at x 40 when moving right, or at 200-3-40 =
    // 157 when moving left; at the last step, 47, the offset is 188.
    if (mRunning) {
      int height = d.height;
      g.setColor(getForeground());
      if (mRight)
        position = (int)(amount);
      else
        position = d.width - BARWIDTH - (int)(amount);

      /* draw the bar */
      g.fillRect(position, 0, BARWIDTH, height);

    }
    else {
      // When stopped, the whole area is filled with the background, which erases any bar left from
      // earlier frames.
      g.setColor(getBackground());
      g.fillRect(x, y, d.width,  d.height);
    }

    g.setColor(getForeground());
    // draw text in center
    if (mBusyText != null) {
      int stringX = (d.width - mStrWidth)/2;
      // The baseline is placed so that the ascent is centred vertically: a height of 20 and an
      // ascent of 12 give (20-12)/2+12 = 16.
      int stringY = (d.height -  mStrHeight)/2 + mStrHeight;

      g.drawString(mBusyText,stringX,stringY);
    }
  }



  public void run() {
    if (isVisible()) {
      // The direction reverses after 48 steps, and the count starts again at 0.
      if (++mCount == 48) {
        mRight = !mRight;
        mCount = 0;
      }
      paintImmediate();
    }
    else {
      // A hidden indicator stops itself, so the timer does not keep ticking while nothing is
      // shown.
      stop();
    }

    /* if set to cancel in run and there is a timer object */
    if (mCancelInRun && mTimer != null)
      mTimer.cancel();

    /* if set to kill in run and a timer object exists but has not been killed */
    if (mKillInRun && mTimer != null && !mTimer.isKilled()) {
      mTimer.kill();
      // Nulling the reference makes the next start() build a fresh timer.
      mTimer = null;
    }
  }



  public void setBusyText(String busyText) {
    Graphics g;
    FontMetrics fm = null;

    mBusyText = busyText;
    // The sizes are reset first, so a null text, or a component that has no Graphics yet, leaves
    // zero sizes rather than those of the previous text.
    mStrWidth = 0;
    mStrHeight = 0;

    if (mBusyText == null)
      return;

    g = getGraphics();

    if (g != null) {
      fm = g.getFontMetrics();
      // The Graphics is obtained only to read font metrics and is released at once.
      g.dispose();
    }

    if (fm != null) {
      mStrWidth = fm.stringWidth(mBusyText);
      mStrHeight = fm.getAscent();
    }
  }



  public void setInterval(int interval) {
    mInterval = interval;
  }



  public synchronized void start() {
    if (mTimer == null) {
      mTimer = new Periodic(this);
      mTimer.setName("Busy indicator");
      mTimer.setDaemon(true);
      mTimer.setPriority(Thread.MIN_PRIORITY);
    }

    // A second start() while running leaves the current sweep alone. Otherwise the sweep restarts
    // at x 0 moving right, and both flags are cleared so that run() does not cancel the timer that
    // was just scheduled.
    if (!mRunning) {
      mTimer.schedule(mInterval);
      mRight = true;
      mCount = 0;
      mRunning = true;
      mCancelInRun = false;
      mKillInRun = false;
    }
  }



  public synchronized void stop() {
    if (mRunning) {
      if (mTimer != null) {
        mTimer.cancel();
        mRunning = false;
        // The cancel is also flagged for run(). Because mRunning is now false, the repaint shows
        // the empty background.
        mCancelInRun = true;
      }
    }
    repaint();
  }

  //----------------------------------------------------------------------------
  // Drives the latency test: ticks the dispatcher, then shows the results
  //----------------------------------------------------------------------------

  class LatencyTimer implements Runnable {
    /**
     * Created by the constructor; killed and cleared when the test ends or when the indicator has
     * been killed.
     */
    private Periodic mLatencyTimer;
    private int      mLatencyCount = 0;

    // start timer
    public LatencyTimer() {
      this(sLatencyDelay);
    }

    // start timer with the given period
    public LatencyTimer(int delay) {
      mLatencyTimer = new Periodic(this, delay);
    }


    public void run() {
      // The dispatcher is read once into a local, so a concurrent kill() that nulls the field
      // cannot affect this tick. A null means the indicator was killed, so the timer stops without
      // ending the test on the dispatcher.
      Runform dispatcher = mDispatcher;
      if (dispatcher == null) {
        mLatencyTimer.kill();
        return;
      }
      // Ticks with counts 0 to 5 each show "Latency... n" and call latencyTick. The seventh tick,
      // count 6, ends the test, frees the flag for the next double click and shows the result pair
      // as "first:second", so {120, 80} becomes "120:80".
      if (mLatencyCount == 6) {
        synchronized (mLatencyLock) {
          mLatencyTimer.kill();
          mLatencyTimer = null;
          dispatcher.endLatencyTest();
          mLatencyCheckRunning = false;
          long[] resultPair = dispatcher.getLatencyResults();
          if (resultPair != null) {
            setBusyText((new StringBuffer(String.valueOf(resultPair[0]))).append(":").append(resultPair[1]).toString());
            repaint();
          }
        }
      }
      else {
        setBusyText((new StringBuffer("Latency... ")).append(mLatencyCount).toString());
        repaint();
        dispatcher.latencyTick();
      }
      mLatencyCount++;
    }
  }
}
