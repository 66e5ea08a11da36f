/*
 * Builds a white splash panel that first shows an italic "preparing" cover label and later swaps
 * it for a stack of progress displays. setProgresses reveals the progress area and pushes the
 * first progress onto the upper display. It also listens to that progress: each step change
 * schedules a task that pushes either the second progress or a shared placeholder progress onto
 * the lower display, and completion marks the placeholder complete. The three status texts come
 * from applet parameters unless WPS_FAKEDATA is "true". Layout changes are wrapped in
 * freezeRepaints/unfreezeRepaints so they show as one repaint.
 */
package oracle.apps.wps.resgantt.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;

import oracle.apps.wip.progress.client.AbstractProgressDisplay;
import oracle.apps.wip.progress.client.UnifiedProgressDisplay;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wip.progress.common.ProgressListener;
import oracle.apps.wip.userInterface.client.AbstractUserInterface;
import oracle.apps.wip.util.AppletContextSupplier;
import oracle.ewt.graphics.GraphicUtils;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.ewt.thread.TaskScheduler;
import oracle.ewt.util.ImmInsets;

public class ResourceWorkbenchSplashScreen extends AbstractUserInterface
{
  public static final String RCS_ID = "$Header: ResourceWorkbenchSplashScreen.java 120.0 2005/05/24 17:34:21 builduser noship $";

  /**
   * Passed only to the lower display's constructor as its third argument; the upper display gets 0
   * there.
   */
  protected static final int FREEZE_DELAY = 500;
  /**
   * Point size of the italic font used by the cover label.
   */
  protected static final int COVER_LABEL_SIZE = 18;
  /**
   * Defaults kept only when WPS_FAKEDATA is "true"; otherwise initializeMessages overwrites them
   * before any label is built.
   */
  protected String RUNNING_TEXT = "Running... <u>";
  public    String INITIALIZING_TEXT = "Preparing workbench... <u>";
  public    String FINISH_LOAD_TEXT = "Workbench Loaded 100% ...<u>";
  public    String CREDITS =
    "Ada North, Ben Frost, Cal Rivers, Dee Stone, Eli Marsh, Fay Woods, Gus Hale, " +
    "Ivy Lane, Kit Moore";

  /**
   * Applet parameter names read by initializeMessages, one for each status text.
   */
  public static final String P_RUNNING_TEXT = "RUNNING_TEXT";
  public static final String P_INITIALIZING_TEXT = "PROGRESS_INIT_STARTING_TEXT";
  public static final String P_FINISH_LOAD_TEXT = "PROGRESS_FINISH_STARTING_TEXT";

  /**
   * The field initializers have already run here, so messages must be loaded before progressLabel
   * is created from INITIALIZING_TEXT.
   */
  public ResourceWorkbenchSplashScreen(AppletContextSupplier context)
  {
    this.context = context;
    // Calling equals on the literal means a missing parameter also counts as not "true" and loads
    // the parameter texts.
    if (!"true".equals(context._getParameter("WPS_FAKEDATA"))) {
      initializeMessages(context);
    }

    // Pieces
    top = new UnifiedProgressDisplay(0,
         0,
         0) {
      // Label goes in row 0 with a 5-pixel left and 2-pixel bottom inset, and the bar goes in row
      // 1; both stretch horizontally.
      protected void layoutComponents()
      {
        setLayout(new GridBagLayout());
        GridBagConstraints constraints;
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.insets = new Insets(0, 5, 2, 0);
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 1;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.EAST;
        add(label, constraints);

        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 1;
        constraints.weighty = 0;
        constraints.insets = new Insets(0, 0, 0, 0);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.CENTER;
        add(bar, constraints);
        bar.setSpeed(100);
        setMetersVisible(true);
      }
      // Left empty, so meter visibility changes never touch the upper bar.
      protected void _setMetersVisible(boolean visible)
      {
      }
      // Shows the progress's own message unchanged.
      protected String getMessageToUse(Progress progress)
      {
        return progress.getProgressMessage();
      }
    };

    // Same layout as the upper display, but built with FREEZE_DELAY and starting with meters off.
    bottom = new UnifiedProgressDisplay(0,
           0,
           FREEZE_DELAY) {
      protected void layoutComponents()
      {
        setLayout(new GridBagLayout());
        GridBagConstraints constraints;
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.insets = new Insets(0, 5, 2, 0);
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 1;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.EAST;
        add(label, constraints);

        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 1;
        constraints.weighty = 0;
        constraints.insets = new Insets(0, 0, 0, 0);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.CENTER;
        add(bar, constraints);
        bar.setSpeed(100);
        setMetersVisible(false);
      }
      // For this display, meter visibility is expressed by enabling or disabling the bar.
      protected void _setMetersVisible(boolean visible)
      {
        bar.setEnabled(visible);
      }
      protected String getMessageToUse(Progress progress)
      {
        return progress.getProgressMessage();
      }
    };


    setBackground(Color.white);
    setLayout(new GridBagLayout());
    GridBagConstraints constraints = new GridBagConstraints();

    // The cover fills grid cell (0,1) and stays visible until setProgressVisible(true) hides it.
    progressCover = new LWContainer();
    progressCover.setBackground(
        getBackground());
    progressCover.setLayout(new BorderLayout());
    progressLabel = new LWLabel(INITIALIZING_TEXT);

    progressLabel.setFont(new Font("Dialog", Font.ITALIC, COVER_LABEL_SIZE));
    progressCover.add(progressLabel, BorderLayout.CENTER);
    // Empty west filler with a 20-pixel minimum width, which indents the label from the left edge.
    progressCover.add(new LWContainer() {
        public Dimension getMinimumSize()
        {
            return new Dimension(20, 0);
        }
    }, BorderLayout.WEST);

    constraints.gridx = 0;
    constraints.gridy = 1;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx = 1;
    constraints.weighty = 1;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.anchor = GridBagConstraints.CENTER;
    constraints.insets = new Insets(0, 0, 0, 0);
    add(progressCover, constraints);

    // Shares cell (0,1) with the cover, so the cover and the progress area overlap in the same
    // space.
    LWContainer centeredContainer = new LWContainer();
    constraints.gridx = 0;
    constraints.gridy = 1;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx = 1;
    constraints.weighty = 1;
    constraints.insets = new Insets(1, 10, 10, 10);
    constraints.fill = GridBagConstraints.BOTH;
    constraints.anchor = GridBagConstraints.NORTH;
    add(centeredContainer, constraints);

    // A gridwidth and gridheight of 0 equal GridBagConstraints.REMAINDER, so the busy plane spans
    // the rest of the row and column.
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.gridwidth = 0;
    constraints.gridheight = 0;
    constraints.weightx = 1;
    constraints.weighty = 1;
    constraints.insets = new Insets(0, 0, 0, 0);
    constraints.fill = GridBagConstraints.BOTH;
    constraints.anchor = GridBagConstraints.CENTER;
    add(busyPlane, constraints);

    progressCover.setVisible(true);
    busyPlane.setVisible(false);

    // The 5-pixel vertical gap separates the splash area from the progress stack below it.
    centeredContainer.setLayout(new BorderLayout(0, 5));

    // pushes sits at the bottom and holds the upper display at north and the bordered box for the
    // lower display at south; splash takes the remaining centre.
    LWContainer pushes = new LWContainer();
    centeredContainer.add(pushes, BorderLayout.SOUTH);
    LWContainer splash = new LWContainer();
    centeredContainer.add(splash, BorderLayout.CENTER);

    pushes.setLayout(new BorderLayout());
    pushes.add(top, BorderLayout.NORTH);
    LWContainer bottomBox = new LWContainer();
    bottomBox.setBorderPainter(new OurBorderPainter());
    pushes.add(bottomBox, BorderLayout.SOUTH);
    bottomBox.setLayout(new BorderLayout());
    bottomBox.add(bottom, BorderLayout.NORTH);
    // The bordered lower box starts hidden.
    bottomBox.setVisible(false);
  }

  /**
   * Each text becomes the value of its applet parameter, replacing the field default.
   */
  protected void initializeMessages(AppletContextSupplier context)
  {
    RUNNING_TEXT           = context._getParameter(P_RUNNING_TEXT);
    INITIALIZING_TEXT      = context._getParameter(P_INITIALIZING_TEXT);
    FINISH_LOAD_TEXT       = context._getParameter(P_FINISH_LOAD_TEXT);
  }

  /**
   * Draws a 2-pixel lowered light-gray frame and reports 4-pixel insets on each side, with fill
   * insets equal to those insets.
   */
  private class OurBorderPainter extends AbstractPainter
    implements BorderPainter
  {
    public void paint(PaintContext context, Graphics g,
          int x, int y, int width, int height)
    {
      g.setColor(Color.lightGray);
      GraphicUtils.drawLoweredFrame(g, x, y, width, height, 2);
    }
    public Dimension getMinimumSize(PaintContext context)
    {
      return new Dimension(0, 0);
    }
    public ImmInsets getInsets(PaintContext context)
    {
      return new ImmInsets(4, 4, 4, 4);
    }
    public ImmInsets getFillInsets(PaintContext context)
    {
      return getInsets(context);
    }
  }

  /**
   * allProgresses needs at least one element; a step change also reads index 1, so it then needs
   * at least two.
   */
  public void setProgresses(final Progress[] allProgresses)
  {
    setProgressVisible(true);
    Progress bottomProgress = allProgresses[0];
    // The placeholder carries the running text whenever it is pushed onto the lower display.
    fakeProgress.setProgressMessage(RUNNING_TEXT);

    bottomProgress.addProgressListener(new ProgressListener() {
        public void progressChanged(final Progress source)
        {
          // On completion the listener detaches itself so this branch runs once; on failure the
          // placeholder's message is blanked to a single space before listeners are notified.
          if (source.isCompleted()) {
            source.removeProgressListener(this);
            fakeProgress.setCompleted(true);
            if (source.getThrowable() != null) {
              fakeProgress.setProgressMessage(" ");
            }
            fakeProgress.notifyProgressListeners();
          }
          else {
            // oldStep starts at 0 and is updated only inside the task, so a move from step 0 to 1
            // schedules a task, and further notifications before that task runs each schedule
            // another.
            if (oldStep != source.getStep()) {
              Task task = new Task() {
                 public void runTask(TaskEvent event)
                 {
                  oldStep = source.getStep();
                  // A non-null second progress goes to the lower display; otherwise the
                  // placeholder is marked complete, then incomplete, with listeners notified each
                  // time, and then it is pushed.
                  if (allProgresses[1] != null) {
                    Progress next = allProgresses[1];
                    bottom.pushProgress(next);
                  }
                  else {
                    fakeProgress.setCompleted(true);
                    fakeProgress.notifyProgressListeners();
                    // fake refers to the same object as fakeProgress, so the later state changes
                    // apply to it too.
                    ProgressImpl fake = fakeProgress;
                    fakeProgress.setCompleted(false);
                    fakeProgress.notifyProgressListeners();
                    bottom.pushProgress(fake);
                  }
                }
              };
              // Zero delay defers the push to the default task scheduler instead of running it
              // inside the listener callback.
              TaskScheduler.getDefaultTaskScheduler().schedule(task, 0);
            }
          }
        }
        private int oldStep = 0;
      });
    // The upper display receives the progress only after the listener is attached, so no step
    // change is missed.
    top.pushProgress(bottomProgress);
  }
  protected void _setContentsBusy(boolean b)
  {
  }
  /**
   * Passing true hides the cover and exposes the overlapping progress area; invalidating before
   * doLayout makes the cover and both displays lay out again.
   */
  public void setProgressVisible(boolean b)
  {
    freezeRepaints();

    progressCover.setVisible(!b);
    progressCover.invalidate();
    top.invalidate();
    bottom.invalidate();

    doLayout();
    repaint();
    unfreezeRepaints();
  }
  public void replaceProgressWithCredits()
  {
  }
  /**
   * Removes every child, including the cover, progress area and busy plane, and leaves one finish
   * label in cell (0,1) with a 25-pixel left inset, spanning two rows.
   */
  public void replaceProgressWithLabel()
  {
      freezeRepaints();
      removeAll();

    GridBagConstraints constraints = new GridBagConstraints();

    constraints.gridx = 0;
    constraints.gridy = 1;
    constraints.gridwidth = 1;
    constraints.gridheight = 2;
    constraints.weightx = 2;
    constraints.weighty = 2;
    constraints.insets = new Insets(0, 25, 2, 0);
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.anchor = GridBagConstraints.CENTER;
    add(new LWLabel(FINISH_LOAD_TEXT), constraints);

      doLayout();
      repaint();
      unfreezeRepaints();
  }
  /**
   * Placeholder progress shared by the listener and its scheduled tasks.
   */
  private ProgressImpl fakeProgress = new ProgressImpl(0);
  private Image splashImage;
  private LWContainer progressCover;
  private LWLabel progressLabel;
  /**
   * Upper display, which always shows the first progress.
   */
  private AbstractProgressDisplay top;
  /**
   * Lower display, which receives the second progress or the placeholder.
   */
  private AbstractProgressDisplay bottom;
  private AppletContextSupplier context;
}
