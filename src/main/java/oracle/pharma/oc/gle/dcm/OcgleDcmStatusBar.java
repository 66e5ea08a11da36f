/*
 * Keeps a status bar for the layout editor applet in step with the current selection, showing the
 * question group, question, location, size, repeat, export value, coordinate and order mode of a
 * selected item. setStatusBarItemItem is the main entry: it clears every field, writes the order
 * mode text, then calls setStatusBarMousePosition and setStatusBarPositionAndSize with the item's
 * geometry, and for a single selection fills fields that depend on the item's type. Every shown
 * number starts in points and is formatted by the applet's point, inch or centimeter formatter
 * chosen by m_ocgleUnit (1, 2 or 3), dividing by the applet's conversion factor for the last two.
 * Y values are shown relative to a block derived from the applet's page-break list. The selection
 * count, unit, page-break list, question group table and entity list are all read from the applet
 * passed to the constructor.
 */
package oracle.pharma.oc.gle.dcm;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEvent;
import oracle.ewt.statusBar.StatusBar;
import oracle.ewt.statusBar.StatusBarTextItem;

/**
 * StatusBar class of oc forms GLE.
 */
public class OcgleDcmStatusBar extends StatusBar
{


  /**
   * OCGLE.
   */
  protected OcgleDcmApplet m_ocgle;
  /**
   * Order mode item.
   */
  protected boolean m_inOrderMode = false;
  
  /**
   * For status bar:  Coordinate.
   */
  protected StatusBarTextItem m_statusbarItemCoordinate;
  /**
   * For status bar:  question Group.
   */
  protected StatusBarTextItem m_statusbarItemQuestionGroup;
  /**
   * For status bar:  Question.
   */
  protected StatusBarTextItem m_statusbarItemQuestion;
  /**
   * For status bar:  Order Mode.
   */
  protected StatusBarTextItem m_statusbarItemOrderMode;
  
  /**
   * For status bar:  Page number.
   */
  protected StatusBarTextItem m_statusbarItemPage;
    
  /**
   * For status bar:  Repeat.
   */
  protected StatusBarTextItem m_statusbarItemRepeat;
  /**
   * For status bar:  Export value.
   */
  protected StatusBarTextItem m_statusbarItemExportValue;
  
  /**
   * For status bar:  Size.
   */
  protected StatusBarTextItem m_statusbarItemSize;
  /**
   * For status bar:  Location.
   */
  protected StatusBarTextItem m_statusbarItemLocation;


  /**
   * Keeps the applet so every later call can read its selection count, unit, formatters and
   * page-break list.
   */
  public OcgleDcmStatusBar(OcgleDcmApplet a_ocgle)
  { 
    super(5);
    m_ocgle = a_ocgle;
    // Each field starts with empty text; the order mode item is the only one built with false as
    // its third argument.
    m_statusbarItemCoordinate = new StatusBarTextItem("", "1234567890123456", true);
    m_statusbarItemQuestionGroup  = new StatusBarTextItem("", "123456789", true);
    m_statusbarItemQuestion  = new StatusBarTextItem("", "1234567890123456", true); 
    m_statusbarItemOrderMode  = new StatusBarTextItem("", "Order: Automatic", false);
    m_statusbarItemExportValue = new StatusBarTextItem("", "123456789", true);
    m_statusbarItemRepeat = new StatusBarTextItem("", "123456789", true);
    m_statusbarItemSize = new StatusBarTextItem("", "123456789", true);
    m_statusbarItemLocation = new StatusBarTextItem("", "123456789", true);
    // The add order differs from the creation order: group, question, location, size, repeat,
    // export value, coordinate, then order mode last.
    addItem(m_statusbarItemQuestionGroup);
    addItem(m_statusbarItemQuestion);
    addItem(m_statusbarItemLocation);
    addItem(m_statusbarItemSize);
    addItem(m_statusbarItemRepeat);
    addItem(m_statusbarItemExportValue);
    addItem(m_statusbarItemCoordinate);
    addItem(m_statusbarItemOrderMode);

  }
  
  /**
   * Only stores the flag; setStatusBarItemItem builds the order mode text from the menu's tool
   * mode, not from this field.
   */
  public void setOrderMode(boolean value )
  {
    m_inOrderMode = value;
  }
  
  /**
   * Set the short property of the inputed Item  into status bar.
   * @param item The selected item.
   */
  public void setStatusBarItemItem(LayoutItem item ) 
  {
    // Clearing first means fields the chosen branch below does not touch never keep text from the
    // previously selected item.
    _clearStatus();
    
    // A null item leaves the bar as _clearStatus left it: empty texts, with a single space in size
    // and location.
    if(item == null)
      return;
    
    // 530: manual order tool mode
    if(m_ocgle.m_ocgleMenu.m_tool_mode
        ==530) 
    {
      // The text is the localized "Order_Mode" message, a colon, then the manual or automatic
      // message, chosen only by whether the menu's tool mode equals 530.
      m_statusbarItemOrderMode.setText(
        OcgleDcmMessage.getMessageText("Order_Mode")+": "+ 
        OcgleDcmMessage.getMessageText("Order_Manual"));
    }
    else
    {
      m_statusbarItemOrderMode.setText(
          OcgleDcmMessage.getMessageText("Order_Mode")+": "+ 
          OcgleDcmMessage.getMessageText("Order_Automatic"));          
    }
    // The item's bounds origin is sent through the mouse position method, so the coordinate field
    // shows that point converted into block-relative terms.
    setStatusBarMousePosition( 
        item.getItemBounds().getX(),
        item.getItemBounds().getY());
    // Location and size use the item's location and size, which may differ from the bounds used
    // just above.
    setStatusBarPositionAndSize( 
        item.getItemLocation().getX(),  
        item.getItemLocation().getY(),
        item.getItemSize().getWidth(),
        item.getItemSize().getHeight());
      
    // With more than one item selected the two calls above have already blanked coordinate,
    // location and size, and the per-item fields stay empty, so only the order mode text remains.
    if(m_ocgle.getSelectedItemCount()>1) return;

    // These four fields get a single space before the type checks, so an item that matches no
    // branch shows spaces rather than empty text.
    m_statusbarItemQuestionGroup.setText(" ");
    m_statusbarItemQuestion.setText(" ");
    m_statusbarItemRepeat.setText(" ");
    m_statusbarItemExportValue.setText(" ");
    
    // Units: 1 = point, 2 = inch, 3 = centimeter
    if(item instanceof OcgleDcmImage) {
      // For an image only the question field is filled, with its graphic locator.
      m_statusbarItemQuestion.setText(
          ((OcgleDcmImage)item).graphicLocator);
    } else if(item instanceof OcgleDCMPageBreak) {
      // index stays 0 if the break is not found by equals, so such a break is shown as if it were
      // the first one.
      int index = 0;
      for(int i=0; i<m_ocgle.m_ocglePageBreakList.size(); i++ ) {
        if(((OcgleDCMPageBreak) 
            m_ocgle.m_ocglePageBreakList.elementAt(i)).equals(
                (OcgleDCMPageBreak) item)) {
          index = i;
          break;
        }
      }

      // With a single break the question field shows the break's y plus 1 as the height of block
      // 1; for example a break at y 99 in points shows "Block 1: 100", and in inches that 100 is
      // divided by inches_to_point.
      if(m_ocgle.m_ocglePageBreakList.size() == 1) {
        if(m_ocgle.m_ocgleUnit==1)
          m_statusbarItemQuestion.setText("Block "+(index+1)+": "+ 
            m_ocgle.m_ocglePointFormatter.format(
                item.getItemLocation().getY()+1));
        else if(m_ocgle.m_ocgleUnit==2)
          m_statusbarItemQuestion.setText("Block "+(index+1)+": "+
              m_ocgle.m_ocgleInchFormatter.format((item.getItemLocation().getY()+ 1)/m_ocgle.inches_to_point));
        else if(m_ocgle.m_ocgleUnit==3)
          m_statusbarItemQuestion.setText("Block "+(index+1)+": "+
              m_ocgle.m_ocgleCmFormatter.format((item.getItemLocation().getY()+ 1)/m_ocgle.centimeter_to_point));
        
      } else {
        // For the first of several breaks, content is its y plus 1 and head is the gap to the next
        // break; breaks at 99 and 249 give "Block 1: 100" in the question field and "Block 2: 150"
        // in the export value field.
        if(index==0) {
          double content = item.getItemLocation().getY()+ 1;
          double head = ((OcgleDCMPageBreak) 
              m_ocgle.m_ocglePageBreakList.elementAt(index+1)).getItemLocation().getY()
              - item.getItemLocation().getY();
          
          // The export value field is reused here to show the size of the block that follows the
          // selected break.
          if(m_ocgle.m_ocgleUnit==1) {
            m_statusbarItemQuestion.setText("Block "+(index+1)+": "+ 
              m_ocgle.m_ocglePointFormatter.format(content));
            m_statusbarItemExportValue.setText("Block "+(index+2)+": "+ 
                m_ocgle.m_ocglePointFormatter.format(head));
            
          } else if(m_ocgle.m_ocgleUnit==2) {
            m_statusbarItemQuestion.setText("Block "+(index+1)+": "+
              m_ocgle.m_ocgleInchFormatter.format(content/m_ocgle.inches_to_point));
          
            m_statusbarItemExportValue.setText("Block "+(index+2)+": "+ 
                m_ocgle.m_ocgleInchFormatter.format(head/m_ocgle.inches_to_point));
          } else if(m_ocgle.m_ocgleUnit==3) {
            m_statusbarItemQuestion.setText("Block "+(index+1)+": "+
              m_ocgle.m_ocgleCmFormatter.format(content/m_ocgle.centimeter_to_point));
          
            m_statusbarItemExportValue.setText("Block "+(index+2)+": "+ 
                m_ocgle.m_ocgleCmFormatter.format(head/m_ocgle.centimeter_to_point));
          }
          
        } else if(index==m_ocgle.m_ocglePageBreakList.size() -1) {
          
          // For the last break only the gap to the previous break is shown; with breaks at 99, 249
          // and 399, selecting the last shows "Block 3: 150", and the export value field keeps its
          // space.
          double content = 
            ((OcgleDCMPageBreak) m_ocgle.m_ocglePageBreakList.elementAt(index)).getItemLocation().getY()
            -((OcgleDCMPageBreak) m_ocgle.m_ocglePageBreakList.elementAt(index-1)).getItemLocation().getY();
          if(m_ocgle.m_ocgleUnit==1) {
            m_statusbarItemQuestion.setText("Block "+(index+1)+": "+ 
                m_ocgle.m_ocglePointFormatter.format(content));
            
          } else if(m_ocgle.m_ocgleUnit==2) {
            m_statusbarItemQuestion.setText("Block "+(index+1)+": "+
                m_ocgle.m_ocgleInchFormatter.format(content/m_ocgle.inches_to_point));
            
          } else if(m_ocgle.m_ocgleUnit==3) {
            m_statusbarItemQuestion.setText("Block "+(index+1)+": "+
                m_ocgle.m_ocgleCmFormatter.format(content/m_ocgle.centimeter_to_point));
            
          }
          
        } else {
          // A middle break shows both the gap to the previous break and the gap to the next; with
          // breaks at 99, 249 and 399, selecting 249 gives "Block 2: 150" and "Block 3: 150".
          double content = 
            ((OcgleDCMPageBreak) m_ocgle.m_ocglePageBreakList.elementAt(index)).getItemLocation().getY()
            -((OcgleDCMPageBreak) m_ocgle.m_ocglePageBreakList.elementAt(index-1)).getItemLocation().getY();
          double head = ((OcgleDCMPageBreak) 
                 m_ocgle.m_ocglePageBreakList.elementAt(index+1)).getItemLocation().getY()
                 - ((OcgleDCMPageBreak) m_ocgle.m_ocglePageBreakList.elementAt(index)).getItemLocation().getY();
          
          // Unlike the first-break case, these sizes are plain differences between break
          // positions, with no added 1.
          if(m_ocgle.m_ocgleUnit==1) {
            m_statusbarItemQuestion.setText("Block "+(index+1)+": "+ 
                m_ocgle.m_ocglePointFormatter.format(content));
            m_statusbarItemExportValue.setText("Block "+(index+2)+": "+ 
                m_ocgle.m_ocglePointFormatter.format(head));
            
          } else if(m_ocgle.m_ocgleUnit==2) {
            m_statusbarItemQuestion.setText("Block "+(index+1)+": "+
                m_ocgle.m_ocgleInchFormatter.format(content/m_ocgle.inches_to_point));
            
            m_statusbarItemExportValue.setText("Block "+(index+2)+": "+ 
                m_ocgle.m_ocgleInchFormatter.format(head/m_ocgle.inches_to_point));
          } else if(m_ocgle.m_ocgleUnit==3) {
            m_statusbarItemQuestion.setText("Block "+(index+1)+": "+
                m_ocgle.m_ocgleCmFormatter.format(content/m_ocgle.centimeter_to_point));
            
            m_statusbarItemExportValue.setText("Block "+(index+2)+": "+ 
                m_ocgle.m_ocgleCmFormatter.format(head/m_ocgle.centimeter_to_point));
          }
          
        }
      }
    } else if(item instanceof OcgleDcmCheckbox) {

      // The checkbox's question attributes are read here without a null check, so a checkbox must
      // carry them.
      m_statusbarItemQuestion.setText(
          "Q Name: "+
          ((OcgleDcmCheckbox)item).ocgleDCMQuestionAttributes.questionName);
      // When the group id is null or not a key in the group table, the group field keeps the
      // single space set above.
      String tempString = ((OcgleDcmCheckbox)item).ocgleDCMQuestionAttributes.dcmQuestionGroupId;
      if(tempString!=null && 
          m_ocgle.m_ocgleDCMQGroupHashtable.get(tempString)!=null)
        
        m_statusbarItemQuestionGroup.setText(
          "QG: "+
          ((OcgleDcmQgroup)
              m_ocgle.m_ocgleDCMQGroupHashtable.get(tempString)).name);
      // The repeat and export value fields are filled unconditionally, so a null repeat number or
      // export value appears as the text "null" after the label.
      m_statusbarItemRepeat.setText(
          "Rpt: "+
          ((OcgleDcmCheckbox)item).ocgleDCMQuestionAttributes.repeatSn);
      m_statusbarItemExportValue.setText(
          "Exp Value: "+
          ((OcgleDcmCheckbox)item).exportValue);
    } else if(item instanceof OcgleDcmBaseItem &&
        ((OcgleDcmBaseItem)item).entityType.equalsIgnoreCase("FormField")) {
      // Earlier branches are tested first, so an item matching an image, page break or checkbox
      // test never reaches this one; the entityType match ignores case.
      OcgleDcmBaseItem ocgleDcmFormFieldItem = (OcgleDcmBaseItem)item;
      // Unlike the checkbox branch, the question attributes are checked for null before the
      // group name and before the question and repeat lines below, which are skipped when they are
      // null.
      if(ocgleDcmFormFieldItem.ocgleDCMQuestionAttributes!=null && 
          ocgleDcmFormFieldItem.ocgleDCMQuestionAttributes.dcmQuestionGroupId!=null &&
          m_ocgle.m_ocgleDCMQGroupHashtable.get(
              ocgleDcmFormFieldItem.ocgleDCMQuestionAttributes.dcmQuestionGroupId)!=null) {
        m_statusbarItemQuestionGroup.setText(
          "QG: "+
          ((OcgleDcmQgroup)m_ocgle.m_ocgleDCMQGroupHashtable.get(
            ocgleDcmFormFieldItem.ocgleDCMQuestionAttributes.dcmQuestionGroupId)).name);
        }
      if(ocgleDcmFormFieldItem.ocgleDCMQuestionAttributes!=null) {
      m_statusbarItemQuestion.setText(
        "Q Name: "+
        ocgleDcmFormFieldItem.ocgleDCMQuestionAttributes.questionName);
      m_statusbarItemRepeat.setText(
          "Rpt: "+
          ocgleDcmFormFieldItem.ocgleDCMQuestionAttributes.repeatSn);
      }
    } else if(item instanceof OcgleDcmComponentItem && 
        ((OcgleDcmComponentItem)item).entityType.equalsIgnoreCase("FormField")){
      // A component item shows nothing of its own; it looks up its owning entity by entityId in
      // the applet's entity list and shows that entity's group, question and repeat.
      OcgleDcmComponentItem ocgleDcmComponentItem = (OcgleDcmComponentItem)item;
      // The lookup is repeated below; this first check only avoids casting a missing entry, and
      // the found entry is cast to OcgleDcmBaseItem.
      if(m_ocgle.m_ocgleEntityList.get(ocgleDcmComponentItem.entityId)!=null) {
        
        OcgleDcmBaseItem ocgleDcmFormFieldItem = 
          (OcgleDcmBaseItem)m_ocgle.m_ocgleEntityList.get(ocgleDcmComponentItem.entityId);
       
        // Question name and repeat are written only when the group is also found, so an entity
        // without a known group leaves all three fields as single spaces.
        if(ocgleDcmFormFieldItem !=null && 
            ocgleDcmFormFieldItem.ocgleDCMQuestionAttributes!=null && 
            ocgleDcmFormFieldItem.ocgleDCMQuestionAttributes.dcmQuestionGroupId!=null &&
            m_ocgle.m_ocgleDCMQGroupHashtable.get(
              ocgleDcmFormFieldItem.ocgleDCMQuestionAttributes.dcmQuestionGroupId)!=null) {
          m_statusbarItemQuestionGroup.setText(
            "QG: "+
            ((OcgleDcmQgroup)m_ocgle.m_ocgleDCMQGroupHashtable.get(
              ocgleDcmFormFieldItem.ocgleDCMQuestionAttributes.dcmQuestionGroupId)).name);
                m_statusbarItemQuestion.setText(
              "Q Name: "+
              ocgleDcmFormFieldItem.ocgleDCMQuestionAttributes.questionName);
                m_statusbarItemRepeat.setText(
                    "Rpt: "+
                    ocgleDcmFormFieldItem.ocgleDCMQuestionAttributes.repeatSn);
        }    
      }       
    }
  }
  
  /**
   * status bar items clear .
   */
  public void _clearStatus() 
  {
    // Size and location get a single space while the rest get empty text; the order mode text is
    // wiped too, so callers that need it must set it again, as setStatusBarItemItem does.
    m_statusbarItemCoordinate.setText("");
    m_statusbarItemQuestionGroup.setText("");
    m_statusbarItemQuestion.setText("");
    m_statusbarItemOrderMode.setText("");
    m_statusbarItemRepeat.setText("");
    m_statusbarItemExportValue.setText("");
    m_statusbarItemSize.setText(" ");
    m_statusbarItemLocation.setText(" ");
    
  }
  
  /**
   * Set the position info of the inputed item x & y into status bar.
   * @param x  Item location x.
   * @param y  Item location y.
   */
  public void setStatusBarItemPositionChanging(double x  ,
      double y) 
  {
    // Used while an item is dragged: x is shown as given and y through the applet's
    // calculateRelativeY, with no block label and no check of the selection count; a unit outside
    // 1 to 3 leaves the field unchanged.
    if(m_ocgle.m_ocgleUnit==1)
      m_statusbarItemCoordinate.setText("x: "+ 
          m_ocgle.m_ocglePointFormatter.format(x)+
            ", y: "+ m_ocgle.m_ocglePointFormatter.format(m_ocgle.calculateRelativeY(y)));
    else if(m_ocgle.m_ocgleUnit==2)
      m_statusbarItemCoordinate.setText("x: "+ 
          m_ocgle.m_ocgleInchFormatter.format(x/m_ocgle.inches_to_point)+
            ", y: "+ m_ocgle.m_ocgleInchFormatter.format((m_ocgle.calculateRelativeY(y))/m_ocgle.inches_to_point));
    else if(m_ocgle.m_ocgleUnit==3)
      m_statusbarItemCoordinate.setText("x: "+ 
          m_ocgle.m_ocgleCmFormatter.format(x/m_ocgle.centimeter_to_point)+
            ", y: "+ m_ocgle.m_ocgleCmFormatter.format((m_ocgle.calculateRelativeY(y))/m_ocgle.centimeter_to_point));
  }
  
  /**
   * Called while an item's size changes; the status bar is not updated.
   * @param x  Item Size x.
   * @param y  Item Size y.
   */
  public void setStatusBarItemSizeChanging(double x   ,
     double y) 
  {
   //do nothing
  }
  
  /**
   * Set the position info of the inputed mouse x & y into status bar.
   * @param ev  JLEEvent.
   */
  public void setStatusBarMousePosition(JLEEvent ev) {
    // Forwards the event's x and y to the numeric overload below.
    setStatusBarMousePosition(ev.getX(), ev.getY());
  }

  /**
   * Set the position info of the inputed mouse x & y into status bar.
   * @param x  x position in screen.
   * @param y  y position in screen.
   */
  public void setStatusBarMousePosition(double x  ,
      double y) 
  {    

    // With several items selected the coordinate field shows a single space, since one position
    // cannot describe them all.
    if(m_ocgle.getSelectedItemCount()>1) {
      m_statusbarItemCoordinate.setText(" ");
    }
    else 
    {
      if(m_ocgle.m_ocgleUnit==1)
      {
        // The page-break list must hold at least one break, since the element at size minus 1 is
        // read; a y more than 1 past the last break is measured from that break's y minus 1, so
        // with the last break at 399 a y of 450 shows 52, labelled "Block  :" with no number.
        if(y> ((OcgleDCMPageBreak) m_ocgle.m_ocglePageBreakList.elementAt(m_ocgle.m_ocglePageBreakList.size()-1)).getItemLocation().getY()+1) 
        {
          m_statusbarItemCoordinate.setText(
            "Block  : x: "+ 
            m_ocgle.m_ocglePointFormatter.format(x)+", y: "+
            m_ocgle.m_ocglePointFormatter.format(y -(((OcgleDCMPageBreak) m_ocgle.m_ocglePageBreakList.elementAt(m_ocgle.m_ocglePageBreakList.size()-1)).getItemLocation().getY()-1)));
        }
        else 
        {
          // Otherwise the applet's calculateBlockNo and calculateRelativeY give the block number
          // and the y within that block.
          m_statusbarItemCoordinate.setText(
            "Block "+ m_ocgle.calculateBlockNo(y) +" : x: "+ 
            m_ocgle.m_ocglePointFormatter.format(x)+", y: "+
            m_ocgle.m_ocglePointFormatter.format(m_ocgle.calculateRelativeY(y)));
        }
      }
      else if(m_ocgle.m_ocgleUnit==2)
      {
        // Same rule as the point case, with x and the offset y each divided by inches_to_point
        // after the offset is taken.
        if(y> ((OcgleDCMPageBreak) m_ocgle.m_ocglePageBreakList.elementAt(m_ocgle.m_ocglePageBreakList.size()-1)).getItemLocation().getY()+1) 
        {
          m_statusbarItemCoordinate.setText(
            "Block  : x: "+
            m_ocgle.m_ocgleInchFormatter.format(x/m_ocgle.inches_to_point)+", y: "+
            m_ocgle.m_ocgleInchFormatter.format((y -
                (((OcgleDCMPageBreak) m_ocgle.m_ocglePageBreakList.elementAt(
                    m_ocgle.m_ocglePageBreakList.size()-1)).getItemLocation().getY()-1))/m_ocgle.inches_to_point)); 
        } 
        else 
        {
          m_statusbarItemCoordinate.setText(
            "Block "+ m_ocgle.calculateBlockNo(y) +" : x: "+
            m_ocgle.m_ocgleInchFormatter.format(x/m_ocgle.inches_to_point)+", y: "+
            m_ocgle.m_ocgleInchFormatter.format(m_ocgle.calculateRelativeY(y)/m_ocgle.inches_to_point));
        }
      }
      else if(m_ocgle.m_ocgleUnit==3)
      {
        // Same rule again in centimeters: the past-the-last-break offset is computed in points
        // first, then divided by centimeter_to_point.
        if(y> ((OcgleDCMPageBreak) m_ocgle.m_ocglePageBreakList.elementAt(m_ocgle.m_ocglePageBreakList.size()-1)).getItemLocation().getY()+1) 
        {
          m_statusbarItemCoordinate.setText(
              "Block  : x: "+
              m_ocgle.m_ocgleCmFormatter.format(x/m_ocgle.centimeter_to_point)+", y: "+
              m_ocgle.m_ocgleCmFormatter.format((y -
                  (((OcgleDCMPageBreak) m_ocgle.m_ocglePageBreakList.elementAt(
                      m_ocgle.m_ocglePageBreakList.size()-1)).getItemLocation().getY()-1))/m_ocgle.centimeter_to_point));
        } 
        else 
        {
          m_statusbarItemCoordinate.setText(
              "Block "+ m_ocgle.calculateBlockNo(y) +" : x: "+
              m_ocgle.m_ocgleCmFormatter.format(x/m_ocgle.centimeter_to_point)+", y: "+
              m_ocgle.m_ocgleCmFormatter.format(m_ocgle.calculateRelativeY(y)/m_ocgle.centimeter_to_point));
        }
      }
    }
  }
  
  /**
   * Set the position and size info of the inputed item x, y w, h into status bar.
   * @param x   Item location x.
   * @param y   Item location y.
   * @param w   Item Size width.
   * @param h   Item Size height.
   */
  public void setStatusBarPositionAndSize(double x, double y, 
      double w, double h) 
  {
    // With several items selected both location and size show a single space, matching what
    // _clearStatus writes.
    if(m_ocgle.getSelectedItemCount()>1) {
      m_statusbarItemSize.setText(" ");
      m_statusbarItemLocation.setText(" ");
    }
    else 
    {
      if(m_ocgle.m_ocgleUnit==1) {
        // The location uses the same past-the-last-break rule as setStatusBarMousePosition; for
        // example, with the last break at 399, a y of 401 shows 3. In this point branch only, the
        // text begins with a leading space.
        if(y>((OcgleDCMPageBreak) 
            m_ocgle.m_ocglePageBreakList.elementAt(m_ocgle.m_ocglePageBreakList.size()-1)).getItemLocation().getY()+1) 
        {
          m_statusbarItemLocation.setText(
              " x: "+ 
              m_ocgle.m_ocglePointFormatter.format(x)+", y: "+
              m_ocgle.m_ocglePointFormatter.format((y -
                  (((OcgleDCMPageBreak) 
                      m_ocgle.m_ocglePageBreakList.elementAt(
                          m_ocgle.m_ocglePageBreakList.size()-1)).getItemLocation().getY()-1))));
        } else 
        {
          m_statusbarItemLocation.setText(
              "x: "+ 
              m_ocgle.m_ocglePointFormatter.format(x)+", y: "+
              m_ocgle.m_ocglePointFormatter.format(m_ocgle.calculateRelativeY(y)));
        }
      
        // Width and height are formatted as given, with no block offset, since they are sizes and
        // not positions.
        m_statusbarItemSize.setText("w: " + 
                m_ocgle.m_ocglePointFormatter.format(w) +  
                ", h: " + m_ocgle.m_ocglePointFormatter.format(h));
        
      } else if(m_ocgle.m_ocgleUnit==2) {
        
        // Inch branch: the location is offset exactly as in the point case, then divided by
        // inches_to_point.
        if(y>((OcgleDCMPageBreak) 
            m_ocgle.m_ocglePageBreakList.elementAt(m_ocgle.m_ocglePageBreakList.size()-1)).getItemLocation().getY()+1) {
          m_statusbarItemLocation.setText(
              "x: "+ 
              m_ocgle.m_ocgleInchFormatter.format(x/m_ocgle.inches_to_point)+", y: "+
              m_ocgle.m_ocgleInchFormatter.format((y - 
                  (((OcgleDCMPageBreak) 
                      m_ocgle.m_ocglePageBreakList.elementAt(
                          m_ocgle.m_ocglePageBreakList.size()-1)).getItemLocation().getY()-1))/m_ocgle.inches_to_point)); 
        } else 
        {
          m_statusbarItemLocation.setText(
              "x: "+ 
              m_ocgle.m_ocgleInchFormatter.format(x/m_ocgle.inches_to_point)+", y: "+
              m_ocgle.m_ocgleInchFormatter.format(m_ocgle.calculateRelativeY(y)/m_ocgle.inches_to_point));
        }
      
        // Width and height are divided by inches_to_point like the position values.
        m_statusbarItemSize.setText("w: " + 
            m_ocgle.m_ocgleInchFormatter.format(w/m_ocgle.inches_to_point) +  
            ", h: " + m_ocgle.m_ocgleInchFormatter.format(h/m_ocgle.inches_to_point));
        
      } else if(m_ocgle.m_ocgleUnit==3) {
        // Centimeter branch: same offset rule, then division by centimeter_to_point; a unit
        // outside 1 to 3 leaves both fields as they were.
        if(y>((OcgleDCMPageBreak) 
            m_ocgle.m_ocglePageBreakList.elementAt(m_ocgle.m_ocglePageBreakList.size()-1)).getItemLocation().getY()+1) {
          m_statusbarItemLocation.setText(
              "x: "+ 
              m_ocgle.m_ocgleCmFormatter.format(x/m_ocgle.centimeter_to_point)+", y: "+
              m_ocgle.m_ocgleCmFormatter.format((y - (((OcgleDCMPageBreak) 
                  m_ocgle.m_ocglePageBreakList.elementAt(
                      m_ocgle.m_ocglePageBreakList.size()-1)).getItemLocation().getY()-1))/m_ocgle.centimeter_to_point)); 
        }else 
        {
          m_statusbarItemLocation.setText(
              "x: "+ 
              m_ocgle.m_ocgleCmFormatter.format(x/m_ocgle.centimeter_to_point)+", y: "+
              m_ocgle.m_ocgleCmFormatter.format(m_ocgle.calculateRelativeY(y)/m_ocgle.centimeter_to_point));
        }
       
        // Width and height are divided by centimeter_to_point, the same factor used for the
        // location.
        m_statusbarItemSize.setText("w: " + 
            m_ocgle.m_ocgleCmFormatter.format(w/m_ocgle.centimeter_to_point) +  
            ", h: " + m_ocgle.m_ocgleCmFormatter.format(h/m_ocgle.centimeter_to_point));
      }
    }
  }
}
