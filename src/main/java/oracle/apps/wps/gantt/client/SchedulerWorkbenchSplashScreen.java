/*
 * Shows a white splash panel with an italic cover label while the workbench starts, then two
 * progress displays, and finally a single finished label. The constructor builds every part up
 * front: a cover and a center area share one grid cell, the center holds the top display, and a
 * hidden bordered box holds the bottom display. setProgresses hides the cover and pushes the outer
 * progress onto the top display. On each step change it also pushes the detail progress, or a
 * placeholder progress, onto the bottom display. replaceProgressWithLabel discards all of that and
 * leaves only the finished text.
 */
package oracle.apps.wps.gantt.client;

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

public class SchedulerWorkbenchSplashScreen extends AbstractUserInterface
{
    //////////////////////////// STATIC, CONSTANT /////////////////////////////
    public static final String RCS_ID = "$Header: SchedulerWorkbenchSplashScreen.java 120.0 2005/05/24 17:53:42 appldev noship $";

    /**
     * Passed only to the bottom display's constructor; the top display gets 0 in that position.
     */
    protected static final int FREEZE_DELAY = 500;
    protected static final int COVER_LABEL_SIZE = 18;                                                   // font size of the cover label

    ////////////////////////// INSTANCE VARIABLES /////////////////////////////
    protected String RUNNING_TEXT = "Running... <u>";
    /**
     * These defaults are used as they stand only when WPS_FAKEDATA is "true"; otherwise
     * initializeMessages replaces all three from applet parameters.
     */
    public String INITIALIZING_TEXT = "Preparing workbench... <u>";
    public String FINISH_LOAD_TEXT = "Workbench Loaded 100% ...<u>";
    public String CREDITS = "Alex Morgan, Casey Reed, Dana Frost, Evan Hale, Fay Lund, Gale North, Hana Vole, Ivo Park, Jun Tarr";

    /**
     * Hold the parameter names that initializeMessages reads as literals.
     */
    public static final String P_RUNNING_TEXT = "RUNNING_TEXT";
    public static final String P_INITIALIZING_TEXT = "PROGRESS_INIT_STARTING_TEXT";
    public static final String P_FINISH_LOAD_TEXT = "PROGRESS_FINISH_STARTING_TEXT";

    public SchedulerWorkbenchSplashScreen(AppletContextSupplier context)
    {
        this.context = context;
        if (!"true".equals(context._getParameter("WPS_FAKEDATA")))
            initializeMessages(context);

        // Puts the label on row 0 and the bar on row 1, both stretched horizontally. The empty
        // _setMetersVisible means the visibility request in layoutComponents changes nothing here,
        // unlike in the bottom display.
        top = new UnifiedProgressDisplay(0, 0, 0)
        {
            protected void layoutComponents()
            {
                setLayout(new GridBagLayout());
                GridBagConstraints constraints = new GridBagConstraints();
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

                setMetersVisible(true);
            }
            protected void _setMetersVisible(boolean visible)
            {
            }
            protected String getMessageToUse(Progress p)
            {
                return p.getProgressMessage();
            }
        };
        // Uses the same grid as the top display, but its bar runs at speed 100 and starts
        // disabled, because _setMetersVisible here enables or disables the bar.
        bottom = new UnifiedProgressDisplay(0, 0, FREEZE_DELAY)
        {
            protected void layoutComponents()
            {
                setLayout(new GridBagLayout());
                GridBagConstraints constraints = new GridBagConstraints();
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
            protected void _setMetersVisible(boolean visible)
            {
                bar.setEnabled(visible);
            }
            protected String getMessageToUse(Progress p)
            {
                return p.getProgressMessage();
            }
        };

        setBackground(Color.white);
        setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();

        progressCover = new LWContainer();
        progressCover.setBackground(getBackground());
        progressCover.setLayout(new BorderLayout());
        progressLabel = new LWLabel(INITIALIZING_TEXT);
        progressLabel.setFont(new Font("Dialog", Font.ITALIC, COVER_LABEL_SIZE));

        progressCover.add(progressLabel, BorderLayout.CENTER);
        // just an invisible, un-addressable offset
        progressCover.add(new LWContainer()
                          {
                              // Claims at least 20 pixels of width on the west side, which indents
                              // the cover label.
                              public Dimension getMinimumSize()
                              {
                                  return new Dimension(20, 0);
                              }
                          }, BorderLayout.WEST);

        // The cover takes row 1 with both weights 1, so it fills the panel until
        // setProgressVisible hides it.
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

        LWContainer centerArea = new LWContainer();
        // Shares row 1 with the cover, so what shows in that cell depends on the cover's
        // visibility.
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.insets = new Insets(1, 10, 10, 10);
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.NORTH;
        add(centerArea, constraints);

        constraints.gridx = 0;
        constraints.gridy = 0;
        // A gridwidth and gridheight of 0 equal GridBagConstraints.REMAINDER, so the busy plane
        // spans all remaining rows and columns from the top-left.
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

        centerArea.setLayout(new BorderLayout(0, 5));

        // prepare the notAvailableArea
        LWContainer notAvailArea = new LWContainer();
        centerArea.add(notAvailArea, BorderLayout.SOUTH);

        // An empty filler takes the spare height, which pushes the progress area to the bottom of
        // the center.
        centerArea.add(new LWContainer(), BorderLayout.CENTER);

        notAvailArea.setLayout(new BorderLayout());

        notAvailArea.add(top, BorderLayout.NORTH);
        LWContainer bottomArea = new LWContainer();
        bottomArea.setBorderPainter(new OurBorderPainter());
        notAvailArea.add(bottomArea, BorderLayout.SOUTH);

        bottomArea.setLayout(new BorderLayout());
        bottomArea.add(bottom, BorderLayout.NORTH);

        // The bordered box around the bottom display starts hidden, and setProgresses does not
        // change that.
        bottomArea.setVisible(false);
    }

    /**
     * Copies the three parameters over the defaults without checking whether each one was
     * supplied.
     */
    protected void initializeMessages(AppletContextSupplier context)
    {
        RUNNING_TEXT = context._getParameter("RUNNING_TEXT");
        INITIALIZING_TEXT = context._getParameter("PROGRESS_INIT_STARTING_TEXT");
        FINISH_LOAD_TEXT = context._getParameter("PROGRESS_FINISH_STARTING_TEXT");
    }

    /**
     * Draws a 2-pixel lowered light-gray frame and reserves 4 pixels on every side, for both
     * content and fill.
     */
    private class OurBorderPainter extends AbstractPainter implements BorderPainter
    {
        public void paint(PaintContext p, Graphics g, int x, int y, int w, int h)
        {
            g.setColor(Color.lightGray);
            GraphicUtils.drawLoweredFrame(g, x, y, w, h, 2);
        }

        public Dimension getMinimumSize(PaintContext p)
        {
            return new Dimension(0, 0);
        }

        public ImmInsets getInsets(PaintContext p)
        {
            return new ImmInsets(4, 4, 4, 4);
        }

        public ImmInsets getFillInsets(PaintContext p)
        {
            return getInsets(p);
        }
    }

    /**
     * Expects at least two elements: the first is the outer progress and must be non-null, and the
     * second is the detail progress and may be null. The listener is added before the outer
     * progress is pushed onto the top display.
     */
    public void setProgresses(final Progress[] progresses)
    {
        setProgressVisible(true);

        final Progress outerProgress =  progresses[0];
        fakeProgress.setProgressMessage(RUNNING_TEXT);
        outerProgress.addProgressListener(new ProgressListener()
        {
            public void progressChanged(Progress p)
            {
                // On completion the listener detaches itself and completes the placeholder. If the
                // outer progress ended with an error, the placeholder's message is blanked to a
                // single space.
                if (p.isCompleted())
                {
                    p.removeProgressListener(this);
                    fakeProgress.setCompleted(true);
                    if (p.getThrowable() != null) fakeProgress.setProgressMessage(" ");
                    fakeProgress.notifyProgressListeners();
                    return;
                }
                // Ignores notifications that did not change the step. oldStep starts at 0 and is
                // updated only inside the scheduled task. For example, a change from step 0 to 1
                // schedules work, and later step-1 notifications return here once that task has
                // run.
                if (oldStep == p.getStep())
                    return;

                final Progress[] progressesSnapshot = progresses;
                Task task = new Task()
                {
                    public void runTask(TaskEvent event)
                    {
                        // remember the step so only step changes trigger an update
                        oldStep = p.getStep();
                        // With a detail progress, that progress is shown below. Without one, the
                        // placeholder is completed and then reset, notifying listeners each time,
                        // before it is pushed, so it reads as a fresh running progress.
                        if (progressesSnapshot[1] != null)
                        {
                            Progress detailProgress = progressesSnapshot[1];
                            bottom.pushProgress(detailProgress);
                        }
                        else
                        {
                            fakeProgress.setCompleted(true);
                            fakeProgress.notifyProgressListeners();
                            ProgressImpl progress = fakeProgress;
                            fakeProgress.setCompleted(false);
                            fakeProgress.notifyProgressListeners();
                            bottom.pushProgress(progress);
                        }
                    }
                };
                // Schedules the task with no delay on the default TaskScheduler instead of doing
                // the work inside the listener.
                TaskScheduler.getDefaultTaskScheduler().schedule(task, 0);               // schedule immediately
            }

            private int oldStep = 0;
        });

        top.pushProgress(progresses[0]);
    }

    /**
     * Placeholder shown in the bottom display when no detail progress exists; setProgresses gives
     * it RUNNING_TEXT as its message.
     */
    private ProgressImpl fakeProgress = new ProgressImpl(0);
    private Image splashImage;
    private LWContainer progressCover;                    // covers the progress bar area until progress is shown
    private LWLabel progressLabel;
    private AbstractProgressDisplay top;
    private AbstractProgressDisplay bottom;

    /**
     * Sets the cover to the opposite of visible and re-lays out while repaints are frozen; the
     * freeze is always lifted at the end.
     */
    public void setProgressVisible(boolean visible)
    {
        freezeRepaints();
        progressCover.setVisible(!visible);
        progressCover.invalidate();
        top.invalidate();
        bottom.invalidate();
        doLayout();
        repaint();
        unfreezeRepaints();
    }

    /**
     * Removes every child, including the cover, the center area and the busy plane. It then adds
     * one label with the finished text, indented 25 pixels from the left.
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
     * Does nothing.
     */
    public void replaceProgressWithCredits()
    {
    }

    private AppletContextSupplier context;
    /**
     * This override takes no action on busy requests.
     */
    protected void _setContentsBusy(boolean b)
    {
        // do nothing
    }

}
