package oracle.pharma.oc.gle.dcm;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import oracle.bali.jle.JLECanvas;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.LayoutTool;
import oracle.bali.jle.RulerScrollBox;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.event.JLEEventListener;
import oracle.bali.jle.item.BaseContainer;
import oracle.bali.jle.tool.BoundsToolListener;
import oracle.bali.jle.tool.CompoundTool;
import oracle.bali.jle.tool.CreateToolListener;
import oracle.ewt.alert.Alert;
import oracle.ewt.toolBar.ToolBarRadio;
import oracle.ewt.undo.UndoableEditListener;
import oracle.ewt.util.WindowUtils;
import oracle.pharma.oc.gle.OcgleApplet;
import oracle.pharma.oc.gle.OcgleDecimalFormat;
import oracle.pharma.oc.gle.OcgleSaveDialog;

public class OcgleDcmApplet extends OcgleApplet
  implements PropertyChangeListener,
             JLEEventListener,
             UndoableEditListener,
             BoundsToolListener,
             CreateToolListener,

             KeyListener,
             ActionListener
{
  public static int LAID_OUT = 1;
  public static int NOT_LAID_OUT = 2;
  public static double MAX_ALLOWED_HEIGHT = 792;
  public static double ACTUAL_MAX_HEIGHT = 792;
  protected BaseContainer m_baseContainer;
  protected BaseContainer m_layoutBaseContainer;
  protected BaseContainer m_notLayoutBaseContainer;

  protected RulerScrollBox m_canvasScrollBox;

  protected boolean m_changed = false;
  protected boolean m_isPixelsPerEngineUnitSet = false;
  protected OcgleDcmCanvas m_ocgleCanvas;
  protected Vector m_ocgleNavigatePageVector = new Vector();
  // The first one is layed out, the second is for not layed out.
  protected Vector m_ocgleLaidOutPageVector = new Vector();

  public Vector m_ocgleErrors = null;

  protected OcgleDcmOrderByClickSelectionListener
    m_ocgleOrderByClickSelectionListener;

  // these are the compound tools.
  protected CompoundTool m_compoundBounds;
  protected CompoundTool m_compoundCreateText;
  protected CompoundTool m_compoundCreateRect;
  protected CompoundTool m_compoundCreateRoundedRect;
  protected CompoundTool m_compoundCreateEclipse;
  protected CompoundTool m_compoundCreateLine;
  protected CompoundTool m_compoundCreateHLine;
  protected CompoundTool m_compoundCreateVLine;
  protected CompoundTool m_enterCompoundPassthrough;
  protected CompoundTool m_clickCompoundPassthrough;
  protected CompoundTool m_orderDisplayCompoundPassthrough;
    protected CompoundTool m_tipBounds;

  public static Font m_textFont = new Font("Arial",
                                           Font.PLAIN, 12);
  public static Font m_fieldFont = new Font("Arial",
                                            Font.PLAIN, 12);

  protected OcgleDcmToolBar m_ocgleToolBar;
  protected static OcgleDcmFontBar m_ocgleFontBar;
  protected OcgleDcmStatusBar m_ocgleStatusBar;

  // null when the layout is saved to a file
  protected OcgleDcmWrapper m_ocgleWrapper;
  public static OcgleDecimalFormat m_ocglePointFormatter =
    new OcgleDecimalFormat(3);
  public int m_ocgleCurrentLaidoutMode = LAID_OUT;

  public Vector m_ocglePageBreakList = new Vector();

  // Hashtable of OcgleDcmBaseItem and OcgleDcmCheckboxGroup and the first label
  // of reformated by item id as key;
  public Hashtable m_ocgleEntityList = new Hashtable();
  public Hashtable m_ocgleCheckboxGroupList = new Hashtable();
  public Hashtable m_ocgleEntityListNotLaidOut = new Hashtable();
  public Hashtable m_ocgleCheckboxGroupListNotLaidOut = new Hashtable();

  protected String curFltTemplateId = null;

  // need edit Y/N
  public boolean m_ocgleNeedEdit = false;
  protected List blkQnsSavedList = null;

  public boolean m_ocgleChangesSave = true;
  public double m_ocgleZoomFactor = 1.0;
  public double ffl_block_width = 540;
  public boolean cancelExit = false;

  /**
   * Links labels to the items that point at them, once for the laid out tables and once for the
   * not laid out ones. A label gets voEntityId from a base item whose promptRef names it. Checkbox
   * labels get the group id and checkbox index, and the group prompt label is set from the first
   * checkbox only. References that are missing or do not resolve are skipped.
   */
  public void relateVoToLabel()
  {
    // Start Laidout version

    LayoutItem tmpItem = null;

    // Looking for VO in laidout list
    Enumeration enumKey = m_ocgleEntityList.elements();
    while (enumKey.hasMoreElements())
    {
      tmpItem = (LayoutItem)enumKey.nextElement();

      // Got a VO
      if (tmpItem instanceof OcgleDcmBaseItem &&
          ((OcgleDcmBaseItem)tmpItem).promptRef != null &&
          ((OcgleDcmBaseItem)tmpItem).promptRef.length() > 0)
      {
        // Find label and relate tmpItem
        OcgleDcmLabel tmpLabel = (OcgleDcmLabel)m_ocgleEntityList.get(((OcgleDcmBaseItem)tmpItem).promptRef);
        if (tmpLabel != null)
        {
          ((OcgleDcmLabel)tmpLabel).voEntityId = ((OcgleDcmBaseItem)tmpItem).entityId;
        }
      }
    } // while

    tmpItem = null;

    // Looking for VO in NOT laidout list
    enumKey = m_ocgleEntityListNotLaidOut.elements();
    while (enumKey.hasMoreElements())
    {
      tmpItem = (LayoutItem)enumKey.nextElement();

      // Got a VO
      if (tmpItem instanceof OcgleDcmBaseItem &&
          ((OcgleDcmBaseItem)tmpItem).promptRef != null &&
          ((OcgleDcmBaseItem)tmpItem).promptRef.length() > 0)
      {
        // Find label and relate tmpItem
        OcgleDcmLabel tmpLabel = (OcgleDcmLabel)m_ocgleEntityListNotLaidOut.get(((OcgleDcmBaseItem)tmpItem).promptRef);
        if (tmpLabel != null)
        {
          ((OcgleDcmLabel)tmpLabel).voEntityId = ((OcgleDcmBaseItem)tmpItem).entityId;
        }
      }
    } // while


    OcgleDcmCheckboxGroup tmpGroup = null;

    // Looking for checkboxgroup in laidout list
    enumKey = m_ocgleCheckboxGroupList.elements();
    while (enumKey.hasMoreElements())
    {
      tmpGroup = (OcgleDcmCheckboxGroup)enumKey.nextElement();

      // Find labels and relate tmpGroup
      int nFirstCheckIndex = tmpGroup.firstCheckBox();

      for (int i = 0; i < tmpGroup.checkboxVector.size(); ++i)
      {
        OcgleDcmCheckbox tmpCheck = (OcgleDcmCheckbox)tmpGroup.checkboxVector.elementAt(i);

        // The lookup happens before labelRef is checked for null; Hashtable.get throws on a null
        // key.
        OcgleDcmLabel tmpLabel = (OcgleDcmLabel)m_ocgleEntityList.get(tmpCheck.labelRef);
        if (tmpCheck.labelRef != null && tmpCheck.labelRef.length() > 0 &&
            tmpLabel != null)
        {
          tmpLabel.checkboxGroupEntityId = tmpGroup.entityId;
          tmpLabel.checkboxIndex = i;
        }

        // Get first checkbox, and see if there're prompt
        if (i == nFirstCheckIndex && tmpCheck.checkboxGroupPromptRef != null &&
            tmpCheck.checkboxGroupPromptRef.length() > 0)
        {
          // The prompt label takes the index of the first checkbox, not index 0.
          OcgleDcmLabel tmpLabel1 = (OcgleDcmLabel)m_ocgleEntityList.get(tmpCheck.checkboxGroupPromptRef);
          if (tmpLabel1 != null)
          {
            tmpLabel1.checkboxGroupEntityId = tmpGroup.entityId;
            tmpLabel1.checkboxIndex = i;
          }
        }
      }

    } // while

    tmpGroup = null;

    // Looking for checkboxgroup in NOT laidout list
    enumKey = m_ocgleCheckboxGroupListNotLaidOut.elements();
    while (enumKey.hasMoreElements())
    {
      tmpGroup = (OcgleDcmCheckboxGroup)enumKey.nextElement();

      // Find labels and relate tmpGroup
      int nFirstCheckIndex = tmpGroup.firstCheckBox();

      for (int i = 0; i < tmpGroup.checkboxVector.size(); ++i)
      {
        OcgleDcmCheckbox tmpCheck = (OcgleDcmCheckbox)tmpGroup.checkboxVector.elementAt(i);

        OcgleDcmLabel tmpLabel = (OcgleDcmLabel)
                                 m_ocgleEntityListNotLaidOut.get(tmpCheck.labelRef);

        if (tmpCheck.labelRef != null && tmpCheck.labelRef.length() > 0 &&
            tmpLabel != null)
        {
          tmpLabel.checkboxGroupEntityId = tmpGroup.entityId;
          tmpLabel.checkboxIndex = i;
        }

        // Get first checkbox, and see if there're prompt
        if (i == nFirstCheckIndex && tmpCheck.checkboxGroupPromptRef != null &&
            tmpCheck.checkboxGroupPromptRef.length() > 0)
        {
          OcgleDcmLabel tmpLabel1 = (OcgleDcmLabel)
                                    m_ocgleEntityListNotLaidOut.get(tmpCheck.checkboxGroupPromptRef);

          if (tmpLabel1 != null)
          {
            tmpLabel1.checkboxGroupEntityId = tmpGroup.entityId;
            tmpLabel1.checkboxIndex = i;
          }
        }
      }

    } // while

    tmpGroup = null;
  }


  /*
   * When the canvas tool changes, we compare the new tool with the
   * known compound tools and activate the corresposding item in the toolbar.
   */
  public void propertyChange(PropertyChangeEvent p_evt)
  {
    String propertyChanged = p_evt.getPropertyName();
    if (JLECanvas.TOOL_PROPERTY_KEY.equals(propertyChanged))
    {
      LayoutTool tool = (LayoutTool)p_evt.getNewValue();
      //Check with  m_compoundBounds
      if (tool == m_compoundBounds || tool == m_tipBounds)
      {
        ToolBarRadio radioItem = (ToolBarRadio)m_ocgleToolBar.getToolBarItem(70);
        if (radioItem != null)
        {
          radioItem.activate();
        }
      }
      else if (tool == m_compoundCreateText)
      {
        ToolBarRadio radioItem = (ToolBarRadio)m_ocgleToolBar.getToolBarItem(80);
        if (radioItem != null)
        {
          radioItem.activate();
        }
      }
      else if (tool == m_compoundCreateRect)
      {
        ToolBarRadio radioItem = (ToolBarRadio)m_ocgleToolBar.getToolBarItem(81);
        if (radioItem != null)
        {
          radioItem.activate();
        }
      }
      else if (tool == m_compoundCreateVLine)
      {
        ToolBarRadio radioItem = (ToolBarRadio)m_ocgleToolBar.getToolBarItem(86);
        if (radioItem != null)
        {
          radioItem.activate();
        }
      }
      else if (tool == m_compoundCreateLine)
      {
        ToolBarRadio radioItem = (ToolBarRadio)m_ocgleToolBar.getToolBarItem(84);
        if (radioItem != null)
        {
          radioItem.activate();
        }
      }
      else if (tool == m_compoundCreateRoundedRect)
      {
        ToolBarRadio radioItem = (ToolBarRadio)m_ocgleToolBar.getToolBarItem(82);
        if (radioItem != null)
        {
          radioItem.activate();
        }
      }
      else if (tool == m_compoundCreateEclipse)
      {
        ToolBarRadio radioItem = (ToolBarRadio)m_ocgleToolBar.getToolBarItem(83);
        if (radioItem != null)
        {
          radioItem.activate();
        }
      }
      else if (tool == m_compoundCreateLine)
      {
        ToolBarRadio radioItem = (ToolBarRadio)m_ocgleToolBar.getToolBarItem(84);
        if (radioItem != null)
        {
          radioItem.activate();
        }
      }
      else if (tool == m_compoundCreateHLine)
      {
        ToolBarRadio radioItem = (ToolBarRadio)m_ocgleToolBar.getToolBarItem(85);
        if (radioItem != null)
        {
          radioItem.activate();
        }
      }
    }
  }

  /**
   * The canvas stores engine units per pixel, the reciprocal of what is passed in; for example 2
   * pixels per point becomes 0.5. A zero argument produces infinity. The rulers are then reset for
   * the current zoom.
   */
  public void setPixelsPerEngineUnit(double p_horizontalPixelsPerSkinnyPoint,
                                     double p_verticalPixelsPerSkinnyPoint)
  {
    m_isPixelsPerEngineUnitSet = true;
    m_ocgleCanvas.setEngineUnitsPerPixel(1.0/p_horizontalPixelsPerSkinnyPoint,
                                         1.0/p_verticalPixelsPerSkinnyPoint);
    setRulerAfterZoom(m_ocgleZoomFactor);
  }

  /**
   * m_textFont is static, so the change is shared by all instances.
   */
  public void setTextFont(Font p_font)
  {
    m_textFont = p_font;
  }

  public Font getTextFont()
  {
    return m_textFont;
  }

  /**
   * The flag is only ever set here; savePDFNoValidateError clears it.
   */
  public void setChanged()
  {
    if (m_changed == false)
    {
      m_changed = true;
    }
  }

  public boolean getChanged()
  {
    return m_changed;
  }

  // to set the font for preferences
  public void setFieldFont(Font p_font)
  {
    m_fieldFont = p_font;
  }

  // to get the font for preferences
  public Font getFieldFont()
  {
    return m_fieldFont;
  }

  /*
   * This method sets the application in the laidout mode.
   */
  public void setNavigateModeLaidOut()
  {
    m_ocgleCurrentLaidoutMode = LAID_OUT;
    // Add laidout base canvas
    m_baseContainer.removeItem(m_notLayoutBaseContainer);
    m_baseContainer.addItem(m_layoutBaseContainer);
    m_ocgleToolBar.setLaidOutButtonMode(171);
    m_ocgleFontBar.setLaidOutButtonMode(m_ocgleCurrentLaidoutMode);

    m_canvasScrollBox.setHorizontalRulerVisible(true);
    m_canvasScrollBox.setVerticalRulerVisible(true);

    if (m_notLayoutBaseContainer.getItemCount() > 0)
    {
      // enable switch back to os if not laidout labels availble

      m_ocgleToolBar.setLaidOutButtonEnabled(true);
    }
    else
    {
      m_ocgleToolBar.setLaidOutButtonEnabled(false);
    }

    m_baseContainer.repaintItem();
  }

  /**
   * This method sets the application in the not laidout mode.
   */
  public void setNavigateModeNotLaidOut()
  {
    m_ocgleCurrentLaidoutMode = NOT_LAID_OUT;
    // Add not laidout base canvas
    m_baseContainer.removeItem(m_layoutBaseContainer);
    m_baseContainer.addItem(m_notLayoutBaseContainer);
    m_ocgleToolBar.setLaidOutButtonMode(172);
    m_ocgleFontBar.setLaidOutButtonMode(m_ocgleCurrentLaidoutMode);

    m_canvasScrollBox.setHorizontalRulerVisible(false);
    m_canvasScrollBox.setVerticalRulerVisible(false);

    m_baseContainer.repaintItem();
  }

  public static void debugEcho(String s)
  {
  }

  /*
   * Switches between the laidout and the not laidout mode.
   */
  public void switchLaidOutMode()
  {

    if (m_ocgleNavigatePageVector == m_ocgleLaidOutPageVector)
    {
      setNavigateModeNotLaidOut();
    }
    else
    {
      setNavigateModeLaidOut();
    }

  }

  /**
   * @param p_mode - the application in the given mode.
   */
  public void setActiveToolbar(int p_mode)
  {
    switch (p_mode)
    {
      case 10:
        m_ocgleCanvas.setTool(m_enterCompoundPassthrough);
        m_ocgleCanvas.setMode(2);
        m_ocgleStatusBar.setOrderMode(true);
        break;
      case 20:
        m_ocgleCanvas.setTool(m_clickCompoundPassthrough);
        m_ocgleCanvas.setMode(1);
        m_ocgleStatusBar.setOrderMode(true);
        break;
      case 30:
        m_ocgleCanvas.setTool(m_orderDisplayCompoundPassthrough);
        m_ocgleCanvas.setMode(0);
        m_ocgleStatusBar.setOrderMode(true);
        break;
      case 40:
        m_ocgleCanvas.setTool(m_compoundBounds);
        m_ocgleCanvas.setMode(0);
        m_ocgleStatusBar.setOrderMode(false);
        // There're not laid out labels, user can't switch to OS
        if (m_notLayoutBaseContainer.getItemCount() > 0)
        {
          m_ocgleToolBar.setLaidOutButtonEnabled(false);
        }
        break;
    }
  }

  protected void setItemsInDefaultMode()
  {
    LayoutItem root = m_baseContainer.getItem(0);

    for (int i = 0, n = root.getItemCount(); i < n; i++)
    {
      root.getItem(i);
    }
  }

  protected void setItemsInOrderMode()
  {
    LayoutItem root = m_baseContainer.getItem(0);

    for (int i = 0, n = root.getItemCount(); i < n; i++)
    {
      root.getItem(i);
    }
  }

  public JLEEventListener getClickListener()
  {
    return m_ocgleOrderByClickSelectionListener;
  }

  public void setStatusBarMousePosition(JLEEvent p_jleEvent)
  {
  }

  protected void setStatusBarMousePosition(double p_x, double p_y)
  {
    m_ocgleStatusBar.setStatusBarMousePosition(p_x, p_y);
  }

  public void doFontName(int p_selectedName)
  {

  }

  public void doFontSize(int p_point)
  {

  }

  public void doSave()
  {
    savePDF();
  }

  public void savePDF()
  {
    // Do nothing if browse flowsheet
    if (!m_ocgleChangesSave)
    {
      new Alert((Frame)getParent(),
                "You are now allowed to save layout when browsing layout !",
                1,
                1).runAlert();
      return;
    }

    System.out.println("Before validation: " +
                       System.currentTimeMillis());
    validate();

    System.out.println("AFter validation: " +
                       System.currentTimeMillis());
    // Current all 4 type of errors, we should show them differently:
    // fatal errors - don't allow to save
    // validate errors - allow to save with backend validation message

    if (((Vector)m_ocgleErrors.elementAt(0)).size() > 0)
    {
      // Fatal errors
      while (true)
      {
        OcgleDcmErrorScreen fatalErrorDialog;

        fatalErrorDialog = new OcgleDcmErrorScreen((Frame)getParent(),
            "Fatal Error",
            true, this);
        fatalErrorDialog.addErrorMessages((Vector)m_ocgleErrors.elementAt(0));

        // Fatal errors never lead to a save. Only a return of 0 reopens the error list and asks
        // again; 1 sets cancelExit, and any other answer leaves without saving.
        int ret = askYesUser("Q_SAVE_FATAL_LAYOUT", "BUTTON_VIEW_ERROR",
                             0);

        // View button logic
        // 0 - shows error dialog and asks again
        // 1 - cancels save action and exit
        // otherwise the layout is not saved
        if (ret == 0)
        {
          fatalErrorDialog.runErrorScreen();
        }
        else
        {
          if (ret == 1)
          {
            cancelExit = true;
          }

          break;
        }
      }

      return;
    }
    else if (((Vector)m_ocgleErrors.elementAt(1)).size() > 0)
    {
      // Output validate errors, but can still upload
      m_ocgleNeedEdit = true;
      while (true)
      {
        OcgleDcmErrorScreen errorDialog;

        errorDialog = new OcgleDcmErrorScreen((Frame)getParent(),
                                              "Validation Error",
                                              true, this);
        errorDialog.addErrorMessages((Vector)m_ocgleErrors.elementAt(1));

        // Here 1 saves despite the errors, 0 shows the errors and asks again, and any other answer
        // sets cancelExit without saving.
        int ret = askYesNoUser("Q_SAVE_VALIDATION_LAYOUT", "BUTTON_VIEW_ERROR",
                               0);

        if (ret == 0)
        {
          errorDialog.runErrorScreen();
        }
        else
        {
          if (ret == 1)
          {
            savePDFNoValidateError();
          }
          else
          {
            cancelExit = true;
          }

          break;
        }
      }

      return;
    }
    else if (((Vector)m_ocgleErrors.elementAt(2)).size() > 0)
    {
      // Output warning with upload button
      while (true)
      {
        OcgleDcmErrorScreen warningErrorDialog;

        warningErrorDialog = new OcgleDcmErrorScreen((Frame)getParent(),
            "Warning Error",
            true, this);
        warningErrorDialog.addErrorMessages((Vector)m_ocgleErrors.elementAt(2));

        int ret = askYesNoUser("Q_SAVE_WARNING_LAYOUT", "BUTTON_VIEW_WARNINGS",
                               0);
        if (ret == 0)
        {
          warningErrorDialog.runErrorScreen();
        }
        else
        {
          if (ret == 1)
          {
            savePDFNoValidateError();
          }
          else
          {
            cancelExit = true;
          }

          break;
        }
      }

      return;
    }
    else if (((Vector)m_ocgleErrors.elementAt(3)).size() > 0)
    {
      // Output warning with upload button
      // set the needEdit value to Y
      m_ocgleNeedEdit = true;

      while (true)
      {
        OcgleDcmErrorScreen warningErrorDialog;

        warningErrorDialog = new OcgleDcmErrorScreen((Frame)getParent(),
            "Warning Error",
            true, this);
        warningErrorDialog.addErrorMessages((Vector)m_ocgleErrors.elementAt(3));

        int ret = askYesNoUser("Q_SAVE_WARNING_LAYOUT", "BUTTON_VIEW_ERROR",
                               0);
        if (ret == 0)
        {
          warningErrorDialog.runErrorScreen();
        }
        else
        {
          if (ret == 1)
          {
            savePDFNoValidateError();
          }
          else
          {
            cancelExit = true;
          }

          break;
        }
      }

      return;
    }

    // Don't have error, save directly
    savePDFNoValidateError();

  }

  /**
   * Writes to a file when there is no wrapper, and only if something changed; otherwise pushes the
   * layout settings through the wrapper and then saves. In both paths the changed flag is cleared
   * afterwards.
   */
  public void savePDFNoValidateError()
  {
    // Save to file if wrapper not set
    if (m_ocgleWrapper == null)
    {
      if (m_changed)
      {
        // The list exists only while the file is being written and is cleared right after.
        blkQnsSavedList = new ArrayList();
        saveDcmXMLSaxToFile();
        blkQnsSavedList = null;
        OcgleSaveDialog save_dlg = new OcgleSaveDialog((Frame)getParent(), null,
            true);
        WindowUtils.centerWindow(save_dlg, (Frame)getParent());
        save_dlg.show();
      }
    }
    // Save to database via wrapper
    else
    {
      System.out.println("save Layout String Start: " +
                         System.currentTimeMillis());
      long start_tim = System.currentTimeMillis();

      if (this.m_ocgleNeedEdit)
      {
        m_ocgleWrapper.needEdit("Y");
      }
      else
      {
        m_ocgleWrapper.needEdit("N");
      }

      if (curFltTemplateId != null)
      {
        m_ocgleWrapper.saveFltId(curFltTemplateId);
      }
      else
      {
        // A single space is sent when there is no template id, so the wrapper never receives null.
        m_ocgleWrapper.saveFltId(" ");
      }

      m_ocgleWrapper.saveFltWidth(new Double(ffl_block_width).toString());

      m_ocgleWrapper.saveMaxAllowedHeight(new Double(MAX_ALLOWED_HEIGHT).
                                          toString());

      // Must run before the next line: it overwrites the static ACTUAL_MAX_HEIGHT, which otherwise
      // still holds its previous value or 792.
      getActualMaxHeight();

      m_ocgleWrapper.saveActualMaxHeight(new Double(ACTUAL_MAX_HEIGHT).
                                         toString());

      // The first block height is the Y of the first page break plus one; this reads element 0
      // with no size check, so an empty page break list throws here.
      m_ocgleWrapper.saveFirstBlockHeight(new Double(
          ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(0)).
          getItemLocation().getY() + 1).toString());

      m_ocgleWrapper.saveLastBlockHeight(m_ocglePointFormatter.format(
          getLastBlockHeight()));

      // Save flowsheet layout string
      m_ocgleWrapper.save();

      long end_tim = System.currentTimeMillis();
      System.out.println("save Layout takes: " +
                         (end_tim - start_tim));
    }

    m_changed = false; // Set changed to false
  }

  /**
   * Height of the last block: with one break it is that break's Y plus one, otherwise the gap
   * between the last two breaks. Breaks at 99 and 450 give 351. An empty list throws.
   */
  private double getLastBlockHeight()
  {
    double bottom = 0;
    int size = m_ocglePageBreakList.size();

    if (size == 1)
    {
      return ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(0)).
          getItemLocation().getY() + 1;
    }
    else
    {
      return ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(size -
          1)).getItemLocation().
          getY() -
          ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(size -
          2)).getItemLocation().
          getY();
    }

  }

  /**
   * Stores into the static ACTUAL_MAX_HEIGHT the tallest block: the first block is its break Y
   * plus one, each later block is the gap between neighbouring break Ys. Breaks at 99, 300 and 450
   * give 100, 201 and 150, so the result is 201. The list must hold at least one break.
   */
  private void getActualMaxHeight()
  {
    double bottom = 0;
    int size = m_ocglePageBreakList.size();

    if (size == 1)
    {
      ACTUAL_MAX_HEIGHT = ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(0)).
                          getItemLocation().getY() + 1;
    }
    else
    {
      double max_height = 0;
      double sec_bottom = 0;

      for (int i = 0; i < size; i++)
      {
        bottom = ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i)).
            getItemLocation().getY();

        if (i == 0)
        {
          max_height = bottom + 1;
          ACTUAL_MAX_HEIGHT = max_height;
        }

        if ( (i + 1) < size)
        {
          sec_bottom = ((OcgleDCMPageBreak)m_ocglePageBreakList.elementAt(i +
              1)).
              getItemLocation().getY();
          // Gaps are compared against the running maximum, which starts as the first block
          // including its extra one unit.
          if (ACTUAL_MAX_HEIGHT < (sec_bottom - bottom))
          {
            max_height = sec_bottom - bottom;
            ACTUAL_MAX_HEIGHT = max_height;
          }

        }
      }

    }

  }

}
