package oracle.pharma.oc.gle.dcm;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.item.ComponentItem;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.pharma.oc.gle.OcgleDCMQuestionAttributes;
import oracle.pharma.oc.gle.OcgleFormBehavior;
import oracle.pharma.oc.gle.OcgleLessThan;
import oracle.pharma.oc.gle.OcgleVector;
import oracle.pharma.oc.gle.OcgleVisualSettings;

/**
 * Layout item wrapping a single AWT component. It carries form, tab-order and saved-position
 * state, and sorts itself through lessThan.
 */
public class OcgleDcmComponentItem extends ComponentItem implements OcgleLessThan{

   protected Component        m_comp;
   protected int              m_id;

   public OcgleVisualSettings ocgleVisualSettings = new OcgleVisualSettings();

   public String entityId      = null;                // UI ID for the object
   public String entityType    = "Ink";               // Entity Type for the object
   public String rotation      = "0";

   public String frozen        = "N";

   public boolean             addToGroup = false;

   public int     pageLeft    = OcgleDcmApplet.PAGE_LEFT;         // Left edge of the page
   public int     pageRight   = OcgleDcmApplet.PAGE_RIGHT;        // Right edge of the page
   public int     pageTop     = OcgleDcmApplet.PAGE_TOP;          // Top edge of the page
   public int     pageBottom  = OcgleDcmApplet.PAGE_BOTTOM;       // Bottom edge of the page

   public OcgleDCMQuestionAttributes  ocgleDcmQuestionAttributes; //Contains all the question attribute of the current item

   public OcgleFormBehavior  ocgleFormBehavior;

   public int blockId = 0; // the block Id of this item.

   public OcgleDcmApplet ocgleParent;

   public double minWidth = 0;
   public double minHeight = 0;

   public boolean isInCutBuffer = false;    // in a cut/past operation, remember this item was cut

   public double upperLeftX_save = 0;       // Used to store the top left corner of the item
   public double upperLeftY_save = 0;       // when it is resized or moved

   public int oldBlockId = 1;                  // original blockId read into the system.

   public int currentTabBlockId = 1;        // current blockId - for reordering.
   public int tabOrder = 0;                 // current tab order - for reordering
   public int checkboxTabOrder = 0;         // current tab order of checkbox contained in a checkboxgroup

   public String checkboxId = null;
   public OcgleDcmCheckboxGroup checkboxGroup = null;  // checkbox group this item belongs to

   public String oldDisplayText = null; // display text saved in calculateTabOrderBeforeOrdering()
                                        // and restored in calculateTabOrderAfterOrdering().

   public double upperLeftX_tab = 0;            // Used to store the top left corner of the item
   public double upperLeftY_tab = 0;            // before the item is being reordered.

   public double upperLeftX_repeat = 0;         // Used to store the top left corner of the item
   public double upperLeftY_repeat = 0;         // before the item is being repeated to new pages.

   public double upperLeftY_repeat_delta = 0;   // Used to store the page delta that the item went past
                                                // during a repeat operation.

   public int currentRepeatBlockId = 1;         // current blockId for repeating

   public double originalWidth = 0;             // original width before the item is being
   public double originalHeight = 0;            // reordered, if the width and height
                                                // are below 30 x 12
                                                // they are adjusted to that size
                                                // during ordering, and are reset after order.

   public double upperLeftX_align = 0;          // Used to store the top left corner of the item
   public double upperLeftY_align = 0;          // before the item is being aligned.

   public double upperLeftX_cut = 0;            // Used to store the top left corner of the item
   public double upperLeftY_cut = 0;            // before the item is being cut.

   public Color m_selectionColor = new Color(0,255,255);


   OcgleDcmComponentItem( Component comp ) {
      super( comp );
      _init();
   }

   OcgleDcmComponentItem( Component comp, int id ) {
      super( comp );
      setId( id );
      _init();
   }

   public void _init() {
      m_comp = getComponent();
      // Every method here reads the wrapped component, so a null one is rejected at construction.
      if(m_comp == null) throw new IllegalArgumentException( "comp must be instantiated" );

      if( m_comp instanceof LWTextField)
      {

      }
   }

   public Object clone() throws CloneNotSupportedException {
      // get a shallow copy
      final OcgleDcmComponentItem item = (OcgleDcmComponentItem) super.clone();

      Constructor constructor = null;

      try {
         // The component class needs a public no-argument constructor. Otherwise cloning is
         // refused.
         constructor = m_comp.getClass().getConstructor( null );
      }
      catch( NoSuchMethodException nsme ) {
         throw new CloneNotSupportedException(); // bail
      }

      try {
        // create a fresh component of the same class for the clone
        item.m_comp = (Component)constructor.newInstance( null );
      }
      catch( InvocationTargetException ite ) {
        throw new CloneNotSupportedException();
      }
      catch( IllegalAccessException iae ) {
        throw new CloneNotSupportedException();
      }
      catch( InstantiationException ie ) {
        throw new CloneNotSupportedException();
      }

      // Re-running _init points m_comp at the clone's own component. The copied text, font and
      // bounds are not carried over.
      item._init();
      return item;
   }

   public Color getFieldBackground()
   {
      if(this.getComponent() instanceof LWTextField)
      {
         final LWTextField txt = (LWTextField) getComponent();
         return txt.getBackground();
      }
      return null;
   }

   int getId() {
      return m_id;
   }

   public String getName()
   {
      return this.getComponent().getName();
   }

   public String getText()
   {
      if(getComponent() instanceof LWTextField)
      {
         return ((LWTextField) getComponent()).getText();
      }
      // Components that are not text fields report their component name as their text.
      return getComponent().getName();
   }

   public double getX() {
      return getItemBounds().getX();
   }

   public double getY() {
      return getItemBounds().getY();
   }

   public void setActive() {}

   public void setFieldBackground( Color c )
   {
      if(getComponent() instanceof LWTextField)
      {
         final LWTextField txt = (LWTextField) getComponent();
         txt.setBackground( c );
      }
   }

   public void selected( boolean selected ) {
      if( selected) {
         setFieldBackground( m_selectionColor );
      }
      else {
         // Deselection always sets light gray and does not restore any earlier background.
         setFieldBackground( Color.lightGray );
      }
   }

   public void setFont( Font font )
   {
      getComponent().setFont( font );
   }

   void setId( int id ) {
      m_id = id;
   }

   public void setText( String sText )
   {
      if(getComponent() instanceof LWTextField)
      {
         final LWTextField txt = (LWTextField) getComponent();
         txt.setText( sText );
      }
   }

   public void setItemBounds( double x, double y, double width, double height ) {
      setItemLocation( x, y );
      setItemSize( width, height );
   }

   public void setItemSize( double width, double height ) {
      // regulate for minimum size
      if( width < OcgleDcmApplet.ITEM_MINIMUM_WIDTH ) { width = OcgleDcmApplet.ITEM_MINIMUM_WIDTH; }
      if( height < OcgleDcmApplet.ITEM_MINIMUM_HEIGHT ) { height = OcgleDcmApplet.ITEM_MINIMUM_HEIGHT; }

      super.setItemSize( width, height );
   }


    //
    // default implementation of OcgleLessThan interface (for sorting)
    // order ids: 1 = order within block, 2 = block id, 3 = y then x,
    // 4 = z-order, 5 = x location, 6 = y location
    //
    public boolean lessThan(Object anObject, int anOrderId)
    {
      boolean retval = false;

      OcgleDcmComponentItem a = this;
      OcgleDcmComponentItem b = null;

      int a_blockId = 0;
      int b_blockId = 0;
      int a_order = 0;
      int b_order = 0;
      int a_index = 0;
      int b_index = 0;
      double a_y_coor = a.upperLeftY_tab;
      double a_x_coor = a.upperLeftX_tab;
      // By default, the other object's coordinates come from its live location, while this item
      // uses its saved tab-time coordinates. Both branches below replace them with saved
      // coordinates.
      double b_y_coor = ((LayoutItem)anObject).getItemLocation().getY();
      double b_x_coor = ((LayoutItem)anObject).getItemLocation().getX();

      double a_x_location = this.getItemLocation().getX();
      double a_y_location = this.getItemLocation().getY();
      double b_x_location = ((LayoutItem)anObject).getItemLocation().getX();
      double b_y_location = ((LayoutItem)anObject).getItemLocation().getY();

      // Orders 5 and 6 work for any LayoutItem. The others need a component item or a checkbox
      // group, or else they compare zeros and return false.
      if ( anOrderId == 5 ) {
         retval = a_x_location < b_x_location;
         return retval;
      } else if ( anOrderId == 6 ) {
         retval = a_y_location < b_y_location;
         return retval;
      } else if (anObject instanceof OcgleDcmComponentItem ) {
         b = (OcgleDcmComponentItem)anObject;
         a_blockId = a.oldBlockId;
         b_blockId = b.oldBlockId;
         // Block id is weighted by 10000, so block 2, tab 5 gives 20005 and sorts after block 1,
         // tab 9999. This only holds while tab orders stay below 10000.
         a_order = a_blockId * 10000 + a.tabOrder;
         b_order = b_blockId * 10000 + b.tabOrder;
         b_y_coor = b.upperLeftY_tab;
         b_x_coor = b.upperLeftX_tab;
	     a_index = a.getMyIndex();
         b_index = b.getMyIndex();
      } else if (anObject instanceof OcgleDcmCheckboxGroup ) {
         OcgleDcmCheckboxGroup bGroup = (OcgleDcmCheckboxGroup) anObject;
         a_blockId = a.oldBlockId;
         b_blockId = bGroup.oldBlockId;
         a_order = a_blockId * 10000 + a.tabOrder;
         b_order = b_blockId * 10000 + bGroup.tabOrder;
         b_y_coor = bGroup.upperLeftY_tab;
         b_x_coor = bGroup.upperLeftX_tab;
	     a_index = a.getMyIndex();
         b_index = bGroup.getMyIndex();
      }
      if ( anOrderId == 2 ) {
         retval = a_blockId < b_blockId;
      } else if ( anOrderId == 1 ) {
         retval = a_order < b_order;
      } else if ( anOrderId == 3 ) {
         // Reading order: top to bottom, with ties on y broken left to right.
         retval = ( ( a_y_coor < b_y_coor ) || ( ( a_y_coor == b_y_coor ) && (a_x_coor < b_x_coor) ) );
      } else if ( anOrderId == 4 ) {
        retval = (a_index < b_index);
      }

      return retval;
    }

   public void calculateTabOrderAfterOrdering()
   {
      // During ordering the text field shows ten times the tab position, for example "30" gives 3.
      // The stored tab order is that position times 1000, for example "3000". The text must parse
      // as an integer or this throws.
      tabOrder = Integer.parseInt(this.getText()) / 10;
      ocgleFormBehavior.tabOrder = new Integer(tabOrder * 1000).toString();
      // Puts back the text saved by calculateTabOrderBeforeOrdering, which must have run first.
      this.setText(oldDisplayText);
   }

   public void calculateTabOrderAfterReorder(int localTabOrder)
   {
      ocgleFormBehavior.tabOrder = new Integer(localTabOrder * 1000).toString();
   }

   public void calculateTabOrderBeforeOrdering()
   {
      // Reverses the factor of 1000 and saves the display text for later restoring. A non-numeric
      // stored tab order throws.
      tabOrder = Integer.parseInt(ocgleFormBehavior.tabOrder) / 1000;
      oldDisplayText = this.getText();
   }

   public void setFocusable(boolean b)
   {
      if( this.getComponent() instanceof LWTextField) {
         final LWTextField txt = (LWTextField) getComponent();
         txt.setFocusable(b);
      }
   }

   public boolean isRepeatQuestion(OcgleDcmApplet localApplet) {
      // An item counts as a repeat question only if its question group is known to the applet and
      // repeats more than once.
      if ( (ocgleDcmQuestionAttributes.dcmQuestionGroupId != null) &&
           (localApplet.m_ocgleDCMQGroupHashtable.get(ocgleDcmQuestionAttributes.dcmQuestionGroupId) != null) &&
           ( ((OcgleDcmQgroup)localApplet.m_ocgleDCMQGroupHashtable.get(ocgleDcmQuestionAttributes.dcmQuestionGroupId)).numOfRepeats() > 1 ) ) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * @return the position of this item within the input object vector
    * of its current tab block, or 0 if the block id is out of range.
    */
   public int getTabPosition() {
     // Block ids start at 1. An id outside the vector list gives 0, which is the same value as
     // index 0 in a block.
     if ( (currentTabBlockId > 0) &&
          (currentTabBlockId <= ocgleParent.m_ocgleInputObjectVectors.size()) ) {
        return ((OcgleVector)(ocgleParent.m_ocgleInputObjectVectors.elementAt(currentTabBlockId-1))).
               indexOf(this);
     } else {
        return 0;
     }
   }

   public int getMyIndex() {
     // Like getTabPosition, but it also tolerates a missing vector list or block, returning 0.
     if ( (currentTabBlockId > 0) &&
         (ocgleParent.m_ocgleInputObjectVectors != null) &&
         (ocgleParent.m_ocgleInputObjectVectors.size() > (currentTabBlockId - 1) ) &&
         (ocgleParent.m_ocgleInputObjectVectors.elementAt(currentTabBlockId-1) != null) ) {
         return ((OcgleVector)(ocgleParent.m_ocgleInputObjectVectors.elementAt(currentTabBlockId-1))).
                   indexOf(this);
     } else {
     return 0;
     }
   }

   public LWTextField getTextField() {
      Component comp = this.getComponent();
      if ( comp instanceof LWTextField ) {
        return (LWTextField) comp;
      } else {
        return null;
      }
   }

   public void adjustSizeBeforeOrder() {
      originalWidth = this.getItemSize().getWidth();
      originalHeight = this.getItemSize().getHeight();

      double tempWidth = originalWidth;
      double tempHeight = originalHeight;
      // Small items are enlarged to at least 30 by 12 while ordering, so the order number fits.
      // The original size is saved for adjustSizeAfterOrder.
      if (tempWidth < 30.0)
        tempWidth = 30.0;
      if (tempHeight < 12.0)
        tempHeight = 12.0;

      this.setItemSize(tempWidth, tempHeight);
   }

   public void adjustSizeAfterOrder() {
      // Restoring still goes through the minimum-size clamp in setItemSize.
      this.setItemSize(originalWidth, originalHeight);
   }
}
