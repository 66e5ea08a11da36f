/*
 * Shows details of the selected layout item in a status bar: its question name, a required flag,
 * its position, its location and size, and whether ordering is manual or automatic. Nearly every
 * input comes from the owning applet, including the measurement unit, number formatters, unit
 * factors, selection count, page breaks and entity lists. setStatusBarItemItem is the main entry:
 * it blanks every slot through _clearStatus, fills the order slot, then calls
 * setStatusBarMousePosition and setStatusBarPositionAndSize before adding question data. When more
 * than one item is selected, the position slots get placeholder text and the question slots stay
 * blank. Positions and sizes arrive in points and are divided by the applet's inch or centimeter
 * factor when that unit is chosen.
 */
package oracle.pharma.oc.gle.flt;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEvent;
import oracle.ewt.statusBar.StatusBar;
import oracle.ewt.statusBar.StatusBarTextItem;

public class OcgleFltStatusBar extends StatusBar{

	/**
	 * Shows the position as "Pos" followed by x and y in the current unit, or just "Pos " when
	 * several items are selected.
	 */
	protected StatusBarTextItem m_statusbarItemCoordinate;
	protected StatusBarTextItem m_statusbarItemQuestionGroup;
	/**
	 * Shows "Q Name: " plus the question name for form fields and checkboxes, or the bare graphic
	 * locator for images.
	 */
	protected StatusBarTextItem m_statusbarItemQuestion;
	/**
	 * Shows the order mode label followed by the manual or automatic label, chosen from the menu's
	 * active tool.
	 */
	protected StatusBarTextItem m_statusbarItemOrderMode;
	protected StatusBarTextItem m_statusbarItemPage;
	protected StatusBarTextItem m_statusbarItemRepeat;
	/**
	 * Holds the "Required: Y" or "Required: N" flag rather than any export value.
	 */
	protected StatusBarTextItem m_statusbarItemExportValue;
	/**
	 * Location and size slots are reset to a single space, not an empty string, whenever they are
	 * cleared or several items are selected.
	 */
	protected StatusBarTextItem m_statusbarItemLocation;
	protected StatusBarTextItem m_statusbarItemSize;
	/**
	 * Owning applet, read on every update for the unit, formatters, unit factors, selection count,
	 * page breaks and entity lists.
	 */
	protected OcgleFltApplet m_ocgle;
    /**
     * The order slot text in setStatusBarItemItem comes from the menu's tool mode, not from this
     * flag.
     */
    protected boolean m_inOrderMode = false;
    
	public OcgleFltStatusBar(OcgleFltApplet ocgle)
	{
		super(5);
		m_ocgle = ocgle;
	    //Coordinate
	    m_statusbarItemCoordinate = new StatusBarTextItem("",  "1234567890123456",true);

	    //for DCM - Question Group
	    m_statusbarItemQuestionGroup = new StatusBarTextItem("",  "1234567890123456",true);

	    //for DCM - Question name == display name
	    m_statusbarItemQuestion = new StatusBarTextItem("",  "1234567890123456",true);

	    //for Order mode indicators
	    m_statusbarItemOrderMode = new StatusBarTextItem("","Order: Automatic" , false);

	    //for DCM - Repeat
	    m_statusbarItemRepeat = new StatusBarTextItem("",  "123456789",true);

	    //for DCM - Export Value
	    m_statusbarItemExportValue = new StatusBarTextItem("",  "123456789",true);

            //for item location and size
            m_statusbarItemLocation = new StatusBarTextItem("",  "123456789",true);
            m_statusbarItemSize = new StatusBarTextItem("",  "123456789",true);

		// Only these six items are added to the bar, and they appear in this order.
		addItem(m_statusbarItemQuestion);
                addItem(m_statusbarItemLocation);
                addItem(m_statusbarItemSize);
		addItem(m_statusbarItemExportValue);
		addItem(m_statusbarItemCoordinate);
                addItem(m_statusbarItemOrderMode);
	}

    /**
     * Records the flag only; it does not change any slot text by itself.
     */
    public void setOrderMode(boolean inOrderMode)
    {
        m_inOrderMode = inOrderMode;
    }


        /**
         * Rebuilds every slot for one item; passing null clears the bar.
         */
        public void setStatusBarItemItem(LayoutItem item) {
        // Clearing first keeps text from the previously shown item out of any slot that the
        // branches below do not set.
        _clearStatus();
        // A null item stops here with every slot blank, including the order indicator.
        if(item == null)
           {

           return;
          }

        // set order mode indicator (the order tool is manual ordering)
    	if (m_ocgle.m_ocgleMenu.m_tool_mode == OcgleFltMenu.ID_ORDER_TOOL)
        	m_statusbarItemOrderMode.setText(OcgleFltMessage.getMessageText("Order_Mode") + ": " + OcgleFltMessage.getMessageText("Order_Manual"));
        else
        	m_statusbarItemOrderMode.setText(OcgleFltMessage.getMessageText("Order_Mode") + ": " + OcgleFltMessage.getMessageText("Order_Automatic"));

        //set cursor position and item position and size on the status bar
        setStatusBarMousePosition(item.getItemBounds().getX(), item.getItemBounds().getY());
        // Item bounds feed the coordinate slot, while item location and size feed the location and
        // size slots; both callees check the selection count themselves and write placeholders
        // when several items are selected.
        setStatusBarPositionAndSize( item.getItemLocation().getX(), item.getItemLocation().getY(), item.getItemSize().getWidth(), item.getItemSize().getHeight());

        // With several items selected there is no single question to show, so the question and
        // required slots keep the blank text from the clear above.
        if(m_ocgle.getSelectedItemCount() > 1)
           return;

        m_statusbarItemQuestionGroup.setText("");
        m_statusbarItemQuestion.setText("");
        m_statusbarItemRepeat.setText("");
        m_statusbarItemExportValue.setText("");

        // Branches are tested in this order and the first match wins: images, then checkboxes,
        // then base items, then component items, the last two only when entityType equals
        // FormField ignoring case; any other item leaves the question slots blank.
        if(item instanceof OcgleFltImage)
        {
          //has no question information
          OcgleFltImage ocgleImage = (OcgleFltImage)item;
          // Images have no question attributes, so the locator is shown without the "Q Name: "
          // prefix.
          m_statusbarItemQuestion.setText(ocgleImage.graphicLocator);
        }
        else if(item instanceof OcgleFltCheckbox)
        {
              OcgleFltCheckbox checkbox = (OcgleFltCheckbox)item;
              if(checkbox.ocgleDCMQuestionAttributes != null)
                  m_statusbarItemQuestion.setText("Q Name: " + checkbox.ocgleDCMQuestionAttributes.questionName);
              // A checkbox always shows "Required: N", even when it has no question attributes.
              m_statusbarItemExportValue.setText("Required: N");
        }
        else if ((item instanceof OcgleFltBaseItem) && ((OcgleFltBaseItem) item).entityType.equalsIgnoreCase("FormField"))
        {
            OcgleFltBaseItem baseItem = (OcgleFltBaseItem)item;
            // As in the checkbox and component branches, a FormField without question attributes
            // leaves both slots blank.
            if (baseItem.ocgleDCMQuestionAttributes != null)
                m_statusbarItemQuestion.setText("Q Name: "+ baseItem.ocgleDCMQuestionAttributes.questionName);
            //display Questions :exportValue
            if ( baseItem.ocgleDCMQuestionAttributes != null && baseItem.ocgleDCMQuestionAttributes.questionName != null ){
                // The check is a case-insensitive substring match: a question named "patient_id"
                // upper-cases to "PATIENT_ID", contains "PATIENT" and shows Y, while "DOB" shows
                // N.
                if (baseItem.ocgleDCMQuestionAttributes.questionName.toUpperCase().indexOf("PATIENT") >= 0){
                    m_statusbarItemExportValue.setText("Required: Y");
                }else{
                    m_statusbarItemExportValue.setText("Required: N");
                }
            }
        }
        else if ((item instanceof OcgleFltComponentItem) && ((OcgleFltComponentItem) item).entityType.equalsIgnoreCase("FormField"))
        {
            // A component item carries no question attributes itself, so its question data is
            // looked up by entityId in one of the applet's entity lists.
            OcgleFltComponentItem baseItem = (OcgleFltComponentItem)item;
            // Laid-out pages look the entity up in m_ocgleEntityList, other pages in
            // m_ocgleEntityListNotLaidOut.
            if(m_ocgle.isLaidOutPage())
            {
              if(m_ocgle.m_ocgleEntityList.get(baseItem.entityId) != null)
              {
                // The stored entry must be an OcgleFltBaseItem, otherwise this cast throws
                // ClassCastException.
                OcgleFltBaseItem questionItem = (OcgleFltBaseItem)m_ocgle.m_ocgleEntityList.get(baseItem.entityId);

              if(questionItem != null && questionItem.ocgleDCMQuestionAttributes != null)
              {
               // The same name test as for base items decides the required flag below.
               m_statusbarItemQuestion.setText("Q Name: "+ questionItem.ocgleDCMQuestionAttributes.questionName);
                 //display Questions :exportValue
                   if ( questionItem.ocgleDCMQuestionAttributes.questionName != null ){
                       if (questionItem.ocgleDCMQuestionAttributes.questionName.toUpperCase().indexOf("PATIENT") >= 0){
                           m_statusbarItemExportValue.setText("Required: Y");
                       }else{
                           m_statusbarItemExportValue.setText("Required: N");
                   }
               }
              }
            }
           }
         else
         {

           // A missing entry, or one without question attributes, leaves both question slots
           // blank.
           if(m_ocgle.m_ocgleEntityListNotLaidOut.get(baseItem.entityId) != null)
           {
               OcgleFltBaseItem questionItem = (OcgleFltBaseItem)m_ocgle.m_ocgleEntityListNotLaidOut.get(baseItem.entityId);
               if(questionItem != null &&  questionItem.ocgleDCMQuestionAttributes != null)
               {
                   m_statusbarItemQuestion.setText("Q Name: "+ questionItem.ocgleDCMQuestionAttributes.questionName);
                  if ( questionItem.ocgleDCMQuestionAttributes.questionName != null ){
                               if (questionItem.ocgleDCMQuestionAttributes.questionName.toUpperCase().indexOf("PATIENT") >= 0){
                                    m_statusbarItemExportValue.setText("Required: Y");
                            }else{
                                    m_statusbarItemExportValue.setText("Required: N");
                              }
                       }
                 }
            }

          }
        }
   }

  //  clear all
public void _clearStatus()
   {
        // Every slot is blanked, so a caller that only updates some slots afterwards shows nothing
        // stale in the others.
        m_statusbarItemCoordinate.setText("");
        m_statusbarItemQuestionGroup.setText("");
        m_statusbarItemQuestion.setText("");
        m_statusbarItemOrderMode.setText("");

        m_statusbarItemRepeat.setText("");
        m_statusbarItemExportValue.setText("");

        // Size and location take a single space rather than an empty string, matching the
        // placeholder used for multiple selection.
        String str=" ";
          m_statusbarItemSize.setText(str);
          m_statusbarItemLocation.setText(str);

   }

   // unit 1 = points, 2 = inches, 3 = centimeters
   public void setStatusBarItemPositionChanging(double x, double y)  {

       // Unit 1 shows raw points, unit 2 divides by inches_to_point and unit 3 by
       // centimeter_to_point; any other unit leaves the coordinate slot unchanged.
       if (m_ocgle.m_ocgleUnit == 1) {
           // Only y is made relative, through calculateRelativeY with the current laid-out mode; x
           // is shown as given.
           m_statusbarItemCoordinate.setText("Pos " +
                                             OcgleFltApplet.
                                             m_ocglePointFormatter.
                                             format(x) + ", " +
                                             OcgleFltApplet.
                                             m_ocglePointFormatter.format(
                   m_ocgle.calculateRelativeY(y,m_ocgle.m_ocgleCurrentLaidoutMode)));
       } else if (m_ocgle.m_ocgleUnit == 2) {
           // Both values are in points, so an x equal to twice inches_to_point shows as 2 before
           // formatting.
           m_statusbarItemCoordinate.setText("Pos " +
                                             OcgleFltApplet.
                                             m_ocgleInchFormatter.
                                             format(x / m_ocgle.inches_to_point) + ", " +
                                             OcgleFltApplet.
                                             m_ocgleInchFormatter.format(
                   m_ocgle.calculateRelativeY(y,m_ocgle.m_ocgleCurrentLaidoutMode)/ m_ocgle.inches_to_point));
                      } else if (m_ocgle.m_ocgleUnit == 3) {
                             m_statusbarItemCoordinate.setText("Pos " +
                                             OcgleFltApplet.
                                             m_ocgleCmFormatter.
                                             format(x / m_ocgle.centimeter_to_point) + ", " +
                                             OcgleFltApplet.
                                             m_ocgleCmFormatter.format(
                   m_ocgle.calculateRelativeY(y,m_ocgle.m_ocgleCurrentLaidoutMode)/ m_ocgle.centimeter_to_point));
                        }

   }


   public void setStatusBarItemSizeChanging(double width, double height) {

   }

   /**
    * Uses the event's coordinates as the position to show.
    */
   public void setStatusBarMousePosition(JLEEvent e)
   {

       setStatusBarMousePosition(e.getX(), e.getY());
}


    /**
     * Same unit handling as setStatusBarItemPositionChanging, but the selection count is checked
     * first.
     */
    public void setStatusBarMousePosition(double x, double y)  {
       // Several selected items have no single position, so only the "Pos " label remains.
       if(m_ocgle.getSelectedItemCount() > 1){

         m_statusbarItemCoordinate.setText("Pos ");
       }
       else {
       if (m_ocgle.m_ocgleUnit == 1) {
           m_statusbarItemCoordinate.setText("Pos: " + " " +
                                             OcgleFltApplet.
                                             m_ocglePointFormatter.
                                             format(x) + ", " +
                                             OcgleFltApplet.
                                             m_ocglePointFormatter.format(
                   m_ocgle.calculateRelativeY(y,m_ocgle.m_ocgleCurrentLaidoutMode)));
       } else if (m_ocgle.m_ocgleUnit == 2) {
           m_statusbarItemCoordinate.setText("Pos: " + " " +
                                             OcgleFltApplet.
                                             m_ocgleInchFormatter.
                                             format(x / m_ocgle.inches_to_point) + ", " +
                                             OcgleFltApplet.
                                             m_ocgleInchFormatter.format(
                   m_ocgle.calculateRelativeY(y,m_ocgle.m_ocgleCurrentLaidoutMode)/ m_ocgle.inches_to_point));
       }else if (m_ocgle.m_ocgleUnit == 3) {
                       m_statusbarItemCoordinate.setText("Pos " +
                                    OcgleFltApplet.
                                    m_ocgleCmFormatter.
                                    format(x / m_ocgle.centimeter_to_point) + ", " +
                                    OcgleFltApplet.
                                    m_ocgleCmFormatter.format(
                           m_ocgle.calculateRelativeY(y,m_ocgle.m_ocgleCurrentLaidoutMode)/ m_ocgle.centimeter_to_point));
            }
      }
   }

   /**
    * Fills the location and size slots in the current unit; location y is measured from the last
    * page break once the item lies below it.
    */
   public void setStatusBarPositionAndSize(double x, double y, double width, double height){
       // With several items selected both slots fall back to a single space.
       if( m_ocgle.getSelectedItemCount() > 1){
         m_statusbarItemSize.setText(" ");
         m_statusbarItemLocation.setText(" ");
       }
       else {
       if (m_ocgle.m_ocgleUnit == 1) {
         // Requires at least one entry in m_ocglePageBreakList, each an OcgleFltDCMPageBreak,
         // because index size()-1 is read and cast. With the last break at y 700, an item at y 750
         // is past 701, so it shows y as 750 - (700 - 1) = 51.
         if (y > ((OcgleFltDCMPageBreak) m_ocgle.m_ocglePageBreakList.elementAt(m_ocgle.m_ocglePageBreakList.size()-1)).getItemLocation().getY()+1 ) {
                  m_statusbarItemLocation.setText(" x: "+OcgleFltApplet.m_ocglePointFormatter.format(x) + ", y: " +
                                                  OcgleFltApplet.m_ocglePointFormatter.format(y-(((OcgleFltDCMPageBreak) m_ocgle.m_ocglePageBreakList.elementAt(m_ocgle.m_ocglePageBreakList.size()-1)).getItemLocation().getY()-1)));
                }
                else {
                  // Items above the last break, or less than one point below it, use
                  // calculateRelativeY instead.
                  m_statusbarItemLocation.setText("x: "+OcgleFltApplet.m_ocglePointFormatter.format(x) + ", y: " +
                                                  OcgleFltApplet.m_ocglePointFormatter.format(m_ocgle.calculateRelativeY(y,m_ocgle.m_ocgleCurrentLaidoutMode)));
                }

                // Width and height are formatted as points with no conversion.
                m_statusbarItemSize.setText("w: "+OcgleFltApplet.m_ocglePointFormatter.format(width)+", h: "+ OcgleFltApplet.m_ocglePointFormatter.format(height));
       }
       else if (m_ocgle.m_ocgleUnit == 2) {
                             if (y > ((OcgleFltDCMPageBreak) m_ocgle.m_ocglePageBreakList.elementAt(m_ocgle.m_ocglePageBreakList.size()-1)).getItemLocation().getY()+1 ) {
                                  // Here the shown y is (y minus the break's y minus 1) divided by
                                  // inches_to_point.
                                  m_statusbarItemLocation.setText("x: "+OcgleFltApplet.m_ocgleInchFormatter.format(x / m_ocgle.inches_to_point) + ", y: " +
                                                                  OcgleFltApplet.m_ocgleInchFormatter.format((y-((OcgleFltDCMPageBreak) m_ocgle.m_ocglePageBreakList.elementAt(m_ocgle.m_ocglePageBreakList.size()-1)).getItemLocation().getY()-1)/ m_ocgle.inches_to_point));
                                }
                                else {
                                  m_statusbarItemLocation.setText("x: "+OcgleFltApplet.m_ocgleInchFormatter.format(x / m_ocgle.inches_to_point) + ", y: " +
                                                                  OcgleFltApplet.m_ocgleInchFormatter.format(m_ocgle.calculateRelativeY(y,m_ocgle.m_ocgleCurrentLaidoutMode)/ m_ocgle.inches_to_point));
                                }

         // Width and height are each divided by inches_to_point before formatting.
         m_statusbarItemSize.setText("w: "+OcgleFltApplet.m_ocgleInchFormatter.format(width / m_ocgle.inches_to_point)+", h: "+ OcgleFltApplet.m_ocgleInchFormatter.format(height / m_ocgle.inches_to_point));
                      }else if (m_ocgle.m_ocgleUnit == 3) {
                                            if (y > ((OcgleFltDCMPageBreak) m_ocgle.m_ocglePageBreakList.elementAt(m_ocgle.m_ocglePageBreakList.size()-1)).getItemLocation().getY()+1 ) {
                                                 // Here the shown y is (y minus the break's y minus
                                                 // 1) divided by centimeter_to_point.
                                                 m_statusbarItemLocation.setText("x: "+OcgleFltApplet.m_ocgleCmFormatter.format(x / m_ocgle.centimeter_to_point) + ", y: " +
                                                                                 OcgleFltApplet.m_ocgleCmFormatter.format((y-((OcgleFltDCMPageBreak) m_ocgle.m_ocglePageBreakList.elementAt(m_ocgle.m_ocglePageBreakList.size()-1)).getItemLocation().getY()-1)/ m_ocgle.centimeter_to_point));
                                               }
                                               else {
                                                 m_statusbarItemLocation.setText("x: "+OcgleFltApplet.m_ocgleCmFormatter.format(x / m_ocgle.centimeter_to_point) + ", y: " +
                                                                                 OcgleFltApplet.m_ocgleCmFormatter.format(m_ocgle.calculateRelativeY(y,m_ocgle.m_ocgleCurrentLaidoutMode)/ m_ocgle.centimeter_to_point));
                                               }

                        // Width and height are each divided by centimeter_to_point; any unit other
                        // than 1, 2 or 3 leaves both slots as they were.
                        m_statusbarItemSize.setText("w: "+OcgleFltApplet.m_ocgleCmFormatter.format(width / m_ocgle.centimeter_to_point)+", h: "+ OcgleFltApplet.m_ocgleCmFormatter.format(height / m_ocgle.centimeter_to_point));
                     }
        }
   }


}
