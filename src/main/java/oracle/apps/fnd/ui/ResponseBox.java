/*
 * Shows a dialog of labelled text inputs, one per row, each optionally paired with a
 * list-of-values button, above an OK button and an optional Cancel button, and coordinates field
 * validation with a ResponseBoxMessenger. The constructor builds each row with layoutPropList and
 * keeps its four components in mComponents, where getRowNum turns any component into a row index.
 * Every move (tabbing, LOV, OK) is checked by navigationAllowed, which allows it, refuses it, or
 * asks the messenger to validate the current row and returns 0. The messenger's answer is handled
 * later by valSuccess or valFailure, which read the pending flags to finish or drop the move. Key
 * events are mapped to command strings and handled by actionPerformed like button clicks.
 */
package oracle.apps.fnd.ui;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.formsClient.ResponseBoxMessenger;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextComponent;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.forms.engine.KeyBinder;
import oracle.forms.handler.DialogThread;
import oracle.forms.properties.FormAction;

public class ResponseBox extends CommonDialog
  implements ActionListener
{
  public static final String RCS_ID = "$Header: ResponseBox.java 115.25 2002/06/19 14:23:48 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

  /**
   * Receives validation requests ("F" for a changed field, "L" for a list of values, "O" for OK)
   * and cancel notices with a row number, and supplies the LOV icon and the desktop.
   */
  private ResponseBoxMessenger mMsgr;
  private LWContainer mPanel;
  private int mNumRows;
  /**
   * One entry per row, each holding [0] label, [1] field label, [2] text component and [3] LOV
   * button; getRowNum, the LOV handler and the value accessors all rely on this order.
   */
  private Component[][] mComponents;
  private LWLabel mHeader;
  private FormButton mOKButton;
  private FormButton mCancelButton;

  /**
   * Outer margin in pixels on the panel edges; RESPBOX_SPACING is the smaller gap between rows.
   */
  private static final int      RESPBOX_MARGIN = 12;
  private static final int      RESPBOX_SPACING = 2;

  private static final String   ICON_LOV = "ellipsis.gif";

  private static final char     SECURE_CHAR = '*';

  /**
   * Set by an OK press and left true only when navigationAllowed returned 0, so the next
   * valSuccess knows it must still request OK validation.
   */
  private boolean m_okPressedFlag = false;
  /**
   * True once OK validation ("O") has been requested; the next valSuccess then closes the window,
   * and valFailure clears it.
   */
  private boolean m_okSuccessFlag = false;
  /**
   * Row whose LOV is waiting for the current field's validation, or -1 when none is pending.
   */
  private int m_lovPressed = -1;
  /**
   * Direction of a tab move waiting for validation; the backward flag also changes the rules in
   * navigationAllowed.
   */
  private boolean m_tabbingForward = false;
  private boolean m_tabbingBackward = false;
  /**
   * Destination of a navigateTo call waiting for validation, used by valSuccess and valFailure.
   */
  private Component m_focusDestination;

  /**
   * Each dialog_items row must be a ten-element array: label and field-label Strings, a colour
   * String, an Integer length, a validation String, then Booleans for required, hasLOV,
   * isTextArea, isIconButton and isSecure; other types fail with ClassCastException.
   */
  public ResponseBox(ResponseBoxMessenger msgr, LWWindow owner, String title, String baseTitle,
                     int num_rows, boolean hasCancel, Object[][] dialog_items,
                     boolean display_horizontal, String commit, String cancel)
  {
    super(owner, msgr);
    // Set first because the header anchor and every layoutPropList call read isLeftRightLayout.
    setLeftRightLayout(display_horizontal);
    mMsgr = msgr;
    mNumRows = num_rows;
    setTitle(title);

    mHeader = new LWLabel(baseTitle);
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();

    mPanel = new LWContainer();
    mPanel.setLayout(gbl);

    // An empty header adds nothing, so the first field row moves up to the top of the panel.
    if (!mHeader.getText().equals(""))
    {
      c.insets.right = RESPBOX_MARGIN;
      c.insets.left = RESPBOX_MARGIN;
      c.weightx = 0.0;
      c.anchor = isLeftRightLayout() ? GridBagConstraints.WEST :
                                       GridBagConstraints.EAST;
      c.fill = GridBagConstraints.NONE;
      // REMAINDER puts the header alone on its own grid row.
      c.gridwidth = GridBagConstraints.REMAINDER;

      gbl.setConstraints(mHeader, c);
      mPanel.add(mHeader);
    }

    // The first and last flags give the outer rows the full margin: with three rows, row 0 gets a
    // top inset of 12, row 2 a bottom inset of 12, and row 1 only the 2-pixel spacing.
    mComponents = new Component[mNumRows][];
    for (int i=0; i < mNumRows; i++)
    {
      // dialog_items must hold at least num_rows entries, or this throws
      // ArrayIndexOutOfBoundsException.
      mComponents[i] = layoutPropList(dialog_items[i], gbl, (i==0), (i==mNumRows-1));
    }
    getContent().add("Center", mPanel);

    mOKButton = new FormButton(commit, this);
    addButton(mOKButton, true, 1);
    mOKButton.addActionListener(this);
    mOKButton.setActionCommand("OK");
    // Without a Cancel button, OK is marked as both the first and the last button of the group.
    firstButtonInGroup(mOKButton);

    if (hasCancel)
    {
      mCancelButton = new FormButton(cancel, this);
      addButton(mCancelButton, true, 2);
      mCancelButton.addActionListener(this);
      mCancelButton.setActionCommand("CANCEL");
      lastButtonInGroup(mCancelButton);
    }
    else
    {
      lastButtonInGroup(mOKButton);
    }

    // The window is added to the desktop before being packed and centred.
    mMsgr.getDispatcher().getApplet().getDesktop().addWindow(this, false);
    pack();
    center();
  }

  /**
   * Sizing and centring are repeated after the superclass's postShow so the window matches its
   * laid-out contents when displayed.
   */
  public void postShow()
  {
    super.postShow();

    pack();
    center();
  }

  /**
   * Builds one row's components and adds them to mPanel: in left-right layout the field label,
   * field and optional LOV button run left to right, otherwise an LOV button or blank spacer, the
   * field and then the field label; the prompt label, when non-empty, takes its own line above.
   */
  private Component[] layoutPropList(Object[] props, GridBagLayout gbl, boolean first, boolean last)
  {
    Component[] pane = new Component[4];

    LWLabel label = new LWLabel((String)props[0]);
    LWLabel field_label = new LWLabel((String)props[1],
                                         isLeftRightLayout() ? 2 : 1);

    String color = (String)props[2];
    int length = ((Integer)props[3]).intValue();
    String validation = (String)props[4];
    boolean required = ((Boolean)props[5]).booleanValue();
    boolean hasLOV = ((Boolean)props[6]).booleanValue();
    boolean isTextArea = ((Boolean)props[7]).booleanValue();
    boolean isIconButton = ((Boolean)props[8]).booleanValue();
    boolean isSecure = ((Boolean)props[9]).booleanValue();

    LWTextComponent anchor;

    if (isTextArea)
    {
      anchor = new FormattedTextArea(this, color, 3, 20);
      ((FormattedTextArea)anchor).setValueValid(true);
    }
    else
    {
      anchor = new FormattedTextField(this, color, 20,
                                      length, required, false, false,
                                      isLeftRightLayout(), null, null);
      if (isSecure)
        ((FormattedTextField)anchor).setEchoChar(SECURE_CHAR);
      ((FormattedTextField)anchor).setValueValid(true);
    }

    // An LOV button is created for every row but added to the panel only when isIconButton is set;
    // it is still returned in slot 3.
    Image lov_image = mMsgr.getIcon(ICON_LOV);
    IconButton lovButton = new IconButton(lov_image, 12, 16);
    lovButton.addActionListener(this);
    lovButton.setActionCommand("LOV");

    GridBagConstraints c = new GridBagConstraints();

    c.insets.top = RESPBOX_SPACING;
    c.insets.bottom = 0;
    if (first) c.insets.top = RESPBOX_MARGIN;
    if (last) c.insets.bottom = RESPBOX_MARGIN;
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.anchor = isLeftRightLayout() ? GridBagConstraints.WEST :
                                       GridBagConstraints.EAST;
    c.fill = GridBagConstraints.NONE;
    c.weightx = 1.0;
    // Constraints are registered even for an empty prompt, but only a non-empty prompt is added
    // and takes a grid line.
    gbl.setConstraints(label, c);
    if (!label.getText().equals(""))
      mPanel.add(label);

    // Resets the values the prompt line changed before laying out the field line.
    c.weightx = 0.0;
    c.anchor = isLeftRightLayout() ? GridBagConstraints.WEST :
                                       GridBagConstraints.EAST;
    c.gridwidth = 1;

    if (isLeftRightLayout())
    {
      c.insets.right = RESPBOX_MARGIN;
      c.insets.left = RESPBOX_MARGIN;
      c.fill = GridBagConstraints.HORIZONTAL;
      gbl.setConstraints(field_label, c);
      mPanel.add(field_label);
    }
    else
    {
      c.insets.right = 0;
      c.insets.left = RESPBOX_MARGIN;
      if (isIconButton)
      {
        c.fill = GridBagConstraints.BOTH;
        gbl.setConstraints(lovButton, c);
        mPanel.add(lovButton);
      }
      else
      {
        // With no LOV button, a two-space label fills the first cell so the field stays in the
        // second column, lined up with rows that do have a button.
        LWLabel tmpLab = new LWLabel("  ");
        gbl.setConstraints(tmpLab, c);
        field_label.setLabelFor(tmpLab);
        mPanel.add(tmpLab);
      }
    }

    c.insets.left = 0;
    c.insets.right = 0;
    // The field takes all spare width, while the surrounding cells have weight 0.
    c.weightx = 1.0;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.anchor = isLeftRightLayout() ? GridBagConstraints.WEST :
                                       GridBagConstraints.EAST;
    // Width 1 leaves room for a following cell (LOV button or trailing field label); only a
    // left-right row without a button ends the grid line at the field, with the right margin.
    if (isIconButton)
    {
      c.gridwidth = 1;
    }
    else
    {
      if (isLeftRightLayout())
      {
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets.right = RESPBOX_MARGIN;
      }
      else
      {
        c.gridwidth = 1;
      }
    }
    if (isTextArea)
    {
      // A text area also grows vertically and fills its cell in both directions.
      c.weighty = 1.0;
      c.fill = GridBagConstraints.BOTH;
    }

    // A text area is wrapped in a ScrollBox for layout, but the field label points at the area
    // itself, which is also what mComponents and validation track.
    if (anchor instanceof FormattedTextArea)
    {
      ScrollBox sb = new ScrollBox(anchor, 2, 1);
      gbl.setConstraints(sb, c);
      field_label.setLabelFor(anchor);
      mPanel.add(sb);
    } else {
      gbl.setConstraints(anchor, c);
      field_label.setLabelFor(anchor);
      mPanel.add(anchor);
    }

    ((CommonDialog)this).registerComponent(anchor, true);

    // In left-right layout the LOV button ends the grid line with the right margin; without one
    // the field already ended it.
    if (isLeftRightLayout())
    {
      if (isIconButton)
      {
        c.insets.right = RESPBOX_MARGIN;
        c.weightx = 0.0;
        c.weighty = 0.0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.BOTH;
        gbl.setConstraints(lovButton, c);
        mPanel.add(lovButton);
      }
    }
    else  // top/bottom
    {
      // In the other layout the field label is the last cell of the line and is always anchored
      // WEST.
      c.insets.right = RESPBOX_MARGIN;
      c.insets.left = RESPBOX_MARGIN;
      c.weightx = 0.0;
      c.anchor = GridBagConstraints.WEST;
      c.gridwidth = GridBagConstraints.REMAINDER;
      c.fill = GridBagConstraints.HORIZONTAL;
      gbl.setConstraints(field_label, c);
      mPanel.add(field_label);
    }

    // Slot order is fixed; slot 2 must be the text component and slot 3 the LOV button.
    pane[0] = label;
    pane[1] = field_label;
    pane[2] = anchor;
    pane[3] = lovButton;

    return pane;
  }

  // hook into key processing capability (see highest super class), for
  // lov and next/previous field navigation
  public void handleDialogKeyEvent(KeyEvent evt, boolean purge)
  {
    // event 1 marks commands that change the field; these run only when purge is true, otherwise
    // they cause only a beep.
    String cmd = null;
    int event = 0;

    AOLDebug.tracePrint("KEYS", "Handling key event: " + evt);
    // A consumed event was already handled elsewhere, so it is neither acted on nor passed to the
    // superclass.
    if (evt.isConsumed())
    {
      AOLDebug.tracePrint("KEYS", "Key already consumed!");
      return;
    }

    // ask CommonDialog whether it is blocking this key event
    if (!isBlockingKeyEvent(evt))
    {
      // Without client key bindings no command is mapped, and the event goes straight to the
      // superclass handler below.
      if (KeyBinder.isKeyBindingsAvailable())
      {
        AOLDebug.tracePrint("KEYS", "***** Client bindings are available...");
        FormAction fa  = KeyBinder.getFormAction(evt);
        if (fa != null)
        {
          if (fa == FormAction.FA_NEXT_FIELD)
          {
            cmd = "NEXTFIELD"; event = 0;
          }
          else if (fa == FormAction.FA_PREVIOUS_FIELD)
          {
            cmd = "PREVFIELD"; event = 0;
          }
          else if (fa == FormAction.FA_CLEAR_FIELD)
          {
            cmd = "CLEARFIELD"; event = 1;
          }
          else if (fa == FormAction.FA_SCROLL_UP)
          {
            cmd = "SCROLLUP"; event = 0;
          }
          else if (fa == FormAction.FA_SCROLL_DOWN)
          {
            cmd = "SCROLLDOWN"; event = 0;
          }
          else if (fa == FormAction.FA_EDIT)
          {
            cmd = "EDITFIELD"; event = 1;
          }
          else if (fa == FormAction.FA_LIST_OF_VALUES)
          {
            cmd = "LOV"; event = 1;
          }
          else if (fa == FormAction.FA_HELP)
          {
            cmd = "HELP"; event = 0;
          }
          else if (fa == FormAction.FA_EXIT)
          {
            cmd = "CANCEL"; event = 0;
          }
          else if (fa == FormAction.FA_SHOW_KEYS)
          {
            cmd = "SHOWKEYS"; event = 0;
          }
          else if (fa == FormAction.FA_CLEAR_RECORD)
          {
            cmd = "CLEARALL"; event = 1;
          }
          else
          {
            AOLDebug.tracePrint("KEYS", "--- don't know what to do with: "+fa);
          }
        }
        else if (evt.isControlDown() && evt.getKeyCode() == KeyEvent.VK_BACK_SLASH)
        {
          cmd = "DEBUGBOX"; event = 0;
        }
        else
        {
          AOLDebug.tracePrint("KEYS", "--- no binding found ---");
        }
      }
      else
      {
        AOLDebug.tracePrint("KEYS", "***** Client bindings NOT available...");
      }
      if (cmd != null)
      {
        // Consumed before dispatch so later handlers ignore it; the new ActionEvent keeps the
        // key's source, which lets the LOV branch find the row from the focused text field.
        evt.consume();
        if ((event == 0) || (purge))
        {
          AOLDebug.tracePrint("KEYS", "Generating action: " + cmd);
          actionPerformed(new ActionEvent(evt.getSource(), ActionEvent.ACTION_PERFORMED, cmd));
        }
        else
        {
          // Checking KEY_PRESSED gives one beep per keystroke rather than also beeping on the
          // matching typed and released events.
          if (evt.getID() == KeyEvent.KEY_PRESSED)
          {
            AOLDebug.tracePrint("KEYS", "Field protected against update; event: " + evt);
            AOLDebug.tracePrint("KEYS", "Action for this key was: " + cmd);
            Toolkit.getDefaultToolkit().beep();
          }
        }
      }
      else
      {
        AOLDebug.tracePrint("KEYS", "Key is not special to this dialog...");
        super.handleDialogKeyEvent(evt, purge);
      }
    }
  }

  /**
   * Handles both button clicks and commands generated from keys, chosen by the action-command
   * string.
   */
  public void actionPerformed(ActionEvent evt)
  {
    String cmd = evt.getActionCommand();
    AOLDebug.tracePrint("EVENTS", "RESPONSEBOX", "Action detected: " + cmd);
    if (cmd.equals("OK"))
    {
      m_okPressedFlag = true;
      // The OK button's row number is mNumRows, so this checks every row after the current one as
      // well as the current field.
      int result = navigationAllowed((Component)mOKButton);
      if (result == 1)
      {
        m_okSuccessFlag = true;
        m_okPressedFlag = false;
        AOLDebug.tracePrint("EVENTS", "RESPONSEBOX", "Can navigate to OK button - calling Validate('O')...");
        // Result 1 requests OK validation right away and sets the success flag so the messenger's
        // next valSuccess closes the window; on result 0 the pressed flag stays set for
        // valSuccess.
        mMsgr.validation(getCurrentRowNum(), "O");
      }
      else if (result == -1)
      {
        getValidationFocus().requestFocus();
        m_okPressedFlag = false;
        AOLDebug.tracePrint("EVENTS", "RESPONSEBOX", "Cannot navigate to OK button - staying put...");
      }
    }
    else if (cmd.equals("CANCEL"))
    {
      // The messenger gets the row that held validation focus when Cancel was chosen.
      mMsgr.cancelPressed(getCurrentRowNum());
    }
    else if (cmd.equals("LOV"))
    {
      Object src = evt.getSource();
      AOLDebug.tracePrint("EVENTS", "LOV target: " + src);
      // Every row is compared by identity; a clicked button matches slot 3 and a key-triggered LOV
      // matches the text field in slot 2.
      for (int i = 0; i < mNumRows; i++)
      {
        // the source is the LOV button (mComponents[i][3]) when it is clicked,
        // or the text field itself (mComponents[i][2]) when a key triggers it
        if ((src == mComponents[i][3]) || (src == mComponents[i][2]))
        {
          AOLDebug.tracePrint("RESPONSEBOX", "LOV was pressed for row " + i + ".");
          m_lovPressed = i;
          // On result 0, m_lovPressed keeps the row so valSuccess can request the LOV once the
          // current field has passed validation.
          int result = navigationAllowed(mComponents[i][2]);
          if (result == 1)
          {
            (mComponents[i][2]).requestFocus();
            // The LOV is requested now, so its reply must not request it again in valSuccess.
            m_lovPressed = -1;
            mMsgr.validation(i, "L");
          }
          else if (result == -1)
          {
            // A refused move returns focus to the field that holds validation focus.
            getValidationFocus().requestFocus();
            m_lovPressed = -1;
          }
        }
      }
    }
    else if (cmd.equals("NEXTFIELD"))
    {
      AOLDebug.tracePrint("EVENTS", "NEXT FIELD requested.");
      navigateForward();
    }
    else if (cmd.equals("PREVFIELD"))
    {
      AOLDebug.tracePrint("EVENTS", "PREVIOUS FIELD requested.");
      navigateBackward();
    }
    else if (cmd.equals("DEBUGBOX"))
    {
      AOLDebug.tracePrint("GENERAL", "DEBUGBOX requested.");
      AOLDebugBox dlg = new AOLDebugBox(this, super.m_msgr, isLeftRightLayout());
      DialogThread.showDialog(dlg);
      dlg.postShow();
    }
    else
    {
      AOLDebug.tracePrint("EVENTS", "Don't know what to do with ActionEvent: " + cmd + ".");
    }
  }

  /**
   * The forward flag does not change navigationAllowed; it is set first so valSuccess can finish
   * the tab if validation had to be requested (result 0).
   */
  protected void navigateForward()
  {
    m_tabbingForward = true;
    int result = navigationAllowed(nextTabbable());
    if (result == 1)
    {
      m_tabbingForward = false;
      nextTab();
    }
    else if (result == -1)
    {
      m_tabbingForward = false;
    }
  }

  /**
   * The backward flag must be set before navigationAllowed, which then allows only targets with a
   * lower row number and never asks for validation; a target at an equal or higher row, such as
   * the OK button at mNumRows, is refused.
   */
  protected void navigateBackward()
  {
    m_tabbingBackward = true;
    int result = navigationAllowed(previousTabbable());
    if (result == 1)
    {
      m_tabbingBackward = false;
      previousTab();
    }
    else if (result == -1)
    {
      m_tabbingBackward = false;
    }
  }

  /**
   * Keeps the destination while validation is pending; on refusal the current field's focus is set
   * again.
   */
  protected void navigateTo(Component dest)
  {
    m_focusDestination = dest;
    int result = navigationAllowed(dest);
    if (result == 1)
    {
      m_focusDestination = null;
      setValidationFocus(dest);
    }
    else if (result == -1)
    {
      m_focusDestination = null;
      setValidationFocus(getValidationFocus());
    }
  }

  /**
   * Marks the current field valid first, so later navigationAllowed checks pass it without another
   * request. With OK pressed on a changed field, the first call requests "O" and sets
   * m_okSuccessFlag, and the following call closes the window.
   */
  public void valSuccess()
  {
    setComponentValid(getValidationFocus());

    if (m_okPressedFlag)
    {
      AOLDebug.tracePrint("RESPONSEBOX", "OK button had been pressed - doing OK-validation...");
      mMsgr.validation(getCurrentRowNum(), "O");
      m_okSuccessFlag = true;
    }
    else if (m_okSuccessFlag)
    {
      AOLDebug.tracePrint("RESPONSEBOX", "OK-validation succeeded - done with window...");
      goAway();
    }
    else
    {
      if (m_lovPressed != -1)
      {
        AOLDebug.tracePrint("RESPONSEBOX", "LOV for row " + m_lovPressed + " had been pressed...");
        setValidationFocus(mComponents[m_lovPressed][2]);
        mMsgr.validation(m_lovPressed, "L");
      }
      else
      {
        AOLDebug.tracePrint("RESPONSEBOX", "Normal navigation had caused validation.");
        if (m_tabbingForward)
        {
          AOLDebug.tracePrint("RESPONSEBOX", "Trying to move forward...");
          // The destination is worked out from the now-current focus rather than stored when the
          // tab key was pressed.
          m_focusDestination = nextTabbable();
        }
        else if (m_tabbingBackward)
        {
          AOLDebug.tracePrint("RESPONSEBOX", "Trying to move backward...");
          m_focusDestination = previousTabbable();
        }
        else
        {
          AOLDebug.tracePrint("RESPONSEBOX", "Seems like no move is needed...");
        }
        if (m_focusDestination != null)
        {
          AOLDebug.tracePrint("RESPONSEBOX", "Target acquired - moving...");
          setValidationFocus(m_focusDestination);
        }
      }
    }
    // All pending move state is cleared on every path; m_okSuccessFlag is not, because it must
    // survive until the OK validation reply.
    m_okPressedFlag = false;
    m_lovPressed = -1;
    m_focusDestination = null;
    m_tabbingForward = false;
    m_tabbingBackward = false;
  }

  /**
   * Clears both OK flags, then picks where focus ends up depending on which move was pending; any
   * path that does not return early refocuses the current field.
   */
  public void valFailure()
  {
    m_okPressedFlag = false;
    m_okSuccessFlag = false;

    AOLDebug.tracePrint("RESPONSEBOX", "m_focusDestination = " + m_focusDestination + ", " +
                                       "m_lovPressed = " + m_lovPressed + ", " +
                                       "m_tabbingForward = " + m_tabbingForward + ", " +
                                       "m_tabbingBackward = " + m_tabbingBackward + " ...");

    if (m_focusDestination != null)
    {
      int currRow = getCurrentRowNum();
      int destRow = getRowNum(m_focusDestination);
      AOLDebug.tracePrint("RESPONSEBOX", "currRow = " + currRow + ", " +
                                         "destRow = " + destRow + " ...");
      // Moving to an earlier or the same row still happens after a failure: current row 2 and
      // destination row 0 moves focus, while a destination at the OK button (row mNumRows) is
      // dropped.
      if (destRow <= currRow)
      {
        setValidationFocus(m_focusDestination);
        m_focusDestination = null;
        return;
      }
      else
      {
        m_focusDestination = null;
      }
    }

    if (m_tabbingForward)
    {
      m_tabbingForward = false;
    }

    if (m_tabbingBackward)
    {
      // A backward tab still goes to the previous component unless that one has a higher row
      // number than the current field, in which case focus stays put.
      Component pt = previousTabbable();

      int currRow = getCurrentRowNum();
      int destRow = getRowNum(pt);
      AOLDebug.tracePrint("RESPONSEBOX", "currRow = " + currRow + ", " +
                                         "destRow = " + destRow + " ...");
      m_tabbingBackward = false;
      if (destRow > currRow)
      {
        setValidationFocus(getValidationFocus());
      }
      else
      {
        setValidationFocus(pt);
      }
      return;
    }

    if (m_lovPressed != -1)
    {
      int currRow = getCurrentRowNum();
      AOLDebug.tracePrint("RESPONSEBOX", "currRow = " + currRow + " ...");
      // An LOV on an earlier row still receives focus; an LOV on the current or a later row is
      // abandoned.
      if (m_lovPressed < currRow)
      {
        ((mComponents[m_lovPressed][2])).requestFocus();
        m_lovPressed = -1;
      }
      else
      {
        m_lovPressed = -1;
      }
    }
    setValidationFocus(getValidationFocus());
  }

  /**
   * Returns 1 to allow the move, -1 to refuse it, or 0 after asking the messenger to validate the
   * current row; a 0 is followed later by valSuccess or valFailure. The rules are checked in the
   * order written, so backward tabbing never reaches the validation request.
   */
  private int navigationAllowed(Component target)
  {
    Component lastItem = getValidationFocus();
    int last = getRowNum(lastItem);
    int targetItem = getRowNum(target);

    AOLDebug.tracePrint("RESPONSEBOX", "lastItem=(" + lastItem + ") -- at index " + last + ".");
    AOLDebug.tracePrint("RESPONSEBOX", "targetItem=(" + target + ") -- at index " + targetItem + ".");

    if (m_tabbingBackward)
    {
      if (targetItem < last)
        return 1;
      else
        return -1;
    }

    if (last == targetItem)
    {
      // no difference at all.
      AOLDebug.tracePrint("RESPONSEBOX", "Already at desired navigation target - returning 1.");
      return 1;
    }

    // Cancel is always reachable, even from a field whose value has not been validated.
    if ((mCancelButton != null) && (target == (Component)mCancelButton))
    {
      return 1;
    }

    if (targetItem == -1)
    {
      // something is wrong, we should not accept it
      AOLDebug.tracePrint("RESPONSEBOX", "Click was not on a navigable field, returning -1.");
      return -1;
    }
    int lastIndialog = last;

    // Only rows strictly between the current row and the target are checked, and never past
    // mNumRows; with three rows, moving from row 0 to OK (row 3) checks rows 1 and 2, while moving
    // to an earlier row checks none.
    for (lastIndialog=last+1; (lastIndialog < targetItem) && (lastIndialog < mNumRows); lastIndialog++)
    {
      if (!componentValid(mComponents[lastIndialog][2]))  // field not validated
      {
        AOLDebug.tracePrint("RESPONSEBOX", "Found invalid field at row " + lastIndialog + ".  Returning -1.");
        return -1;
      }
    }

    // Validation of the current field is requested only after every intermediate row has passed.
    if (!componentValid(lastItem))
    {
      mMsgr.validation(last, "F");
      AOLDebug.tracePrint("RESPONSEBOX", "Initial field changed - requesting validation (returning 0)...");
      return 0;
    }
    AOLDebug.tracePrint("RESPONSEBOX", "Did everything I could, but still here.  Returning 1.");
    return 1;
  }

  /**
   * Only the two text component types carry a validity flag; any other component, such as a
   * button, counts as valid.
   */
  private boolean componentValid(Component anchor)
  {
    boolean result = true;
    if (anchor instanceof FormattedTextField)
    {
      result = ((FormattedTextField)anchor).isValueValid();
      AOLDebug.tracePrint("RESPONSEBOX", "FormattedTextField is " + (result ? "" : "not ") + "valid.");
    }
    else if (anchor instanceof FormattedTextArea)
    {
      result = ((FormattedTextArea)anchor).isValueValid();
      AOLDebug.tracePrint("RESPONSEBOX", "FormattedTextArea is " + (result ? "" : "not ") + "valid.");
    }
    else
    {
      AOLDebug.tracePrint("RESPONSEBOX", "<unknown component type> is " + (result ? "" : "not ") + "valid.");
      AOLDebug.tracePrint("RESPONSEBOX", "(Component was: " + anchor);
    }
    
    return result;
  }

  /**
   * Fields and their LOV buttons share the row index; OK is numbered mNumRows and Cancel
   * mNumRows+1, so both sort after every field; an unknown component gives -1.
   */
  private int getRowNum(Component anchor)
  {
    for (int i=0; i < mNumRows; i++)
    {
      if (mComponents[i][2] == anchor)
      {
        return i;
      }
      if (mComponents[i][3] == anchor)
      {
        return i;
      }
    }
    if (anchor == (Component)mCancelButton)
    {
      return (mNumRows + 1);
    }
    if (anchor == (Component)mOKButton)
    {
      return mNumRows;
    }
    AOLDebug.tracePrint("WARNING", "RESPONSEBOX", "Target component not found: " + anchor);
    return -1;
  }

  private int getCurrentRowNum()
  {
    return getRowNum(getValidationFocus());
  }

  /**
   * Components of any other type are left unchanged.
   */
  private void setComponentValid(Component anchor)
  {
    if (anchor instanceof FormattedTextField)
      ((FormattedTextField)anchor).setValueValid(true);
    else if (anchor instanceof FormattedTextArea)
      ((FormattedTextArea)anchor).setValueValid(true);
  }

  /**
   * Returns one value per row in row order, read from each row's text component.
   */
  public String[] getFieldValues()
  {
    String[] result = new String[mNumRows];
    String str = null;
    for (int i=0; i < mNumRows; i++)
    {
      Component compo = mComponents[i][2];
      if (compo instanceof FormattedTextField)
        str = ((FormattedTextField)compo).getText();
      else if (compo instanceof FormattedTextArea)
        str = ((FormattedTextArea)compo).getText();
      else
        AOLDebug.traceError("Was not prepared to find a component of this type: " + compo);
      AOLDebug.tracePrint("RESPONSEBOX", "Value[" + i + "] is (" + ((str != null) ? str : "(null)") + ")");
      result[i] = str;
    }
    return result;
  }

  /**
   * values must have at least mNumRows entries; only fields whose text actually changes are
   * rewritten and marked valid, so values set from outside do not trigger validation on the next
   * move.
   */
  public void setFieldValues(String[] values)
  {
    for (int i=0; i < mNumRows; i++)
    {
      Component compo = mComponents[i][2];
      String str;
      if (compo instanceof FormattedTextField)
        str = ((FormattedTextField)compo).getText();
      else
        str = ((FormattedTextArea)compo).getText();
      if (!str.equals(values[i]))
      {
        if (compo instanceof FormattedTextField)
          ((FormattedTextField)compo).setText(values[i]);
        else
          ((FormattedTextArea)compo).setText(values[i]);
        setComponentValid(compo);
      }
    }
  }
}
