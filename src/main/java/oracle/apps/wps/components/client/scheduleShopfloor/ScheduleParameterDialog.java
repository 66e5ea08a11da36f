/*
 * Shows a modal window where the user picks a scheduling direction, whether alternate resources
 * may be used, and an optional firm window date, all before a scheduling run. The constructor
 * registers the window with the workbench desktop, replaces the default prompt strings with texts
 * from the message dictionary, and builds the controls. The caller registers one Runnable through
 * addActionListener and then calls open. That Runnable runs on Submit once the date passes its
 * check, on Cancel, or when the window is closed without a button. The caller then reads
 * getPressedButton and the getters. The static prompt fields are shared, so every new dialog
 * reloads them for all instances.
 */
package oracle.apps.wps.components.client.scheduleShopfloor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Vector;

import oracle.apps.wip.util.DateField;
import oracle.apps.wps.components.client.FndMessageDictionary;
import oracle.apps.wps.components.client.Workbench;
import oracle.apps.wps.components.client.backend.BackendTaskScheduler;
import oracle.apps.wps.components.common.Debug;
import oracle.ewt.alert.AlertPane;
import oracle.ewt.button.PushButton;
import oracle.ewt.comboBox.ComboBox;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.SeparatorBorderPainter;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;

/**
 * This Class extends oracle.ewt.lwAWT.LWWindow and represents the dialog
 * which allows the user to input the parameters for the scheduling used on a
 * batch of jobs.
 */

public class ScheduleParameterDialog extends LWWindow
{

    /** current version id */
    public static final String
        RCS_ID = "$Header: ScheduleParameterDialog.java 120.0 2005/05/24 18:16:39 appldev noship $";

    /** Title of Sched Param Dialog String */
    protected static String SCHED_PARAM_DIALOG_TITLE =
        "Scheduling Parameters<u>";

    /** Instruction Text at the top for entering the scheduling parameters */
    protected static String SCHED_PARAM_DIALOG_INST_TEXT =
        "You are going into a read-only mode during the scheduling process.<u>";

    /** Indicate the Scheduling Directon */
    protected static String SCHED_PARAM_DIRECTION =
        "Scheduling Direction<u>";

    /** Indicate if Alternate Resources can be used */
    protected static String SCHED_PARAM_USE_ALTERNATE =
        "Use Alternate Resource<u>";

    /** Perform Scheduling */
    protected static String SCHED_PARAM_SUBMIT_BTN =
        "Submit<u>";

    /** Cancel out of Scheduling */
    protected static String SCHED_PARAM_CANCEL_BTN =
        "Cancel<u>";

    /**
     * Default firm window texts; initMessageStrings replaces them per instance with dictionary
     * text.
     */
    protected String FIRM_WINDOW =
        "Firm Window <u>";

    protected String ENABLE_FIRM_WINDOW =
        "Enable Firm Window <u>";

    protected String DISABLE_FIRM_WINDOW =
        "Disable Firm Window <u>";

    /**
     * Shown in an alert when Submit is pressed with the checkbox on and the date outside the
     * sysdate to horizon end range.
     */
    protected String FIRM_WINDOW_ERROR =
        "The Firm Window Date has to be between Sysdate and the Horizon End <u>";

    /**
     * Constructor
     * @param workbench workbench
     * @param type Type of window
     * @param modal if the window is modal
     * @param schedParamOptions schedParamOptions to pass in
     */
    public ScheduleParameterDialog(Workbench workbench, WindowType type,
                                   boolean modal, String[] schedParamOptions)
    {
        // The workbench main window becomes the owner of this window, and modal decides whether it
        // blocks input to the owner.
        super(type, workbench.getMainWindow(), modal);


        // Must be set before initMessageStrings and createContent, which both read the user
        // context and desktop through it.
        this.workbench = workbench;
        // register this window with the desktop
        workbench.getDesktop().addWindow(this);

        // Must run before createContent, because the labels and buttons copy their text when they
        // are built; if the order were swapped they would show the default strings.
        initMessageStrings();

        // instantiate schedParamOptions; without options from the server (fake data) the
        // dialog keeps its own
        if (schedParamOptions != null)
            this.schedParamOptions = schedParamOptions;

        // create the content for the dialog
        content = createContent();
        // The panel is also kept in the content field; setContent makes it the body of the window.
        setContent(content);
        setTitle(SCHED_PARAM_DIALOG_TITLE);
        // Zero means no button yet; OK_PRESSED and CANCEL_PRESSED are 1 and 2.
        whichButtonPressed = 0;
    }


    /**
     *  Initialize the message strings to be used
     */
    private void initMessageStrings()
    {
        // The cast assumes the user context supplies an FndMessageDictionary; any other
        // implementation throws ClassCastException.
        FndMessageDictionary messageDictionary =
            (FndMessageDictionary) workbench.getUserContext().getMessageDictionary();


        // All keys go into one Vector so loadResources can fetch them as a single batch before any
        // getMessageText call.
        Vector resources = new Vector();
        resources.addElement(
            new oracle.apps.fnd.common.Resource("WPS",
                                                "SCHED_PARAM_DIALOG_TITLE"));
        resources.addElement(
            new oracle.apps.fnd.common.Resource("WPS",
                                                "SCHED_PARAM_DIALOG_INST_TEXT"));
        resources.addElement(
            new oracle.apps.fnd.common.Resource("WPS",
                                                "SCHEDULING_DIRECTION_PROMPT"));
        resources.addElement(
            new oracle.apps.fnd.common.Resource("WPS",
                                                "SCHED_PARAM_USE_ALTERNATE"));
        resources.addElement(
            new oracle.apps.fnd.common.Resource("WPS",
                                                "SCHED_PARAM_SUBMIT_BTN"));
        resources.addElement(
            new oracle.apps.fnd.common.Resource("WPS",
                                                "SCHED_PARAM_CANCEL_BTN"));
        resources.addElement(
            new oracle.apps.fnd.common.Resource("WPS",
                                                "FIRM_WINDOW"));
          resources.addElement(
              new oracle.apps.fnd.common.Resource("WPS",
                                                  "ENABLE_FIRM_WINDOW"));
            resources.addElement(
                new oracle.apps.fnd.common.Resource("WPS",
                                                    "DISABLE_FIRM_WINDOW"));
              resources.addElement(
                  new oracle.apps.fnd.common.Resource("WPS",
                                                      "FIRM_WINDOW_ERROR"));

        // Start the process of loading the resources
        messageDictionary.loadResources(resources);


        // These assignments overwrite the static defaults, so dialogs that already exist and later
        // ones all see the text loaded most recently.
        SCHED_PARAM_DIALOG_TITLE =
            messageDictionary.getMessageText("WPS", "SCHED_PARAM_DIALOG_TITLE");
        SCHED_PARAM_DIALOG_INST_TEXT =
            messageDictionary.getMessageText("WPS",
                                             "SCHED_PARAM_DIALOG_INST_TEXT");
        SCHED_PARAM_DIRECTION =
            messageDictionary.getMessageText("WPS",
                                             "SCHEDULING_DIRECTION_PROMPT");
        SCHED_PARAM_USE_ALTERNATE =
            messageDictionary.getMessageText("WPS",
                                             "SCHED_PARAM_USE_ALTERNATE");
        SCHED_PARAM_SUBMIT_BTN =
            messageDictionary.getMessageText("WPS", "SCHED_PARAM_SUBMIT_BTN");
        SCHED_PARAM_CANCEL_BTN =
            messageDictionary.getMessageText("WPS", "SCHED_PARAM_CANCEL_BTN");
        FIRM_WINDOW=
          messageDictionary.getMessageText("WPS", "FIRM_WINDOW");
       ENABLE_FIRM_WINDOW=
         messageDictionary.getMessageText("WPS", "ENABLE_FIRM_WINDOW");
       DISABLE_FIRM_WINDOW=
         messageDictionary.getMessageText("WPS", "DISABLE_FIRM_WINDOW");
       FIRM_WINDOW_ERROR=
         messageDictionary.getMessageText("WPS", "FIRM_WINDOW_ERROR");

    }


    /**
     * Create the content for the scheduler parameters dialog
     * @return returns a fully contructed Container
     */
    public LWContainer createContent()
    {
        // Build labels, comboboxes,
        LWLabel schedulingDirectionLbl =
                new LWLabel(SCHED_PARAM_DIRECTION);
        LWLabel useAlternateLbl =
                new LWLabel(SCHED_PARAM_USE_ALTERNATE);

        // The options array needs at least four entries: indices 0 and 1 fill the direction list
        // and 2 and 3 the alternate resource list, otherwise an ArrayIndexOutOfBoundsException is
        // thrown.
        schedulingDirectionComboBox = new ComboBox(false);
        schedulingDirectionComboBox.setItems(new String[]{schedParamOptions[0],
                                             schedParamOptions[1]});

        useAlternateComboBox = new ComboBox(false);
        useAlternateComboBox.setItems(new String[]{schedParamOptions[2],
                                      schedParamOptions[3]});


        //now create an instruction area.
        // We wrap our text in MultiLineLabels, which format text deftly

        MultiLineLabel instructionLabel =
                  new MultiLineLabel(oracle.ewt.textWrapper.WordWrapper.
                                     getTextWrapper(),
                                     SCHED_PARAM_DIALOG_INST_TEXT);

       // firm window date, blank and disabled until the checkbox is selected

       dateField = new DateField(workbench.getUserContext().getDateTimeFormat(), new java.util.Date(System.currentTimeMillis()));
       // The date field starts disabled and blank so that no firm date is offered until the
       // checkbox is ticked.
       dateField.setEnabled(false);

       dateField.setDateBlank();
       dateCheckbox = new LWCheckbox(ENABLE_FIRM_WINDOW,false);
       dateCheckbox.addItemListener(new ItemListener(){
           public void itemStateChanged(ItemEvent ie)
           {
               // Unticking blanks and disables the field again; getFirmWindowDate then returns an
               // empty string because it looks only at the checkbox.
               if(ie.getStateChange() == ItemEvent.DESELECTED)
               {
                   dateField.setDateBlank();
                   dateField.setEnabled(false);
               }
               if(ie.getStateChange() == ItemEvent.SELECTED)
               {
                   // Ticking fills in today at midnight in the default time zone, so a tick at
                   // 14:35 shows 00:00:00 of the same day.
                   Calendar cal = Calendar.getInstance();
                   cal.set(Calendar.HOUR_OF_DAY, 0);
                   cal.set(Calendar.MINUTE, 0);
                   cal.set(Calendar.SECOND, 0);
                  dateField.setCalendar(cal);
                 dateField.setEnabled(true);
               }
           }
       });


       // we will use gridbag layout to set up the panel
       LWContainer cnrPanel = new LWContainer(new GridBagLayout());
       GridBagConstraints c = new GridBagConstraints();

       Insets leftInsets = new Insets(2, 15, 0, 5);
       Insets rightInsets = new Insets(2, 5, 0, 15);

       // row 0
       c.gridx = 0;
       c.gridy = 0;
       c.gridheight = 1;
       c.gridwidth = 1;
       c.weightx = 1.0;
       c.weighty = 1.0;
       c.anchor = GridBagConstraints.WEST;
       // An empty container fills row 0 as a spacer above the parameter rows.
       LWContainer spinnerPanel = new LWContainer();
       c.insets = new Insets(1, 0, 1, 0);
       cnrPanel.add(spinnerPanel, c);

       // left column, rows 1 to 3
       c.gridy++;
       c.insets = leftInsets;
       cnrPanel.add(schedulingDirectionLbl, c);
       c.gridy++;
       cnrPanel.add(useAlternateLbl, c);
       c.gridy++;
       cnrPanel.add(dateCheckbox, c);
       c.gridy++;

       // right column, rows 1 to 3
       c.gridx = 1;
       c.gridy = 1;
       // A gridwidth of 0 equals GridBagConstraints.REMAINDER, so each right-hand control is the
       // last cell in its row.
       c.gridwidth = 0; // end of row marker
       c.insets = rightInsets;
       cnrPanel.add(schedulingDirectionComboBox, c);
       c.gridy++;
       cnrPanel.add(useAlternateComboBox, c);

       c.gridy++;
       cnrPanel.add(dateField, c);
       c.gridy++;

       // Separator row
       LWContainer p = new LWContainer();
       p.setBorderPainter(new SeparatorBorderPainter(2, true, 0));
       // gridy is 4 at this point (the right column used 1 to 3, then one increment), so the
       // separator sits in row 4 and spans the full width; fill BOTH stretches it across.
       c.gridx = 0;
       c.gridwidth = 0; // end of row marker
       c.gridheight = 1;
       c.fill = GridBagConstraints.BOTH;
       c.insets = new Insets(10, 5, 0, 5);
       cnrPanel.add(p, c);

      // Instruction row
       c.gridy++;
       // The instruction text goes in row 5, centred and stretched horizontally, with 20 pixel
       // margins on each side.
       c.gridx = 0;
       c.gridwidth = 0; // end of row marker
       c.anchor = GridBagConstraints.CENTER;
       c.fill = GridBagConstraints.HORIZONTAL;
       c.insets = new Insets(0, 20, 0, 20);
       cnrPanel.add(instructionLabel, c);

       c.gridy++;

       //create the OK and Cancel buttons
       //The two buttons end up in their own FlowLayout instance,
       //keeping their size reasonable
       BorderLayout basicContentBorderLayout = new BorderLayout();
       basicContentBorderLayout.setVgap(1);
       // The vertical gap is 1 pixel between the grid panel in the NORTH region and the buttons in
       // the SOUTH region.
       LWContainer basicPanel = new LWContainer(basicContentBorderLayout);

       //add the contrained panel
       basicPanel.add(cnrPanel, BorderLayout.NORTH);

       LWContainer buttonPanel = new LWContainer(new FlowLayout());

       okBtn = new PushButton(SCHED_PARAM_SUBMIT_BTN);
       cancelBtn = new PushButton(SCHED_PARAM_CANCEL_BTN);

       // The Submit button is flagged as leftmost and the Cancel button as rightmost.
       okBtn.setLeftmost(true);
       cancelBtn.setRightmost(true);

       //add controls to buttonPanel
       buttonPanel.add(okBtn);
       buttonPanel.add(cancelBtn);

       //place the buttonPanel at the right side of another container
       LWContainer buttonsFlow = new LWContainer(new BorderLayout());
       // Putting the FlowLayout panel in EAST keeps the buttons at their preferred size and aligns
       // them to the right.
       buttonsFlow.add(buttonPanel, BorderLayout.EAST);

       basicPanel.add(buttonsFlow, BorderLayout.SOUTH);

       //return the panel
       return basicPanel;
    }


    /**
     * Open the dialog for the user
     */
    public void open()
    {
       // clear the selected button
       whichButtonPressed = 0;

       // pack sizes the window to the preferred size of its content before it is shown.
       pack();
       // Set the default button
       okBtn.setDefault(true);

       // Ensure that the dialog is active
       this.setActive(true);
       // Show the window
       this.setVisible(true);


    }


    /**
     * Close the dialog before releasing resources
     * @return if the ScheduleParameterDialog was successfully closed
     */
    @Override
    public boolean close()
    {
        // Closing fires the "closed" property change that addActionListener listens for.
        return super.close();
    }

    /**
     * Add listeners to the ok, cancel, and close boxes of the dialog
     * @param handler handler
     */

    public void addActionListener(final Runnable handler)
    {
        // Each call adds new listeners, so calling this twice makes every event run the handler
        // twice.
        okBtn.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                       // Submit is accepted when the checkbox is off, or when the date in
                       // milliseconds falls within sysdate and horizon end, both ends included;
                       // with sysdate 1000 and horizon end 5000, 3000 passes and 6000 shows the
                       // error.
                       if((dateField.getDate().getTime()>=workbench.getUserContext().getSysdate() &&
                    		   dateField.getDate().getTime()<=workbench.getHorizonEnd()) || (!dateCheckbox.getState()))
                        {
                        workbench.clearMessageLine();
                       // Set before handler.run so the handler reads OK_PRESSED from
                       // getPressedButton.
                       whichButtonPressed =
                                ScheduleParameterDialog.OK_PRESSED;
                        handler.run();
                        }
                       else 
							{
	                            // On failure the dialog stays open and the handler does not run;
	                            // the alert is opened by a task given to BackendTaskScheduler with
	                            // a delay of 0.
	                            Task errorTask = new Task() {
	                            public void runTask(TaskEvent te)
	                            {
	                            	showErrorDialog("",FIRM_WINDOW_ERROR);
	                            }
	                            };

	                        BackendTaskScheduler.scheduler.schedule(errorTask, 0);
							}
                    }
                }
        );


        cancelBtn.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                       // Set before handler.run so the handler reads CANCEL_PRESSED.
                       whichButtonPressed =
                                ScheduleParameterDialog.CANCEL_PRESSED;
                        handler.run();
                    }
                }
        );

        // Window closed without pressing a button
        addPropertyChangeListener(new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent e)
            {
                // A close counts as a cancel only when no button has been recorded; once Submit or
                // Cancel has set a positive value, a later close does not run the handler a second
                // time.
                if ("closed".equals(e.getPropertyName()) &&
                    whichButtonPressed <= 0)
                {
                    whichButtonPressed =
                            ScheduleParameterDialog.CANCEL_PRESSED;
                    handler.run();
                }
            }
        });

    }


    /**
     * Returns 0 if nothing has been chosen since open, 1 for Submit, or 2 for Cancel or a close.
     */
    public int getPressedButton()
    {
        return whichButtonPressed;
    }

    /**
     * The index follows the order of the options array: 0 is schedParamOptions[0] and 1 is
     * schedParamOptions[1].
     */
    public int getSchedulingDirection()
    {
       return schedulingDirectionComboBox.getSelectedIndex();
    }

    /**
     * 0 is schedParamOptions[2] and 1 is schedParamOptions[3].
     */
    public int getUseAlternateResource()
    {
        return useAlternateComboBox.getSelectedIndex();
    }

    public String getFirmWindowDate()
    {
        String firmDate;
        if (dateCheckbox.getState())
        {
            // The pattern gives a four-digit year, two-digit month, day and 24-hour time; the time
            // zone comes from the user's calendar, so the text follows that zone and not the JVM
            // default.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            sdf.setTimeZone(workbench.getUserContext().getCalendar().getTimeZone());

            firmDate=sdf.format(dateField.getDate());
        }
        else
            firmDate="";
         return firmDate;
   }

    public void showErrorDialog(String title, String message)
{
    // A modal dialog owned by this window, so the alert stays above the parameter dialog.
    final LWWindow alertWindow = new LWWindow(WindowType.DIALOG, this, true);

final AlertPane alertPane = new AlertPane(message, 0, 1);
// Button 1 is made the default, so Enter triggers it.
alertPane.setDefaultButton(1);
alertPane.addActionListener(new ActionListener()
{
    public void actionPerformed(ActionEvent  ev)
    {
        Component source = (Component)ev.getSource();
        // whichButton turns the clicked component into a button flag; only bit 1 is tested below.
        int button = alertPane.whichButton(source);

        // Any button closes and disposes the alert before the debug line is written.
        alertWindow.close();
        alertWindow.dispose();
	if ( 0 != (button & 1 ) )
	{
	    Debug.println("in error alert pane, OK Pressed", 2,
	                  workbench.getDebugMessageLevel() );
	}
    }
});

alertWindow.setTitle(title);
alertWindow.setContent(alertPane);
workbench.getDesktop().addWindow(alertWindow, false);
alertWindow.pack();
// pack must come first, because calcLocation centres the window using its packed size.
alertWindow.setLocation(calcLocation(alertWindow.size()));
alertWindow.setVisible(true);
}

// Center the given size over the desktop
private Point calcLocation(Dimension size)
{
    Point cp = workbench.getDesktop().getLocation();
    Dimension cs = workbench.getDesktop().getSize();

    // With the desktop at (0,0) sized 800x600 and an alert of 200x100, x is 400-100=300 and y is
    // 300-50=250; an alert larger than the desktop is clamped to 0, so its left or top edge stays
    // visible.
    int x = Math.max(0, cp.x + cs.width / 2 - size.width / 2);
    int y = Math.max(0, cp.y + cs.height / 2 - size.height / 2);
    return new Point(x, y);
}


    // Private instance variables
    //contents of pulldown menus

    private String[] schedParamOptions =
    {
        "Forward<u>",
        "Backward<u>",
        "Yes<u>",
        "No<u>"
    };

    // Private instance variables
    private Workbench workbench;
    /**
     * Holds the panel built by createContent.
     */
    private LWContainer content;
    private PushButton okBtn, cancelBtn;

    // Scheduling parameters selected by user
    ComboBox schedulingDirectionComboBox, useAlternateComboBox;

    // Fields used to return the button pressed (OK or CANCEL)
    private int whichButtonPressed = 0;
    /**
     * Values stored in whichButtonPressed; 0 means no choice yet.
     */
    private static final int OK_PRESSED = 1;
    private static final int CANCEL_PRESSED = 2;
    /**
     * Only read when dateCheckbox is ticked, both by the Submit check and by getFirmWindowDate.
     */
    private DateField dateField;
    private LWCheckbox dateCheckbox;
}
