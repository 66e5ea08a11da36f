/*
 * Builds a palette where the user picks a date, a scheduling direction and a scheduling method for
 * one dragged job or operation, then passes the request to the executor. The constructor localizes
 * the text and builds three rows: the date controls, a separator, and the choices with the
 * Schedule and Cancel buttons. configure must fill the parallel direction and method arrays before
 * openRegion, which refuses to open until then. While the region is open, a listener on the
 * timeline manager rescales the dragged container and feeds its times into start and end through
 * setDates. Schedule and Cancel both close the region, which removes that listener and stops the
 * handler's scheduling.
 */
package oracle.apps.wps.gantt.client.automaticDnD;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.util.Date;

import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserContainer;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserObjectProperties;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.graph.template.TemplatedNodePromise;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressListener;
import oracle.apps.wip.userInterface.client.AbstractUserInterface;
import oracle.apps.wip.util.DateField;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.components.client.errorHandler.ErrorHandler;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.SchedulerWorkbenchImpl;
import oracle.apps.wps.gantt.client.SchedulerWorkbenchUtils;
import oracle.apps.wps.gantt.client.graph.JobBrowserObject;
import oracle.apps.wps.gantt.client.graph.OperationBrowserObject;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.painter.LinePainter;

class AutomaticDnDPaletteUserInterface extends AbstractUserInterface {
    public static final String RCS_ID = "$Header: AutomaticDnDPaletteUserInterface.java 120.0 2005/05/24 17:30:28 appldev noship $";
    /**
     * These are English defaults; initMessageStrings replaces them with dictionary text unless the
     * workbench runs on fake data.
     */
    protected String SCHEDULE_LABEL = "Schedule <u>";
    protected String CANCEL_LABEL = "Cancel <u>";
    protected String CANCEL_STATUSBAR_MESSAGE =
            "Rescheduling cancelled.  No changes have been made.  <u>";
    protected String SCHEDULED_STATUSBAR_MESSAGE =
            "Scheduling completed.  Press commit to save the changes to the database. <u>";
    protected String SCHEDULING_DIRECTION_LABEL = "Scheduling Direction <u>: ";
    protected String SCHEDULING_METHOD_LABEL = "Scheduling Method <u>: ";
    protected String FORWARD_SCHEDULING_LABEL = "Forwards <u>";
    protected String BACKWARD_SCHEDULING_LABEL = "Backwards <u>";
    protected String START_DATE_LABEL = "Start date <u>:  ";
    protected String END_DATE_LABEL = "End date <u>:  ";
    protected String OUT_OF_HORIZON = "The date entered is out of the horizon. To schedule this job please change to a date within the horizon, or click Cancel to return to the Workbench.";

    /**
     * Both colours are null, so layoutComponents never changes the background.
     */
    public final static Color BACKGROUND_COLOR = null;
    public final static Color FOREGROUND_COLOR = null;

    private SchedulerWorkbench workbench;
    private AutomaticDnDEventHandler handler;
    private AutomaticDnDExecutor executor;
    private PropertyChangeListener managerListener;

    public AutomaticDnDPaletteUserInterface(SchedulerWorkbench wb, AutomaticDnDExecutor executor,
                                            AutomaticDnDEventHandler handler) {
        super();
        this.workbench = wb;
        this.handler = handler;
        this.executor = executor; // does the actual work of scheduling the nodes

        // Localization runs before the DateField and the labels are built because they read these
        // strings; with fake data the English defaults stay.
        if (!wb.isFakeData()) {
            initMessageStrings();
        }

        dateField = new DateField(getDateFormat());
        // Index 0 labels the start date and index 1 the end date. layoutComponents reads entry 0,
        // so this call must come before layout.
        setDirectionDateLabels(new String[] { START_DATE_LABEL, END_DATE_LABEL });
        createComponents();
        layoutComponents();
    }

    /**
     * Overwrites each label and message from the dictionary, including the start and end date
     * labels, so the constructor's label array gets the localized values.
     */
    private void initMessageStrings() {
        MessageDictionary mgr = workbench.getUserContext().getMessageDictionary();

        CANCEL_STATUSBAR_MESSAGE = mgr.getMessageText("WPS", "CANCEL_SCHEDULING");
        SCHEDULED_STATUSBAR_MESSAGE = mgr.getMessageText("WPS", "SCHEDULING_COMPLETED");
        SCHEDULING_DIRECTION_LABEL = mgr.getMessageText("WPS", "SCHEDULING_DIRECTION_PROMPT");
        SCHEDULING_METHOD_LABEL = mgr.getMessageText("WPS", "SCHEDULING_METHOD_PROMPT");
        FORWARD_SCHEDULING_LABEL = mgr.getMessageText("WPS", "FORWARD_PROMPT");
        BACKWARD_SCHEDULING_LABEL = mgr.getMessageText("WPS", "BACKWARD_PROMPT");
        OUT_OF_HORIZON = mgr.getMessageText("WPS", "OUT_OF_HORIZON");
        SCHEDULE_LABEL = mgr.getMessageText("WIP", "WIP_SCHEDULE");
        CANCEL_LABEL = mgr.getMessageText("FND", "HE_CANCEL");
        START_DATE_LABEL = mgr.getMessageText("WIP", "START_DATE_PROMPT");
        END_DATE_LABEL = mgr.getMessageText("WIP", "END_DATE_PROMPT");
    }

    /**
     * Each label and button copies the current string when it is created, so later changes to the
     * string fields do not reach it.
     */
    private void createComponents() {
        dateTypeLabel = new LWLabel(START_DATE_LABEL);
        directionLabel = new LWLabel(SCHEDULING_DIRECTION_LABEL);
        methodLabel = new LWLabel(SCHEDULING_METHOD_LABEL);
        scheduleButton = new PushButton(SCHEDULE_LABEL);
        cancelButton = new PushButton(CANCEL_LABEL);
    }

    protected AutomaticDnDEventHandler getHandler() {
        return handler;
    }

    /**
     * Truncates a millisecond time to the whole minute: 125,000 becomes 120,000. For negative
     * times the remainder is negative, so -125,000 becomes -120,000, moving toward zero.
     */
    private long roundToMinute(long d) {
        return d - (d % 60000);
    }

    protected DateFormat getDateFormat() {
        return workbench.getUserContext().getDateTimeFormat();
    }

    /**
     * Builds a three-row grid with a hidden busy plane over all rows, then wires the choice,
     * button and date field listeners.
     */
    protected void layoutComponents() {
        setLayout(new GridBagLayout());
        if (BACKGROUND_COLOR != null) {
            setBackground(BACKGROUND_COLOR);
        }

        GridBagConstraints gbc = new GridBagConstraints();
        LWContainer dateContainer = new LWContainer();
        dateContainer.setLayout(new GridBagLayout());

        LWComponent stretchyComponent = new LWComponent();
        stretchyComponent.setFill(new LinePainter(false, false));

        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        // The label starts with entry 0 of directionDateText, which matches the initial
        // directionIndex of 0.
        dateLabel.setText(directionDateText[0]);
        dateContainer.add(dateLabel, gbc);

        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        dateContainer.add(dateField, gbc);

        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        // This filler has width weight 100 against 1 each for the label and the field, so of 102
        // units of extra width the filler takes 100 and the label and field stay packed to the
        // left.
        gbc.weightx = 100.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        dateContainer.add(new LWComponent(), gbc);

        LWContainer choiceContainer = new LWContainer();
        choiceContainer.setLayout(new GridBagLayout());

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.EAST;
        choiceContainer.add(directionLabel, gbc);

        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        choiceContainer.add(directionChoice, gbc);

        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0.0;
        // This spacer has no width weight but fills vertically with 5-pixel side insets, so it
        // separates the direction group from the method group.
        gbc.weighty = 1.0;
        gbc.insets = new Insets(0, 5, 0, 5);
        gbc.fill = GridBagConstraints.VERTICAL;
        gbc.anchor = GridBagConstraints.CENTER;
        choiceContainer.add(new LWComponent(), gbc);

        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.EAST;
        // gbc is reused, so this label and methodChoice inherit the 0,5,0,5 insets set for the
        // spacer before them; the insets go back to zero at the Schedule button.
        choiceContainer.add(methodLabel, gbc);

        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        choiceContainer.add(methodChoice, gbc);

        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0.0;
        gbc.weighty = 1.0;
        gbc.insets = new Insets(0, 5, 0, 5);
        gbc.fill = GridBagConstraints.VERTICAL;
        gbc.anchor = GridBagConstraints.CENTER;
        choiceContainer.add(new LWComponent(), gbc);

        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.CENTER;
        choiceContainer.add(scheduleButton, gbc);
        scheduleButton.setLeftmost(true);

        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.CENTER;
        choiceContainer.add(cancelButton, gbc);
        cancelButton.setRightmost(true);

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.CENTER;
        add(dateContainer, gbc); // gbc = [0,0]

        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        // The separator line gets 5 pixels above and below and 2 at each side; the next row resets
        // the insets to zero.
        gbc.insets = new Insets(5, 2, 5, 2);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.CENTER;
        LWComponent sep = new LWComponent();
        sep.setFill(new LinePainter(true, false));
        add(sep, gbc); // gbc = [0,1]

        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.CENTER;
        add(choiceContainer, gbc); // gbc = [0,2]

        // The busy plane starts hidden and is inserted at child index 0, ahead of the other
        // children. It spans every row and column through REMAINDER, with both weights at 1, so it
        // covers the whole palette.
        busyPlane.setVisible(false);
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridheight = GridBagConstraints.REMAINDER;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        add(busyPlane, gbc, 0); // gbc = [0,0]

        //--------- event handlers
        directionChoice.addItemListener(new ItemListener() {
            // Choosing a direction switches the date label and shows the start or the end date for
            // that direction.
            public void itemStateChanged(ItemEvent e) {
                setSchedulingDirectionIndex(directionChoice.getSelectedIndex());
            }
        });

        methodChoice.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                setSchedulingMethodIndex(methodChoice.getSelectedIndex());
            }
        });

        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                _cancel();
            }
        });

        scheduleButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                 // A date after the workbench horizon end is refused with an error and the palette
                 // stays open; a date equal to the horizon end is accepted.
                 if (dateField.getDate().getTime() > ((SchedulerWorkbenchImpl)workbench).getHorizonEnd())
                 {
                     ErrorHandler tempErrorHandler = new ErrorHandler(workbench);
                     tempErrorHandler.displayError(OUT_OF_HORIZON, true);
                 } // if this operation/job is out of horizon
                 else
                 {
                    // The method index is read again from the choice before scheduling, so
                    // getSchedulingMethod matches what the user sees.
                    setSchedulingMethodIndex(methodChoice.getSelectedIndex());
                    _schedule();
                 }
            }
        });

        // handler dateField events
        dateField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                _dateFieldChanged();
            }
        });

        dateField.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                _dateFieldChanged();
            }
        });
    }

    /**
     * Registers a new listener and keeps the reference so that removeManagerListener detaches the
     * same object. openRegion and closeRegion must alternate, because a second add replaces the
     * stored reference while the earlier listener stays registered.
     */
    private void addManagerListener() {
        TimelineManager manager = workbench.getTimeBrowser().getManager();

        managerListener = new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                _managerChanged(e);
            }
        };
        manager.addPropertyChangeListener(managerListener);
    }

    private void removeManagerListener() {
        workbench.getTimeBrowser().getManager().removePropertyChangeListener(managerListener);
    }

    /**
     * The browsers are recalculated and unfrozen before closeRegion stops the handler, so the drag
     * is dropped and nothing is sent to the executor.
     */
    private void _cancel() {
        releaseBrowsersFromDrag();
        closeRegion();
        workbench.setMessageLine(CANCEL_STATUSBAR_MESSAGE);
    }

    private void _schedule() {
        // The region stays busy until the progress listener below clears the flag on completion.
        workbench.setRegionLocallyBusy(true);

        // Only a single node is scheduled at a time.
        PrimaryKey pKey =
                        ((TemplatedNodePromise)handler.getContainer().getObject()).getDataIterator().getPrimaryKey();
        // for now at least, reschedule is only set up to
        // work with job/operations.

        workbench.getBrowserManager().freeze();

        // The expansion state is captured before rescheduling so it can be restored when the
        // progress completes; any exception leaves wasExpanded false.
        TimeBrowserObjectProperties obj = handler.getContainer().getObject();
        boolean wasExpanded = false;
        if (obj instanceof JobBrowserObject) {
            try {
                wasExpanded = ((JobBrowserObject)obj).isExpanded();
            } catch (Exception e) {
            }
        } else if (obj instanceof OperationBrowserObject) {
            try {
                wasExpanded = ((OperationBrowserObject)obj).isExpanded();
            } catch (Exception e) {
            }
        }

        // A final copy is needed so the anonymous progress listener can read it.
        final boolean expanded = wasExpanded;

        // The date field feeds only one of start and end; the other keeps the value last set by
        // setDates from the dragged container.
        long dateValue = this.dateField.getDate().getTime();
        // direction code 2 takes the entered date as the start date
        if (getSchedulingDirection() == 2) {
            start = dateValue;
        } else {
            end = dateValue;
        }

        // The primary key is cast to JobPrimaryKey, so the dragged object's key must be a job key;
        // the returned progress drives the work done on completion.
        Progress progress =
            executor.reschedule((JobPrimaryKey)pKey, getSchedulingDirection(),
                                getSchedulingMethod(), start, end);
        progress.addProgressListener(new ProgressListener() {
            public void progressChanged(Progress p) {

                // The listener ignores intermediate progress, runs once on completion and then
                // removes itself.
                if (p.isCompleted()) {
                    if (obj instanceof JobBrowserObject) {
                        try {
                            if (expanded) {
                                ((JobBrowserObject)obj).expandChildren();
                            }
                            // A job is expanded again if it was expanded before, then selected in
                            // the tree browser.
                            workbench.getTreeBrowser().setSelectedObject((JobBrowserObject)obj, true);
                        } catch (Exception e) {
                        }
                    } else if (obj instanceof OperationBrowserObject) {
                        try {
                            // For an operation, the selection is set first, then the tree
                            // browser's parent node is expanded as a job, then the operation's own
                            // children if it was expanded. Exceptions in either branch are
                            // swallowed.
                            workbench.getTreeBrowser().setSelectedObject((OperationBrowserObject)obj, true);
                            ((JobBrowserObject)workbench.getTreeBrowser().getParentNode()).expandChildren();
                            if (expanded) {
                                ((OperationBrowserObject)obj).expandChildren();
                            }
                        } catch (Exception e) {
                        }
                    }

                    // Completion unfreezes the browser manager frozen before the reschedule call
                    // and clears the busy flag set at the start.
                    releaseBrowsersFromDrag();
                    SchedulerWorkbenchUtils.centerScrollbars(workbench);
                    workbench.setRegionLocallyBusy(false);
                    p.removeProgressListener(this);
                }

            }
        });
        // Errors during the run go to the workbench's exception listener, and the status bar
        // follows the same progress.
        progress.addProgressListener(workbench.getExceptionProgressListener());
        workbench.setStatusBarProgress(progress, false);
        // need to just make sure that the calculation is off so that I
        // don't hold up redraws/negotiations....
        workbench.getTimeBrowser().clearCalculationWithoutRepaint();
        // The region closes right after submission, before the progress completes. The manager
        // listener is therefore detached and the handler stops scheduling while the executor is
        // still running.
        closeRegion();
        workbench.setMessageLine(SCHEDULED_STATUSBAR_MESSAGE);
    }

    private synchronized void _dateFieldChanged() {
    }

    /**
     * When true, Starting Time events from the manager are ignored; Scale events are still
     * applied.
     */
    private boolean disableListener = false;

    /**
     * Does nothing unless the handler is scheduling. A Scale change scales the dragged container
     * horizontally by new over old, so 3.0 after 2.0 gives 1.5, with vertical scale 1.0. A
     * Starting Time change converts the container's left position and right edge to times and
     * passes them to setDates.
     */
    private synchronized void _managerChanged(PropertyChangeEvent e) {
        if (!handler.isScheduling()) {
            return;
        }

        if (e.getPropertyName() == "Scale") {
            TimeBrowserContainer container = handler.getContainer();
            Double newScale = (Double)e.getNewValue();
            Double oldScale = (Double)e.getOldValue();
            container.scaleAll(newScale.doubleValue()/oldScale.doubleValue(), 1.0);
        } else if (e.getPropertyName() == "Starting Time") {
            if (disableListener) {
                return;
            }

            TimelineManager manager = workbench.getTimeBrowser().getManager();
            TimeBrowserContainer cont = handler.getContainer();
            long st = manager.getTime(cont.getPosition().getX());
            long end = manager.getTime(cont.getBounds().getRight());
            setDates(st, end);
        }

    }

    protected void _setContentsBusy(boolean busy) {
    }

    // ---------------------------------------------------------------------

    protected static Date date = new Date();
    protected LWLabel dateTypeLabel;
    protected LWLabel directionLabel;

    protected LWLabel methodLabel;

    protected LWChoice directionChoice = new LWChoice();
    protected LWChoice methodChoice = new LWChoice();

    protected LWLabel dateLabel = new LWLabel();
    protected DateField dateField;
    protected PushButton scheduleButton;
    protected PushButton cancelButton;
    /**
     * directionDateText, directionText, directions and endDateForDirection are indexed by the same
     * directionIndex; methodText and methods are indexed by methodIndex.
     */
    private String[] directionDateText;
    private String[] directionText;
    private short[] directions;
    private boolean[] endDateForDirection;
    private String[] methodText;
    private short[] methods;

    public void repack() {
        doLayout();
    }

    /**
     * Shows start when the current direction's entry in endDateForDirection is false and end when
     * it is true. It needs configure to have set that array with an entry at directionIndex.
     */
    private void updateDates() {
        if (!endDateForDirection[directionIndex]) {
            setDate(start);
        } else {
            setDate(end);
        }
    }

    public void setDirectionDateLabels(String[] text) {
        directionDateText = text;
    }

    /**
     * Fills the parallel direction and method arrays; openRegion refuses to open until directions
     * is non-null.
     */
    public void configure(String directionDateLabel, String[] directionText, short[] directions,
                           boolean[] endDateUsed, String[] schedulingMethodText,
                           short[] schedulingMethods) {
        setSchedulingDirectionNames(directionText);
        setSchedulingDirections(directions);
        setDirectionEndDatesUsed(endDateUsed);
        setSchedulingMethodLabels(schedulingMethodText);
        setSchedulingMethods(schedulingMethods);
    }

    protected void setSchedulingDirectionNames(String[] values) {
        // The choice is cleared before filling, so a repeat call replaces the items instead of
        // appending them; null leaves it empty.
        directionChoice.removeAll();
        directionText = values;
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                directionChoice.add(values[i]);
            }
        }
    }

    protected void setSchedulingDirections(short[] values) {
        directions = values;
    }

    protected void setDirectionEndDatesUsed(boolean[] endDateUsed) {
        endDateForDirection = endDateUsed;
    }

    protected void setSchedulingMethodLabels(String[] values) {
        // A null label array hides the method label and choice. getSchedulingMethod then depends
        // only on methods and returns -32768 (Short.MIN_VALUE) when methods is null as well.
        if (values == null) {
            methodChoice.setVisible(false);
            methodLabel.setVisible(false);
        } else {
            methodChoice.setVisible(true);
            methodLabel.setVisible(true);
            methodChoice.removeAll();
            methodText = values;
            if (values != null) {
                for (int i = 0; i < values.length; i++) {
                    methodChoice.add(values[i]);
                }
            }
        }
    }

    protected void setSchedulingMethods(short[] values) {
        methods = values;
    }

    public void setSchedulingDirectionLabel(String newValue) {
        directionLabel.setText(newValue);
    }

    private long start;
    private long end;

    /**
     * Rounds both times to the minute and refreshes the date field. The unrounded arguments are
     * compared with the stored rounded values, so a time off a minute boundary always counts as a
     * change: stored 120,000 and new 125,000 trigger an update that stores 120,000 again.
     */
    public void setDates(long startDate, long endDate) {
        if (start != startDate || end != endDate) {
            start = roundToMinute(startDate);
            end = roundToMinute(endDate);
            updateDates();
        }
    }

    private void setDate(long newValue) {
        // While the palette is hidden the field is left alone; start and end still hold the values
        // for a later updateDates call.
        if (!isVisible()) {
            return;
        }

        // The single static Date is shared by all instances and is changed here before being
        // handed to the field.
        date.setTime(newValue);
        dateField.setDate(date);
    }

    private int directionIndex;

    /**
     * When the index changes, the date label switches to directionDateText[index], the choice is
     * selected and the field shows start or end for the new direction. With the constructor's two
     * labels, index must be 0 or 1 unless setDirectionDateLabels supplies more. Every call resyncs
     * the choice and lays out the panel again.
     */
    public void setSchedulingDirectionIndex(int index) {
        freezeRepaints();
        if (directionIndex != index) {
            freezeRepaints();
            dateLabel.setText(directionDateText[index]);
            dateLabel.invalidate();
            directionChoice.select(index);
            directionChoice.select(index);
            directionIndex = index;
            updateDates();
            doLayout();
            repaint();
            unfreezeRepaints();
        }

        if (directionChoice.getSelectedIndex() != index) {
            directionChoice.select(index);
        }
        doLayout();
        repaint();
        unfreezeRepaints();
    }

    /**
     * Throws if called before configure, since directions is null until then.
     */
    public short getSchedulingDirection() {
        return directions[directionIndex];
    }

    private int methodIndex;

    /**
     * Only stores the index and syncs the choice; the item listener passes the choice's own index,
     * so select is skipped in that case.
     */
    public void setSchedulingMethodIndex(int index) {
        methodIndex = index;
        if (methodChoice.getSelectedIndex() != index) {
            methodChoice.select(index);
        }
    }

    public short getSchedulingMethod() {
        return (methods == null) ? (short) -32768 : methods[methodIndex];
    }

    public void setCallingHandler(AutomaticDnDEventHandler handler) {
        this.handler = handler;
    }

    /**
     * The manager listener is added before the superclass opens the region, so it is in place once
     * the region is open.
     */
    public void openRegion() {
        if (directions == null) {
            throw new IllegalStateException("Automatic palette may not "+
                                            "be opened until configured.");
        }

        addManagerListener();
        super.openRegion();
    }

    /**
     * Runs for both Schedule and Cancel. It detaches the manager listener and then stops the
     * handler's scheduling, which also makes any late manager event return early.
     */
    public void closeRegion() {
        removeManagerListener();
        handler.stopScheduling();
        super.closeRegion();
    }

    /**
     * recalculateAndUnfreeze undoes the browser-manager freeze made in _schedule.
     */
    protected void releaseBrowsersFromDrag() {
        workbench.getTimeBrowser().clearCalculation();
        workbench.getBrowserManager().recalculateAndUnfreeze();
    }

    public void resetRegion() {
        super.resetRegion();
    }

}
