/*
 * Builds and runs one cell of a flex grid: a FlexTextField, a description label, an optional
 * list-of-values button and a spacer, all laid out in one panel. The panel order depends on which
 * side the description goes. The constructor wires the pop-up menu items and the LOV button to the
 * CommonDialog, which receives their action commands. setValue and clearValue write value and
 * description together and set SetValueFlag, so the text listener keeps that description until the
 * field next gains focus; after that, a user edit blanks it. isUpdatable reports m_updatable,
 * while setEnabled sets the text field's own updatable and editable flags.
 */
package oracle.apps.fnd.flex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.ui.AOLDebug;
import oracle.apps.fnd.ui.CommonDialog;
import oracle.apps.fnd.ui.FixedWidthLabel;
import oracle.apps.fnd.ui.FormattedTextField;
import oracle.apps.fnd.ui.IconButton;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwText.LWTextComponent;
import oracle.ewt.lwAWT.lwText.LWTextField;

class SegmentField
  implements TextListener, FocusListener
{

  /**
   * When commonDialog is non-null, menuNames must have at least 13 entries, since indexes up to 12
   * are read; with a null dialog no menu groups are built and flexItems stays empty.
   */
  SegmentField(CommonDialog commonDialog, int row, int col, String fieldColor, String descriptionColor,
               int displayWidth, int descriptionWidth,
               int maxValueLen, Font theFont, String[] menuNames,
               boolean descriptionPlacedLeft, boolean valueAsBorder,
               boolean iconicClose, boolean querySupported,
               boolean updatable, boolean m_queryable, boolean m_focusNotification,
               boolean lovAvailable, Image lovIcon, boolean m_required,
               boolean combinationsAllowed, boolean isFlexfield)
  {
    // Assigned before the text field is created, because FlexTextField's constructor calls
    // getDialog to pass this dialog to its superclass.
    m_dialog = commonDialog;
    // For example, lovAvailable true with updatable and isFlexfield both false gives no LOV button
    // and a disabled LOV menu item.
    m_lovAvailable = lovAvailable && (updatable || isFlexfield);

    if (updatable)
    {
      AOLDebug.tracePrint("UPDATABLE", "New segment field updatable.");
    }
    else
    {
      AOLDebug.tracePrint("UPDATABLE", "New segment field NOT updatable.");
    }
    // The parameters m_queryable and m_required share the fields' names, so this. is needed;
    // without it these assignments would leave the fields false.
    this.m_queryable = m_queryable;
    this.m_focusNotify = m_focusNotification;
    this.m_required = m_required;
    this.m_updatable = updatable;
    this.m_isFlexfield = isFlexfield;
    m_row = row;
    m_col = col;

    // Create the LOV button, if desired.
    if (m_lovAvailable)
    {
      // The button sends the LOV action command to the dialog, the same command as the Tools menu
      // item.
      m_lovButton = new IconButton(  lovIcon, LOV_BUTTON_WIDTH
                                   , LOV_BUTTON_HEIGHT);
      ((PushButton) m_lovButton).addActionListener(commonDialog);
      m_lovButton.setActionCommand("LOV");
    }

    // Queryable takes precedence over required; with neither, or with no dialog, backColor stays
    // null and is passed as null to the text field.
    Color backColor = null;

    if (m_dialog != null)
    {
      if (m_queryable)
      {
        backColor = commonDialog.getQueryableFieldColor();
      }
      else if (m_required )
      {
        backColor = commonDialog.getRequiredFieldColor();
      }
    }

    // Build the menu item groups for the field's pop-up menu.
    Object iconicMenu = null;
    // Holds one Vector per menu group, in the order edit, view, tools, help, and is passed to the
    // text field as its menus.
    Vector flexItems = new Vector(5,5);

    if (m_dialog != null)
    {
      Vector editItems = new Vector(8,5);
      flexItems.addElement(editItems);
      // EDIT menu.
      LWMenuItem item = new LWMenuItem(menuNames[5]);
      item.setActionCommand("CUT");
      if (m_dialog != null)
      {
        item.addActionListener(m_dialog);
      }
      editItems.addElement(item);

      item = new LWMenuItem(menuNames[6]);
      item.setActionCommand("COPY");
      if (m_dialog != null)
      {
        item.addActionListener(m_dialog);
      }
      editItems.addElement(item);

      item = new LWMenuItem(menuNames[7]);
      item.setActionCommand("PASTE");
      if (m_dialog != null)
      {
        item.addActionListener(m_dialog);
      }
      editItems.addElement(item);

      Vector viewItems = new Vector(8,5);
      flexItems.addElement(viewItems);
      // VIEW menu.
      LWPopupMenu popupMenuTemp = new LWPopupMenu();
      LWComponent comTemp = new LWMenuItem("Fake1");
      comTemp.setEnabled(false);
      ((Container) popupMenuTemp).add(comTemp);
      LWComponent cascTemp = new LWMenu(menuNames[8], popupMenuTemp);
      cascTemp.setEnabled(false);
      viewItems.addElement(cascTemp);

      Vector toolItems = new Vector(8,5);
      flexItems.addElement(toolItems);
      // TOOLS menu.
      LWMenuItem toolsCOMB = new LWMenuItem(menuNames[3]);
      toolsCOMB.setActionCommand("COMBINATIONS");
      toolsCOMB.addActionListener(m_dialog);
      // Combinations is added in every case, only disabled when combinations are not allowed.
      if (!combinationsAllowed)
        toolsCOMB.setEnabled(false);
      toolItems.addElement(toolsCOMB);

      LWMenuItem toolsDF = new LWMenuItem(menuNames[9]);
      toolsDF.setActionCommand("DEFAULTFIELD");
      toolsDF.addActionListener(m_dialog);
      toolItems.addElement(toolsDF);

      LWMenuItem toolsDB = new LWMenuItem(menuNames[10]);
      toolsDB.setActionCommand("DEFAULTBLOCK");
      toolsDB.addActionListener(m_dialog);
      toolItems.addElement(toolsDB);

      LWMenuItem toolsLOV = new LWMenuItem(menuNames[12]);
      toolsLOV.setActionCommand("LOV");
      toolsLOV.addActionListener(m_dialog);
      if (!m_lovAvailable)
        toolsLOV.setEnabled(false);
      toolItems.addElement(toolsLOV);

      Vector helpItems = new Vector(8,5);
      flexItems.addElement(helpItems);
      // HELP menu.
      LWMenuItem helpON = new LWMenuItem(menuNames[4]);
      helpON.setActionCommand("HELP");
      helpON.addActionListener(m_dialog);
      helpItems.addElement(helpON);
    }

    // Create field.
    m_field = new FlexTextField(this, fieldColor, displayWidth, maxValueLen,
                                iconicClose, valueAsBorder,
                                querySupported, descriptionPlacedLeft,
                                backColor, flexItems);
    hiddenSegmentLabel = new LWLabel("Segment");
    hiddenSegmentLabel.setVisible(false);
    hiddenSegmentLabel.setLabelFor(m_field);

    // A flexfield segment's text field is made updatable even when updatable is false, while
    // m_updatable keeps false; isUpdatable traces that difference.
    if (!m_updatable && m_isFlexfield)
    {
       AOLDebug.tracePrint("UPDATABLE", "Setting m_field updatable, anyway.");
    }

    ((FormattedTextField) m_field).setUpdatable(m_updatable || m_isFlexfield);
    if (theFont != null)
    {
      ((FormattedTextField) m_field).setFont(theFont);
    }
    ((LWTextComponent) m_field).addTextListener(this);
    ((Component) m_field).addFocusListener(this);
    m_fieldWasBlank = isBlank();

    // Create description label.
    int labelDirection = 2;
    if (descriptionPlacedLeft)
    {
      labelDirection = 1;
    }
    m_descLabel = new FixedWidthLabel(descriptionColor, labelDirection
                                      , descriptionWidth);

    // Create panel to hold field, LOV button, spacer label, and description.
    if (descriptionPlacedLeft)
    {
      // Description on the left: field, LOV button, spacer and description flow from the left;
      // otherwise the same parts are added in reverse and flow from the right, both with zero
      // gaps.
      m_thePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
      m_thePanel.add(m_field);
      m_field.setReadingDirection(1);
      if (m_lovAvailable && (m_lovButton != null))
      {
        m_thePanel.add(m_lovButton);
      }
      m_thePanel.add(m_spaceLabel);
      m_thePanel.add(m_descLabel);
    }
    else
      {
      m_thePanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
      m_thePanel.add(m_descLabel);
      m_thePanel.add(m_spaceLabel);
      if (m_lovAvailable && (m_lovButton != null))
      {
        m_thePanel.add(m_lovButton);
      }

      m_thePanel.add(m_field);
      m_field.setReadingDirection(2);
    }

    // Make sure the LOV button is initially set invisible.
    if (m_lovButton != null)
    {
      m_lovButton.setVisible(false);
    }
  }

  // Methods used in creating a flex object.
  CommonDialog getDialog()
  {
    // Returns null if the field was built without a dialog.
    return m_dialog;
  }

  FlexTextField getField()
  {
    return m_field;
  }

  Component getUIComponent()
  {
    // Returns the whole panel rather than the text field alone.
    return m_thePanel;
  }

  int getRow()
  {
    return m_row;
  }

  int getCol()
  {
    return m_col;
  }

  /**
   * Answers from m_updatable, not the text field; the two can differ after construction for a
   * flexfield or after setEnabled(false), and a difference is only traced.
   */
  boolean isUpdatable()
  {
    boolean fieldUpdatable = ((FormattedTextField) m_field).isUpdatable();

    // Log a mismatch between the two updatability flags.
    if (m_updatable != fieldUpdatable)
    {
      AOLDebug.tracePrint("UPDATABLE"
                          , new StringBuffer("m_updatable is "
                                             ).append(m_updatable
                             ).append(", but m_field.isUpdatable() is "
                             ).append(fieldUpdatable
                             ).append(".").toString());
    }

    AOLDebug.tracePrint("UPDATABLE"
                        , new StringBuffer("Returning ").append(m_updatable
                                               ).append(".").toString());
    return m_updatable;
  }

  boolean needsFocusNotification()
  {
    // With focus notification on, a non-updatable flexfield segment returns true, while a
    // non-updatable plain field returns false.
    if (m_focusNotify && (isUpdatable() || m_isFlexfield))
    {
       return true;
    }
    else
    {
       return false;
    }
  }

  boolean isValueValid()
  {
    return ((FormattedTextField) m_field).isValueValid();
  }

  void setValueValid(boolean newStatus)
  {
      AOLDebug.traceEntry();
      AOLDebug.tracePrint("GENERAL", new StringBuffer("Setting to "
              ).append(newStatus?"valid.":"invalid.").toString());

      ((FormattedTextField) m_field).setValueValid(newStatus);

      AOLDebug.traceExit();
  }

  // Generic handling methods.
  void setEnabled(boolean wantEnabled)
  {
    AOLDebug.traceEntry();
    // Enabling is capped by m_updatable: asking to enable a non-updatable field leaves it neither
    // editable nor updatable, yet focus traversable, since traversal follows wantEnabled;
    // m_updatable itself never changes here.
    boolean actuallyEnable = wantEnabled && isUpdatable();

    AOLDebug.tracePrint("GENERAL", wantEnabled?"Enabling.":"Disabling.");
    AOLDebug.tracePrint("UPDATABLE", wantEnabled?"Enabling.":"Disabling.");
    if (wantEnabled != actuallyEnable)
    {
       AOLDebug.tracePrint("UPDATABLE"
                           , new StringBuffer("Really "
                                              ).append(actuallyEnable
                                                       ? "enabling"
                                                       : "disabling"
                              ).append(", though.").toString());
    }

    // Disabling first wipes value and description through clearValue, which also sets
    // SetValueFlag.
    if (!wantEnabled)
    {
      clearValue();
    }

    ((FormattedTextField) m_field).setEditable(actuallyEnable);
    ((FormattedTextField) m_field).setFocusTraversable(wantEnabled);
    ((FormattedTextField) m_field).setUpdatable(actuallyEnable);
    AOLDebug.traceExit();
  }

  boolean isEnabled()
  {
    // Reads editability, which setEnabled sets from actuallyEnable, so a non-updatable field reads
    // as disabled even after setEnabled(true).
    return ((LWTextComponent) m_field).isEditable();
  }

  boolean isShowing()
  {
    return m_thePanel.isShowing();
  }

  // Methods for clearing and modifying field and description labels.
  void clearValue()
  {
    AOLDebug.traceEntry();
    setValue("","");
    m_fieldWasBlank = isBlank();
    AOLDebug.traceExit();
  }

  /**
   * Set by each setValue and cleared by focusGained; while true, textValueChanged leaves the
   * description that setValue wrote.
   */
  boolean SetValueFlag = false;

  void setValue(String newValue, String newDescription)
  {
    AOLDebug.traceEntry();
    ((LWTextComponent) m_field).setText(newValue);
    ((LWLabel) m_descLabel).setText(newDescription);
    m_fieldWasBlank = isBlank();

    SetValueFlag = true;
    AOLDebug.traceExit();
  }

  String getValue()
  {
    return ((LWTextField) m_field).getText();
  }

  String getDescription()
  {
    return ((LWLabel) m_descLabel).getText();
  }

  void setUnchanged()
  {
    AOLDebug.traceEntry();
    ((FormattedTextField) m_field).setOriginalText(getValue());
    AOLDebug.traceExit();
  }

  boolean hasChanged()
  {
    return ((FormattedTextField) m_field).hasChanged();
  }

  // Individual field handling methods.
  boolean valueListAvailable()
  {
    return m_lovAvailable;
  }

  boolean fieldRequired()
  {
    return m_required;
  }

  boolean isBlank()
  {
    // Only an empty string counts as blank; text is not trimmed, so a single space is not blank.
    if (((LWTextField) m_field).getText().length() == 0)
    {
      return true;
    }
    return false;
  }

  void lovVisible(boolean wantVisible)
  {
    AOLDebug.traceEntry();

    if (m_lovAvailable)
    {
      if (m_lovButton != null)
      {
        AOLDebug.tracePrint("GENERAL", wantVisible
                                       ? "Show LOV." : "Hide LOV.");
        // The button and spacer swap visibility so one of them fills that slot, and the panel is
        // laid out again to match.
        m_lovButton.setVisible(wantVisible);
        m_spaceLabel.setVisible(!wantVisible);
        m_thePanel.doLayout();
      }
      else
      {
        AOLDebug.tracePrint("WARNING", new StringBuffer("Tried to "
                                                        ).append(wantVisible
                                                                 ? "show"
                                                                 : "hide"
                                                                 ).append(
                                                " nonexistent LOV button!"
                               ).toString());
      }
    }
    AOLDebug.traceExit();
  }


  void requestFocus()
  {
     AOLDebug.traceEntry();
     ((LWTextComponent) m_field).requestFocus();
     AOLDebug.traceExit();
  }

  // Response to changes in the Value field.
  public void textValueChanged(TextEvent e)
  {
    AOLDebug.traceEntry();

    // The description is cleared only when focus has been gained since the last setValue and
    // userChangedValue reports a user edit.
    if (!SetValueFlag)
    {
      if (((FormattedTextField) m_field).userChangedValue())
      {
        ((LWLabel) m_descLabel).setText("");
      }
    }

    AOLDebug.traceExit();
  }

  public void focusGained(FocusEvent evt)
  {
    // From here on, a user edit blanks the description until the next setValue.
    SetValueFlag = false;
  }

  public void focusLost(FocusEvent evt)
  {
  }


  private CommonDialog m_dialog;
  private int m_row;
  private int m_col;

  // Fields (visible).
  private FlexTextField        m_field;
  private FixedWidthLabel m_descLabel;
  private boolean m_lovAvailable = false;
  private boolean m_queryable = false;
  private boolean m_updatable = false;
  private boolean m_required = false;
  private boolean m_focusNotify = false;
  private boolean m_fieldWasBlank = true;
  private boolean m_isFlexfield = false;

  /**
   * Size passed to IconButton for the LOV button.
   */
  private static final int LOV_BUTTON_HEIGHT = 21;
  private static final int LOV_BUTTON_WIDTH = 12;

  public LWLabel hiddenSegmentLabel;
  private LWContainer m_thePanel = new LWContainer();
  /**
   * Visible while the LOV button is hidden and hidden while it shows, as set by lovVisible.
   */
  private LWLabel m_spaceLabel      = new LWLabel("    ");
  private LWButton m_lovButton;

  public static final String RCS_ID =
        "$Header: SegmentField.java 115.28 2003/10/15 19:16:33 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.flex" );

}
