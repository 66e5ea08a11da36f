/*
 * Builds the bar inspector panel: a name row, optional extra label and value rows, an italic
 * description, a rule line and two date fields, placed on a GridBagLayout with a busy plane over
 * them. setPrimaryKey looks up a BarInspectorHandler by the key's type, lets it relayout the panel
 * and fill in the data, marks the region busy and attaches a ClearBusyProgressListener to the
 * progress it returns. Drag mode is a separate state: startDragMode and stopDragMode must
 * alternate, and setPrimaryKey is refused while dragging. Any change to the extra rows rebuilds
 * the whole layout and repacks it.
 */
package oracle.apps.wps.gantt.client.manualDnD;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.DateFormat;
import java.util.Date;
import java.util.Dictionary;

import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.PrimaryKeyType;
import oracle.apps.wip.progress.client.ClearBusyProgressListener;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.userInterface.client.AbstractUserInterface;
import oracle.apps.wip.util.DateField;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.LinePainter;
import oracle.ewt.textWrapper.WordWrapper;

class BarInspectorUserInterface extends AbstractUserInterface
  implements BarInspectorInterface
{
  public static final String RCS_ID =
    "$Header: BarInspectorUserInterface.java 120.0 2005/05/24 17:52:22 appldev noship $";

  /**
   * Set as the panel background in layoutComponents.
   */
  public static final Color BACKGROUND_COLOR = Color.white;
  public static final Color FOREGROUND_COLOR = Color.black;

  /**
   * Column width given to both date fields.
   */
  protected static final int TEXT_FIELD_WIDTH = 15;

  /////////////////////////////////////////////////////////////////////

  private SchedulerWorkbench workbench;
  /**
   * Maps a PrimaryKeyType to its BarInspectorHandler; it must hold a handler for every key type
   * passed to startDragMode or setPrimaryKey.
   */
  private Dictionary handlers;

  public BarInspectorUserInterface
      (SchedulerWorkbench workbench, Dictionary handlers)
  {
    super();

    this.workbench = workbench;

    // With fake data the English fallback labels stay; otherwise the static labels are replaced by
    // dictionary text, which then applies to every later instance too.
    if (!workbench.isFakeData())
      initMessageStrings();

    setHandlers(handlers);

    // Created only after workbench is assigned, because getDateFormat reads the user context
    // through it.
    this.startDateValue = new DateField(getDateFormat(), TEXT_FIELD_WIDTH);
    this.endDateValue = new DateField(getDateFormat(), TEXT_FIELD_WIDTH);

    // The label fields were initialised before initMessageStrings ran, so they still hold the old
    // text until these calls.
    setStartDateLabel(START_DATE_LABEL);
    setEndDateLabel(END_DATE_LABEL);

    layoutComponents();
  }

  protected static String START_DATE_LABEL = "Start date <untranslated>:  ";
  protected static String END_DATE_LABEL = "End date <untranslated>:  ";
  /**
   * One Date shared by all instances and reused by setStartingDate and setEndingDate instead of
   * allocating one per call.
   */
  protected static Date date = new Date();
  protected static String referenceExceptionDisplay = "?";

  private void initMessageStrings()
  {
    MessageDictionary dict = this.workbench.getUserContext().getMessageDictionary();
    START_DATE_LABEL = dict.getMessageText("WIP", "START_DATE_PROMPT");
    END_DATE_LABEL = dict.getMessageText("WIP", "END_DATE_PROMPT");
  }

  public SchedulerWorkbench getWorkbench()
  {
    return this.workbench;
  }

  public void setHandlers(Dictionary handlers)
  {
    this.handlers = handlers;
  }

  public Dictionary getHandlers()
  {
    return this.handlers;
  }

  protected DateFormat getDateFormat()
  {
    return workbench.getUserContext().getDateTimeFormat();
  }  

  ////////////////////////////////////////////////////////////////////////////////////

  private LWLabel nameLabel = new LWLabel(":");
  private LWLabel startDateLabel = new LWLabel(START_DATE_LABEL);
  private LWLabel endDateLabel = new LWLabel(END_DATE_LABEL);

  private MultiLineLabel description =
    new MultiLineLabel(WordWrapper.getTextWrapper(), " ");

  private LWLabel nameValue = new LWLabel();
  private DateField startDateValue;
  private DateField endDateValue;

  private Font boldInspectorFont = new Font("Dialog", Font.BOLD, 11);

  /**
   * Kept through drag mode, although getPrimaryKey hides it then.
   */
  private PrimaryKey primaryKey;
  private boolean dragging;
  /**
   * Row 0 holds the label components and row 1 the value components, paired by index; null means
   * no extra rows.
   */
  private Component[][] additionalColumns;

  public void startDragMode(PrimaryKeyType type)
  {
    // A second call without stopDragMode is rejected before any state changes.
    if (this.dragging)
      throw new IllegalStateException("Can't set dragging inspector to drag mode.");

    this.dragging = true;

    BarInspectorHandler handler = (BarInspectorHandler)handlers.get(type);

    // The repaint freeze brackets the editable change and relayout so they show in one repaint.
    freezeRepaints();

    startDateValue.setEditable(true);
    endDateValue.setEditable(true);

    handler.relayoutUserInterface(this);
    repaint();

    unfreezeRepaints();
  }

  public void stopDragMode()
  {
    if (!this.dragging)
      throw new IllegalStateException("Can't stop dragging inspector not in drag mode.");

    // Dragging is cleared first because setPrimaryKey throws while in drag mode.
    this.dragging = false;
    setPrimaryKey(null);
  }

  public void setPrimaryKey(PrimaryKey key)
  {
    if (this.dragging)
      throw new IllegalStateException("Can't set primary key in drag mode.");

    freezeRepaints();

    // Name and description are reset only when the key is cleared or changes type: moving from one
    // job to another keeps the old text until the handler overwrites it, while a job to operation
    // switch resets it to ":" and " ".
    if (key == null || this.primaryKey == null ||
      key.getType() != this.primaryKey.getType())
    {
      this.nameLabel.setText(":");
      this.nameValue.setText(null);
      this.description.setText(" ");
    }

    // Assigned before the handler calls, so during updateData getPrimaryKey returns the new key.
    this.primaryKey = key;

    if (key == null)
    {
      this.startDateValue.setEditable(false);
      this.startDateValue.setText(null);
      this.endDateValue.setEditable(false);
      this.endDateValue.setText(null);
      setAdditionalColumns((Component[][])null);
    }
    else
    {
      this.startDateValue.setEditable(true);
      this.endDateValue.setEditable(true);

      // Busy is set before updateData so the region is marked busy for as long as the returned
      // progress runs.
      setRegionLocallyBusy(true);

      BarInspectorHandler handler = (BarInspectorHandler)handlers.get(key.getType());
      handler.relayoutUserInterface(this);
      Progress dataProgress = handler.updateData(this);
      dataProgress.addProgressListener(new ClearBusyProgressListener(this));
      workbench.setStatusBarProgress(dataProgress, false);
    }

    relayoutComponents();
    repaint();

    unfreezeRepaints();
  }

  public PrimaryKey getPrimaryKey()
  {
    // During a drag callers see no key, even though the field still holds it.
    if (this.dragging)
      return null;

    return this.primaryKey;
  }

  public boolean isDragging()
  {
    return this.dragging;
  }

  public void setAdditionalColumns(Component[][] components)
  {
    this.additionalColumns = components;
    // Changing the extra rows needs a full rebuild, since the row indexes of everything below them
    // shift.
    relayoutComponents();
  }

  public void setEntityNameLabel(String text)
  {
    this.nameLabel.setText(text);
  }

  public void setStartDateLabel(String text)
  {
    this.startDateLabel.setText(text);
  }

  public void setEndDateLabel(String text)
  {
    this.endDateLabel.setText(text);
  }

  public void setEntityName(String text)
  {
    this.nameValue.setText(text);
  }

  public void setStartingDate(long ts)
  {
    // While the region is hidden the date is dropped, not stored.
    if (!isRegionVisible())
    {
      return;
    }

    date.setTime(ts);
    this.startDateValue.setDate(date);
  }

  public void setEndingDate(long ts)
  {
    if (!isRegionVisible())
    {
      return;
    }

    date.setTime(ts);
    this.endDateValue.setDate(date);
  }

  public void setDescription(String text)
  {
    this.description.setText(text);
  }

  public Font getBoldFont()
  {
    return this.boldInspectorFont;
  }

  private static Font italicInspectorFont = new Font("Dialog", Font.ITALIC, 11);

  public Font getItalicFont()
  {
    return this.italicInspectorFont;
  }

  private static Font normalInspectorFont = new Font("Dialog", Font.PLAIN, 11);

  public Font getNormalFont()
  {
    return this.normalInspectorFont;
  }

  ////////////////////////////////////////////////////////////////////////////////////

  protected void _setContentsBusy(boolean busy)
  {
  }

  ////////////////////////////////////////////////////////////////////////////////////

  /**
   * Layout all the components in the data inspector.
   */
  protected void layoutComponents()
  {
    setLayout(new GridBagLayout());
    setBackground(BACKGROUND_COLOR);
    GridBagConstraints constraints = new GridBagConstraints();
    int row = 0;

    constraints.gridx = 0;
    constraints.gridy = row;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.fill = GridBagConstraints.NONE;
    constraints.anchor = GridBagConstraints.WEST;

    this.nameLabel.setFont(this.normalInspectorFont);
    add(this.nameLabel, constraints);

    constraints.gridx = 1;
    constraints.gridy = row;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.fill = GridBagConstraints.NONE;
    constraints.anchor = GridBagConstraints.WEST;
    this.nameValue.setFont(boldInspectorFont);
    add(this.nameValue, constraints);

    ++row;

    Component[][] components = this.additionalColumns;

    if (components != null)
    {
      // Rows are counted by components[0], so components[1] needs at least as many entries.
      // Example: two extra rows use grid rows 1 and 2, putting the description on row 3, the line
      // on 4 and the dates on 5 and 6.
      for (int i = 0; i < components[0].length; ++i)
      {
        constraints.gridx = 0;
        constraints.gridy = row;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;
        add(components[0][i], constraints);

        constraints.gridx = 1;
        constraints.gridy = row;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;
        add(components[1][i], constraints);

        ++row;
      }
    }

    // The same constraints object is reused for every cell, so any field not reset here, such as
    // weightx or ipadx, carries over from the previous cell.
    constraints.gridx = 0;
    constraints.gridy = row;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.gridheight = 1;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.weightx = 0.0;
    constraints.anchor = GridBagConstraints.WEST;
    description.setFont(italicInspectorFont);
    add(description, constraints);

    ++row;

    LWComponent lineComponent = new LWComponent();
    lineComponent.setFill(new LinePainter(true, false));
    lineComponent.setBackground(Color.black);

    constraints.gridx = 0;
    constraints.gridy = row;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.gridheight = 1;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    add(lineComponent, constraints);

    ++row;

    constraints.gridx = 0;
    constraints.gridy = row;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.fill = GridBagConstraints.NONE;
    constraints.anchor = GridBagConstraints.WEST;

    startDateLabel.setFont(normalInspectorFont);
    add(startDateLabel, constraints);

    constraints.gridx = 1;
    constraints.gridy = row;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    // weightx 1.0 lets the date column take the extra width; it is reset to 0.0 for the end-date
    // label below.
    constraints.weightx = 1.0;
    constraints.ipadx = 2;
    constraints.ipady = 2;
    constraints.anchor = GridBagConstraints.WEST;

    this.startDateValue.setFont(boldInspectorFont);
    add(startDateValue, constraints);
    this.startDateValue.setText(null);

    ++row;

    constraints.gridx = 0;
    constraints.gridy = row;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx = 0.0;
    constraints.fill = GridBagConstraints.NONE;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.ipadx = 0;
    constraints.ipady = 0;

    this.endDateLabel.setFont(normalInspectorFont);
    add(this.endDateLabel, constraints);

    constraints.gridx = 1;
    constraints.gridy = row;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.weightx = 1.0;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.ipadx = 2;
    constraints.ipady = 2;

    this.endDateValue.setFont(this.boldInspectorFont);
    add(this.endDateValue, constraints);
    this.endDateValue.setText(null);

    ++row;

    // The busy plane spans the whole grid from row 0 and starts hidden.
    this.busyPlane.setVisible(false);

    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.gridheight = GridBagConstraints.REMAINDER;
    constraints.weightx = 1.0;
    constraints.weighty = 1.0;
    constraints.ipadx = 0;
    constraints.ipady = 0;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.anchor = GridBagConstraints.WEST;

    // Added at index 0 so that it sits above every other component in the container's z-order.
    add(this.busyPlane, constraints, 0);
  }

  protected void relayoutComponents()
  {
    // layoutComponents only adds, so removeAll runs first to rebuild the grid from scratch.
    removeAll();
    layoutComponents();
    repack();
  }

  public void repack()
  {
    super.freezeRepaints();
    // Hidden so it does not widen the layout. It is then wrapped to the width of the other
    // components, locked and shown again, and the grid is laid out again.
    this.description.setVisible(false);
    doLayout();
    this.description.setWrapWidth(getPreferredSize().width);
    this.description.setWrappingLocked(true);
    this.description.setVisible(true);
    doLayout();
    super.unfreezeRepaints();
  }

  public void resetRegion()
  {
    // Beyond the inherited reset, both date fields also become read-only until a key or drag mode
    // enables them again.
    super.resetRegion();

    this.startDateValue.setEditable(false);
    this.endDateValue.setEditable(false);
  }
}
