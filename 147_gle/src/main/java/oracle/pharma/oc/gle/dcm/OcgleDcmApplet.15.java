package oracle.pharma.oc.gle.dcm;

import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.RulerScrollBox;
import oracle.bali.jle.event.JLEEventListener;
import oracle.bali.jle.item.BaseContainer;
import oracle.bali.jle.tool.BoundsTool;
import oracle.bali.jle.tool.BoundsToolListener;
import oracle.bali.jle.tool.CompoundTool;
import oracle.bali.jle.tool.CreateTool;
import oracle.bali.jle.tool.CreateToolListener;
import oracle.ewt.ruler.RulerStyle;
import oracle.ewt.ruler.Tick;
import oracle.ewt.undo.UndoableEditListener;
import oracle.pharma.oc.gle.OcgleApplet;

/**
 *  This class is Applet Entry Point to the Ocgle Dcm.
 */
public class OcgleDcmApplet extends OcgleApplet
   implements PropertyChangeListener,      // JLE Preference event listener
              JLEEventListener,            // JLE event listener
              UndoableEditListener,        // undo edit listener
              BoundsToolListener,          // JLE Bounds Tool event listener
              CreateToolListener,          // JLE Create Tool event listener
              KeyListener,
              ActionListener

{
  public static int LAID_OUT= 1;

  // Define all data members.
  
  protected BaseContainer   m_baseContainer;
  protected BaseContainer   m_layoutBaseContainer;
  protected BaseContainer   m_notLayoutBaseContainer;
  
  protected RulerScrollBox  m_canvasScrollBox;
  protected OcgleDcmCanvas  m_ocgleCanvas;

  protected BoundsTool      m_bounds;
  protected CompoundTool    m_compoundBounds;

  protected CompoundTool    m_compoundCreateText;
  protected CompoundTool    m_compoundCreateRect;
  protected CompoundTool    m_compoundCreateRoundedRect;
  protected CompoundTool    m_compoundCreateEclipse;
  protected CompoundTool    m_compoundCreateLine;
  protected CompoundTool    m_compoundCreateHLine;
  protected CompoundTool    m_compoundCreateVLine;

  protected CreateTool      m_ocgleLableCreateTool;

  public static Font   m_textFont= new Font("Arial", Font.PLAIN, 12); //default

  protected OcgleDcmToolBar   m_ocgleToolBar;

  public  OcgleDcmMenu        m_ocgleMenu;

  protected OcgleDcmWrapper   m_ocgleWrapper;

  protected OcgleDcmConditionalBranch conditionalBranchObj;
  
  //Add layout mode
  public int   m_ocgleCurrentLaidoutMode= LAID_OUT;

  public int   m_ocgleUnit= 1;
  public double m_ocgleZoomFactor= 1.0d;
  public static int PAGE_BOTTOM= 720;


  public void doHelp(String MessageKey)
  {

    String filestr= OcgleDcmMessage.getHelpFileText(MessageKey);

    // Show the help message in the Help Window
    showHelpFile(filestr);
  }

  public void showHelpFile(String helpFileTextKey)
  {
    m_ocgleWrapper.showHelpFile(helpFileTextKey);
  }

  public void doHelpTest()
  {
    Vector vec= new Vector();

    vec.addElement("One");
    vec.addElement("Two");
  }

  /**
   * Maps a toolbar or menu tool id to its compound tool; the ids run from 70 to 86. An unknown id
   * leaves the new tool null, and the bounds tool is always registered as the default tool first.
   */
  public void doUpdateTool(int ocgleToolId)
  {
    CompoundTool ocgleNewTool= null ;

    // Based on ocgle tool id, get the correct tool.
    switch (ocgleToolId)
    {
      // JLE Bounds tool
      case 70:
          ocgleNewTool= m_compoundBounds;
          break;

      // JLE Create text tool
      case 80:
          ocgleNewTool= m_compoundCreateText;
          // The label create tool is only enabled here. No other branch in this method disables
          // it.
          m_ocgleLableCreateTool.setEnabled(true);
          break;

      // JLE Create rectangle tool
      case 81:
          ocgleNewTool= m_compoundCreateRect;
          break;

      // JLE Create rounded rectangle tool
      case 82:
          ocgleNewTool= m_compoundCreateRoundedRect;
          System.out.println("drawing a rounded rect.");
          break;

      // JLE Create eclipse tool
      case 83:
          ocgleNewTool= m_compoundCreateEclipse;
          System.out.println("drawing a eclipse.");
          break;

      // JLE Create line tool
      case 84:
          ocgleNewTool= m_compoundCreateLine;
          System.out.println("drawing a line.");
          break;

      // JLE Create HLine tool
      case 85:
          ocgleNewTool= m_compoundCreateHLine;
          System.out.println("drawing a hline");
          break;

      // JLE Create VLine tool
      case 86:
          ocgleNewTool= m_compoundCreateVLine;
          System.out.println("drawing a vline");
          break;

    } // end of switch()

    m_ocgleCanvas.setDefaultTool(m_compoundBounds);

    // If the new tool is already selected
    if (m_ocgleCanvas.getTool() == ocgleNewTool)
    {
      // Just ignore, since selecting the same tool again.
      return;
    }

    // Clear the status message.
    clearStatus();

    // Select the new tool.
    m_ocgleCanvas.setTool(ocgleNewTool);
  }

  /**
   * This method is used after zoom.
   *
   */
  private void setRulerAfterZoom(double zoom)
  {
       // Unit 1 uses 111.00000000000001 pixels per major step at zoom 1.0. The minor tick spacing
       // is that value times zoom divided by 10, truncated to an int; at zoom 1.0 that is 11,
       // giving ticks every 110, 55 and 11 pixels.
       if(m_ocgleUnit== 1)
       {
           // Casting to int truncates the step, so at small zoom factors it can become 0. For
           // example, unit 1 at zoom sqrt(0.10) gives (int)3.51 = 3, while cm mode at that zoom
           // gives 0.
           Tick[] tickArray={
                        new Tick(80,  10*(int)(111.00000000000001 * zoom / 10.0)),
                        new Tick(50,   5*(int)(111.00000000000001 * zoom / 10.0)),
                        new Tick(30,     (int)(111.00000000000001 * zoom / 10.0))
                        };

           // Set the horizontal ruler.
           RulerStyle horizontalRulerStyle= new RulerStyle(tickArray, 111.00000000000001 * zoom);

           m_canvasScrollBox.getHorizontalRuler().setRulerStyle(horizontalRulerStyle);

           // Set the vertical ruler.
           RulerStyle verticalRulerStyle= new RulerStyle(tickArray, 111.00000000000001 * zoom);

           m_canvasScrollBox.getVerticalRuler().setRulerStyle(verticalRulerStyle);

       }
       else if(m_ocgleUnit== 2) // inch
       {
           Tick[] tickArray={
                        new Tick(80,  16*(int)(80.0 * zoom / 10.0)),
                        new Tick(60,   8*(int)(80.0 * zoom / 10.0)),
                        new Tick(40,   4*(int)(80.0 * zoom / 10.0)),
                        new Tick(30,   2*(int)(80.0 * zoom / 10.0)),
                        new Tick(20,     (int)(80.0 * zoom / 10.0))
                        };

           // Set the horizontal ruler.
           RulerStyle horizontalRulerStyle= new RulerStyle(tickArray, 80.0 * zoom);

           m_canvasScrollBox.getHorizontalRuler().setRulerStyle(horizontalRulerStyle);

           // Set the vertical ruler.
           RulerStyle verticalRulerStyle= new RulerStyle(tickArray, 80.0 * zoom);

           m_canvasScrollBox.getVerticalRuler().setRulerStyle(verticalRulerStyle);

       }
       else if(m_ocgleUnit== 3) // cm
       {
           Tick[] tickArray={
                        new Tick(75,  10*(int)(31.49606299 * zoom / 10.0)),
                        new Tick(50,   5*(int)(31.49606299 * zoom / 10.0)),
                        new Tick(25,     (int)(31.49606299 * zoom / 10.0))
                        };

           // Set the horizontal ruler.
           RulerStyle horizontalRulerStyle= new RulerStyle(tickArray, 31.49606299 * zoom);
           
           m_canvasScrollBox.getHorizontalRuler().setRulerStyle(horizontalRulerStyle);

           // Set the vertical ruler.
           RulerStyle verticalRulerStyle= new RulerStyle(tickArray, 31.49606299 * zoom);

           m_canvasScrollBox.getVerticalRuler().setRulerStyle(verticalRulerStyle);
       }
  }

  public void doSetZoom(int zoomSelectValue)
  {
        double newZoomFactor;
        // get the canvas x y scroll position
        double x= m_canvasScrollBox.getHorizontalRuler().getScrollPosition() / m_ocgleZoomFactor;
        double y= m_canvasScrollBox.getVerticalRuler().getScrollPosition() / m_ocgleZoomFactor;

		// Sizes are stored already multiplied by the current zoom, so they are first divided by
		// the old factor to get back to unzoomed units; line 305 multiplies them by the new factor
		// afterwards. Skipping either half makes sizes drift with each zoom change.
		m_ocgleCanvas.setJLECanvasSize(m_ocgleCanvas.getJLECanvasSize().getWidth() /m_ocgleZoomFactor, m_ocgleCanvas.getJLECanvasSize().getHeight() /m_ocgleZoomFactor);
		m_baseContainer.setItemSize(m_baseContainer.getItemSize().getWidth() /m_ocgleZoomFactor, m_baseContainer.getItemSize().getHeight() /m_ocgleZoomFactor);
		m_layoutBaseContainer.setItemSize(m_layoutBaseContainer.getItemSize().getWidth() /m_ocgleZoomFactor, m_layoutBaseContainer.getItemSize().getHeight() /m_ocgleZoomFactor);
		m_notLayoutBaseContainer.setItemSize(m_notLayoutBaseContainer.getItemSize().getWidth() /m_ocgleZoomFactor, m_notLayoutBaseContainer.getItemSize().getHeight() /m_ocgleZoomFactor);

        // Each selection index maps to the square root of its listed level, because setZoom is
        // given the same factor for both axes; level 4 gives 1.0, level 8 gives 2.0. Any index
        // outside 0 to 9 falls back to 1.0.
        switch (zoomSelectValue)
        {
            case 0:
                newZoomFactor = Math.sqrt(0.10d);
                break;
            case 1:
                newZoomFactor = Math.sqrt(0.25d);
                break;
            case 2:
                newZoomFactor = Math.sqrt(0.50d);
                break;
            case 3:
                newZoomFactor = Math.sqrt(0.75d);
                break;
            case 4:
                newZoomFactor = Math.sqrt(1.00d);
                break;
            case 5:
                newZoomFactor = Math.sqrt(1.50d);
                break;
            case 6:
                newZoomFactor = Math.sqrt(2.00d);
                break;
            case 7:
                newZoomFactor = Math.sqrt(3.00d);
                break;
            case 8:
                newZoomFactor = Math.sqrt(4.00d);
                break;
            case 9:
                newZoomFactor = Math.sqrt(8.00d);
                break;
            default:
                newZoomFactor = 1.0d;
        }

        m_ocgleCanvas.setZoom(newZoomFactor, newZoomFactor);

        // Check if need to show grid
        doShowGrid();

        // update the toolbar combo-box --  zoom combox index
        m_ocgleToolBar.setZoomSelect(zoomSelectValue);

        // update the menu bar option -- zoom select
        m_ocgleMenu.setZoomSelect(zoomSelectValue);
        
        // The field must be updated before the re-scaling below, which reads m_ocgleZoomFactor as
        // the new factor. Moving this line after the re-scaling would scale by the old factor
        // twice.
        m_ocgleZoomFactor= newZoomFactor;
        

        //Set Ruler
        setRulerAfterZoom(newZoomFactor);
       
        m_ocgleCanvas.setJLECanvasSize(m_ocgleCanvas.getJLECanvasSize().getWidth() *m_ocgleZoomFactor, m_ocgleCanvas.getJLECanvasSize().getHeight() *m_ocgleZoomFactor);
        m_baseContainer.setItemSize(m_baseContainer.getItemSize().getWidth() *m_ocgleZoomFactor, m_baseContainer.getItemSize().getHeight() *m_ocgleZoomFactor);
        m_layoutBaseContainer.setItemSize(m_layoutBaseContainer.getItemSize().getWidth() *m_ocgleZoomFactor, m_layoutBaseContainer.getItemSize().getHeight() *m_ocgleZoomFactor);
        m_notLayoutBaseContainer.setItemSize(m_notLayoutBaseContainer.getItemSize().getWidth() *m_ocgleZoomFactor, m_notLayoutBaseContainer.getItemSize().getHeight() *m_ocgleZoomFactor);

        // Reapint ruler
        m_canvasScrollBox.getVerticalRuler().repaint();
        m_canvasScrollBox.getHorizontalRuler().repaint();
        
  }

  public String getSelectedFontName(int fontName)
  {
        String selectFontName;

        switch(fontName)
        {
            case 0:
                selectFontName="Arial";
                break;
            case 1:
                selectFontName="Courier";
                break;
            case 2:
                selectFontName="Symbol";
                break;
            case 3:
                selectFontName="Times New Roman";
                break;
            // Unknown indices fall back to Arial, which matches the initial m_textFont.
            default:
                selectFontName="Arial";
                break;
        }
        return selectFontName;
  }

    public int getSelectedFontSize(int fontSize)
    {
        int selectFontSize;

        switch(fontSize)
        {
            case 0:
                selectFontSize=8;
                break;
            case 1:
                selectFontSize=9;
                break;
            case 2:
                selectFontSize=10;
                break;
            case 3:
                selectFontSize=11;
                break;
            case 4:
                selectFontSize=12;
                break;
            case 5:
                selectFontSize=14;
                break;
            // Indices outside 0 to 5 map to 11, not to the 12 used by the initial m_textFont.
            default:    //default just show 11
                selectFontSize=11;
        }

        return selectFontSize;
    }

  /**
   * The new font also becomes the static default for text created later. It is applied only to
   * selected items that are OcgleDcmLabel; other selected items are skipped.
   */
  public void doSetFont(int fontName, int fontStyle, int fontSize)
  {
        String selectFontName=getSelectedFontName(fontName);
        int selectFontSize=getSelectedFontSize(fontSize);

        m_textFont= new Font(selectFontName, fontStyle, selectFontSize);

        //1, get selected items
        LayoutItem[] selectedItems= m_bounds.getSelectedItems();
        //2, set selected items' font
        for (int i= 0; i < selectedItems.length; i++)
        {
            if (selectedItems[i] instanceof OcgleDcmLabel)
            {
                OcgleDcmLabel tempText= (OcgleDcmLabel )selectedItems[i];
                tempText.setFont(m_textFont);
            }
        }  // 2, end of for loop

  }

  /**
   * The mode counts as laid out only when it equals LAID_OUT, which is 1; every other value counts
   * as not laid out.
   */
  public boolean isLaidOutPage()
  {
    if (m_ocgleCurrentLaidoutMode == LAID_OUT)
    {
      return true;
    }
    else
    {	
      return false;
    }
  }

  /**
   * Items are deselected before the mode flips so that no selection carries over into the other
   * mode's container. Undo history is then discarded, because edits recorded in one mode do not
   * apply to the other.
   */
  public void doSwitchLaidOutMode()
  {
    // De-select all the items.
    doDeselectAll();

    // Check the current mode.
    if (isLaidOutPage() == true)
    {
      setNavigateModeNotLaidOut();
    }
    else
    {
      setNavigateModeLaidOut();
    }

    OcgleDcmHistoryUndoManager undoManager= getUndoManager();
    undoManager.discardAllEdits();
  }

  public void doOcgleHelpOrder()
  {
    String PM_HTM_TEXT = "OcgleHelpOrder.htm";

    doViewUrlContent(PM_HTM_TEXT);
  }

  public void doOcgleHelpLinesPerRepeat()
  {
    String PM_HTM_TEXT = "OcgleHelpLinesPerRepeat.htm";

    doViewUrlContent(PM_HTM_TEXT);
  }

  public void doOcgleHelp()
  {
      String PM_HTM_TEXT = "OcgleHelp.htm";

      doViewUrlContent(PM_HTM_TEXT);
  }

  public void doViewUrlContent(String PM_TEXT)
  {
    try
    {
      // The connection is only opened and never read. A malformed or relative URL such as a bare
      // file name throws an exception here, which is caught and ignored.
      new URL(PM_TEXT).openConnection();
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Returns true when the selected items fall on more than one block, compared against the first
   * item's block. If nothing is selected, the result is false.
   */
  public boolean isItemSpanPages()
  {
    LayoutItem[] items= m_bounds.getSelectedItems();
    int oldPageNo= 0;

    for (int i= 0; i < items.length; i++)
    {
          if (i == 0)
          {
            oldPageNo= calculateBlockNo(items[i].getItemLocation().getY());
          }

	  if( oldPageNo != calculateBlockNo(items[i].getItemLocation().getY()))
          {
            return true;
          }
    }

    return false;
  }
  
  /**
   * Pages are computed as y / PAGE_BOTTOM, truncated, so y values from 0 to 719 are page 0. The
   * page of the first vector element is the reference for both the vector and the current
   * selection. If the vector is empty, the reference is page 0.
   */
  public boolean isItemSpanPages(Vector ocgleDcmItemInfo)
  {
      int oldPageNo= 0;

      for(int i=0;i<ocgleDcmItemInfo.size(); i++)
      {
          if(i==0)
          {
            oldPageNo= (int)( ((LayoutItem)(ocgleDcmItemInfo.elementAt(i))).getItemLocation().getY() / PAGE_BOTTOM );
          }

	  if( oldPageNo != ( (int)( ((LayoutItem)(ocgleDcmItemInfo.elementAt(i))).getItemLocation().getY() / PAGE_BOTTOM)))
          {
            return true;
          }
      }
      
    LayoutItem[] items= m_bounds.getSelectedItems();

	  
    for (int i= 0; i < items.length; i++)
    {
	  if( oldPageNo != ((int)(items[i].getItemLocation().getY() / PAGE_BOTTOM)) )
          {
            return true;
          }
    }

    
    return false;
  }

  /**
   * The reference page comes from the first selected item and defaults to 0 when nothing is
   * selected. Every value in both tables must be a LayoutItem, or the cast fails.
   */
  public boolean isItemSpanPages(Hashtable pageItems, Hashtable outPageItems)
  {
      int oldPageNo= 0;

	LayoutItem[] items= m_bounds.getSelectedItems();
	
    for (int i= 0; i < items.length; i++)
    {
          if (i == 0)
          {
            oldPageNo= (int)(items[i].getItemLocation().getY() / PAGE_BOTTOM) ;
          }

	  if( oldPageNo != ((int)(items[i].getItemLocation().getY() / PAGE_BOTTOM)) )
          {
            return true;
          }
    }
	
      
      Enumeration pageItemsEnumeration= pageItems.elements(); 

      while(pageItemsEnumeration.hasMoreElements())
      {
          if( oldPageNo != ( (int)( ( (LayoutItem)pageItemsEnumeration.nextElement()).getItemLocation().getY() / PAGE_BOTTOM ) )) 
          {
            return true;          
          }
      }

      pageItemsEnumeration= outPageItems.elements();   
      
      while(pageItemsEnumeration.hasMoreElements())
      {
          if( oldPageNo != ( (int)( ( (LayoutItem)pageItemsEnumeration.nextElement()).getItemLocation().getY() / PAGE_BOTTOM ) )) 
          {
            return true;          
          }
      }

    return false;
  }


    //check if this page containing the divider
  public boolean containBlockDivider()
  {
    // While grouping for a conditional branch is in progress, page breaks are not reported and the
    // method always returns false.
    if(conditionalBranchObj.groupingForCB == true)  return false;
    
    LayoutItem[] items= m_bounds.getSelectedItems();
    for (int i= 0; i < items.length; i++)
    {
               if (items[i] instanceof OcgleDCMPageBreak)
               {
                   return true;
               }
    }      
    return false;
  }
  

}
