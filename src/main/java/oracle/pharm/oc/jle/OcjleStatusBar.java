/*
 * Five-slot status bar showing coordinates, question group, question, order mode and page number
 * for the selected item. setStatusBarItemItem clears every slot and refills them from the given
 * layout item and the Ocjle's current page, while the coordinate slot alone is updated on mouse
 * moves, position changes and size changes. The flag set by setOrderMode chooses whether the
 * question slot shows a field's tab position or its length against its width.
 */
package oracle.pharm.oc.jle;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEvent;
import oracle.ewt.statusBar.StatusBar;
import oracle.ewt.statusBar.StatusBarTextItem;

public class OcjleStatusBar extends StatusBar
{
   protected Ocjle m_ocjle;
   protected StatusBarTextItem m_statusbarItemOrderMode;
   protected StatusBarTextItem m_statusbarItemCoordinate;
   protected StatusBarTextItem m_statusbarItemQuestionGroup;
   protected StatusBarTextItem m_statusbarItemQuestion;
   protected StatusBarTextItem m_statusbarItemPage;
   protected boolean           m_inOrderMode = false;

   public OcjleStatusBar(Ocjle ocjle)
   {
      super(5);
      m_ocjle = ocjle;
      m_statusbarItemCoordinate = new StatusBarTextItem("","1234567890123456",false);
      m_statusbarItemQuestionGroup = new StatusBarTextItem("","1234567890123456",true);
      m_statusbarItemQuestion = new StatusBarTextItem("","1234567890123456",true);
      m_statusbarItemOrderMode = new StatusBarTextItem("","Order: Automatic",false);
      m_statusbarItemPage = new StatusBarTextItem("","Page 99",false);
      // Slots are added in this order: coordinates, question group, question, order mode, page.
      addItem(m_statusbarItemCoordinate);
      addItem(m_statusbarItemQuestionGroup);
      addItem(m_statusbarItemQuestion);
      addItem(m_statusbarItemOrderMode);
      addItem(m_statusbarItemPage);
   }

   public void setOrderMode(boolean mode)
   {
      m_inOrderMode = mode;
   }

   /**
    * A null item leaves every slot blank.
    */
   public void setStatusBarItemItem(LayoutItem layoutItem)
   {
      _clearStatus();
      if(layoutItem==null)
         return;
      // The order-mode text comes from the current page, not from m_inOrderMode.
      if (m_ocjle.getCurrentOcjlePage().isOrderModeManual())
         m_statusbarItemOrderMode.setText(OcjleMessage.getMessageText("Order_Mode")+": "+OcjleMessage.getMessageText("Order_Manual"));
      else
         m_statusbarItemOrderMode.setText(OcjleMessage.getMessageText("Order_Mode")+": "+OcjleMessage.getMessageText("Order_Automatic"));
      m_statusbarItemPage.setText(OcjleMessage.getMessageText("Page_No")+" "+m_ocjle.getCurrentPageNum());
      setStatusBarMousePosition(layoutItem.getItemBounds().getX(), layoutItem.getItemBounds().getY());
      // With several items selected, the question and group slots stay blank and the coordinate
      // slot shows only its label.
      if(m_ocjle.getSelectedItemCount()>1)
         return;
      if (layoutItem instanceof OcjleField)
      {
         OcjleField field = (OcjleField) layoutItem;
         // In order mode the zero-based order shows as a display position, so order 2 shows as 30;
         // otherwise it shows database length against truncated width, such as "Q1 (8/60)".
         if (m_inOrderMode)
            m_statusbarItemQuestion.setText(field.getDisplayText() + " (" + (field.getOrder() + 1) * 10 + ")");
         else
            m_statusbarItemQuestion.setText(field.getDisplayText() + " (" +
                                      field.getDatabaseLength() + "/" +
                                      (int) layoutItem.getItemBounds().getWidth() + ")");
         OcjleBlock block = ( (OcjleField) layoutItem).
             getParentOcjleBlock();
         if(block!=null)
            m_statusbarItemQuestionGroup.setText(block.getName());
      }else
      if (layoutItem instanceof OcjleLabel)
      {
         OcjleLabel label = (OcjleLabel) layoutItem;
         m_statusbarItemQuestionGroup.setText("");
         m_statusbarItemQuestion.setText("");
      }else
      if (layoutItem instanceof OcjleRectangle)
      {
         OcjleRectangle ocjleRectangle=(OcjleRectangle) layoutItem;
         m_statusbarItemQuestionGroup.setText("");
         // Rectangles show their truncated size and id in the question slot.
         m_statusbarItemQuestion.setText("Width,Height:=("+(int)ocjleRectangle.getItemSize().getWidth()+","+(int)ocjleRectangle.getItemSize().getHeight()+")  ID:="+ocjleRectangle.getId());
      }else
      {
         m_statusbarItemQuestion.setText("");
         m_statusbarItemQuestionGroup.setText("");
      }
   }

   /**
    * Empties every slot; setStatusBarItemItem calls it first so no text from the previous item
    * remains.
    */
   public void _clearStatus()
   {
      m_statusbarItemCoordinate.setText("");
      m_statusbarItemQuestionGroup.setText("");
      m_statusbarItemQuestion.setText("");
      m_statusbarItemOrderMode.setText("");
      m_statusbarItemPage.setText("");
   }

   public void setStatusBarItemPositionChanging(double x, double y)
   {
      m_statusbarItemCoordinate.setText("X,Y: " + (int)x + ", " +
                                         (int)y);
   }

   /**
    * Puts a size readout in the coordinate slot, with values truncated toward zero.
    */
   public void setStatusBarItemSizeChanging(double width, double height)
   {
      m_statusbarItemCoordinate.setText("W,H: " + (int)width + ", " +
                                         (int)height);
   }

   public void setStatusBarMousePosition(JLEEvent jleEvent)
   {
      setStatusBarMousePosition( jleEvent.getX(), jleEvent.getY());
   }

   /**
    * Truncates to int, so 12.9 shows as 12; with more than one item selected, only the label is
    * shown.
    */
   public void setStatusBarMousePosition(double x, double y)
   {
      if(m_ocjle.getSelectedItemCount()>1)
         m_statusbarItemCoordinate.setText("X,Y: ");
      else
         m_statusbarItemCoordinate.setText("X,Y: " + (int)x + ", " +
                                         (int)y);
   }
}
