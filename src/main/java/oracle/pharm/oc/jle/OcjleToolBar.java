package oracle.pharm.oc.jle;

import java.awt.Image;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.toolBar.ToolBar;
import oracle.ewt.toolBar.ToolBarActionListener;
import oracle.ewt.toolBar.ToolBarButton;
import oracle.ewt.toolBar.ToolBarComponentWrapper;
import oracle.ewt.toolBar.ToolBarEvent;
import oracle.ewt.toolBar.ToolBarItem;
import oracle.ewt.toolBar.ToolBarRadio;
import oracle.ewt.toolBar.ToolBarSeparator;

/*******************************************************************************
* Class: OcjleToolBar
*
* Desc: Extension of standard toolbar to give it application specific 
*       functionality.
*
*******************************************************************************/

public class OcjleToolBar extends ToolBar implements ToolBarActionListener, ItemListener
  {
    /**
     * Tools constants
     */
    public final static int ID_TOOLBAR_UNDEFINED       = 0;
    /**
     * Lookups go by ID and return the first item that matches, so the value chosen for each
     * constant decides which item a call reaches.
     */
    public final static int ID_TOOLBAR_ORDER_BY_ENTER  = 10;
    public final static int ID_TOOLBAR_ORDER_BY_CLICK  = 20;
    public final static int ID_TOOLBAR_ORDER_DISPLAY   = 30;
    public final static int ID_TOOLBAR_ORDER_DONE      = 40;
    public final static int ID_TOOLBAR_ORDER_PLUS      = 50;
    public final static int ID_TOOLBAR_ORDER_MINUS     = 60;
    public final static int ID_TOOLBAR_SELECT          = 70;
    public final static int ID_TOOLBAR_TEXT            = 80;
    public final static int ID_TOOLBAR_RECT            = 81;
    public final static int ID_TOOLBAR_ZOOM            = 90;
    public final static int ID_TOOLBAR_ALIGN_LEFT      = 10;
    public final static int ID_TOOLBAR_ALIGN_H_CENTER  = 11;
    public final static int ID_TOOLBAR_ALIGN_RIGHT     = 120;
    public final static int ID_TOOLBAR_ALIGN_TOP       = 130;
    public final static int ID_TOOLBAR_ALIGN_V_CENTER  = 140;
    public final static int ID_TOOLBAR_ALIGN_BOTTOM    = 150;
    public final static int ID_TOOLBAR_PAGE            = 160;
    public final static int ID_TOOLBAR_LAID_OUT        = 170;
    public final static int ID_TOOLBAR_TEXT_NOT_LAID_OUT=171;
    public final static int ID_TOOLBAR_TEXT_LAID_OUT   = 172;
    public final static int ID_TOOLBAR_SAVE            = 180;
    public final static int ID_TOOLBAR_EXIT            = 190;
  
    /**
     * Variables
     */
    protected int m_activeToolbar = ID_TOOLBAR_ORDER_DONE;
    /**
     * Receives every action and selection made on this toolbar.
     */
    protected Ocjle m_ocjle;
  
    /**
     * Zero-based index into the page drop down. The page number shown to the user is this index
     * plus 1.
     */
    protected int m_oldPageIndex = 0;
    /**
     * Index 2 is the "1" entry in the zoom list built by init (1/4, 1/2, 1, 2, 4).
     */
    protected int m_oldZoomIndex = 2;
  
    /*******************************************************************************
    * @name: OcjleToolBar
    *
    * @desc: Builds the initial toolbar.
    *
    * @argument ocjle
    *
    ******************************************************************************/
    public OcjleToolBar(Ocjle ocjle)
    {
      m_ocjle = ocjle;
      m_oldZoomIndex = 2;
   
      // Passing true skips syncing the page list and the laid-out button with m_ocjle while the
      // toolbar is first built.
      init(true);
    }
  
    /*******************************************************************************
    * @name: activeToolbar
    *
    * @desc: Activates specified toolbar, order mode by enter, order mode by click
    *        or regular toolbar
    *
    * @argument int id
    * @return boolean
    *
    ******************************************************************************/
    public boolean activeToolbar(int id)
    {
      // Same type as past; no need to update...
      if (id == m_activeToolbar)
        return false;
      // The mode is recorded before the rebuild, so a repeat call with the same id returns false
      // without touching the items.
      m_activeToolbar = id;
   
      switch(id)
      {
        case ID_TOOLBAR_ORDER_BY_ENTER:
          // Every item is dropped here, including the zoom and page drop downs. Lookups for them
          // return null until the normal toolbar is rebuilt.
          removeAll();
       
          addItem(createToolBarButton(
            ID_TOOLBAR_ORDER_DONE,
            "images/exit.gif",
            "Tip_Exit_Order_Mode",
            this));
            
          addItem(createToolBarButton(
            ID_TOOLBAR_ORDER_PLUS,
            "images/add.gif",
            "Tip_Order_Inc",
            this));
          
          addItem(createToolBarButton(
            ID_TOOLBAR_ORDER_MINUS,
            "images/minus.gif",
            "Tip_Orcer_Dec",
            this));
    
          //Vertical
          addItem(new ToolBarSeparator(true));
      
          // The label is added as a plain component, not through addItem.
          add(new LWLabel(OcjleMessage.getBoilerplateText("Order_by_Enter")));
        
          break;
      
        case ID_TOOLBAR_ORDER_DISPLAY:
        case ID_TOOLBAR_ORDER_BY_CLICK:
          removeAll();
       
          addItem(createToolBarButton(
            ID_TOOLBAR_ORDER_DONE,
            "images/exit.gif",
            "Tip_Exit_Order_Mode",
            this));
      
          // Vertical...
          addItem(new ToolBarSeparator(true));
        
          if (id == ID_TOOLBAR_ORDER_BY_CLICK)
            add(new LWLabel(OcjleMessage.getBoilerplateText("Order_By_Click")));
          else
            add(new LWLabel(OcjleMessage.getBoilerplateText("Display_by_Order")));
      
          break;
      
        // Rebuilds the normal toolbar and, with false, restores the page list, the selected page
        // and the laid-out button from m_ocjle.
        case ID_TOOLBAR_ORDER_DONE:
          removeAll();
          init(false);
          break;
      }
   
      // Also returns true for an id the switch does not handle. The mode changes then, but the
      // items are left as they were.
      return true;
    }
  
    /*******************************************************************************
    * @name: createToolBarButton
    *
    * @desc: Creates single toolbar button using image and text.
    *
    * @argument int id
    * @argument String imageName
    * @argument String helpText
    * @argument ToolBarActionListener listener
    * @return ToolBarButton
    *
    ******************************************************************************/
    public ToolBarButton createToolBarButton(int id, String imageName, String helpText, 
      ToolBarActionListener listener)
    {
      // If the image cannot be loaded, the button is still created with a null image.
      Image image = null;
      Class cls = this.getClass();  
      
      try
      {
        image = ImageUtils.getImageResource(cls, imageName);
      }
      catch(Exception e)
      {
        image = null;
      }
      
      ToolBarButton returnValue = new ToolBarButton(id, image);
      
      returnValue.setHelpText(OcjleMessage.getToolbarTipText(helpText));
      returnValue.addToolBarActionListener(listener);
    
      return returnValue;
    }
  
    /*******************************************************************************
    * @name: createToolBarComponentWrapper
    *
    * @desc: Creates wrapper for specified component.
    *
    * @argument Vector contentVector - vector of strings for drop down
    * @argument int selected - index to select by default
    * @argument String helpText - help text/hint for tooltip
    * @argument int id - id of tool
    * @argument ItemListener listener - event listener
    * @return ToolBarComponentWrapper
    *
    ******************************************************************************/
    public ToolBarComponentWrapper createToolBarComponentWrapper(Vector contentVector, 
      int selected, String helpText, int id, ItemListener listener)
    {
      LWChoice choice = new LWChoice();
   
      // Populate list using vector
      for (int i = 0; i < contentVector.size(); i++)
        choice.addItem((String) contentVector.elementAt(i));
       
      // Cross fingers hope it is valid...
      choice.select(selected);
   
      // Signup for events
      choice.addItemListener(listener);
   
      // Wrapper
      ToolBarComponentWrapper returnValue = new ToolBarComponentWrapper(
        choice, id);
   
      // Tip
      returnValue.setHelpText(OcjleMessage.getToolbarTipText(helpText));
    
      return returnValue;
    }
  
    /*******************************************************************************
    * @name: createToolBarRadio
    *
    * @desc: Creates toolbar radio (part of a group)
    *
    * @argument int id
    * @argument String imageName
    * @argument String helpText
    * @argument boolean selected
    * @argument ToolBarActionListener listener
    * @return ToolBarRadio
    *
    ******************************************************************************/
    public ToolBarRadio createToolBarRadio(int id, String imageName, String helpText, 
      boolean selected, ToolBarActionListener listener)
    {
      ToolBarRadio returnValue = null;
      
      Class cls = this.getClass();
      // Unlike createToolBarButton, an exception from image loading is not caught and reaches the
      // caller.
      Image image = ImageUtils.getImageResource(cls, imageName);
   
      returnValue = new ToolBarRadio(id, image);
      
      returnValue.setHelpText(OcjleMessage.getToolbarTipText(helpText));
      returnValue.addToolBarActionListener(listener);
      returnValue.setState(selected);
    
      return returnValue;
    }
    
    /*******************************************************************************
    * @name: getLaidOutButtonMode
    *
    * @desc: Polls page object to determine status of laid out button.
    *
    * @return int Mode - ID_TOOLBAR_TEXT_NOT_LAID_OUT or ID_TOOLBAR_TEXT_LAID_OUT
    *
    ******************************************************************************/
    public int getLaidOutButtonMode()
    {
      // A laid-out page maps to ID_TOOLBAR_TEXT_NOT_LAID_OUT, and an unlaid page to
      // ID_TOOLBAR_TEXT_LAID_OUT. setLaidOutButtonMode acts on these values.
      if (m_ocjle.isLaidOutPage() == true)
        return ID_TOOLBAR_TEXT_NOT_LAID_OUT;
      else
        return ID_TOOLBAR_TEXT_LAID_OUT;
    }
    
    /*******************************************************************************
    * @name: getPageDropDown
    *
    * @desc: Searches for page drop down in toolbar and returns it if found.
    *
    * @return LWChoice - choice or null if not found
    *
    ******************************************************************************/
    public LWChoice getPageDropDown()
    {
      // Returns null while an order mode toolbar is shown, because removeAll dropped the drop
      // down.
      for (int i = 0; i < getItemCount(); i++)
      {
        if (getItem(i) instanceof ToolBarComponentWrapper)
        {
          if (((ToolBarComponentWrapper)getItem(i)).getID() == 
            ID_TOOLBAR_PAGE)
          {
            return (LWChoice) 
              ((ToolBarComponentWrapper)getItem(i)).getComponent();
          }
        }
      }
         
      return null;
    }
    
    /*******************************************************************************
    * @name: getToolBarItem
    *
    * @desc: Searches out specified item via id.
    *
    * @argument int id
    * @return ToolBarItem
    *
    ******************************************************************************/
    public ToolBarItem getToolBarItem(int id)
    {
      for (int i = 0; i < getItemCount(); i++)
      {
        if (getItem(i).getID() == id)
          return getItem(i);
      }
    
      return null;
    }
    
    /*******************************************************************************
    * @name: getToolbarMode
    *
    * @desc: Returns current operating mode of toolbar (user defined).
    *
    * @return int
    *
    ******************************************************************************/
    public int getToolbarMode()
    {
      return m_activeToolbar;
    }
    
    /*******************************************************************************
    * @name: getZoomDropDown
    *
    * @desc: Searches for Zoom drop down in toolbar and returns it if found.
    *
    * @return LWChoice  - choice or null if not found
    *
    ******************************************************************************/
    public LWChoice getZoomDropDown()
    {
      for (int i = 0; i < getItemCount(); i++)
      {
        if (getItem(i) instanceof ToolBarComponentWrapper)
        {
          if (((ToolBarComponentWrapper)getItem(i)).getID() == 
            ID_TOOLBAR_ZOOM)
          {
            return (LWChoice) 
              ((ToolBarComponentWrapper)getItem(i)).getComponent();
          }
        }
      }
         
      return null;
    }
    
    /*******************************************************************************
    * @name: init
    *
    * @desc: Initial populates toolbar.
    *
    ******************************************************************************/
    public void init(boolean createLaidOut)
    {
      // IDs given here are what getToolBarItem and the drop down lookups search for later.
      addItem(createToolBarButton(ID_TOOLBAR_SAVE,
        "images/save.gif",
        "Tip_Save",
        this));
            
      addItem(createToolBarButton(ID_TOOLBAR_EXIT,
        "images/exit.gif",
        "Tip_Exit",
        this));
    
      //Vertical
      addItem(new ToolBarSeparator(true));
               
      addItem(createToolBarRadio(
        ID_TOOLBAR_SELECT,
        "images/select.gif",
        "Tip_Select",
        true,
        this));
       
      //Radio
      addItem(createToolBarRadio(
        ID_TOOLBAR_TEXT,
        "images/text.gif",
        "Tip_Create_Label",
        false,
        this));
    
      //Radio        
      addItem(createToolBarRadio(
        ID_TOOLBAR_RECT,
        "images/square.gif",
        "Tip_Create_Rect",
        false,
        this));
   
      //Vertical
      addItem(new ToolBarSeparator(true));
            
      // Populate list using vector
      Vector tempVector = new Vector();
      // The position in this list is the zoom index passed to doSetZoom, so reordering these
      // entries changes what each index means.
      tempVector.addElement("1/4");
      tempVector.addElement("1/2");
      tempVector.addElement("1");
      tempVector.addElement("2");
      tempVector.addElement("4");
   
      add(new LWLabel(OcjleMessage.getButtonText("Toolbar_Button_Zoom")));
       
      addItem(createToolBarComponentWrapper(
        tempVector, 
        m_oldZoomIndex, 
        "Tip_Zoom", 
        ID_TOOLBAR_ZOOM,
        this));
              
      //Vertical
      addItem(new ToolBarSeparator(true));
          
      addItem(createToolBarButton(ID_TOOLBAR_ALIGN_LEFT,
        "images/leftalign.gif",
        "Tip_Align_Left",
        this));
            
      addItem(createToolBarButton(ID_TOOLBAR_ALIGN_H_CENTER,
        "images/hcenteralign.gif",
        "Tip_Align_H_Middle",
        this));
            
      addItem(createToolBarButton(ID_TOOLBAR_ALIGN_RIGHT,
        "images/rightalign.gif",
        "Tip_Align_Right",
        this));
            
      addItem(createToolBarButton(ID_TOOLBAR_ALIGN_TOP,
        "images/topalign.gif",
        "Tip_Align_Top",
        this));
            
      addItem(createToolBarButton(ID_TOOLBAR_ALIGN_V_CENTER,
        "images/vcenteralign.gif",
        "Tip_Align_V_Middle",
        this));
            
      addItem(createToolBarButton(ID_TOOLBAR_ALIGN_BOTTOM,
        "images/bottomalign.gif",
        "Tip_Align_Bottom",
        this));
      
      //Vertical
      addItem(new ToolBarSeparator(true));
                     
      add(new LWLabel(OcjleMessage.getButtonText("Toolbar_Button_Page")));
             
      Vector tempVector1 = new Vector();
      // Holds a single placeholder page. setPageDropDown resizes the list to the real page count.
      tempVector1.addElement("1");
   
      addItem(createToolBarComponentWrapper(
        tempVector1, 
        0,
        "Tip_Page", 
        ID_TOOLBAR_PAGE,
        this));
      
      // The null image name leaves the button without an image. Its label comes from
      // setLaidOutButtonMode.
      addItem(createToolBarButton(ID_TOOLBAR_LAID_OUT,
        null,
        "Tip_Laid_Out_Page",
        this));
         
      // Only on a rebuild is the page state restored. Adding 1 to m_oldPageIndex turns the stored
      // index into a 1-based page number.
      if (createLaidOut == false)
      {
        setPageDropDown(m_ocjle.getPageCount());
        setPageSelect(m_oldPageIndex + 1);
        setLaidOutButtonMode(getLaidOutButtonMode());
      }      
    }
  
    /*******************************************************************************
    * @name: itemStateChanged
    *
    * @desc: Handles selection changes on toolbar combo box.
    *
    * @argument ItemEvent event
    *
    ******************************************************************************/
    public void itemStateChanged(ItemEvent event)
    {
      int value;
   
      // DESELECTED events are ignored, so each change is handled once.
      if (event.getStateChange() == ItemEvent.SELECTED)
      {
        value = ((LWChoice)event.getSource()).getSelectedIndex();
        
        // The drop downs are looked up on every event because a rebuild replaces them with new
        // instances.
        if (event.getItemSelectable() == getPageDropDown())
        {
          // An unchanged index is skipped, so reselecting the current page does not reload it.
          if (value != m_oldPageIndex)
          {
            // doGoPage is given a 1-based page number. For example, index 0 becomes page 1.
            m_ocjle.doGoPage(value + 1);
            m_oldPageIndex = value;
          }
        }
        else if (event.getItemSelectable() == getZoomDropDown())
        {
          if (value != m_oldZoomIndex)
          {
            m_ocjle.doSetZoom(value);
            m_oldZoomIndex = value;
          }
        }
      }
    }
    
    /*******************************************************************************
    * @name: setEnabled
    *
    * @desc: Enable or disable specified tool bar item.
    *
    * @argument id - ID_* button id
    * @argument boolean which
    *
    ******************************************************************************/
    public void setEnabled(int id, boolean which)
    {
      ToolBarItem item = getToolBarItem(id);
    
      if (item != null)
        item.setEnabled(which);
    }
    
    /*******************************************************************************
    * @name: setLaidOutButtonEnabled
    *
    * @desc: Sets the laid out button (ID_TOOLBAR_LAID_OUT) enabled or disabled
    *
    * @argument boolean which
    *
    ******************************************************************************/
    public void setLaidOutButtonEnabled(boolean which)
    {
      // The cast holds because the item with ID_TOOLBAR_LAID_OUT is created by
      // createToolBarButton.
      ToolBarButton item = (ToolBarButton) getToolBarItem(
        ID_TOOLBAR_LAID_OUT);
    
      if (item != null)
        item.setEnabled(which);
    }
    
    /*******************************************************************************
    * @name: setLaidOutButtonMode
    *
    * @desc: Sets name of laid out page button.
    *
    * @argument int id - button mode (laid out or not laid out...)
    *
    ******************************************************************************/
    public void setLaidOutButtonMode(int id)
    {
      ToolBarButton item = (ToolBarButton) getToolBarItem(
        ID_TOOLBAR_LAID_OUT);
    
      if (item != null)
      {
        // The laid-out mode disables the text and rectangle tools. Any other value enables them.
        if (id == ID_TOOLBAR_TEXT_LAID_OUT)
        {
          // Disable text entry...
          getToolBarItem(ID_TOOLBAR_TEXT).setEnabled(false);
          getToolBarItem(ID_TOOLBAR_RECT).setEnabled(false);
     
          item.setLabel(OcjleMessage.getButtonText("Laid_Out"));
          item.setHelpText(OcjleMessage.getToolbarTipText("Tip_Laid_Out_Page"));
        }
        else
        {
          // Enable text entry...
          getToolBarItem(ID_TOOLBAR_TEXT).setEnabled(true);
          getToolBarItem(ID_TOOLBAR_RECT).setEnabled(true);
     
          item.setLabel(OcjleMessage.getButtonText("Not_Laid_Out"));
          item.setHelpText(OcjleMessage.getToolbarTipText("Tip_Not_Laid_Out_Page"));
        }
      }
    }
   
    /*******************************************************************************
    * @name: setPageDropDown
    *
    * @desc: Sets or resets all of the page numbers in the toolbar
    *
    * @argument int maxPageNumber - number of pages in file
    *
    ******************************************************************************/
    public void setPageDropDown(int maxPageNumber)
    {
      // The count is taken once. Changing the entries in the choice does not change the number of
      // toolbar items.
      int maxItems = getItemCount();
   
      for (int i = 0; i < maxItems; i++)
      {
        if (getItem(i) instanceof ToolBarComponentWrapper)
        {
          if (((ToolBarComponentWrapper)getItem(i)).getID() == 
            ID_TOOLBAR_PAGE)
          {
            LWChoice choice = (LWChoice) 
              ((ToolBarComponentWrapper)getItem(i)).getComponent();
       
            // Got it, now do work
            int currentItemCount = choice.getItemCount();
              
            if (currentItemCount < maxPageNumber)
            {
              // Page entries are the strings "1" to "n". For example, 3 entries with maxPageNumber
              // 5 adds "4" and "5".
              for (int j = currentItemCount + 1; j <= maxPageNumber; j++)
                choice.addItem("" + j);
            }
            else if (currentItemCount > maxPageNumber)
            {
              // Remove items
              for (int j = currentItemCount; j > maxPageNumber; j--)
                choice.remove(j - 1);
            }
                    
            break;
          }
        }
      }  
    }
    
    /*******************************************************************************
    * @name: setPageSelect
    *
    * @desc: Sets a given page number as selected.
    *
    * @argument int whichOne - page number, begins at 1
    *
    ******************************************************************************/
    public void setPageSelect(int whichOne)
    {
      int maxItems = getItemCount();
   
      for (int i = 0; i < maxItems; i++)
      {
        if (getItem(i) instanceof ToolBarComponentWrapper)
        {
          if (((ToolBarComponentWrapper)getItem(i)).getID() == 
            ID_TOOLBAR_PAGE)
          {
            LWChoice choice = (LWChoice) 
              ((ToolBarComponentWrapper)getItem(i)).getComponent();
       
            int size = choice.getItemCount();
       
            // Grow the list if the page is not in it yet
            if (size < whichOne)
              setPageDropDown(whichOne);
        
            // Set current page
            m_oldPageIndex = whichOne - 1;
            choice.select(m_oldPageIndex);
                  
            break;
          }
        }
      }  
    }
   
    /*******************************************************************************
    * @name: setZoomSelect
    *
    * @desc: Sets a given zoom number as selected.
    *
    * @argument int whichZoom
    *
    ******************************************************************************/
    public void setZoomSelect(int whichZoom)
    {
      int maxItems = getItemCount();
   
      for (int i = 0; i < maxItems; i++)
      {
        if (getItem(i) instanceof ToolBarComponentWrapper)
        {
          if (((ToolBarComponentWrapper)getItem(i)).getID() == 
            ID_TOOLBAR_ZOOM)
          {
            LWChoice choice = (LWChoice) 
              ((ToolBarComponentWrapper)getItem(i)).getComponent();
       
            // Set current zoom
            choice.select(whichZoom);
            // As with pages, this keeps itemStateChanged from calling doSetZoom for a selection
            // made in code.
            m_oldZoomIndex = whichZoom;
              
            break;
          }
        }
      }  
    }
  
    /*******************************************************************************
    * @name: toolBarItemActionPerformed
    *
    * @desc: Toolbar callback, handles feeding info back to OCJLE.
    *
    * @argument toolBarEvent
    *
    ******************************************************************************/
    public void toolBarItemActionPerformed(ToolBarEvent toolBarEvent)
    {
      int itemID = toolBarEvent.getItem().getID();
   
      switch (itemID)
      {
        case ID_TOOLBAR_ALIGN_BOTTOM:
          m_ocjle.doAlignBottom();
          break;
   
        case ID_TOOLBAR_ALIGN_H_CENTER:
          m_ocjle.doAlignMiddleHorizontal();
          break;
        case ID_TOOLBAR_ALIGN_LEFT:
          m_ocjle.doAlignLeft();
          break;
        case ID_TOOLBAR_ALIGN_RIGHT:
          m_ocjle.doAlignRight();
          break;
        case ID_TOOLBAR_ALIGN_TOP:
          m_ocjle.doAlignTop();
          break;
        case ID_TOOLBAR_ALIGN_V_CENTER:
          m_ocjle.doAlignMiddleVertical();
          break;
        case ID_TOOLBAR_EXIT:
          m_ocjle.doExit();
          break;
        case ID_TOOLBAR_ORDER_DONE:
          m_ocjle.doOrderDone();
          break;
        case ID_TOOLBAR_ORDER_MINUS:
          m_ocjle.doOrderMinus();
          break;
        case ID_TOOLBAR_ORDER_PLUS:
          m_ocjle.doOrderPlus();
          break;
        // Page changes are handled through itemStateChanged instead.
        case ID_TOOLBAR_PAGE:
          break;
        case ID_TOOLBAR_SAVE:
          m_ocjle.doSave();
          break;
   
        // Special case, switch text fields...
        case ID_TOOLBAR_LAID_OUT:
          m_ocjle.doSwitchLaidOutMode();
          break;
           
        // The select, text and rectangle radios, and any other ID, reach doUpdateTool.
        default:
          m_ocjle.doUpdateTool(itemID);
          break;
      }  
    } 
  } 
/* end of class def */
