package oracle.apps.wps.resgantt.client.preference;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

import oracle.ewt.dTree.DTreeSimpleParent;

/***************************************************************************
*   A Resource Item in the dtree. It has all the resource/dept specific
*      information.
*
*   @version $Header: DTreeResourceItem.java 120.0 2005/05/24 17:38:45 appldev noship $
***************************************************************************/
public class DTreeResourceItem extends DTreeSimpleParent
{

   /************************************************************************
   *  Constructor for root item of the dtree.
   *  @param  label   Label for the item
   *  @param  icon    icon for the item
   *  @param  row     the label index in the preference data structure
   ************************************************************************/
   public DTreeResourceItem(String label, Image icon, int row)
   {
      // The root item has no department or resource; both IDs are set to -1 and both codes stay
      // null.
      super(label, icon);
      deptID = -1;
      resourceID = -1;
      rowIndex = row;
      isDisabled = false;
      gray = false;
   }
   /************************************************************************
   *  Constructor for department item of the dtree.
   *  @param  deptID      ID for the department
   *  @param  deptCode    Code for the department
   *  @param  icon        icon for the department
   *  @param  row         the label index in the preference data structure
   ************************************************************************/
   public DTreeResourceItem(long deptID, String deptCode, Image icon, int row)
   {
      // This delegates with resourceID -1 and a null resource code, so the label falls back to the
      // department code.
      this(deptID, deptCode, -1, null, icon, row);
   }
   /************************************************************************
   *  Constructor for resource item of the dtree.
   *  @param  deptID         ID for the department
   *  @param  deptCode       Code for the department
   *  @param  resourceID     ID for resource
   *  @param  resourceCode   Code for resource
   *  @param  icon           icon for the item
   *  @param  row            the label index in the preference data structure
   ************************************************************************/
   public DTreeResourceItem(long deptID, String deptCode,
                            long resourceID, String resourceCode,
                            Image icon,
                            int row)
   {
      // The label is the resource code when one is given, otherwise the department code.
      super( (resourceCode != null) ? resourceCode : deptCode, icon);
      this.deptID = deptID;
      this.deptCode = deptCode;
      this.resourceID = resourceID;
      this.resourceCode = resourceCode;
      rowIndex = row;
      isDisabled = false;
      gray = false;
   }
   /************************************************************************
   *  Copy constructor; copies the label, icon and item fields of another
   *  item
   *  @param item the item to copy
   ************************************************************************/
   public DTreeResourceItem(DTreeResourceItem item)
   {
      // The child items are not copied, only the label, icon and fields of this item.
      super(item.getLabel(), item.getIcon());
      deptID = item.getDeptID();
      deptCode = item.getDeptCode();
      resourceID = item.getResourceID();
      resourceCode = item.getResourceCode();
      rowIndex = item.getRowIndex();
      isDisabled = item.isDisabled();
      gray = item.isGray();
   }

   /************************************************************************
   * expand/unexpand the item
   * @param  flag   flag to control expand/collapse
   ************************************************************************/
   public void setExpanded(boolean flag)
   {
      // Every child is cast to DTreeResourceItem, so all children must be of this type or a
      // ClassCastException follows.
      super.setExpanded(flag);
      for (int i = 0; i < getItemCount(); i++)
      {
         DTreeResourceItem item = (DTreeResourceItem) getItem(i);
         item.setVisible(flag);
      }
   }

   /************************************************************************
   * Pass the visibility on to the children of an expanded item
   * @param  flag   flag to control set visible/invisible
   ************************************************************************/
   public void setVisible(boolean flag)
   {
      if (isExpanded())
         for (int i = 0; i < getItemCount(); i++)
         {
            DTreeResourceItem item = (DTreeResourceItem) getItem(i);
            item.setVisible(flag);
         }
   }

   /************************************************************************
   * Paint the item, if disabled, then grayed color, otherwise black
   * @param  g            graphics to paint
   * @param  selected     if selected
   * @param  focused      if focused
   * @param  x            x coordinate
   * @param  y            y coordinate
   ************************************************************************/

   public void paint(Graphics g, boolean selected, boolean focused, int x, int y)
   {
      // A disabled item is drawn gray and never drawn as selected or focused, whatever the caller
      // passes.
      if (isDisabled())
      {
         g.setColor(Color.gray);
         super.paint(g, false, false, x, y);
      }
      else
      {
         g.setColor(Color.black);
         super.paint(g, selected, focused, x, y);

      }
   }

   /** Return resource ID for the resource item      */
   public long getResourceID()
   {
      return resourceID;
   }
   /** Return department ID for the item */
   public long getDeptID()
   {
      return deptID;
   }

   /** Return resource code for the item */
   public String getResourceCode()
   {
      return resourceCode;
   }
   /** Return department code for the item */
   public String getDeptCode()
   {
      return deptCode;
   }
   /** Return the label index for the label the item represents     */
   public int getRowIndex()
   {
      return rowIndex;
   }

   /** return true if item is disabled        */
   public boolean isDisabled()
   {
      return isDisabled;
   }
   /** set item as disabled */
   public void setDisabled()
   {
      isDisabled = true;
   }
   /** set item as enabled */
   public void setEnabled()
   {
      isDisabled = false;
   }
   /** disable all children resource items     */
   public void disableAllChild()
   {
      for (int i = 0; i < getItemCount(); i++)
      {
         DTreeResourceItem item = (DTreeResourceItem) getItem(i);
         item.setDisabled();
      }
   }

   /***********************************************************************
   * Sets the gray flag of the item.
   * @param boo true/false to gray/ungray that item
   ***********************************************************************/
   public void grayItem(boolean boo)
   {
      gray = boo;
   }

   /***********************************************************************
   * Returns the flag for the property of the item
   * @return boolean gray out
   ***********************************************************************/
   public boolean isGray()
   {
      return gray;
   }

   private long deptID;
   private String deptCode;
   private long resourceID;
   private String resourceCode;
   private int rowIndex;
   private boolean isDisabled;
   private boolean gray;
   protected static final int NO_ERROR = -1;
   protected static final int END_BEFORE_START = 0;
   protected static final int OUT_OF_RANGE = 1;
   /** RCS version information */
   public static final String RCS_ID =
   "$Header: DTreeResourceItem.java 120.0 2005/05/24 17:38:45 appldev noship $";

}
