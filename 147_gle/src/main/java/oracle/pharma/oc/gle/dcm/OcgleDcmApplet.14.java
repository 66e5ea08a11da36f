package oracle.pharma.oc.gle.dcm;

import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEventListener;
import oracle.bali.jle.item.BaseContainer;
import oracle.bali.jle.tool.BoundsTool;
import oracle.bali.jle.tool.BoundsToolListener;
import oracle.bali.jle.tool.CreateToolListener;
import oracle.bali.jle.tool.SelectionTool;
import oracle.bali.jle.tool.undo.MoveUndo;
import oracle.bali.jle.util.AlignmentUtils;
import oracle.ewt.alert.Alert;
import oracle.ewt.undo.CompoundEdit;
import oracle.ewt.undo.UndoableEdit;
import oracle.ewt.undo.UndoableEditEvent;
import oracle.ewt.undo.UndoableEditListener;
import oracle.pharma.oc.gle.OcgleApplet;
import oracle.pharma.oc.gle.OcgleUtils;
import oracle.pharma.oc.gle.OcgleVector;

public class OcgleDcmApplet extends OcgleApplet implements PropertyChangeListener, JLEEventListener, UndoableEditListener, BoundsToolListener, CreateToolListener, KeyListener, ActionListener
{
  protected BaseContainer m_layoutBaseContainer;
  protected OcgleDcmCanvas m_ocgleCanvas;
  protected BoundsTool m_bounds;
  protected SelectionTool m_clickSelection;
  public SelectionTool m_enterSelection;
  public OcgleDcmMenu m_ocgleMenu;
  protected OcgleDcmConditionalBranch conditionalBranchObj;
  public Hashtable m_ocgleEntityList = new Hashtable();
  public Hashtable m_ocgleInputObjectList = new Hashtable();
  public Hashtable m_ocgleCheckboxGroupList = new Hashtable();
  public boolean alignEditAdd = false;
  public double dcm_min_x = 12;

  /**
   * Aligns or distributes the selected items for the command code pAlignEvent: 1 left, 2 right, 3
   * horizontal center, 4 top, 5 vertical center, 6 bottom, 7 distribute horizontally, 8 distribute
   * vertically. Items that follow a moved item (labels, prompts, input objects, group contents)
   * are shifted by the same delta, and all moves go into one undo edit when the canvas has undo
   * listeners.
   */
  private void alignRoutine(int pAlignEvent)
  {

    LayoutItem[] ItemList = m_bounds.getSelectedItems();
    OcgleVector OcgleVector = new OcgleVector();
    for (int i = 0; i < ItemList.length; i++)
    {
      // Page breaks are skipped. Each kept item records its position before the move in
      // upperLeftX_align and upperLeftY_align, so the delta can be worked out after alignment.
      if (ItemList[i] instanceof OcgleDcmBaseItem && !(ItemList[i] instanceof OcgleDCMPageBreak))
      {
        ((OcgleDcmBaseItem)ItemList[i]).upperLeftX_align = ItemList[i].getItemLocation().getX();
        ((OcgleDcmBaseItem)ItemList[i]).upperLeftY_align = ItemList[i].getItemLocation().getY();
        OcgleVector.addElement(ItemList[i]);
      }
      else if (ItemList[i] instanceof OcgleDcmLabel)
      {
        ((OcgleDcmLabel)ItemList[i]).upperLeftX_align = ItemList[i].getItemLocation().getX();
        ((OcgleDcmLabel)ItemList[i]).upperLeftY_align = ItemList[i].getItemLocation().getY();
        OcgleVector.addElement(ItemList[i]);
        conditionalBranchObj.updateCBdetails(ItemList[i], "label", -1);
      }
      else if (ItemList[i] instanceof OcgleDcmComponentItem && ((OcgleDcmComponentItem)ItemList[i]).entityType.equalsIgnoreCase("FormField"))
      {
        ((OcgleDcmComponentItem)ItemList[i]).upperLeftX_align = ItemList[i].getItemLocation().getX();
        ((OcgleDcmComponentItem)ItemList[i]).upperLeftY_align = ItemList[i].getItemLocation().getY();
        // For distribution, a form field is only distributed on its own when its owning entity is
        // listed and not itself selected. Otherwise the owner moves it as a follower, and
        // distributing it twice would double its shift.
        if ((pAlignEvent == 7 || pAlignEvent == 8) && m_ocgleEntityList.get(((OcgleDcmComponentItem)ItemList[i]).entityId) != null && !BoundsTool.isSelected((OcgleDcmBaseItem)m_ocgleEntityList.get(((OcgleDcmComponentItem)ItemList[i]).entityId)))
          OcgleVector.addElement(ItemList[i]);
        else if (pAlignEvent != 7 && pAlignEvent != 8)
          OcgleVector.addElement(ItemList[i]);
      }
      else if (ItemList[i] instanceof OcgleDcmGroupContainer)
      {
        ((OcgleDcmGroupContainer)ItemList[i]).upperLeftX_align = ItemList[i].getItemLocation().getX();
        ((OcgleDcmGroupContainer)ItemList[i]).upperLeftY_align = ItemList[i].getItemLocation().getY();
        OcgleVector.addElement(ItemList[i]);
      }
    }
    // copy to new array
    LayoutItem[] nItemList = new LayoutItem[OcgleVector.size()];
    // nItemList is a snapshot of the selection. OcgleVector keeps growing with followers below, so
    // nItemList must not be rebuilt from it.
    OcgleVector.copyInto(nItemList);
    // alignEditAdd stays true only while the alignment or distribution itself runs. Other handlers
    // can read it to tell these moves apart from user moves.
    alignEditAdd = true;
    boolean doMove = false;
    if (nItemList.length > 0)
    {
      switch (pAlignEvent)
      {
        case 1:
          AlignmentUtils.alignLeft(nItemList);
          break;
        case 2:
          AlignmentUtils.alignRight(nItemList);
          break;
        case 3:
          AlignmentUtils.alignHorizontalCenter(nItemList);
          break;
        case 4:
          AlignmentUtils.alignTop(nItemList);
          break;
        case 5:
          AlignmentUtils.alignVerticalCenter(nItemList);
          break;
        case 6:
          AlignmentUtils.alignBottom(nItemList);
          break;
        case 7:
          // Distribution works on the vector and reports whether anything moved. Alignment always
          // counts as a move.
          doMove = OcgleUtils.distributeHorizontally(this, OcgleVector);         
          break;
        case 8:
          doMove = OcgleUtils.distributeVertically(this, OcgleVector);
          break;           
      }
    }
    alignEditAdd = false;
    // A distribution that moved nothing stops here, so followers are not shifted and no undo edit
    // is recorded.
    if (!doMove && (pAlignEvent == 8 || pAlignEvent == 7))
      return;
    //add in any missing objects that follow the moved items: labels, prompts, input objects, group contents
    double deltaX = 0.0, deltaY = 0.0;
    // The delta is the item's position after clamping minus its position before the move. For
    // example, an item at x=40 aligned left to x=5 is clamped to dcm_min_x=12, so deltaX = 12 - 40
    // = -28, and its label moves by -28 too.
    for (int idx = 0; idx < nItemList.length; ++idx)
    {
      if (nItemList[idx] instanceof OcgleDcmCheckbox)              // for checkbox
      {
        // Keeps the item at or right of dcm_min_x and at or below y=1 before the delta is taken,
        // so followers move by the clamped amount.
        if (((OcgleDcmCheckbox)nItemList[idx]).getItemLocation().getX() < dcm_min_x)
          ((OcgleDcmCheckbox)nItemList[idx]).setItemLocation(dcm_min_x, ((OcgleDcmCheckbox)nItemList[idx]).getItemLocation().getY());
        if (((OcgleDcmCheckbox)nItemList[idx]).getItemLocation().getY() < 1)
          ((OcgleDcmCheckbox)nItemList[idx]).setItemLocation(((OcgleDcmCheckbox)nItemList[idx]).getItemLocation().getX(), 1);
        //get deltax and deltay
        deltaX = ((OcgleDcmCheckbox)nItemList[idx]).getItemLocation().getX() - ((OcgleDcmCheckbox)nItemList[idx]).upperLeftX_align;
        deltaY = ((OcgleDcmCheckbox)nItemList[idx]).getItemLocation().getY() - ((OcgleDcmCheckbox)nItemList[idx]).upperLeftY_align;
        // for checkbox's label
        if (((OcgleDcmCheckbox)nItemList[idx]).labelRef != null && m_ocgleEntityList.containsKey(((OcgleDcmCheckbox)nItemList[idx]).labelRef))  //label of a checkbox
        {
          OcgleDcmLabel OcgleDcmLabel = (OcgleDcmLabel)m_ocgleEntityList.get(((OcgleDcmCheckbox)nItemList[idx]).labelRef);
          // Only a label that is not frozen ("N") and not selected is moved. A selected label was
          // already aligned itself and would otherwise be shifted twice.
          if (OcgleDcmLabel != null && OcgleDcmLabel.frozen.equalsIgnoreCase("N") && !BoundsTool.isSelected(OcgleDcmLabel))
          {
            OcgleDcmLabel.upperLeftX_align = OcgleDcmLabel.getItemLocation().getX();
            OcgleDcmLabel.upperLeftY_align = OcgleDcmLabel.getItemLocation().getY();
            OcgleDcmLabel.setItemLocation(getProperX(OcgleDcmLabel.getItemLocation().getX() + deltaX, OcgleDcmLabel.getItemSize().getWidth()), getProperY(OcgleDcmLabel.getItemLocation().getY() + deltaY, OcgleDcmLabel.getItemSize().getHeight()));
            OcgleVector.addElement(OcgleDcmLabel);
            conditionalBranchObj.updateCBdetails(OcgleDcmLabel, "label", -1);
          }
        }
        //for checkbox's prompt
        OcgleDcmCheckboxGroup cbGroup = (OcgleDcmCheckboxGroup)m_ocgleCheckboxGroupList.get(((OcgleDcmCheckbox)nItemList[idx]).checkboxGroupEntityId);
        // Only the first checkbox of its group carries the group prompt, so the prompt moves
        // exactly once per group. The group must be in m_ocgleCheckboxGroupList, since cbGroup is
        // used without a null check.
        if (cbGroup.checkboxVector.size() > 0 && ((OcgleDcmCheckbox)cbGroup.checkboxVector.elementAt(cbGroup.firstCheckBox())).equals((OcgleDcmCheckbox)nItemList[idx]) && ((OcgleDcmCheckbox)nItemList[idx]).checkboxGroupPromptRef != null && m_ocgleEntityList.containsKey(((OcgleDcmCheckbox)nItemList[idx]).checkboxGroupPromptRef))  //Add Label
        {
          OcgleDcmLabel OcgleDcmLabel = (OcgleDcmLabel)m_ocgleEntityList.get(((OcgleDcmCheckbox)nItemList[idx]).checkboxGroupPromptRef);
          if (OcgleDcmLabel != null && OcgleDcmLabel.frozen.equalsIgnoreCase("N") && !BoundsTool.isSelected(OcgleDcmLabel))
          {
            OcgleDcmLabel.upperLeftX_align = OcgleDcmLabel.getItemLocation().getX();
            OcgleDcmLabel.upperLeftY_align = OcgleDcmLabel.getItemLocation().getY();
            OcgleDcmLabel.setItemLocation(getProperX(OcgleDcmLabel.getItemLocation().getX() + deltaX, OcgleDcmLabel.getItemSize().getWidth()), getProperY(OcgleDcmLabel.getItemLocation().getY() + deltaY, OcgleDcmLabel.getItemSize().getHeight()));
            OcgleVector.addElement(OcgleDcmLabel);
            conditionalBranchObj.updateCBdetails(OcgleDcmLabel, "label", -1);
          }
        }
      }  // Checkbox over    
      else if (nItemList[idx] instanceof OcgleDcmBaseItem)
      {
        if (((OcgleDcmBaseItem)nItemList[idx]).entityType.equalsIgnoreCase("FormField"))
        {
          if (((OcgleDcmBaseItem)nItemList[idx]).getItemLocation().getX() < dcm_min_x)
            ((OcgleDcmBaseItem)nItemList[idx]).setItemLocation(dcm_min_x, ((OcgleDcmBaseItem)nItemList[idx]).getItemLocation().getY());
          if (((OcgleDcmBaseItem)nItemList[idx]).getItemLocation().getY() < 1)
            ((OcgleDcmBaseItem)nItemList[idx]).setItemLocation(((OcgleDcmBaseItem)nItemList[idx]).getItemLocation().getX(), 1);
          //get deltax and deltay
          deltaX = ((OcgleDcmBaseItem)nItemList[idx]).getItemLocation().getX() - ((OcgleDcmBaseItem)nItemList[idx]).upperLeftX_align;
          deltaY = ((OcgleDcmBaseItem)nItemList[idx]).getItemLocation().getY() - ((OcgleDcmBaseItem)nItemList[idx]).upperLeftY_align;
          // The input object of a form field follows it unless it is frozen. During alignment it
          // is left alone if it is selected itself, but during distribution it always follows.
          if (m_ocgleInputObjectList.get(((OcgleDcmBaseItem)nItemList[idx]).entityId) != null)
          {
            OcgleDcmComponentItem OcgleDcmComponentItem = (OcgleDcmComponentItem)m_ocgleInputObjectList.get(((OcgleDcmBaseItem)nItemList[idx]).entityId);
            if (OcgleDcmComponentItem.frozen.equalsIgnoreCase("N"))
            {
              OcgleDcmComponentItem.upperLeftX_align = OcgleDcmComponentItem.getItemLocation().getX();
              OcgleDcmComponentItem.upperLeftY_align = OcgleDcmComponentItem.getItemLocation().getY();
              if (pAlignEvent != 7 && pAlignEvent != 8 && BoundsTool.isSelected(OcgleDcmComponentItem))
                ;
              else
              {
                OcgleDcmComponentItem.setItemLocation(getProperX(OcgleDcmComponentItem.getItemLocation().getX() + deltaX, OcgleDcmComponentItem.getItemSize().getWidth()), getProperY(OcgleDcmComponentItem.getItemLocation().getY() + deltaY, OcgleDcmComponentItem.getItemSize().getHeight()));
                OcgleVector.addElement(OcgleDcmComponentItem);
              }
            }
          }
          // The prompt label follows the form field under the same frozen and not-selected rules
          // as checkbox labels.
          if (((OcgleDcmBaseItem)nItemList[idx]).promptRef != null && m_ocgleEntityList.get(((OcgleDcmBaseItem)nItemList[idx]).promptRef) != null)  //add Label
          {
            OcgleDcmLabel OcgleDcmLabel = (OcgleDcmLabel)m_ocgleEntityList.get(((OcgleDcmBaseItem)nItemList[idx]).promptRef);
            if (OcgleDcmLabel.frozen.equalsIgnoreCase("N") && !BoundsTool.isSelected(OcgleDcmLabel))
            {
              OcgleDcmLabel.upperLeftX_align = OcgleDcmLabel.getItemLocation().getX();
              OcgleDcmLabel.upperLeftY_align = OcgleDcmLabel.getItemLocation().getY();
              OcgleDcmLabel.setItemLocation(getProperX(OcgleDcmLabel.getItemLocation().getX() + deltaX, OcgleDcmLabel.getItemSize().getWidth()), getProperY(OcgleDcmLabel.getItemLocation().getY() + deltaY, OcgleDcmLabel.getItemSize().getHeight()));
              OcgleVector.addElement(OcgleDcmLabel);
            }
          }
        }
      }  //else for FormFields over
      else if (nItemList[idx] instanceof OcgleDcmGroupContainer && !((OcgleDcmGroupContainer)nItemList[idx]).isOKToDelete())
      {
        if (((OcgleDcmGroupContainer)nItemList[idx]).getItemLocation().getX() < dcm_min_x)
          ((OcgleDcmGroupContainer)nItemList[idx]).setItemLocation(dcm_min_x, ((OcgleDcmGroupContainer)nItemList[idx]).getItemLocation().getY());
        if (((OcgleDcmGroupContainer)nItemList[idx]).getItemLocation().getY() < 1)
          ((OcgleDcmGroupContainer)nItemList[idx]).setItemLocation(((OcgleDcmGroupContainer)nItemList[idx]).getItemLocation().getX(), 1);
        //get deltax and deltay
        deltaX = ((OcgleDcmGroupContainer)nItemList[idx]).getItemLocation().getX() - ((OcgleDcmGroupContainer)nItemList[idx]).upperLeftX_align;
        deltaY = ((OcgleDcmGroupContainer)nItemList[idx]).getItemLocation().getY() - ((OcgleDcmGroupContainer)nItemList[idx]).upperLeftY_align;
        ((OcgleDcmGroupContainer)nItemList[idx]).alignRoutine(deltaX, deltaY, OcgleVector);
      }
    }
    // collect the moves into one undoable edit when someone listens for undo
    UndoableEdit compoundEdit = null;
    boolean flag = false;
    // A compound edit is only built when more than one item moved and the canvas has undo
    // listeners. In every other case no undo event is sent.
    if (OcgleVector != null && OcgleVector.size() > 1 && m_ocgleCanvas.hasUndoableEditListeners())
      flag = true;
    if (flag && OcgleVector.size() > 1)
    {
      compoundEdit = new CompoundEdit();
    }
    else
    {
      compoundEdit = null;
    }
    // This runs a second clamp over every moved item, followers included, because getProperX and
    // getProperY could still place a follower left of dcm_min_x or above y=1. It then recomputes
    // each item's delta for the conditional branch update and for its MoveUndo.
    for (int idx = 0; idx < OcgleVector.size(); ++idx)
    {
      if (OcgleVector.elementAt(idx) instanceof OcgleDcmBaseItem) 
      {
        if (((OcgleDcmBaseItem)OcgleVector.elementAt(idx)).getItemLocation().getX() < dcm_min_x)
          ((OcgleDcmBaseItem)OcgleVector.elementAt(idx)).setItemLocation(dcm_min_x, ((OcgleDcmBaseItem)OcgleVector.elementAt(idx)).getItemLocation().getY());
        if (((OcgleDcmBaseItem)OcgleVector.elementAt(idx)).getItemLocation().getY() < 1)
          ((OcgleDcmBaseItem)OcgleVector.elementAt(idx)).setItemLocation(((OcgleDcmBaseItem)OcgleVector.elementAt(idx)).getItemLocation().getX(), 1);
        //get deltax and deltay
        deltaX = ((OcgleDcmBaseItem)OcgleVector.elementAt(idx)).getItemLocation().getX() - ((OcgleDcmBaseItem)OcgleVector.elementAt(idx)).upperLeftX_align;
        deltaY = ((OcgleDcmBaseItem)OcgleVector.elementAt(idx)).getItemLocation().getY() - ((OcgleDcmBaseItem)OcgleVector.elementAt(idx)).upperLeftY_align;
        conditionalBranchObj.updateCBdetails(((LayoutItem)OcgleVector.elementAt(idx)), "FormField", -1);
      }
      else if (OcgleVector.elementAt(idx) instanceof OcgleDcmComponentItem)
      {
        if (((OcgleDcmComponentItem)OcgleVector.elementAt(idx)).getItemLocation().getX() < dcm_min_x)
          ((OcgleDcmComponentItem)OcgleVector.elementAt(idx)).setItemLocation(dcm_min_x, ((OcgleDcmComponentItem)OcgleVector.elementAt(idx)).getItemLocation().getY());
        if (((OcgleDcmComponentItem)OcgleVector.elementAt(idx)).getItemLocation().getY() < 1)
          ((OcgleDcmComponentItem)OcgleVector.elementAt(idx)).setItemLocation(((OcgleDcmComponentItem)OcgleVector.elementAt(idx)).getItemLocation().getX(), 1);
        //get deltax and deltay
        deltaX = ((OcgleDcmComponentItem)OcgleVector.elementAt(idx)).getItemLocation().getX() - ((OcgleDcmComponentItem)OcgleVector.elementAt(idx)).upperLeftX_align;
        deltaY = ((OcgleDcmComponentItem)OcgleVector.elementAt(idx)).getItemLocation().getY() - ((OcgleDcmComponentItem)OcgleVector.elementAt(idx)).upperLeftY_align;
        conditionalBranchObj.updateCBdetails(((LayoutItem)OcgleVector.elementAt(idx)), "FormField", -1);
      }
      else if (OcgleVector.elementAt(idx) instanceof OcgleDcmGroupContainer)
      {
        if (((OcgleDcmGroupContainer)OcgleVector.elementAt(idx)).getItemLocation().getX() < dcm_min_x)
          ((OcgleDcmGroupContainer)OcgleVector.elementAt(idx)).setItemLocation(dcm_min_x, ((OcgleDcmGroupContainer)OcgleVector.elementAt(idx)).getItemLocation().getY());
        if (((OcgleDcmGroupContainer)OcgleVector.elementAt(idx)).getItemLocation().getY() < 1)
          ((OcgleDcmGroupContainer)OcgleVector.elementAt(idx)).setItemLocation(((OcgleDcmGroupContainer)OcgleVector.elementAt(idx)).getItemLocation().getX(), 1);
        //get deltax and deltay
        deltaX = ((OcgleDcmGroupContainer)OcgleVector.elementAt(idx)).getItemLocation().getX() - ((OcgleDcmGroupContainer)OcgleVector.elementAt(idx)).upperLeftX_align;
        deltaY = ((OcgleDcmGroupContainer)OcgleVector.elementAt(idx)).getItemLocation().getY() - ((OcgleDcmGroupContainer)OcgleVector.elementAt(idx)).upperLeftY_align;
        // A group id that begins with "_" marks a break line, which is reported to the conditional
        // branch under its own kind.
        if (((OcgleDcmGroupContainer)OcgleVector.elementAt(idx)).ocgleGroupId.indexOf("_") == 0) // group id starting with "_" is a break line
          conditionalBranchObj.updateCBdetails(((LayoutItem)OcgleVector.elementAt(idx)), "breakLine", -1);
        else
          conditionalBranchObj.updateCBdetails(((LayoutItem)OcgleVector.elementAt(idx)), "groupContainer", -1);
      }
      //adds a MoveUndo to our compoundEdit
      if (compoundEdit != null)
      {
        // The MoveUndo takes the same delta that was applied, so undoing restores the position
        // recorded before the move.
        compoundEdit = _addToMoveUndo(compoundEdit, (LayoutItem)OcgleVector.elementAt(idx), true, deltaX, deltaY);
      }
    }
    // The conditional branch highlights are refreshed once, after every item's details have been
    // updated.
    conditionalBranchObj.highLightTrgtQnAfterCBAction();
    conditionalBranchObj.highLightSrcQnAfterCBAction(null);
    if (compoundEdit != null)
    {
      ((CompoundEdit)compoundEdit).end();
      m_ocgleCanvas.processUndoableEditEvent(new UndoableEditEvent(m_bounds, compoundEdit));
    }
  }


  /**
   * Each align and distribute command first requires the data entry view, showing alert 500000
   * otherwise. It then refuses to act if any frozen item is involved.
   */
  public void doAlignLeft()
  {
    if (!m_ocgleMenu.isShowDataEntry())
    {
      OcgleDcmMessage.doAlert(500000);
      return;
    }

    if (hasFrozenItem())
    {
      Alert alert = new Alert((Frame)this.getParent(), "Frozen objects cannot be aligned!", 1, 1);
      alert.runAlert();
    }
    else
    {
      alignRoutine(1);
    }
  }

  public void  doDistributeH()
  {
    if (!m_ocgleMenu.isShowDataEntry())
    {
      OcgleDcmMessage.doAlert(500000);
      return;
    }

    if (hasFrozenItem())
    {
      Alert alert = new Alert((Frame)this.getParent(), "Frozen objects cannot be distributed!", 1, 1);
      alert.runAlert();
    }
    else
    {
      alignRoutine(7);
      // Distribution alone repaints the container after it runs.
      m_layoutBaseContainer.repaintItem();
    }
  }

  public void  doDistributeV()
  {
    if (!m_ocgleMenu.isShowDataEntry())
    {
      OcgleDcmMessage.doAlert(500000);
      return;
    }
    if (hasFrozenItem())
    {
      Alert alert = new Alert((Frame)this.getParent(), "Frozen objects cannot be distributed!", 1, 1);
      alert.runAlert();
    }
    else
    {
      alignRoutine(8);
      m_layoutBaseContainer.repaintItem();
    }
  }

  /**
   * With fire true, the move is appended to edit and edit is returned. With fire false, the new
   * MoveUndo replaces edit outright.
   */
  private UndoableEdit _addToMoveUndo(UndoableEdit edit, LayoutItem layoutItem, boolean fire, double Xincrement, double Yincrement)
  {
    UndoableEdit moveUndo = new MoveUndo(layoutItem, Xincrement, Yincrement, null);
    if (fire)
    {
      edit.addEdit(moveUndo);
    }
    else
    {
      edit = moveUndo;
    }
    return edit;
  }

  public void doAlignMiddleHorizontal()
  {
    if (!m_ocgleMenu.isShowDataEntry())
    {
      OcgleDcmMessage.doAlert(500000);
      return;
    }

    if (hasFrozenItem())
    {
      Alert alert = new Alert((Frame)this.getParent(), "Frozen objects cannot be aligned!", 1, 1);
      alert.runAlert();
    }
    else
    {
      alignRoutine(3);
    }
  }

  public void doAlignRight()
  {
    if (!m_ocgleMenu.isShowDataEntry())
    {
      OcgleDcmMessage.doAlert(500000);
      return;
    }

    if (hasFrozenItem())
    {
      Alert alert = new Alert((Frame)this.getParent(), "Frozen objects cannot be aligned!", 1, 1);
      alert.runAlert();
    }
    else
    {
      alignRoutine(2);
    }
  }

  public void doAlignTop()
  {
    if (!m_ocgleMenu.isShowDataEntry())
    {
      OcgleDcmMessage.doAlert(500000);
      return;
    }

    if (hasFrozenItem())
    {
      Alert alert = new Alert((Frame)this.getParent(), "Frozen objects cannot be aligned!", 1, 1);
      alert.runAlert();
    }
    else
    {
      alignRoutine(4);
    }
  }

  public void doAlignMiddleVertical()
  {
    if (!m_ocgleMenu.isShowDataEntry())
    {
      OcgleDcmMessage.doAlert(500000);
      return;
    }

    if (hasFrozenItem())
    {
      Alert alert = new Alert((Frame)this.getParent(), "Frozen objects cannot be aligned!", 1, 1);
      alert.runAlert();
    }
    else
    {
      alignRoutine(5);
    }
  }

  public void doAlignBottom()
  {
    if (!m_ocgleMenu.isShowDataEntry())
    {
      OcgleDcmMessage.doAlert(500000);
      return;
    }

    if (hasFrozenItem())
    {
      Alert alert = new Alert((Frame)this.getParent(), "Frozen objects cannot be aligned!", 1, 1);
      alert.runAlert();
    }
    else
    {
      alignRoutine(6);
    }
  }

  /**
   * Clears the selection in all three tools so that none of them keeps a stale selection.
   */
  public void doDeselectAll()
  {
    m_bounds.processDeselectAll();
    m_clickSelection.processDeselectAll();
    m_enterSelection.processDeselectAll();
  }


  
  public void doHelpVersion()
  {
  }
  
  /**
   * Help type 500 picks the laid-out or not-laid-out help depending on the page. Any other type
   * shows the ordering help.
   */
  public void doHelp(int pHelpType)
  {
    if (pHelpType == 500 && isLaidOutPage())
    {
      showHelpFile(OcgleDcmMessage.getHelpFileText("Help_File_LaidOut"));
    }
    else if (pHelpType == 500 && !isLaidOutPage())
    {
      showHelpFile(OcgleDcmMessage.getHelpFileText("Help_File_NotLaidOut"));
    }
    else
    {
      showHelpFile(OcgleDcmMessage.getHelpFileText("Help_File_Order"));
    }
  }
}
