/*
 * Shows the state of the form layout editor in a status bar. The fields are the selected item's
 * question group and question name, its location and size, the pointer or item position, and the
 * ordering mode. Every value is read from the shared OcgleDciApplet: the unit setting, the number
 * formatters, the page-break list, the selection count and the lookup tables. setStatusBarItemItem
 * is the entry point for a selected item: it clears the bar, then calls the two position helpers,
 * then fills the question fields. When more than one item is selected, each helper blanks its own
 * fields.
 */
package oracle.pharma.oc.gle.dci;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEvent;
import oracle.ewt.statusBar.StatusBar;
import oracle.ewt.statusBar.StatusBarTextItem;

public class OcgleDciStatusBar extends StatusBar
{
    /**
     * Owning applet; every method below reads its unit, formatters, page breaks, selection count
     * and name/entity lookup tables.
     */
    protected  OcgleDciApplet            m_ocgle;
    protected  StatusBarTextItem         m_statusbarItemPage;

    protected  StatusBarTextItem         m_statusbarItemQuestion;
    protected  StatusBarTextItem         m_statusbarItemQuestionGroup;
    protected  StatusBarTextItem         m_statusbarItemCoordinate;

    protected  StatusBarTextItem         m_statusbarItemLocation;
    protected  StatusBarTextItem         m_statusbarItemSize;


    /**
     * Written only by setOrderMode; the order label in setStatusBarItemItem is chosen from the
     * menu's tool mode rather than from this flag.
     */
    protected boolean                    m_inOrderMode = false;
    protected  StatusBarTextItem         m_statusbarItemOrderMode;


    /**
     * Builds the six text items and adds them left to right in this order: question group,
     * question, location, size, coordinate, order mode. Adding them in a different order changes
     * the order of the fields on screen.
     */
    public OcgleDciStatusBar(OcgleDciApplet ocgle)
        {
          super(5);
         m_ocgle = ocgle;

         m_statusbarItemCoordinate    = new StatusBarTextItem("", "1234567890123456", true);

         m_statusbarItemQuestionGroup       = new StatusBarTextItem("", "1234567890123456", true);
         m_statusbarItemQuestion      = new StatusBarTextItem("", "1234567890123456", true);
         m_statusbarItemOrderMode     = new StatusBarTextItem("", "Order: Automatic" , false);


         m_statusbarItemLocation      = new StatusBarTextItem("", "1234567890123456", true);
         m_statusbarItemSize          = new StatusBarTextItem("", "1234567890123456", true);


          addItem(m_statusbarItemQuestionGroup);
          addItem(m_statusbarItemQuestion);
          addItem(m_statusbarItemLocation);
          addItem(m_statusbarItemSize);
          addItem(m_statusbarItemCoordinate);
          addItem(m_statusbarItemOrderMode);

        }


      /**
       * Stores the manual-ordering flag in m_inOrderMode; no text is updated here.
       */
      public void setOrderMode(boolean inManual)
      {
         m_inOrderMode = inManual;
      }


      /**
       * Refreshes every field for one selected item. A null item leaves the bar fully cleared.
       * Position and size are written before the selection-count check, and those helpers blank
       * themselves when several items are selected, so a multi-selection ends with only the order
       * label set.
       */
      public void setStatusBarItemItem(LayoutItem item)
      {
           _clearStatus();
           if(item == null)  return;
           // set order mode (the order tool is manual ordering)
           if(m_ocgle.m_ocgleMenu.m_tool_mode == OcgleDciMenu.ID_ORDER_TOOL)
           {
             m_statusbarItemOrderMode.setText(OcgleDciMessage.getMessageText("Order_Mode")+": "+OcgleDciMessage.getMessageText("Order_Manual"));
           }
           else
           {
             m_statusbarItemOrderMode.setText(OcgleDciMessage.getMessageText("Order_Mode")+": "+OcgleDciMessage.getMessageText("Order_Automatic"));
           }

           // Uses the item's bounds origin as the pointer position, so the coordinate field shows
           // where the item sits rather than where the mouse is.
           setStatusBarMousePosition(item.getItemBounds().getX(),item.getItemBounds().getY());
           setStatusBarPositionAndSize(item.getItemLocation().getX(),item.getItemLocation().getY(),item.getItemSize().getWidth(),item.getItemSize().getHeight());

            // With several items selected no single question applies, so the question fields stay
            // empty from _clearStatus.
            if((m_ocgle.getSelectedItemCount()>1))
            {
               return;
            }
           m_statusbarItemQuestionGroup.setText("");
           m_statusbarItemQuestion.setText("");

           // Branches are tried in order and only the first match runs, so an item that matches
           // more than one type gets the checkbox branch before the base-item branch. An image
           // shows its graphic locator instead of a question name.
           if(item instanceof OcgleDciImage)
           {
                m_statusbarItemQuestion.setText(((OcgleDciImage)item).graphicLocator);
           }
           else if(item instanceof OcgleDciCheckbox )
           {
                m_statusbarItemQuestion.setText("Q Name: "+((OcgleDciCheckbox)item).ocgleDCMQuestionAttributes.questionName);
                // The group label appears only when the item has a dcmId and the applet's name
                // list maps that id to a name; otherwise the group field stays empty.
                if(((OcgleDciCheckbox)item).dcmId!=null && m_ocgle.m_ocgleDCMNameList!=null &&
                         m_ocgle.m_ocgleDCMNameList.get(((OcgleDciCheckbox)item).dcmId) != null)
                {
                    m_statusbarItemQuestionGroup.setText("QG: "+(String)m_ocgle.m_ocgleDCMNameList.get(((OcgleDciCheckbox)item).dcmId));
                } 
           }
           else if (item instanceof OcgleDciBaseItem && ((OcgleDciBaseItem)item).entityType.equalsIgnoreCase("FormField") )
           {
                OcgleDciBaseItem baseItem = (OcgleDciBaseItem)item;
                // The question attributes may be absent, in which case only the group name, if
                // found, is shown.
                if(baseItem.ocgleDCMQuestionAttributes !=null)
                {
                     m_statusbarItemQuestion.setText("Q Name: "+baseItem.ocgleDCMQuestionAttributes.questionName);
		}
                if(baseItem.dcmId!=null && m_ocgle.m_ocgleDCMNameList!=null &&
                         m_ocgle.m_ocgleDCMNameList.get(baseItem.dcmId)!=null)
                {
                    m_statusbarItemQuestionGroup.setText("QG: "+(String)m_ocgle.m_ocgleDCMNameList.get(baseItem.dcmId));
                }
           }
            else if (item instanceof OcgleDciComponentItem && ((OcgleDciComponentItem)item).entityType.equalsIgnoreCase("FormField") )
           {
                 OcgleDciBaseItem baseItem = null;
                 OcgleDciComponentItem componentItem = (OcgleDciComponentItem)item;
                 if(m_ocgle.m_ocgleEntityList.get(componentItem.entityId)!=null)
                 {
                      baseItem = (OcgleDciBaseItem)m_ocgle.m_ocgleEntityList.get(componentItem.entityId);

                      if(baseItem!=null && baseItem.ocgleDCMQuestionAttributes !=null)
                      {
                            m_statusbarItemQuestion.setText("Q Name: "+baseItem.ocgleDCMQuestionAttributes.questionName);
			}
                      if(baseItem.dcmId!=null && m_ocgle.m_ocgleDCMNameList!=null &&
                              m_ocgle.m_ocgleDCMNameList.get(baseItem.dcmId)!=null)
                      {
                            m_statusbarItemQuestionGroup.setText("QG: "+(String)m_ocgle.m_ocgleDCMNameList.get(baseItem.dcmId));
                      }
                 }
           }
      }

      /**
       * Empties the coordinate, question, group and order fields, and sets location and size to a
       * single space, the same value the multi-selection path of setStatusBarPositionAndSize
       * writes.
       */
      public void _clearStatus()
      {
          m_statusbarItemCoordinate.setText("");
          m_statusbarItemQuestionGroup.setText("");
          m_statusbarItemQuestion.setText("");
          m_statusbarItemOrderMode.setText("");
          m_statusbarItemSize.setText(" ");
          m_statusbarItemLocation.setText(" ");
      }

      // units: 1 = point, 2 = inch, 3 = centimeter
      public void setStatusBarItemPositionChanging(double x, double y)
      {
            if(m_ocgle.m_ocgleUnit == 1)
              m_statusbarItemCoordinate.setText("Pos "+m_ocgle.m_ocglePointFormatter.format(x)+
                                             ", "+m_ocgle.m_ocglePointFormatter.format(m_ocgle.calculateRelativeY(y)));
            else if(m_ocgle.m_ocgleUnit == 2)
               m_statusbarItemCoordinate.setText("Pos "+m_ocgle.m_ocgleInchFormatter.format((x/m_ocgle.inches_to_point))+
                                             ", "+m_ocgle.m_ocgleInchFormatter.format((m_ocgle.calculateRelativeY(y)/m_ocgle.inches_to_point)));
            else if(m_ocgle.m_ocgleUnit == 3)
               m_statusbarItemCoordinate.setText("Pos "+m_ocgle.m_ocgleCmFormatter.format((x/m_ocgle.centimeter_to_point))+
                                             ", "+m_ocgle.m_ocgleCmFormatter.format((m_ocgle.calculateRelativeY(y)/m_ocgle.centimeter_to_point)));
      }


      public void setStatusBarItemSizeChanging(double x, double y)
       {
       }

      /**
       * Delegates with the event's coordinates.
       */
      public void setStatusBarMousePosition(JLEEvent evt)
      {
           setStatusBarMousePosition (evt.getX(), evt.getY());
      }

      /**
       * Writes "Page n : x, y" into the coordinate field. The last entry of m_ocglePageBreakList
       * is read on every non-multi-select call, so the list must hold at least one break; if it is
       * empty, elementAt(-1) throws.
       */
      public void setStatusBarMousePosition(double x, double y)
      {
            // With several items selected only the bare "Pos " label is shown.
            if(m_ocgle.getSelectedItemCount()>1)
            {
				m_statusbarItemCoordinate.setText("Pos ");
                 return;
            }
            if(m_ocgle.m_ocgleUnit == 1)
            {
                 // A y more than one point below the last page break has no page number. In
                 // points, y is shown relative to that break as y - (breakY - 1). For example,
                 // with the break at 500 and y = 520, 520 > 501, so the shown y is 21.
                 if( y > ((OcgleDciDCMPageBreak)m_ocgle.m_ocglePageBreakList.elementAt(m_ocgle.m_ocglePageBreakList.size()-1)).getItemLocation().getY()+1 )
                 {
                       m_statusbarItemCoordinate.setText("Page  : " + "x: "+m_ocgle.m_ocglePointFormatter.format(x)+
                                             ", y: "+m_ocgle.m_ocglePointFormatter.format((y-(((OcgleDciDCMPageBreak)m_ocgle.m_ocglePageBreakList.elementAt(m_ocgle.m_ocglePageBreakList.size()-1)).getItemLocation().getY()-1)) ));
                }
                else
                {
                      // Inside the paged area, calculateBlockNo supplies the page number and
                      // calculateRelativeY gives y within that page.
                      m_statusbarItemCoordinate.setText("Page "+m_ocgle.calculateBlockNo(y)+" : " + "x: "+m_ocgle.m_ocglePointFormatter.format(x)+
                                             ", y: "+m_ocgle.m_ocglePointFormatter.format(m_ocgle.calculateRelativeY(y)));
                }
            }
            else if(m_ocgle.m_ocgleUnit == 2)
            {
                  // Same split as in point mode, but the offset below the last break is computed
                  // as y - breakY - 1 and then divided by inches_to_point along with x.
                  if( y > ((OcgleDciDCMPageBreak)m_ocgle.m_ocglePageBreakList.elementAt(m_ocgle.m_ocglePageBreakList.size()-1)).getItemLocation().getY()+1 )
                  {
                       m_statusbarItemCoordinate.setText("Page  : " + "x: "+m_ocgle.m_ocgleInchFormatter.format((x/m_ocgle.inches_to_point))+
                                             ", y: "+m_ocgle.m_ocgleInchFormatter.format(( ( y-((OcgleDciDCMPageBreak)m_ocgle.m_ocglePageBreakList.elementAt(m_ocgle.m_ocglePageBreakList.size()-1)).getItemLocation().getY()-1)/m_ocgle.inches_to_point)) );
                  }
                  else
                  {
                        m_statusbarItemCoordinate.setText("Page "+m_ocgle.calculateBlockNo(y)+" : " + "x: "+m_ocgle.m_ocgleInchFormatter.format((x/m_ocgle.inches_to_point))+
                                             ", y: "+m_ocgle.m_ocgleInchFormatter.format((m_ocgle.calculateRelativeY(y)/m_ocgle.inches_to_point)));
                  }
            }
            else if(m_ocgle.m_ocgleUnit == 3)
            {
                  // Centimetre variant of the same split; both axes are divided by
                  // centimeter_to_point.
                  if( y > ((OcgleDciDCMPageBreak)m_ocgle.m_ocglePageBreakList.elementAt(m_ocgle.m_ocglePageBreakList.size()-1)).getItemLocation().getY()+1 )
                  {
                      	m_statusbarItemCoordinate.setText("Page  : " + "x: "+m_ocgle.m_ocgleCmFormatter.format((x/m_ocgle.centimeter_to_point))+
                                             ", y: "+m_ocgle.m_ocgleCmFormatter.format(( ( y-((OcgleDciDCMPageBreak)m_ocgle.m_ocglePageBreakList.elementAt(m_ocgle.m_ocglePageBreakList.size()-1)).getItemLocation().getY()-1)/m_ocgle.centimeter_to_point)) );
                  }
                  else
                  {
                      m_statusbarItemCoordinate.setText("Page "+m_ocgle.calculateBlockNo(y)+" : " + "x: "+m_ocgle.m_ocgleCmFormatter.format((x/m_ocgle.centimeter_to_point))+
                                             ", y: "+m_ocgle.m_ocgleCmFormatter.format((m_ocgle.calculateRelativeY(y)/m_ocgle.centimeter_to_point)));
                  }
           }
       }

      /**
       * Fills the location and size fields for one item. Location uses the same last-page-break
       * split as setStatusBarMousePosition and so needs a non-empty page-break list. Width and
       * height are only unit-converted, never made page-relative.
       */
      public void setStatusBarPositionAndSize(double x, double y, double w, double h)
      {
		  // With several items selected both fields are set to a single space and nothing is
		  // formatted.
		  if(m_ocgle.getSelectedItemCount()>1)
            {
                 m_statusbarItemSize.setText(" ");
                 m_statusbarItemLocation.setText(" ");
                 return;
            }

          if(m_ocgle.m_ocgleUnit == 1)
          {
                 // In point mode, a location past the last break is shown relative to it as y -
                 // (breakY - 1); the text also starts with a leading space.
                 if( y > ((OcgleDciDCMPageBreak)m_ocgle.m_ocglePageBreakList.elementAt(m_ocgle.m_ocglePageBreakList.size()-1)).getItemLocation().getY()+1 )
                {
                        m_statusbarItemLocation.setText(" x: "+m_ocgle.m_ocglePointFormatter.format(x)+
                                             ", y: "+m_ocgle.m_ocglePointFormatter.format((y-(((OcgleDciDCMPageBreak)m_ocgle.m_ocglePageBreakList.elementAt(m_ocgle.m_ocglePageBreakList.size()-1)).getItemLocation().getY()-1))) );
                }
                else
                {
                      m_statusbarItemLocation.setText("x: "+m_ocgle.m_ocglePointFormatter.format(x)+
                                             ", y: "+m_ocgle.m_ocglePointFormatter.format(m_ocgle.calculateRelativeY(y)));

                }
                   // In point mode width and height are shown unconverted.
                   m_statusbarItemSize.setText("w: "+m_ocgle.m_ocglePointFormatter.format(w)+
                                          ", h: "+m_ocgle.m_ocglePointFormatter.format(h));
          }
          else if(m_ocgle.m_ocgleUnit == 2)
          {
                 if( y > ((OcgleDciDCMPageBreak)m_ocgle.m_ocglePageBreakList.elementAt(m_ocgle.m_ocglePageBreakList.size()-1)).getItemLocation().getY()+1 )
                 {
                       m_statusbarItemLocation.setText("x: "+m_ocgle.m_ocgleInchFormatter.format((x/m_ocgle.inches_to_point))+
                                             ", y: "+m_ocgle.m_ocgleInchFormatter.format(( ( y-((OcgleDciDCMPageBreak)m_ocgle.m_ocglePageBreakList.elementAt(m_ocgle.m_ocglePageBreakList.size()-1)).getItemLocation().getY()-1)/m_ocgle.inches_to_point)) );

                 }
                 else
                 {
                       m_statusbarItemLocation.setText("x: "+m_ocgle.m_ocgleInchFormatter.format((x/m_ocgle.inches_to_point))+
                                             ", y: "+m_ocgle.m_ocgleInchFormatter.format((m_ocgle.calculateRelativeY(y)/m_ocgle.inches_to_point)));

                 }

                  // In inch mode width and height are divided by the same inches_to_point factor
                  // used for the location.
                  m_statusbarItemSize.setText("w: "+m_ocgle.m_ocgleInchFormatter.format((w/m_ocgle.inches_to_point))+
                                          ", h: "+m_ocgle.m_ocgleInchFormatter.format((h/m_ocgle.inches_to_point)));
          }

          else if(m_ocgle.m_ocgleUnit == 3)
          {
                 if( y > ((OcgleDciDCMPageBreak)m_ocgle.m_ocglePageBreakList.elementAt(m_ocgle.m_ocglePageBreakList.size()-1)).getItemLocation().getY()+1 )
                 {
                       m_statusbarItemLocation.setText("x: "+m_ocgle.m_ocgleCmFormatter.format((x/m_ocgle.centimeter_to_point))+
                                             ", y: "+m_ocgle.m_ocgleCmFormatter.format(( ( y-((OcgleDciDCMPageBreak)m_ocgle.m_ocglePageBreakList.elementAt(m_ocgle.m_ocglePageBreakList.size()-1)).getItemLocation().getY()-1)/m_ocgle.centimeter_to_point)) );
                 }
                 else
                 {
                       m_statusbarItemLocation.setText("x: "+m_ocgle.m_ocgleCmFormatter.format((x/m_ocgle.centimeter_to_point))+
                                             ", y: "+m_ocgle.m_ocgleCmFormatter.format(((m_ocgle.calculateRelativeY(y)/m_ocgle.centimeter_to_point))));
                 }
                  // In centimetre mode width and height are divided by centimeter_to_point; any
                  // unit value other than 1, 2 or 3 leaves both fields untouched.
                  m_statusbarItemSize.setText("w: "+m_ocgle.m_ocgleCmFormatter.format((w/m_ocgle.centimeter_to_point))+
                                          ", h: "+m_ocgle.m_ocgleCmFormatter.format((h/m_ocgle.centimeter_to_point)));
          }
      }


}
