/*
 * Builds one hover panel for the time browser and refreshes its text on each hover.
 * getTooltipContainer builds a GridBagLayout container on the first call through createTooltip,
 * then on every call hands over to the subclass's fillInTooltip, which changes the text of the
 * same label objects through the protected setters. The abstract hooks supply extra entity rows, a
 * wrapped description and property rows. Which fixed rows appear is settled once, at build time,
 * from the concrete subclass and the workbench's getEntityType value. Caption texts and the Date
 * used for formatting are static, so all handler instances share them.
 */
package oracle.apps.wps.gantt.client.events;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;

import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.TooltipAddon;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.SchedulerWorkbenchImpl;
import oracle.apps.wps.gantt.client.data.DataUnblocker;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.painter.LinePainter;
import oracle.ewt.thread.TaskScheduler;

//--------------------------------------------------------
/**
 * The TooltipEventHandler class creates an information panel
 * about the element under the mouse.  The panel holds the
 * entity name, the start and end dates and any additional
 * rows supplied by the subclasses through the hooks below.
 */

abstract class TooltipEventHandler extends TooltipAddon
{
  public static final String RCS_ID = "$Header: TooltipEventHandler.java 120.0 2005/05/24 17:52:39 builder noship $";

  /**
   * Read again on every date and number setter call, so format changes in the user context show on
   * the next fill; createTooltip casts it to SchedulerWorkbenchImpl when a subclass check matches,
   * and the cast fails for any other implementation.
   */
  private SchedulerWorkbench workbench;
  private TaskScheduler scheduler;

  // constructor
  /**
   * Constructor
   * @param unblocker the data unblocker used by subclasses
   */
  public TooltipEventHandler(SchedulerWorkbench workbench,
      DataUnblocker unblocker) {

    // The workbench is dereferenced here before any field is set, so a null workbench fails at
    // once.
    super(workbench.getTimeBrowser());

    this.workbench = workbench;

    // translated labels are only available with real data
    if (!workbench.isFakeData()) {
      // Has to run before the captions below are built, because each LWLabel takes its text at
      // construction; the static captions change for every instance, and with fake data they keep
      // whatever text they already hold.
      initMessageStrings(workbench.getUserContext().getMessageDictionary());
    }

    // Built here and not at their declarations, so they get the translated text that
    // initMessageStrings has just stored.
    startDateLabel = new LWLabel(START_DATE_LABEL);
    endDateLabel = new LWLabel(END_DATE_LABEL);

    reqStartDateLabel = new LWLabel(REQ_START_DATE_LABEL);
    reqEndDateLabel = new LWLabel(REQ_END_DATE_LABEL);

    shutdownTypeLabel = new LWLabel(SHUTDOWN_TYPE_LABEL);
    batchLabel = new LWLabel(BATCH_LABEL);

    
    // Kept for subclasses only; nothing in this class reads it.
    this.unblocker = unblocker;

    scheduler = TaskScheduler.getDefaultTaskScheduler();

    // Customer and Sales order
    customerLabel = new LWLabel(CUSTOMER_NAME);
    // CUSTOMER_NAME and SALESORDER_NAME were set by their field initializers before this body ran,
    // and translation may have replaced them just above.
    salesOrderLabel = new LWLabel(SALESORDER_NAME);

   }

  /**
   * Each caption comes from an application short code and a message key. The message text gets ":
   * " appended, while the customer and sales order captions get ":" with no space. The first six
   * are static, so each construction with real data rewrites them for all handlers.
   */
  private void initMessageStrings(MessageDictionary dictionary) {

    START_DATE_LABEL = dictionary.getMessageText("MRP", "EC_START_DATE") + ": ";
    END_DATE_LABEL = dictionary.getMessageText("MRP", "EC_END_DATE") + ": ";

    REQ_START_DATE_LABEL = dictionary.getMessageText("WPS",
        "REQUESTED_START_DATE") + ": ";

    REQ_END_DATE_LABEL = dictionary.getMessageText("WPS",
        "REQUESTED_DUE_DATE") + ": ";

    SHUTDOWN_TYPE_LABEL = dictionary.getMessageText("WPS",
        "SHUTDOWN_TYPE") + ": ";

    BATCH_LABEL = dictionary.getMessageText("WPS", "BATCH") + ": ";
    CUSTOMER_NAME = dictionary.getMessageText("WPS", "CUSTOMER_NAME")+":";
    SALESORDER_NAME = dictionary.getMessageText("WPS", "SALES_ORDER")+":";

  }

  /**
   * Fetched on every call rather than cached, so each formatted date follows the user context's
   * current format.
   */
  protected DateFormat getDateFormat() {
    return workbench.getUserContext().getDateTimeFormat();
  }

  // VARIABLES SHARED BETWEEN INHERITORS
  //////////////////////////////////////

  protected static String START_DATE_LABEL = "Start date <untranslated>:  ";
  /**
   * These placeholder defaults stay in effect only until some instance with real data runs
   * initMessageStrings; being static, one such run replaces them for every later instance.
   */
  protected static String END_DATE_LABEL = "End date <untranslated>:  ";

  protected static String REQ_START_DATE_LABEL =
      "Requested Start Date <untranslated>:  ";

  protected static String REQ_END_DATE_LABEL =
      "Requested Due Date <untranslated>:  ";

  protected static String SHUTDOWN_TYPE_LABEL =
    "Shutdown Type <untranslated>:  ";

  protected static String BATCH_LABEL =
    "Batch <untranslated>:  ";

  /**
   * Unlike the captions above, these two are per instance, so each handler translates its own
   * copy.
   */
  protected String CUSTOMER_NAME =
    "Customer <u>: ";

  protected String SALESORDER_NAME =
    "Sales Order <u>:";


  // Size of the indentation for the description dummy table when
  // an actual description exists.
  protected final static int DESCRIPTION_INDENTATION = 10;

  // Make the date once
  protected static Date date = new Date();

  // Items in tooltips
  protected String referenceExceptionDisplay = "?";
  /**
   * Stays null until the first getTooltipContainer call; its being non-null is what keeps the
   * layout from being built again.
   */
  protected LWContainer tooltip = null;
 
  /**
   * Compared with the workbench's getEntityType in createTooltip to choose the closing rows;
   * neither value changes after load.
   */
  private static int EAM = 6;
  private static int DISCRETE = 1;

  // PRIVATE VARIABLES
  ////////////////////

  private LWLabel nameLabel = new LWLabel();
  /**
   * Assigned in the constructor, after translation, rather than here.
   */
  private LWLabel startDateLabel;
  private LWLabel endDateLabel;

  private LWLabel reqStartDateLabel;
  private LWLabel reqEndDateLabel;

  /**
   * Value labels are created once and reused across hovers; fillInTooltip only replaces their
   * text.
   */
  private LWLabel nameValue = new LWLabel();
  private LWLabel startDateValue = new LWLabel();
  private LWLabel endDateValue = new LWLabel();

  private LWLabel reqStartDateValue = new LWLabel();
  private LWLabel reqEndDateValue = new LWLabel();

  private LWLabel shutdownTypeLabel;
  private LWLabel shutdownTypeValue = new LWLabel();

  /**
   * The text shows only when createTooltip added the shutdown row, that is, for job or operation
   * handlers when the entity type equals EAM.
   */
  protected void setShutdownType(String theShutdownType) {
    shutdownTypeValue.setText(theShutdownType);
  }

  private LWLabel batchLabel;
  private LWLabel batchValue = new LWLabel();

  /**
   * Shown only for OpResourceTooltipEventHandler when the entity type equals DISCRETE; otherwise
   * the label is never added to the container.
   */
  protected void setBatch(String theBatch) {
    batchValue.setText(theBatch);
  }

  private LWLabel customerLabel;
  private LWLabel customer = new LWLabel();

  private LWLabel salesOrderLabel;
  private LWLabel salesOrder = new LWLabel();

  /**
   * Customer and sales order rows exist only for a job handler whose entity type is not EAM.
   */
  protected void setCustomer(String theCustomer) {
    customer.setText(theCustomer);
  }

  protected void setSalesOrder(String theSalesOrder) {
    salesOrder.setText(theSalesOrder);
  }

  /**
   * Per instance, unlike the static italic and plain fonts; it sets the value column apart from
   * the plain caption column.
   */
  private Font boldTooltipFont =
    new Font("Dialog", Font.BOLD, 11);

  
  /**
   * Top-row caption; nameLabel starts with empty text, so the row shows only the value until a
   * subclass sets this.
   */
  protected void setEntityNameLabel(String theName)
  {
    nameLabel.setText(theName);
  }
  
  /**
   * Replaces the translated caption built in the constructor for this instance only.
   */
  protected void setStartDateLabel(String theText)
  {
    startDateLabel.setText(theText);
  }
  
  protected void setEndDateLabel(String theText)
  {
    endDateLabel.setText(theText);
  }
  
  protected void setEntityName(String theName)
  {
    nameValue.setText(theName);
  }


  /**
   * Reuses the static Date shared by every handler, setting and formatting it back to back; the
   * text comes from the user context's current date-time format.
   */
  protected void setStartingDate(long epoch)
    {
      date.setTime(epoch);
      startDateValue.setText(getDateFormat().format(date));
    }

  protected void setEndingDate(long epoch)
    {
      date.setTime(epoch);
      endDateValue.setText(getDateFormat().format(date));
    }
  
  /**
   * Formats the given Date directly and leaves the shared static Date untouched.
   */
  protected void setStartingDate(Date d)
  {
      startDateValue.setText(getDateFormat().format(d));
  }

  protected void setEndingDate(Date d)
  {
    endDateValue.setText(getDateFormat().format(d));
  }

  /**
   * Sets the text as given, for values already formatted or for placeholder text, with no date
   * formatting.
   */
  protected void setStartingDate(String date)
  {
    startDateValue.setText(date);
  }

  protected void setEndingDate(String date)
  {
    endDateValue.setText(date);
  }


  /**
   * These requested-date values are visible only for JobTooltipEventHandler, the only subclass
   * whose layout adds the requested rows.
   */
  protected void setReqStartingDate(long epoch)
  {
    date.setTime(epoch);
    reqStartDateValue.setText(getDateFormat().format(date));
  }

  protected void setReqEndingDate(long epoch)
  {
    date.setTime(epoch);
    reqEndDateValue.setText(getDateFormat().format(date));
  }

  protected void setReqStartingDate(Date d)
  {
    reqStartDateValue.setText(getDateFormat().format(d));
  }

  protected void setReqEndingDate(Date d)
  {
    reqEndDateValue.setText(getDateFormat().format(d));
  }

  protected void setReqStartingDate(String date)
  {
    reqStartDateValue.setText(date);
  }

  protected void setReqEndingDate(String date)
  {
    reqEndDateValue.setText(date);
  }
  
  /**
   * The Number is turned into a double before formatting, so digits a double cannot hold are lost;
   * a null argument fails on the doubleValue call.
   */
  protected void setDecimalText(LWLabel label, Number nbr)
  {
    label.setText(
      workbench.getUserContext().getNumberFormat().format(nbr.doubleValue()));
  }
    
  protected void setDecimalText(LWLabel label, double nbr)
  {
    label.setText(workbench.getUserContext().getNumberFormat().format(nbr) );
  }

  /**
   * The value is formatted as is and "%" is appended, with no scaling by 100: a caller passes
   * 45.5, not 0.455, and a format keeping one decimal shows 45.5%.
   */
  protected void setPercentageText(LWLabel label, double percent) 
  {
    NumberFormat format = workbench.getUserContext().getNumberFormat();
    label.setText(format.format(percent) + "%");
  }


  protected Font getBoldFont()
  {
    return boldTooltipFont;
  }
  
 /**
  * Static, so every handler shares one italic font object.
  */
 private static Font italicTooltipFont = new Font("Dialog", Font.ITALIC, 11);
  protected Font getItalicFont()
  {
    return italicTooltipFont;
  }

  private static Font normalTooltipFont = new Font("Dialog", Font.PLAIN, 11);

  protected Font getNormalFont()
  {
    return normalTooltipFont;
  }


    // SUBCLASS HOOK
    ////////////////

    // The only reason why these hooks are here is so that
    // createTooltip() can be part of the superclass.

    /**
     * Hook to get any additional description lines
     * @return a wrapped component with the label.
     * Returns null normally
     */

  protected abstract Component getAdditionalDescription();

    /**
     * Hook to set the largest width of possibly wrapped description.
     * @param width the width that can be displayed without wrapping.
     */

  protected abstract void setDescriptionWidth(int width);

    /*
     * Hook to fill out the information in the Tooltip.
     */

  protected abstract void fillInTooltip(
      TimeBrowserMouseEvent theTimeBrowserMouseEvent,
      TimeBrowserAttache attache);

    /**
     * This hook returns two columns with the
     * label and value for each line that fits for the entity.
     * @return the label components in [0] and the value components in [1],
     * or null if there are none.
     */

  protected abstract Component[][] getEntityAdditionalColumns();

    /**
     * This hook returns two columns with the label
     * and value for each row that fits for the property.
     */

  protected abstract Component[][] getPropertyAdditionalColumns();

    /**
     * This is the singleton separator used in the property columns.
     * It denotes a separator line on the property tooltip.
     */

  static final public Component SEPARATOR = new LWComponent();

  /**
   * Set by the constructor and read only by subclasses.
   */
  protected DataUnblocker unblocker;

    // CONTAINER
    ////////////

  protected Container getTooltipContainer(
      TimeBrowserMouseEvent mouseEvent, TimeBrowserAttache attache) {

    // Initialize standard if necessary
    if (tooltip == null) {
      // The hooks are called only inside createTooltip, so the rows and components they return
      // stay fixed from the first hover; later fills must update those same component objects.
      createTooltip();
    }

    // Runs on every call, after the build, so the first hover gets both the layout and its data.
    fillInTooltip(mouseEvent, attache);
    return tooltip;
  }

    // PRIVATE ROUTINES
    ///////////////////

    
  // Creates the tooltip layout, one label/value pair per row.
  private void createTooltip() { 
    // Grid column 0 holds captions and column 1 holds values, and the one GridBagConstraints is
    // reset field by field before each add.
    tooltip = new LWContainer(new GridBagLayout()); 
    GridBagConstraints gbc = new GridBagConstraints();

    // Rises by one after each row, so rows are consecutive. For example, name row 0, two entity
    // rows 1 and 2, a description at 3 and the separator at 4.
    int row = 0;

    // Top Label
    gbc.gridx = 0; 
    gbc.gridy = row; 
    gbc.gridwidth = 1; 
    gbc.gridheight = 1; 
    gbc.fill = GridBagConstraints.NONE; 
    gbc.anchor = GridBagConstraints.WEST; 
    // Captions use the plain font and values the bold one, here and in every later pair.
    nameLabel.setFont(normalTooltipFont);
    tooltip.add(nameLabel,gbc); 

    // Top Value
    gbc.gridx = 1; 
    gbc.gridy = row; 
    gbc.gridwidth = 1; 
    gbc.gridheight = 1; 
    gbc.fill = GridBagConstraints.NONE; 
    gbc.anchor = GridBagConstraints.WEST; 
    nameValue.setFont(boldTooltipFont);
    tooltip.add(nameValue,gbc); 
    row++;

    // Index [0] holds captions and [1] holds values; the loop runs to the length of [0], so [1]
    // must be at least as long or indexing fails.
    Component[][] entityFields = getEntityAdditionalColumns();
    if (entityFields != null) {
      for (int c = 0; c < entityFields[0].length; c++) {
        gbc.gridx = 0;
        gbc.gridy = row; 
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        tooltip.add(entityFields[0][c], gbc);

        // Value
        gbc.gridx = 1;
        gbc.gridy = row;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        tooltip.add(entityFields[1][c], gbc);

        row++;
      }
    }

    // Description
    ////////////////////////////////////////////////////
    Component descriptionComponent = getAdditionalDescription();

    // Spans to the end of the row and is not stretched, so the hook's own wrapping width decides
    // how wide it shows.
    if (descriptionComponent != null) {
      gbc.gridx = 0;
      gbc.gridy = row;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.gridheight = 1;
      gbc.fill = GridBagConstraints.NONE;
      gbc.weightx = 0.0;
      gbc.anchor = GridBagConstraints.WEST;
      tooltip.add(descriptionComponent, gbc);

      row++;
    }

    // Separator
    ///////////////////////////////////////////////////
    LWComponent separator = new LWComponent();
    // The line is drawn by the LinePainter fill in the black background colour, and HORIZONTAL
    // fill stretches it across the full span.
    separator.setFill(new LinePainter(true, false));
    separator.setBackground(Color.black);
    gbc.gridx = 0;
    gbc.gridy = row;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.gridheight = 1;
    gbc.fill = GridBagConstraints.HORIZONTAL;

    tooltip.add(separator, gbc);
    row++;

    // An entry whose caption is the SEPARATOR object, matched by identity, is replaced by a fresh
    // line, and its value entry is ignored. The shared SEPARATOR itself is never added, so it can
    // mark any number of positions.
    Component[][] optionalProperties = getPropertyAdditionalColumns();
      if (optionalProperties != null) {
        for (int c = 0; c < optionalProperties[0].length; c++) {
          if (optionalProperties[0][c] == SEPARATOR) {


            // Separator
            ///////////////////////////////////////////////////
            gbc.gridx = 0;
            gbc.gridy = row;
            // Spans the two grid columns, where the other separators use REMAINDER.
            gbc.gridwidth = 2;
            gbc.gridheight = 1;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.anchor = GridBagConstraints.WEST;
            LWComponent propdSeparator = new LWComponent();
            propdSeparator.setFill(new LinePainter(true, false));
            propdSeparator.setBackground(Color.black);
            tooltip.add(propdSeparator, gbc);
          }
  		    else {        
            gbc.gridx = 0;
            gbc.gridy = row;
            gbc.gridwidth = 1;
            gbc.gridheight = 1;
            gbc.fill = GridBagConstraints.NONE;
            gbc.anchor = GridBagConstraints.WEST;
            tooltip.add(optionalProperties[0][c], gbc);
  	  
            // Value
            gbc.gridx = 1;
            gbc.gridy = row;
            gbc.gridwidth = 1;
            gbc.gridheight = 1;
            gbc.fill = GridBagConstraints.NONE;
            gbc.anchor = GridBagConstraints.WEST;
            tooltip.add( optionalProperties[1][c], gbc);
            			
  	    }

          // Runs for separators and pairs alike, so each entry takes exactly one row.
          row++;
        }
        
        // Separator
        ///////////////////////////////////////////////////
        LWComponent propertyseparator = new LWComponent();
        propertyseparator.setFill(new LinePainter(true, false));
        propertyseparator.setBackground(Color.black);

        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.gridwidth = GridBagConstraints.REMAINDER; // full width
        gbc.gridheight = 1; // one row height
        gbc.fill = GridBagConstraints.HORIZONTAL;
        tooltip.add(propertyseparator, gbc);
        row++;
      }

    // Requested dates alternate with the actual ones, so a job tooltip reads requested start,
    // start, requested end, end.
    if (this instanceof JobTooltipEventHandler) {
      // Req Start Date
      gbc.gridx = 0;
      gbc.gridy = row;
      gbc.gridwidth = 1;
      gbc.gridheight = 1;
      gbc.fill = GridBagConstraints.NONE;
      gbc.anchor = GridBagConstraints.WEST;
      reqStartDateLabel.setFont(normalTooltipFont);
      tooltip.add(reqStartDateLabel, gbc);

      // Req Value
      gbc.gridx = 1;
      gbc.gridy = row;
      gbc.gridwidth = 1;
      gbc.gridheight = 1;
      gbc.fill = GridBagConstraints.NONE;
      gbc.anchor = GridBagConstraints.WEST;
      reqStartDateValue.setFont(boldTooltipFont);
      tooltip.add(reqStartDateValue, gbc);
      row++;
    }
    
    // Start
    gbc.gridx = 0;
    gbc.gridy = row;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.WEST;
    startDateLabel.setFont(normalTooltipFont);
    tooltip.add(startDateLabel, gbc);

    // Value
    gbc.gridx = 1;
    gbc.gridy = row;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.WEST;
    startDateValue.setFont(boldTooltipFont);
    tooltip.add(startDateValue, gbc);

    row++;


    // Same job-only check; it puts the requested end row just above the end row.
    if (this instanceof JobTooltipEventHandler) {
      // Req End
      gbc.gridx = 0;
      gbc.gridy = row;
      gbc.gridwidth = 1;
      gbc.gridheight = 1;
      gbc.fill = GridBagConstraints.NONE;
      gbc.anchor = GridBagConstraints.WEST;
      reqEndDateLabel.setFont(normalTooltipFont);
      tooltip.add(reqEndDateLabel, gbc);

      // Req End Value
      gbc.gridx = 1;
      gbc.gridy = row;
      gbc.gridwidth = 1;
      gbc.gridheight = 1;
      gbc.fill = GridBagConstraints.NONE;
      gbc.anchor = GridBagConstraints.WEST;
      reqEndDateValue.setFont(boldTooltipFont);
      tooltip.add(reqEndDateValue, gbc);

      row++;
    }
    
    // End
    gbc.gridx = 0;
    gbc.gridy = row;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.WEST;
    endDateLabel.setFont(normalTooltipFont);
    tooltip.add(endDateLabel, gbc);

    // End Value
    gbc.gridx = 1;
    gbc.gridy = row;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.WEST;
    endDateValue.setFont(boldTooltipFont);
    tooltip.add(endDateValue, gbc);

    row++;

    // For a job handler exactly one of this block and the next applies, since one tests the entity
    // type for not equal to EAM and the other for equal to it.
    if (this instanceof JobTooltipEventHandler &&
    		((SchedulerWorkbenchImpl)workbench).getEntityType() != EAM )
    {
       LWComponent seperator = new LWComponent();
       seperator.setFill(new LinePainter(true, false));
       seperator.setBackground(Color.black);

       gbc.gridx = 0;
       gbc.gridy = row;
       gbc.gridwidth = GridBagConstraints.REMAINDER; // full width
       gbc.gridheight = 1; // one row height
       gbc.fill = GridBagConstraints.HORIZONTAL;
       tooltip.add(seperator, gbc);
       row++;

        // Customer
        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        customerLabel.setFont(normalTooltipFont);
        tooltip.add(customerLabel, gbc);

        // Customer Value
        gbc.gridx = 1;
        gbc.gridy = row;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        customer.setFont(boldTooltipFont);
        tooltip.add(customer, gbc);

        row++;

        // Sales Order
        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        salesOrderLabel.setFont(normalTooltipFont);
        tooltip.add(salesOrderLabel, gbc);

        // Sales Order Value
        gbc.gridx = 1;
        gbc.gridy = row;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        salesOrder.setFont(boldTooltipFont);
        tooltip.add(salesOrder, gbc);

        row++;

    }
    
    // Operation handlers get this shutdown row too, but never the customer and sales order rows.
    if ( (this instanceof JobTooltipEventHandler || 
    		this instanceof OperationTooltipEventHandler) &&
    		((SchedulerWorkbenchImpl)workbench).getEntityType() == EAM)
    {
        LWComponent seperator = new LWComponent();
        seperator.setFill(new LinePainter(true, false));
        seperator.setBackground(Color.black);

        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.gridwidth = GridBagConstraints.REMAINDER; // full width
        gbc.gridheight = 1; // one row height
        gbc.fill = GridBagConstraints.HORIZONTAL;
        tooltip.add(seperator, gbc);
        row++;
        
        // Shutdown Type Label
        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        shutdownTypeLabel.setFont(normalTooltipFont);
        tooltip.add(shutdownTypeLabel, gbc);

        // Shutdown Type Value
        gbc.gridx = 1;
        gbc.gridy = row;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        shutdownTypeValue.setFont(boldTooltipFont);
        tooltip.add(shutdownTypeValue, gbc);

        row++;
    }
    
    // Checks the entity type against DISCRETE, not EAM, so a resource handler gets the batch row
    // under discrete and no closing rows under any other type.
    if ( this instanceof OpResourceTooltipEventHandler && ((SchedulerWorkbenchImpl)workbench).getEntityType() == DISCRETE) {
  	  LWComponent seperator = new LWComponent();
        seperator.setFill(new LinePainter(true, false));
        seperator.setBackground(Color.black);

        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.gridwidth = GridBagConstraints.REMAINDER; // full width
        gbc.gridheight = 1; // one row height
        gbc.fill = GridBagConstraints.HORIZONTAL;
        tooltip.add(seperator, gbc);
        row++;
        
        // Batch
        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        batchLabel.setFont(normalTooltipFont);
        tooltip.add(batchLabel, gbc);

        // Batch Value
        gbc.gridx = 1;
        gbc.gridy = row;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        batchValue.setFont(boldTooltipFont);
        tooltip.add(batchValue, gbc);
        row++;
    }


  }

}
