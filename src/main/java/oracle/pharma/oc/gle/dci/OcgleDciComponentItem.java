/*
 * Wraps one AWT component as a layout item on a DCI form page and holds its form data: page
 * bounds, tab order, saved positions, and question and behavior attributes. The constructors check
 * through _init that a component is present. Ordering runs in pairs of calls:
 * calculateTabOrderBeforeOrdering and adjustSizeBeforeOrder first, then
 * calculateTabOrderAfterOrdering and adjustSizeAfterOrder. Sorting goes through lessThan, which
 * compares either live locations, tab numbers or saved tab positions. Text, background and focus
 * calls only act when the component is an LWTextField.
 */
package oracle.pharma.oc.gle.dci;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.item.ComponentItem;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.pharma.oc.gle.OcgleConstant;
import oracle.pharma.oc.gle.OcgleDCMQuestionAttributes;
import oracle.pharma.oc.gle.OcgleFormBehavior;
import oracle.pharma.oc.gle.OcgleLessThan;
import oracle.pharma.oc.gle.OcgleVisualSettings;

public class OcgleDciComponentItem extends ComponentItem implements
  OcgleLessThan
{
  /**
   * Component cached by _init from getComponent(), and the component that clone reads to find
   * which class to construct.
   */
  protected Component m_comp;
  protected int m_id;

  public OcgleVisualSettings ocgleVisualSettings =
    new OcgleVisualSettings();
  public String entityId = null;
  public String entityType = "Ink";
  public String rotation = "0";
  public String frozen = "N";
  public boolean addToGroup = false;
  public int pageLeft = OcgleDciApplet.PAGE_LEFT;
  public int pageRight = OcgleDciApplet.PAGE_RIGHT;
  public int pageTop = OcgleDciApplet.PAGE_TOP;
  public int pageBottom = OcgleDciApplet.PAGE_BOTTOM;

  public OcgleDCMQuestionAttributes ocgleDcmQuestionAttributes;
  public OcgleFormBehavior ocgleFormBehavior;

  public int blockId = 0;
  public OcgleDciApplet ocgleParent;

  public double minWidth = 0;
  public double minHeight = 0;
  public boolean isInCutBuffer = false;
  public String dcmId = null;
  public double upperLeftX_save = 0;
  public double upperLeftY_save = 0;
  public boolean isInDcmHeader = false;
  public int dciPageSequenceNumber = 1;
  public String dcmHeaderBlockId = null;
  /**
   * Saved corner that lessThan reads under SORTMETHOD_ROWCOL in place of the live location, both
   * for this item and for a component-item or checkbox-group argument.
   */
  public double upperLeftX_tab = 0;
  public double upperLeftY_tab = 0;

  /**
   * Working tab number, e.g. 3, while the stored string in ocgleFormBehavior.tabOrder holds the
   * same value times 1000, e.g. "3000".
   */
  public int tabOrder = 0;
  /**
   * Display text saved by calculateTabOrderBeforeOrdering and put back by
   * calculateTabOrderAfterOrdering.
   */
  public String oldDisplayText = "";

  public String checkboxId = null;
  public int checkboxTabOrder = 0;

  public OcgleDciCheckboxGroup checkboxGroup = null;

  /**
   * Cyan background applied by selected(true); deselecting applies light gray instead.
   */
  Color m_selectionColor = new Color( 0, 0xff, 0xff );

  /**
   * Size recorded by adjustSizeBeforeOrder so that adjustSizeAfterOrder can restore it.
   */
  public double originalWidth = 0.0;
  public double originalHeight = 0.0;

  public double upperLeftX_align = 0;
  public double upperLeftY_align = 0;
  public double upperLeftX_cut = 0;
  public double upperLeftY_cut = 0;

  OcgleDciComponentItem( Component comp, int id )
  {
    super( comp );
    setId( id );
    _init();
  }

  OcgleDciComponentItem( Component comp )
  {
    super( comp );
    _init();
  }

  public void _init()
  {
    // A null component is rejected here, so either constructor throws IllegalArgumentException
    // when given null.
    m_comp = getComponent();
    if( m_comp == null )
      throw new IllegalArgumentException( "comp must be instantiated" );
    if( m_comp instanceof LWTextField )
    { }
  }

  /**
   * The copy gets a new instance of the component's class, built through its public no-argument
   * constructor.
   */
  public Object clone() throws CloneNotSupportedException
  {
    OcgleDciComponentItem componentItem = (OcgleDciComponentItem)super.clone();
    Object[] initArgs = null;
    Constructor initconst;
    try
    {
      // A component class without a public no-argument constructor, or one whose construction
      // fails, makes the whole clone fail with CloneNotSupportedException.
      initconst = m_comp.getClass().getConstructor(null);
    }
    catch( NoSuchMethodException e )
    {
      throw new CloneNotSupportedException();
    }
    try
    {
      componentItem.m_comp = (Component)initconst.newInstance(initArgs);
    }
    catch( InvocationTargetException e )
    {
      throw new CloneNotSupportedException();
    }
    catch( IllegalAccessException e )
    {
      throw new CloneNotSupportedException();
    }
    catch( InstantiationException e )
    {
      throw new CloneNotSupportedException();
    }

    componentItem._init();
    return(componentItem);
  }

  public Color getFieldBackground()
  {
    if( getComponent() instanceof LWTextField )
      return(((LWTextField)getComponent()).getBackground());
    else
      return(null);
  }

  int getId()
  {
    return(m_id);
  }

  public String getName()
  {
    return(getComponent().getName());
  }

  public String getText()
  {
    // Non-text components report their component name, so getText and getName agree for them.
    if( getComponent() instanceof LWTextField )
      return(((LWTextField)getComponent()).getText());
    else
      return(getComponent().getName());
  }

  public double getX()
  {
    return(getItemBounds().getX());
  }

  public double getY()
  {
    return(getItemBounds().getY());
  }

  public void setActive()
  { }

  public void setFieldBackground( Color fillColor )
  {
    if( getComponent() instanceof LWTextField )
      ((LWTextField)getComponent()).setBackground( fillColor );
  }

  public void setFont( Font font )
  {
    getComponent().setFont(font);
  }

  void setId( int id )
  {
    m_id = id;
  }

  public void setText( String text )
  {
    if( getComponent() instanceof LWTextField )
      ((LWTextField)getComponent()).setText( text );
  }

  public void setItemBounds( double x, double y, double width, double height )
  {
    // Location is set before size, so the size is still clamped to the item minimums by the
    // override below.
    setItemLocation( x, y );
    setItemSize( width, height );
  }

  public void setItemSize(double width, double height)
  {
    // Each dimension is raised separately to the class minimum before the base class sees it;
    // larger values pass through unchanged.
    if (width < OcgleDciApplet.ITEM_MINIMUM_WIDTH)
    {
      width = OcgleDciApplet.ITEM_MINIMUM_WIDTH;
    }
    if (height < OcgleDciApplet.ITEM_MINIMUM_HEIGHT)
    {
      height = OcgleDciApplet.ITEM_MINIMUM_HEIGHT;
    }
    super.setItemSize(width, height);
  }

  /**
   * Integer division of y by PAGE_BOTTOM gives the page index; for a y of 2.5 page heights it
   * returns 2 * PAGE_BOTTOM, the top of that page.
   */
  public int getBlockOrginY()
  {
  // Items on the first page start below the DCM header allowance.
    if (((int)(getItemLocation().getY()/OcgleDciApplet.PAGE_BOTTOM) ==0))
     return OcgleDciApplet.m_DCMHeaderAllowance;
   else
     return((int)(getItemLocation().getY()/OcgleDciApplet.PAGE_BOTTOM)*OcgleDciApplet.PAGE_BOTTOM);
  }

  // criteria: SORTMETHOD_XPOS = left edge, SORTMETHOD_YPOS = top edge, SORTMETHOD_TABORDER = tab
  // order, SORTMETHOD_ROWCOL = saved tab position (above, then to the left)

  public boolean lessThan( Object item, int criteria )
  {
    // Returns false for any other criteria, and SORTMETHOD_TABORDER and SORTMETHOD_ROWCOL compare
    // zeros unless item is a component item or checkbox group.
    boolean rc = false;
    int t1 = 0, t2 = 0;
    // SORTMETHOD_ROWCOL compares saved tab positions, not live locations.
    double y1 = this.upperLeftY_tab, x1 = this.upperLeftX_tab;
    // These start as the item's live location; only the two instanceof branches below replace them
    // with saved tab positions, so ROWCOL against any other LayoutItem compares this saved corner
    // with the item's live corner.
    double y2 = ((LayoutItem)item).getItemLocation().getY();
    double x2 = ((LayoutItem)item).getItemLocation().getX();
    double tempX = this.getItemLocation().getX();
    double tempY = this.getItemLocation().getY();

    double x3 = 0;
    double y3 = 0;

    x3 = ((LayoutItem)item).getItemLocation().getX();
    y3 = ((LayoutItem)item).getItemLocation().getY();

    // XPOS and YPOS compare live locations of both items and ignore tab data; a non-LayoutItem
    // argument fails at the casts above.
    if( criteria == OcgleConstant.SORTMETHOD_XPOS )
    {
      rc = tempX < x3;
    }
    else if( criteria == OcgleConstant.SORTMETHOD_YPOS )
    {
      rc = tempY < y3;
    }
    else if( item instanceof OcgleDciComponentItem )
    {
       OcgleDciComponentItem bi = (OcgleDciComponentItem)item;
       t1 = this.tabOrder;
       t2 = bi.tabOrder;
       y2 = bi.upperLeftY_tab;
       x2 = bi.upperLeftX_tab;
    }
    else if( item instanceof OcgleDciCheckboxGroup )
    {
       OcgleDciCheckboxGroup bi = (OcgleDciCheckboxGroup)item;
       t1 = this.tabOrder;
       t2 = bi.tabOrder;
       y2 = bi.upperLeftY_tab;
       x2 = bi.upperLeftX_tab;
    }

    // Example for ROWCOL: this saved at (10,50) and the other saved at (40,50) gives equal y and
    // 10 < 40, so the result is true.
    if( criteria == OcgleConstant.SORTMETHOD_TABORDER )
    {
      rc = t1 < t2;
    }
    else if( criteria == OcgleConstant.SORTMETHOD_ROWCOL )
    {
      // above and to the left
      rc = y1 < y2 ||
        (y1 == y2 && x1 < x2);
    }

    return(rc);
  }

  public void calculateTabOrderAfterOrdering()
  {
      // The displayed text must be an integer, or parseInt throws; text "30" gives tabOrder 3 and
      // the stored string "3000".
      this.tabOrder = Integer.parseInt(this.getText())/10;
      this.ocgleFormBehavior.tabOrder = (new Integer(this.tabOrder*1000)).toString();
      setText(this.oldDisplayText);
  }
 public void calculateTabOrderAfterReorder(int tabOrder)
  {
    this.ocgleFormBehavior.tabOrder = (new Integer(tabOrder*1000)).toString();
  }
  public void calculateTabOrderBeforeOrdering()
  {
    // The stored form value must parse as an integer; "3000" gives 3, and integer division drops
    // any remainder below 1000.
    this.tabOrder = (Integer.parseInt(this.ocgleFormBehavior.tabOrder)/1000);
    this.oldDisplayText = this.getText();
  }

  public void setFocusable( boolean focusable )
  {
    if( getComponent() instanceof LWTextField )
    {
      ((LWTextField)getComponent()).setFocusable(focusable);
    }
  }

  public void selected( boolean sel )
  {
    // Only text fields change color, because setFieldBackground ignores other components.
    if( sel )
      setFieldBackground(m_selectionColor);
    else
      setFieldBackground(Color.lightGray);
  }

  public LWTextField getTextField()
  {
    Component comp = getComponent();
    if( comp instanceof LWTextField )
    {
      return((LWTextField)comp);
    }

    return(null);
  }

  public void adjustSizeBeforeOrder()
  {
    // Grows the item to at least 30 by 12 for ordering; the class minimums in setItemSize still
    // apply on top.
    originalWidth = this.getItemSize().getWidth();
    originalHeight = this.getItemSize().getHeight();
    double width = originalWidth;
    double height = originalHeight;

    if( width < 30 ) width = 30;
    if( height < 12 ) height = 12;

    this.setItemSize(width, height);
  }

  public void adjustSizeAfterOrder()
  {
    // Must follow adjustSizeBeforeOrder; before it runs, the stored size is 0 by 0, which
    // setItemSize then raises to the minimums.
    this.setItemSize(originalWidth, originalHeight);
  }
}
