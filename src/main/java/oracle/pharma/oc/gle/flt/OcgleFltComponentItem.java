package oracle.pharma.oc.gle.flt;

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
import oracle.pharma.oc.gle.OcgleVisualSettings;

/**
 * A layout item wrapping an AWT component, typically a LWTextField.
 * 
 */
public class OcgleFltComponentItem extends ComponentItem implements
		OcgleLessThan {
	protected int m_id;

	protected Component m_comp;

	// ref's to the structures which hold all requisite properties

	public OcgleVisualSettings ocgleVisualSettings = new OcgleVisualSettings();
	public String entityId = null;
	public String entityType = "Ink";
	public String rotation = "0";
	public String frozen = "N";
	public boolean addToGroup = false;
	public int pageLeft = OcgleFltApplet.PAGE_LEFT;
	public int pageRight = OcgleFltApplet.PAGE_RIGHT;
	public int pageTop = OcgleFltApplet.PAGE_TOP;
	public int pageBottom = OcgleFltApplet.PAGE_BOTTOM;

	public OcgleDCMQuestionAttributes ocgleDcmQuestionAttributes;
	public OcgleFormBehavior ocgleFormBehavior;

	public int blockId = 0;
	public OcgleFltApplet ocgleParent;
	public double minWidth = 0;
	public double minHeight = 0;

	public boolean isInCutBuffer = false;
	public boolean isInHeaderBlock = false;
	public int oldBlockId = 1;
	
	public int currentTabBlockId = 1;	// the block id for the current block		
	public int tabOrder = 0; 		// the tab order assigned, used when sorting for tab order
	public int checkboxTabOrder = 0;  // the checkbox tab order
	public String checkboxId = null;
	public OcgleFltCheckboxGroup checkboxGroup = null;

	public String oldDisplayText = null; // keep track of the old display text
		// while the tab order is shown in the text field

	public double upperLeftX_tab = 0; 	// x value of the upper left corner
										// of the item, used when sorting for tab order
	public double upperLeftY_tab = 0; 	// y value of the upper left corner
										// of the item, used when sorting for tab order

	public Color m_selectionColor = new Color(0, 255, 255);

	public double originalWidth = 0; // size saved by adjustSizeBeforeOrder
	public double originalHeight = 0;
	
	public double upperLeftX_align = 0;
	public double upperLeftY_align = 0;

	
	public double upperLeftX_cut = 0;
	public double upperLeftY_cut = 0;

	/**
	 * simple constructor - no layout changes needed.
	 */
	public OcgleFltComponentItem(Component startController) {
		super(startController);
		_init();
	}

	OcgleFltComponentItem(Component ctr, int startId) {
		super(ctr);
		setId(startId);
		_init();
	}

	/**
	 * Caches the wrapped component in m_comp; both constructors and clone() call this, so an item
	 * can never exist without a component.
	 */
	public void _init() {
		m_comp = getComponent();
		if (m_comp == null) {
			throw new IllegalArgumentException("comp must be instantiated");
		}
		
		if (m_comp instanceof LWTextField) {
	    }
	}

	/**
	 * clone must be implemented on the item to provide a new instance.
	 */
	public Object clone() throws CloneNotSupportedException {
		// super.clone() copies field references, so the copy would share the AWT component; a
		// fresh instance of the same class is built below instead.
		OcgleFltComponentItem copy = (OcgleFltComponentItem) super.clone();

		Constructor cc = null;
		Object[] args = null; // Args to pass to the constructor to initialize
		// the new object

		try {
			// create a constructor that we can use to creat a new copy of
			cc = m_comp.getClass().getConstructor(new Class[] {});
		} catch (NoSuchMethodException e) {
			// Component classes without a public no-argument constructor cannot be cloned.
			throw new CloneNotSupportedException();
		}

		try {
			// args is null, which reflection treats as an empty argument list for the no-argument
			// constructor.
			copy.m_comp = (Component) cc.newInstance(args);
		} catch (InvocationTargetException e) {
			throw new CloneNotSupportedException();
		} catch (IllegalAccessException e) {
			throw new CloneNotSupportedException();
		} catch (InstantiationException e) {
			throw new CloneNotSupportedException();
		}

		// Re-running _init makes the copy use its own new component rather than the original's.
		copy._init();

		return copy;
	}

	/**
	 * Returns the background color of the contained field.
	 * 
	 */
	public Color getFieldBackground() {
		if (getComponent() instanceof LWTextField)
			return ((LWTextField) getComponent()).getBackground();
		else
			return null;
	}

	/**
	 * simple Id property
	 */
	int getId() {
		return m_id;
	}

	/**
	 * Returns the name of the component
	 */
	public String getName() {
		return this.getComponent().getName();
	}

	/**
	 * Returns the page number that the field resides on.
	 */
	public int getPageNum() {
		return 0;
	}

	/**
	 * Returns the string that the FormField has. For a LWTextField this is text it
	 * contains; for other fields it is the component's name.
	 */
	public String getText() {
		if (getComponent() instanceof LWTextField)
			return ((LWTextField) getComponent()).getText();
		else
			return this.getComponent().getName();
	}

	/**
	 * return the x location of the upper left corner of the Field
	 */
	public double getX() {
		return this.getItemBounds().getX();
	}

	/**
	 * return the y location of the upper left corner of the field
	 */
	public double getY() {
		return this.getItemBounds().getY();

	}

	public void setActive() {

	}

	/**
	 * Sets the background color of the Field
	 * 
	 */
	public void setFieldBackground(Color color) {
		if (getComponent() instanceof LWTextField)
			((LWTextField) getComponent()).setBackground(color);
	}

	/**
	 * Sets the font of the Field to the value passed in.
	 * 
	 * @param font
	 *            the new Font of the field.
	 */
	public void setFont(Font font) {
		getComponent().setFont(font);
	}

	/**
	 * simple Id property
	 */
	void setId(int id) {
		m_id = id;
	}

	/**
	 * setText in the LWTExtField if that is what this component is
	 */
	public void setText(String fieldValue) {
		if (getComponent() instanceof LWTextField)
			((LWTextField) getComponent()).setText(fieldValue);

	}

	/**
	 * Sets the bounds of the field. We need to stay within the bounds of the
	 * document. If the fields x or y start less than 1 force them to equal 2
	 */
	public void setItemBounds(double x, double y, double width, double height) {
		// Location is set before size so that both clamping rules below apply.
		this.setItemLocation(x, y);
		this.setItemSize(width, height);
	}

	/***************************************************************************
	 * sets the x,y location of the field. We need to stay within the bounds of
	 * the document. If the values are less than 1 force them to equal 2
	 **************************************************************************/

	public void setItemLocation(double x, double y) {
		// Coordinates below 1 are moved to 2, so an item can never sit on or past the top or left
		// edge; for example (-5, 0.5) becomes (2, 2).
		if (x < 1) {
			x = 2;
		}
		if (y < 1) {
			y = 2;
		}
		super.setItemLocation(x, y);
	}

	/**
	 * sets the size of the field. We cant make a field smaller than
	 * ITEM_MINIMUM_WIDTH and ITEM_MINIMUM_HEIGHT
	 **************************************************************************/
	public void setItemSize(double w, double h) {
		// Sizes are raised to the applet minimums, so zero or negative sizes never reach the
		// layout.
		if (w < OcgleFltApplet.ITEM_MINIMUM_WIDTH) {
			w = OcgleFltApplet.ITEM_MINIMUM_WIDTH;
		}
		if (h < OcgleFltApplet.ITEM_MINIMUM_HEIGHT) {
			h = OcgleFltApplet.ITEM_MINIMUM_HEIGHT;
		}

		super.setItemSize(w, h);
	}


	/**
	 * get the orgin for the block.
	 */
	public int getBlockOrginY() {
		// Each block spans PAGE_BOTTOM units of y. Block 0 is the header and takes the header
		// allowance as its origin; any other block starts at blockNumber * PAGE_BOTTOM.
		int blockHeight = OcgleFltApplet.PAGE_BOTTOM;
		int blockNumber = (int)(this.getItemLocation().getY()/blockHeight);
		if( blockNumber == 0 ) {  // in the header
			return OcgleFltApplet.m_DCMHeaderAllowance;
		} else
			return ( (int) (this.getItemLocation().getY()/blockHeight) ) * (OcgleFltApplet.PAGE_BOTTOM);
	}
	
	public boolean lessThan(Object obj_2, int mode) {
		boolean lessThan = false;
		
		OcgleFltComponentItem obj_1 = this;
		
		int  tabOrder_obj_1, tabOrder_obj_2;
		
		tabOrder_obj_1 = tabOrder_obj_2 = 0;
		
		// for setting the tab order
		double Y_obj_1, Y_obj_2; 
		double X_obj_1, X_obj_2; 
		
		X_obj_1 = X_obj_2 = Y_obj_1 = Y_obj_2 = 0;
		
		Y_obj_1 =  this.upperLeftY_tab; 					// explicitely do this for code clarity
		X_obj_1 =  upperLeftX_tab;		
		
		// obj_2 must be a LayoutItem or a ClassCastException is thrown, whatever the mode.
		Y_obj_2 =  ((LayoutItem) obj_2).getItemLocation().getY();
		X_obj_2 =  ((LayoutItem) obj_2).getItemLocation().getX();
		
		
		// for cutting and pasting and creating groups
		double X_obj_source = 0,
			Y_obj_source = 0,
			X_obj_dest = 0,
			Y_obj_dest = 0;
		
		X_obj_source = ((LayoutItem) obj_1).getItemLocation().getX();
		Y_obj_source = ((LayoutItem) obj_1).getItemLocation().getY();
		
		X_obj_dest = ((LayoutItem) obj_2).getItemLocation().getX();
		Y_obj_dest = ((LayoutItem) obj_2).getItemLocation().getY();		
		
		// Modes 5 and 6 compare live item locations. Modes 1 and 3 use tabOrder and the
		// upperLeft*_tab snapshots, and any other mode returns false.
		if ( mode == 5 ){
			// compare by current x location
			lessThan = X_obj_source < X_obj_dest;
		}
		else if ( mode == 6 ){
			// compare by current y location
			lessThan = Y_obj_source < Y_obj_dest; 
		} else {
			
			//see what type of object they are sending us
			if ( obj_2 instanceof OcgleFltComponentItem ){
				OcgleFltComponentItem obj_2_cast = (OcgleFltComponentItem) obj_2;
				tabOrder_obj_1 = obj_1.tabOrder;
				tabOrder_obj_2 = obj_2_cast.tabOrder;
				Y_obj_2 = obj_2_cast.upperLeftY_tab;
				X_obj_2 = obj_2_cast.upperLeftX_tab;
				
			} else if ( obj_2 instanceof OcgleFltCheckboxGroup ){
				OcgleFltCheckboxGroup obj_2_cast = (OcgleFltCheckboxGroup) obj_2;
				tabOrder_obj_1 = obj_1.tabOrder;
				tabOrder_obj_2 = obj_2_cast.tabOrder;
				Y_obj_2 = obj_2_cast.upperLeftY_tab;
				X_obj_2 = obj_2_cast.upperLeftX_tab;
			}
			
			// If obj_2 is neither a component item nor a checkbox group, its tab order stays 0 and
			// its position is its current location.
			if ( mode == 1 ){
				// compare by assigned tab order
				lessThan = tabOrder_obj_1 < tabOrder_obj_2;			
			} else if ( mode == 3 ){
				// compare top to bottom, then left to right
				lessThan = Y_obj_1 < Y_obj_2 || (Y_obj_1 == Y_obj_2 && X_obj_1 < X_obj_2);
			}		
						
			
		}
		
		return lessThan;
	}
	

	
	/**
	 * The displayed number is divided by 10 before scaling by 1000; for example, text "30" gives
	 * tabOrder 3, which is stored as "3000". A non-numeric text throws NumberFormatException.
	 */
	public void calculateTabOrderAfterOrdering(){
		// read the tab order shown in the text field, store it scaled by 1,000
		// and restore the old display text
		tabOrder = Integer.parseInt(getText())/10;
		this.ocgleFormBehavior.tabOrder = new Integer(tabOrder * 1000).toString();
		// This must follow calculateTabOrderBeforeOrdering, which saved oldDisplayText; otherwise
		// the text is set to null.
		this.setText(oldDisplayText);
		
	}
	
	public void calculateTabOrderAfterReorder( int tabOrderValue ){ 	
		// store the tab order scaled by 1,000
		this.ocgleFormBehavior.tabOrder = new Integer(tabOrderValue * 1000).toString();
	}
	
	
	
	/**
	 * This is the inverse of the stored scaling: "3000" becomes 3, and any remainder below 1000 is
	 * dropped.
	 */
	public void calculateTabOrderBeforeOrdering(){ 	// this function is called before any ordering of the
		// tab order is called
		// the stored tab order is divided by 1,000 and the current
		// display text is kept so it can be restored afterwards
		tabOrder = Integer.parseInt(this.ocgleFormBehavior.tabOrder)/1000 ;
		oldDisplayText = this.getText();
	}
	

	
	/**
	 * the selection action needs to be done by a PageCanvas
	 */
	public void selected(boolean selected) {
		if (selected) {
			setFieldBackground(m_selectionColor);
		} else {
			// Deselection always restores light gray, whatever the background was before.
			setFieldBackground(Color.lightGray);

		}
	}
	
	//set the focusable property of the LWTextField
	public void setFocusable( boolean focusable ){
		if( getComponent() instanceof LWTextField ){
			 ((LWTextField) getComponent()).setFocusable( focusable );
		}
	}
	
	public LWTextField getTextField(){
		Component comp = getComponent();
		if( comp instanceof LWTextField )
			 return ((LWTextField)comp);
		else 
			return null;
	}
	
	
	/**
	 * This must come before adjustSizeAfterOrder, which restores originalWidth and originalHeight.
	 * A 20 x 8 item becomes 30 x 12 and a 50 x 20 item is unchanged, though setItemSize may still
	 * apply its own minimums.
	 */
	public void adjustSizeBeforeOrder(){
		
		// store the size so that it can be changed back, then enlarge
		// the item to at least 30 x 12
		originalWidth = this.getItemSize().getWidth();
		originalHeight = this.getItemSize().getHeight();
		double widthAdjusted = originalWidth;
		double heightAdjusted = originalHeight;
		if( widthAdjusted < 30.0 ){
			widthAdjusted = 30.0;
		}
		if( heightAdjusted < 12.0 ){
			heightAdjusted = 12.0;
		}
		
		this.setItemSize(widthAdjusted, heightAdjusted);
		
	} 
	
	public void adjustSizeAfterOrder(){
		// change the dimension back to what it orginally was
		this.setItemSize(originalWidth, originalHeight);
}


} // end class OcgleFltComponentItem
