package oracle.pharma.oc.gle.dcm;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.RulerScrollBox;
import oracle.bali.jle.event.JLEEventListener;
import oracle.bali.jle.geom.Point2D;
import oracle.bali.jle.item.BaseContainer;
import oracle.bali.jle.item.GridPainter;
import oracle.bali.jle.item.GridSnap;
import oracle.bali.jle.tool.BoundsTool;
import oracle.bali.jle.tool.BoundsToolListener;
import oracle.bali.jle.tool.CreateToolListener;
import oracle.bali.jle.tool.SelectionTool;
import oracle.bali.jle.util.AlignmentUtils;
import oracle.ewt.alert.Alert;
import oracle.ewt.undo.UndoableEditListener;
import oracle.pharma.oc.gle.OcgleApplet;
import oracle.pharma.oc.gle.OcgleVector;

public class OcgleDcmApplet extends OcgleApplet implements PropertyChangeListener,
      JLEEventListener, UndoableEditListener, BoundsToolListener,
      CreateToolListener, KeyListener, ActionListener

{
  public static Color LABEL_BACKGROUND = Color.lightGray;
  public static int LAID_OUT = 1;
  public static int NOT_LAID_OUT = 2;

  protected BaseContainer      m_layoutBaseContainer;
  protected BaseContainer      m_notLayoutBaseContainer;
  protected RulerScrollBox     m_canvasScrollBox;
  protected OcgleDcmCanvas      m_ocgleCanvas;
  protected boolean            m_useTips;
  protected OcgleDcmOrderByClickSelectionListener m_ocgleOrderByClickSelectionListener;
  protected OcgleDcmOrderByEnterSelectionListener m_ocgleOrderByEnterSelectionListener;
  protected BoundsTool         m_bounds;
  public OcgleDcmMenu          m_ocgleMenu;

  public Hashtable m_ocgleDCMQGroupHashtable = new Hashtable();
  public Hashtable m_ocgleInputObjectList = new Hashtable();
  public Hashtable m_ocgleCheckboxGroupList = new Hashtable();
  public Hashtable m_ocgleInputObjectListNotLaidOut = new Hashtable();
  public Hashtable m_ocgleCheckboxGroupListNotLaidOut = new Hashtable();
  public Hashtable m_ocgleLEGroupList = new Hashtable();
  public Vector m_ocgleInputObjectVectors = null;
  public boolean m_ocgleChangesSave = true;


//==================================================

  public void removeJLEEventListenerFromField()
  {
    Enumeration eG  =  m_ocgleLEGroupList.elements();
    while (eG.hasMoreElements()){
      OcgleDcmGroupContainer group = (OcgleDcmGroupContainer)eG.nextElement();
      group.removeJLEEventListenerFromField();
    }
    Enumeration eL = m_ocgleInputObjectList.elements();
    while (eL.hasMoreElements()){
       OcgleDcmComponentItem item = (OcgleDcmComponentItem)eL.nextElement();
       item.removeJLEEventListener(m_ocgleOrderByEnterSelectionListener);
    }

    Enumeration eChkB = m_ocgleCheckboxGroupList.elements();
    while (eChkB.hasMoreElements()){
       OcgleDcmCheckboxGroup g = (OcgleDcmCheckboxGroup)eChkB.nextElement();
       for(int i=0 ; i<g.tabOrderFields.size(); i++)
       {
         OcgleDcmComponentItem item = (OcgleDcmComponentItem)g.tabOrderFields.elementAt(i);
         item.removeJLEEventListener(m_ocgleOrderByEnterSelectionListener);
       }
    }
  }
//===========================================
  public boolean isCheckboxSpanBlocks()
  {
    Enumeration checkboxGroups = m_ocgleCheckboxGroupList.elements();

    while (checkboxGroups.hasMoreElements()){
      OcgleDcmCheckboxGroup g = (OcgleDcmCheckboxGroup)checkboxGroups.nextElement();

      if (g.isCheckboxSpanBlocks()) return true;
    }
    checkboxGroups = null;
    return false;
  }
//======================================
  protected OcgleDcmToolBar       m_ocgleToolBar;
  protected static OcgleDcmFontBar       m_ocgleFontBar;


  public boolean isLockOrder()
  {
    return m_ocgleMenu.isLockOrder();
  }
//==============================
  public void doOrderByClick()
  {
    // Positions must be computed before the span and repeat checks, because both read them.
    calculatePositionForTabOrder();

    // Ordering is refused while any checkbox group spans pages; the menu goes back to its default
    // mode so the user is not left in a half-entered order mode.
    if (isCheckboxSpanBlocks())
    {
      m_ocgleMenu.setMenuModeDefault();

      new Alert((java.awt.Frame)getParent(),
      "Cannot order because Checkboxes for the same checkbox group span pages!",
      1,1).runAlert();
      return;
    }
    // In lock mode every repeating question group must have its repeats placed correctly and none
    // missing before ordering may start.
    if (isLockOrder() )
    {
      if (!isRepeatsPositionCorrect())
      {
        m_ocgleMenu.setMenuModeDefault();

        new Alert((java.awt.Frame)getParent(),
        "Cannot order in lock mode  because repeats of repeating question group is not placed correctly!!",
        1,1).runAlert();
        return;
      }
    }

    // The ordering steps run only if the toolbar accepts switching to state 20; otherwise nothing
    // changes.
    if (m_ocgleToolBar.activeToolbar(20))
    {
      setActiveToolbar(20);
      reOrderItemsAcrossBlocks();
      showDataEntryForTabOrder();
      m_ocgleOrderByClickSelectionListener.afterOrderDone();
      // While ordering, the font bar is put into the not-laid-out mode and the menu is hidden;
      // doOrderDone restores both.
      m_ocgleFontBar.setLaidOutButtonMode(NOT_LAID_OUT);
      m_ocgleMenu.setVisible(false);
    }
  }
//=================================

  public boolean isRepeatsPositionCorrect()
  {
     Enumeration e  =  m_ocgleDCMQGroupHashtable.elements();
     while (e.hasMoreElements())
     {

         OcgleDcmQgroup q = (OcgleDcmQgroup)e.nextElement();

         if (q.numOfRepeats() > 1)
         {
           if (!q.isRepeatPositionCorrect()) return false;

           if (q.isRepeatMissing()) return false;
         }
     }

     return true;
  }
//================================================================================
  public void doOrderByEnter()
  {
    calculatePositionForTabOrder();
    if (isCheckboxSpanBlocks())
    {
      m_ocgleMenu.setMenuModeDefault();

      new Alert((java.awt.Frame)getParent(),
      "Cannot order because Checkboxes for the same checkbox group span pages!",
      1,1).runAlert();
      return;
    }
    if (isLockOrder() )
    {
      if (!isRepeatsPositionCorrect())
      {
        m_ocgleMenu.setMenuModeDefault();

        new Alert((java.awt.Frame)getParent(),
        "Cannot order in lock mode  because repeats of repeating question group is not placed correctly!!",
        1,1).runAlert();
        return;
      }
    }

    if (m_ocgleToolBar.activeToolbar(10))
    {
      setActiveToolbar(10);
      reOrderItemsAcrossBlocks();
      showDataEntryForTabOrder();
      // Enter ordering needs the enter listener on every field; doOrderDone removes it again in
      // mode 2.
      addJLEEventListenerToField();
      m_ocgleFontBar.setLaidOutButtonMode(NOT_LAID_OUT);
      m_ocgleMenu.setVisible(false);
      System.out.println("before tab order: ");
    }
  }

//============

  public void doOrderDisplay()
  {
    calculatePositionForTabOrder();
    // Display of the order skips the span and repeat checks because it only shows the current
    // order.
    if (m_ocgleToolBar.activeToolbar(30))
    {
      setActiveToolbar(30);
      displayItemsOrderAcrossBlocks();
      showDataEntryForTabOrder();
      m_ocgleFontBar.setLaidOutButtonMode(NOT_LAID_OUT);
      m_ocgleMenu.setVisible(false);
    }
  }
//=========================
  public void doOrderDone()
  {
    // Selection is cleared before the toolbar switch so no item stays selected once the ordering
    // view is left.
    doDeselectAll();

    if (m_ocgleToolBar.activeToolbar(40))
    {
      setActiveToolbar(40);
      hideDataEntryAfterTabOrder();
      calculateTabOrderAfterOrdering();
      // Mode 1 is the click-ordering state and mode 2 the enter-ordering state, so each has its
      // own listener cleanup; other modes skip both.
      if (m_ocgleCanvas.getMode() == 1)
      {
        m_ocgleOrderByClickSelectionListener.afterOrderDone();
      }
      if (m_ocgleCanvas.getMode() == 2)
      {
        removeJLEEventListenerFromField();
      }
      m_ocgleMenu.setMenuModeDefault();
      m_layoutBaseContainer.repaintItem();
      m_ocgleFontBar.setLaidOutButtonMode(LAID_OUT);


      // The laid-out button is enabled only while the not-laid-out container still holds at least
      // one item.
      if(m_notLayoutBaseContainer.getItemCount() <= 0)
      {
        m_ocgleToolBar.setLaidOutButtonEnabled(false);

      }
      else
           m_ocgleToolBar.setLaidOutButtonEnabled(true);
      m_ocgleMenu.setVisible(true);


      // When changes cannot be saved, toolbar action 180 stays disabled even after ordering ends.
      if (!m_ocgleChangesSave)
      {
        m_ocgleToolBar.setEnabled(180,false);
      }
    }
  }
//======================================================
  public void hideDataEntryAfterTabOrder()
  {
    Enumeration eG = m_ocgleLEGroupList.elements();
    while (eG.hasMoreElements())
    {

      OcgleDcmGroupContainer c = (OcgleDcmGroupContainer)eG.nextElement();
      c.hideDataEntryAfterTabOrder();
    }
    // With data entry hidden, fields are taken off their parent after ordering; with it shown they
    // stay but are pushed behind other items.
    if (! m_ocgleMenu.isShowDataEntry())
    {
      Enumeration eL = m_ocgleInputObjectList.elements();
      while (eL.hasMoreElements()){
         LayoutItem item = (LayoutItem)eL.nextElement();

         // Frozen fields, marked "Y" in any case, are painted blue after ordering.
         if (((OcgleDcmComponentItem)item).frozen.equalsIgnoreCase("Y"))
         {
           ((OcgleDcmComponentItem)item).setFieldBackground(Color.blue);
         }

          ((OcgleDcmComponentItem)item).adjustSizeAfterOrder();
         // The parent is read from each item, so an item already detached would fail here.
         item.getItemParent().removeItem(item);
      }
    }
    else
    {
      Enumeration eL = m_ocgleInputObjectList.elements();
      while (eL.hasMoreElements()){
         LayoutItem item = (LayoutItem)eL.nextElement();
         if (((OcgleDcmComponentItem)item).frozen.equalsIgnoreCase("Y"))
         {
           ((OcgleDcmComponentItem)item).setFieldBackground(Color.blue);
         }
         ((OcgleDcmComponentItem)item).adjustSizeAfterOrder();

          AlignmentUtils.moveToBack(item);
      }
    }

    // Checkbox group fields are always detached, whichever data entry setting is on.
    Enumeration enum2 = m_ocgleCheckboxGroupList.elements();
    while (enum2.hasMoreElements())
    {
       OcgleDcmCheckboxGroup g = (OcgleDcmCheckboxGroup)enum2.nextElement();
       for(int i=0 ; i<g.tabOrderFields.size(); i++)
       {

        ((OcgleDcmComponentItem)g.tabOrderFields.elementAt(i)).getItemParent().removeItem((OcgleDcmComponentItem)g.tabOrderFields.elementAt(i));
       }
    }

  }
//===================================================
  public void doOrderPlus()
  {
    m_ocgleOrderByEnterSelectionListener.switchWithNext();
  }
//=========================================================
  public void doOrderMinus()
  {
     m_ocgleOrderByEnterSelectionListener.switchWithPrev();
  }
//===========================================================

//---Reorder tab order of the items by row,col ----------------------------------------

  public void doReorder()
  {
    calculatePositionForTabOrder();
    if (isCheckboxSpanBlocks())
    {
      new Alert((java.awt.Frame)getParent(),
        "Cannot reorder because Checkboxes for the same checkbox group span pages!",
         1, 1).runAlert();
      return;
    }
    reOrderItemsByRowCol();

  }

  public void reOrderItemsByRowCol()
  {
    // Fields and checkbox groups are both gathered into the per-block vectors so a group is ranked
    // as one unit among the fields.
    addInputObjectToVectors();
    addCheckboxGroupToVectors();
    Enumeration e = m_ocgleCheckboxGroupList.elements();
    while (e.hasMoreElements())
    {
      OcgleDcmCheckboxGroup cg = (OcgleDcmCheckboxGroup)e.nextElement();
      // Group positions must be known before sorting, since the sort compares them with field
      // positions.
      cg.calculateGroupPosition();
    }


    OcgleVector v1;
    int count = m_ocgleInputObjectVectors.size();
    for (int i=0; i< count; i++){
      v1 = (OcgleVector)m_ocgleInputObjectVectors.elementAt(i);
      // Each block is sorted on its own, so tab numbers restart per block.
      v1.sort(3);
    }

    for (int i=0; i< count; i++){
      v1 = (OcgleVector)m_ocgleInputObjectVectors.elementAt(i);
      for (int j=0; j<v1.size(); j++)
      {
        if (v1.elementAt(j) instanceof OcgleDcmComponentItem)
        {
         ((OcgleDcmComponentItem)v1.elementAt(j)).calculateTabOrderAfterReorder(j+1);
        }
        else if (v1.elementAt(j) instanceof OcgleDcmCheckboxGroup)
        {
         ((OcgleDcmCheckboxGroup)v1.elementAt(j)).calculateTabOrderAfterReorder(j+1);
        }
      }
    }

  }

//=============================
  public void doCanvasToolTips( boolean useTips )
  {
      m_useTips = useTips;
  }

//---------------------------------------------------------
// Show grid for the layout box -----------------------
//-------------------------------------------------------
  public void doShowGrid()
  {
    // Both containers get the same grid so that laid-out and not-laid-out items line up alike; the
    // grid is drawn in 10 by 10 units by default.
    m_layoutBaseContainer.setPainter( m_ocgleMenu.isShowGrid() ?
       new GridPainter( m_ocgleGridWidth, m_ocgleGridHeight )
       : null);

    m_notLayoutBaseContainer.setPainter( m_ocgleMenu.isShowGrid() ?
       new GridPainter( m_ocgleGridWidth, m_ocgleGridHeight )
       : null);

    m_layoutBaseContainer.repaintItem();
  }
//====================================================
// Center item in canvas-----------------
//-------------------------------------------------------
  public void doCenterOnSelection()
  {
    LayoutItem[] selection = m_bounds.getSelectedItems();
    Point2D prevLocation = m_ocgleCanvas.getViewportLocation();
    m_ocgleCanvas.centerOnItems( selection );

    Point2D currLocation = m_ocgleCanvas.getViewportLocation();

    double dx = currLocation.getX() - prevLocation.getX();
    double dy = currLocation.getY() - prevLocation.getY();

    int x = m_canvasScrollBox.getHorizontalRuler().getScrollPosition();
    int y = m_canvasScrollBox.getVerticalRuler().getScrollPosition();

    // The scroll offset is moved by the viewport shift scaled by 1.11, so the rulers follow the
    // canvas after centering; with an empty selection the shift is whatever centerOnItems leaves,
    // often zero.
    m_canvasScrollBox.getHorizontalRuler().setScrollPosition((int)(x + dx *1.11));
    m_canvasScrollBox.getVerticalRuler().setScrollPosition((int)(y + dy * 1.11));
  }

//-----------------------------------------------------------------------
// Snap item
//---------------------------------------
  public GridSnap  m_ocgleGridSnap = new GridSnap();
  protected double m_ocgleGridHeight = 10.0;
  protected double m_ocgleGridWidth = 10.0;

  public void doSnapToGrid()
  {
    if( m_ocgleMenu.isSnapToGrid() ) {
      // Mode is reset to 0 before the snapped item and interval change, then set to 2 to turn
      // snapping on with the new values.
      m_ocgleGridSnap.setMode( 0 );
      m_ocgleGridSnap.setSnappedItem( m_layoutBaseContainer );
      m_ocgleGridSnap.setGridInterval( m_ocgleGridWidth, m_ocgleGridHeight );
      m_ocgleGridSnap.setMode( 2 );
    }
    else
    {
      // Clearing the snapped item turns snapping off without touching the interval.
      m_ocgleGridSnap.setSnappedItem( null );

    }
    m_layoutBaseContainer.repaintItem();
  }

// Show Data Entry Field --------------------------------------------------------
//-----------------------------------------------------------------------------
  public void doShowDataEntryField()
  {
      Enumeration eG = m_ocgleLEGroupList.elements();
      while (eG.hasMoreElements())
      {
        OcgleDcmGroupContainer  g = (OcgleDcmGroupContainer)eG.nextElement();
        g.doShowDataEntry();
      }

    // Showing data entry adds every field back to its container and greys checkboxes; hiding
    // removes fields but keeps labels.
    if (m_ocgleMenu.isShowDataEntry())
    {
      Enumeration eL = m_ocgleInputObjectList.elements();
      while (eL.hasMoreElements()){
        LayoutItem canvasItem = (LayoutItem)eL.nextElement();
        m_layoutBaseContainer.addItem(canvasItem);

        // When changes cannot be saved, re-added fields are made unselectable so they cannot be
        // moved.
        if (!m_ocgleChangesSave)
        {
          SelectionTool.setSelectable(canvasItem, false);
        }
      }

      Enumeration checkboxGroups = m_ocgleCheckboxGroupList.elements();
      while (checkboxGroups.hasMoreElements())
      {
         OcgleDcmCheckboxGroup g = (OcgleDcmCheckboxGroup)checkboxGroups.nextElement();
         for(int i=0 ; i<g.checkboxVector.size(); i++)
         {
           ((OcgleDcmCheckbox)g.checkboxVector.elementAt(i)).fillColor = Color.lightGray;
           ((OcgleDcmCheckbox)g.checkboxVector.elementAt(i)).invalidateZoomImage();
           ((OcgleDcmCheckbox)g.checkboxVector.elementAt(i)).repaintItem();
         }
      }
      m_layoutBaseContainer.repaintItem();


      // items that are not laid out
      eL = m_ocgleInputObjectListNotLaidOut.elements();
      while (eL.hasMoreElements()){
        LayoutItem canvasItem = (LayoutItem)eL.nextElement();
        m_notLayoutBaseContainer.addItem(canvasItem);
        if (!m_ocgleChangesSave)
        {
          SelectionTool.setSelectable(canvasItem, false);
        }
      }

      checkboxGroups = m_ocgleCheckboxGroupListNotLaidOut.elements();
      while (checkboxGroups.hasMoreElements())
      {
         OcgleDcmCheckboxGroup g = (OcgleDcmCheckboxGroup)checkboxGroups.nextElement();
         for(int i=0 ; i<g.checkboxVector.size(); i++)
         {
           ((OcgleDcmCheckbox)g.checkboxVector.elementAt(i)).fillColor = Color.lightGray;
           ((OcgleDcmCheckbox)g.checkboxVector.elementAt(i)).invalidateZoomImage();
           ((OcgleDcmCheckbox)g.checkboxVector.elementAt(i)).repaintItem();
         }
      }

      m_notLayoutBaseContainer.repaintItem();
      //============================

    }
    else
    {
      LayoutItem[] items = m_layoutBaseContainer.getItems();

      // The item array is a snapshot, so removing items during the loop does not skip any.
      for(int i = 0; i < items.length; i++) {
        if (items[i] instanceof OcgleDcmComponentItem && !(items[i] instanceof OcgleDcmLabel))
          m_layoutBaseContainer.removeItem(items[i]);
      }

      Enumeration checkboxGroups = m_ocgleCheckboxGroupList.elements();
      while (checkboxGroups.hasMoreElements())
      {
         OcgleDcmCheckboxGroup g = (OcgleDcmCheckboxGroup)checkboxGroups.nextElement();
         for(int i=0 ; i<g.checkboxVector.size(); i++)
         {
           // Frozen checkboxes stay grey when fields are hidden; the others turn blue.
           if(((OcgleDcmCheckbox)g.checkboxVector.elementAt(i)).frozen.equalsIgnoreCase("Y"))
           {
           ((OcgleDcmCheckbox)g.checkboxVector.elementAt(i)).fillColor = Color.lightGray;
           ((OcgleDcmCheckbox)g.checkboxVector.elementAt(i)).invalidateZoomImage();
           }
           else
           {


           ((OcgleDcmCheckbox)g.checkboxVector.elementAt(i)).fillColor = Color.blue;
           ((OcgleDcmCheckbox)g.checkboxVector.elementAt(i)).invalidateZoomImage();
           ((OcgleDcmCheckbox)g.checkboxVector.elementAt(i)).repaintItem();

           }
         }
      }


      m_layoutBaseContainer.repaintItem();

      LayoutItem[] noLItems = m_notLayoutBaseContainer.getItems();


      for(int i = 0; i < noLItems.length; i++) {
        if (noLItems[i] instanceof OcgleDcmComponentItem && !(noLItems[i] instanceof OcgleDcmLabel))
          m_notLayoutBaseContainer.removeItem(noLItems[i]);
      }

      checkboxGroups = m_ocgleCheckboxGroupListNotLaidOut.elements();
      while (checkboxGroups.hasMoreElements())
      {
         OcgleDcmCheckboxGroup g = (OcgleDcmCheckboxGroup)checkboxGroups.nextElement();
         for(int i=0 ; i<g.checkboxVector.size(); i++)
         {
           if(((OcgleDcmCheckbox)g.checkboxVector.elementAt(i)).frozen.equalsIgnoreCase("Y"))
           {
           ((OcgleDcmCheckbox)g.checkboxVector.elementAt(i)).fillColor = Color.lightGray;
           ((OcgleDcmCheckbox)g.checkboxVector.elementAt(i)).invalidateZoomImage();

           }
           else
           {
           ((OcgleDcmCheckbox)g.checkboxVector.elementAt(i)).fillColor = Color.blue;
           ((OcgleDcmCheckbox)g.checkboxVector.elementAt(i)).repaintItem();
           ((OcgleDcmCheckbox)g.checkboxVector.elementAt(i)).invalidateZoomImage();
           }
         }
      }


      m_notLayoutBaseContainer.repaintItem();
    }
  }
//====================================================================
//================================================


  public void doShowLabelBackground()
  {
    Color returnColor = Color.white;

    if (m_ocgleMenu.isShowLabelBackground())
      returnColor = LABEL_BACKGROUND;

    LayoutItem[]items = m_layoutBaseContainer.getItems() ;
    for (int i = 0; i< items.length; i++)
    {
      // Labels with entity id "0" keep their background; the id is compared as a string and a null
      // id counts as not "0".
      if (items[i] instanceof OcgleDcmLabel && !"0".equals(((OcgleDcmLabel)items[i]).entityId))
      {
         ((OcgleDcmLabel)items[i]).setBackground(returnColor);
         ((OcgleDcmLabel)items[i]).invalidateZoomImage();
      }
      else if (items[i] instanceof OcgleDcmGroupContainer)
      {
        ((OcgleDcmGroupContainer)items[i]).showLabelBackground(returnColor);
        ((OcgleDcmGroupContainer)items[i]).invalidateZoomImage();
      }
    }
    items = null;
  }
//==================================================================
  public boolean isQuestionFieldSelected()
  {
      LayoutItem[] items = m_bounds.getSelectedItems();


      for(int i = 0; i < items.length; i++) {
        if (items[i] instanceof OcgleDcmCheckbox)
         return true;
        if (items[i] instanceof OcgleDcmBaseItem
            && ((OcgleDcmBaseItem)items[i]).entityType.equalsIgnoreCase("FormField"))
          return true;
        if (items[i] instanceof OcgleDcmComponentItem
            && ((OcgleDcmComponentItem)items[i]).entityType.equalsIgnoreCase("FormField"))
          return true;
      }
      return false;

  }


}
