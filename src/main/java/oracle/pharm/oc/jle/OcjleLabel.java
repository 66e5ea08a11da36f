/*
 * Represents a text label placed on a layout page, wrapping a lightweight label component and
 * keeping its text, font and colours in step with the properties read by the inline text-edit
 * handlers. Edits flow back through propertyChange, which updates the label, marks the label and
 * its parent page as changed and re-allows packing; pack then sizes the item from the component's
 * preferred size scaled to engine units. Location and size setters clamp the item to the page
 * rectangle and a minimum size before delegating. getSaveString turns page, position and escaped
 * text into one separator-delimited record, and the overlap tests compare item bounds against
 * other labels and rectangles.
 */
package oracle.pharm.oc.jle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import oracle.bali.jle.JLECanvas;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.PropertyManager;
import oracle.bali.jle.geom.Rectangle2D;
import oracle.bali.jle.tool.EWTTextEditHandler;
import oracle.bali.jle.tool.InlineEditHandler;
import oracle.bali.jle.tool.InlineEditTool;
import oracle.bali.jle.tool.LWTextAreaEditHandler;
import oracle.bali.jle.tool.LWTextFieldEditHandler;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.painter.Painter;

public class OcjleLabel extends OcjleComponentItem implements PropertyChangeListener, OcjleSaveItem
{
    protected String	m_displayName;	
    protected Painter 	m_fill;
    protected LWLabel   m_label;
    protected boolean   m_changed = false;
    protected OcjlePage	m_ocjlePage = null; 
    protected boolean	m_packable = true;
        
    /**
     * Ordered search list for indexOfSeperators; the backslash comes first so it wins a tie at the
     * same index, and escaping it keeps literal backslashes distinct from the added escape marks.
     */
    private final String[] seperators = { "\\",
				    	  Ocjle.m_fieldSeparator,
				    	  Ocjle.m_recGrpSeparator,
				    	  Ocjle.m_recordSeparator
				        };

    public OcjleLabel( String text )
    {
	super( new LWLabel(text) );
	init();
    }
    /**
     * The component is rebuilt through its no-argument constructor found by reflection, and any
     * reflection failure is reported as CloneNotSupportedException; text and font are then copied
     * and the copy starts unchanged.
     */
    public Object clone() throws CloneNotSupportedException
    {
	OcjleLabel l_newItem = (OcjleLabel) super.clone();
	Constructor l_construct = null;
	try
	{
	    l_construct = m_label.getClass().getConstructor( null ); 
	} catch( NoSuchMethodException e )
	{
	    throw new CloneNotSupportedException();
	}

	try
	{
	    l_newItem.m_label = (LWLabel)l_construct.newInstance(null);
	} catch( InvocationTargetException e ) 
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
	// init re-registers the copy as a property listener and re-reads its component and fill before
	// text and font are applied.
	l_newItem.init();
	l_newItem.setText( this.m_label.getText() );
	l_newItem.setFont( this.getFont() );
	l_newItem.m_changed = false;
	return l_newItem;
    }
    // Escapes every separator (and the backslash itself) with a leading backslash
    private String convertLabelText( String p_text )
    {
	String l_result = new String();
	String l_result2 = new String();
	Vector l_indexOf = new Vector();
	int l_firstIndex = 0;
	String l_first = new String();
	int i = 0;
	for( ; i<p_text.length();  )
	{
	    // Each pass searches only the unconsumed tail, so the returned index is relative to i;
	    // e.g. "a\b" finds the backslash at 1, appends "a" plus the doubled backslash, and resumes
	    // at i = 2 with "b".
	    l_indexOf = indexOfSeperators( p_text.substring(i) );
	    l_firstIndex = Integer.parseInt( (String)l_indexOf.elementAt(0) );
	    l_first = (String)l_indexOf.elementAt(1);
	    // A negative index means no separator is left, so the rest is copied unchanged and the
	    // loop ends.
	    if( l_firstIndex < 0 )
	    {
		l_result = l_result + p_text.substring(i);
		break;
	    }
	    l_result = l_result + p_text.substring(i, i+l_firstIndex) + "\\" + l_first;
	    i = i + l_firstIndex + l_first.length();
	}		 

	return l_result;
    }
    public void enablePack( boolean p_pack ) 
    {
	m_packable = p_pack;
    }
    public int getAlignment()		     { return m_label.getAlignment(); }
    public Color getBackground()   	    { return m_label.getBackground(); }
    public BorderPainter getEditBorderPainter() 
    {
	// A missing property is reported as null rather than as the property manager's not-found
	// marker.
	Object l_result = getProperty( EWTTextEditHandler.EDIT_BORDER_PAINTER_KEY );
	if( l_result != PropertyManager.NOT_FOUND_OBJECT )
	    return (BorderPainter)l_result;
	else 
	    return null;
    }
    public Color getEditForeground()    
    {
	Object l_result = getProperty( EWTTextEditHandler.EDIT_FG_COLOR_KEY );
	if( l_result != PropertyManager.NOT_FOUND_OBJECT )
	    return (Color)l_result;
	else return m_label.getForeground();
    }
    public Font getFont()           { return m_label.getFont(); }
    public Color getForeground()    { return m_label.getForeground(); }
    public String getGroupLabel()   
    {
	return "LABEL";
    }
    public String getLabelWidth()
    {
	  m_label.getBounds();
	  Rectangle2D l_item = getItemBounds();
	  
	  return m_label.toString() + " this:" + l_item.toString();
    }
    public String getName() 
    {
	// The default name is fetched on first use and cached, so later changes to the default are not
	// picked up.
	if( m_displayName == null )
	    m_displayName = getDefaultName();
	return m_displayName;
    }
    public String getNameAndPosition()
    { return getText() + " (" + (int)getItemLocation().getX() + "," + (int)getItemLocation().getY() + ")"; }
    public String getSaveString()
    {
	  // Record layout is page, x, y and text joined by the field separator, with x and y truncated
	  // to int and the text escaped so separator strings inside it are marked with a backslash.
	  String l_result = new String(  getPageNum()+
				       	 Ocjle.m_fieldSeparator+
				      	 (int)getX()+
				      	 Ocjle.m_fieldSeparator+
				      	 (int)getY()+
				      	 Ocjle.m_fieldSeparator+
				      		convertLabelText(getText())  );
	  System.out.println("in OcjleLabel.getSaveString() := " + getText() + " ----> " + l_result );	      		
	  return l_result;
    }
    public String getText() { return m_label.getText(); }
    // Returns the index of the first separator found and the separator itself
    private Vector indexOfSeperators( String p_text )
    {
	Vector l_result = new Vector();
	int l_result1 = p_text.indexOf( seperators[0] );
	int l_result2 = 0;	 
	int i;
	for( i=1;i<seperators.length;i++ )
	{
	    int l_newIndex = p_text.indexOf( seperators[i] );
	     
	    // Only a strictly smaller index replaces the current best, so on equal positions the entry
	    // earlier in the list is kept.
	    if( l_newIndex >= 0 && (l_newIndex < l_result1 || l_result1 < 0) )
	    {
		l_result1 = l_newIndex;
		l_result2 = i;
	    }
	}
	l_result.addElement( new String("")+l_result1 );
	l_result.addElement( seperators[l_result2] );

	return l_result;
    }
    /**
     * Must run after the component is set: it subscribes this item to its own property changes so
     * inline edits reach propertyChange, seeds the edit data with the current text, defaults to
     * single-line editing and saves the current fill for setBackground to restore.
     */
    public void init()
    {
  	getPropertyManager().addPropertyChangeListener( this );
	m_label = (LWLabel)getComponent();
	putProperty( InlineEditHandler.EDIT_DATA_KEY , m_label.getText() );

	InlineEditTool.setInlineEditHandler( this, LWTextFieldEditHandler.getInlineEditHandler() );
	m_fill = m_label.getFill();
	m_changed = false;
    }
    /**
     * True when either bounds contains the other or they intersect at all.
     */
    public boolean isOverlapWithLabel(OcjleLabel p_item)
    {
	Rectangle2D l_this = getItemBounds();
	Rectangle2D l_p_item = p_item.getItemBounds();

	// Check if one object is in contain in another one.
	if ((!l_this.contains(l_p_item)) &&
	    (!l_p_item.contains(l_this)) &&
	    (!l_this.intersects(l_p_item)))
	   return false;
	else
	   return true;
    }
    /**
     * Only counts a crossing when one of the rectangle's edges passes through this item's bounds
     * without lying on this item's own matching sides, so a rectangle drawn around the label that
     * touches none of it returns false even though the bounds intersect.
     */
    public boolean isOverlapWithRectangle(OcjleRectangle p_rectangle)
    {
	Rectangle2D l_this = getItemBounds();
	Rectangle2D l_p_item = p_rectangle.getItemBounds();

	// Get four points of the rectangle
	double l_left 	= l_p_item.getLeft();
	double l_top 	= l_p_item.getTop();
	double l_right 	= l_p_item.getRight();
	double l_bottom = l_p_item.getBottom();

	// Assume at lease one of the borders of rectangle have
	// intersection with the interface component item.

	if (!l_this.intersects(l_p_item))
	   return false;

	// Check left line
	if (l_this.intersectsLine(l_left, l_top, l_left, l_bottom))
	{
	   // Both of edge lines have intersection, so that
	   // interface component item and rectangle are crossed.
	   if ((l_left!=l_this.getLeft()) && (l_left!=l_this.getRight()))
	      return true;
        }

	// Check right line
	if (l_this.intersectsLine(l_right, l_top, l_right, l_bottom))
	{
	   // Both of edge lines have intersection, so that
	   // interface component item and rectangle are crossed.
	   if ((l_right!=l_this.getLeft()) && (l_right!=l_this.getRight()))
	      return true;
        }

	// Check top line
	if (l_this.intersectsLine(l_left, l_top, l_right, l_top))
	{
	   // Both of edge lines have intersection, so that
	   // interface component item and rectangle are crossed.
	   if ((l_top!=l_this.getTop()) && (l_top!=l_this.getBottom()))
	      return true;
        }

	// Check bottom line
	if (l_this.intersectsLine(l_left, l_bottom, l_right, l_bottom))
	{
	   // Both of edge lines have intersection, so that
	   // interface component item and rectangle are crossed.
	   if ((l_bottom!=l_this.getTop()) && (l_bottom!=l_this.getBottom()))
	      return true;
        }

	return false;
    }
    public boolean isSingleLineEditable()
    {
	// Compares handler identity with the shared single-line text field handler, so any other
	// handler, including the text area one, reads as multi-line.
	return ( InlineEditTool.getInlineEditHandler( this ) == LWTextFieldEditHandler.getInlineEditHandler() );
    }
    /**
     * Does nothing while packing is disabled; propertyChange turns it back on after every edit.
     */
    public void pack()
    {
	if( m_packable == false )
	return;

	JLECanvas l_canvas = getCanvas();
	int l_roundInt = 8;
	// Pixels per engine unit, at least 1; the 0.001 absorbs floating error, so 0.25 units per
	// pixel gives factor 4 instead of 3.
	int l_factor = ( l_canvas == null ) ? 1 : Math.max( 1, (int)(0.001 + ( 1.0 / (l_canvas.getEngineUnitsPerPixelX()) )) );
	Dimension l_dim = m_label.getPreferredSize();

	// Round the preferred width up to a whole number of engine units
	int l_width = l_dim.width;
	// Rounds up to a multiple of the factor, e.g. width 37 with factor 4 becomes 40 pixels, which
	// is 10 engine units at 0.25.
	if( l_width%l_factor != 0 )
	   l_width = ((l_width/l_factor)+1)*l_factor;

	double l_width2 = l_width;
	double l_height2 = l_dim.height;
	if ( l_canvas != null )
	{
	    l_height2 *= l_canvas.getEngineUnitsPerPixelY();
	    l_width2 *= l_canvas.getEngineUnitsPerPixelX();
	}
	// Only a width difference triggers a resize, so a height change alone leaves the item size as
	// it is.
	if( l_width2 != getItemSize().getWidth() )
	{
	    setChanged();
	    setItemSize( l_width2, l_height2 );
	}
    }
    /**
     * Handles committed inline edits; the change flag is set by comparing the untrimmed new value
     * with the current text, while the label receives the trimmed value.
     */
    public void propertyChange( PropertyChangeEvent p_event )
    {
	if( InlineEditHandler.EDIT_DATA_KEY.equals( p_event.getPropertyName() ) )
	{
	    String l_newValue = (String)p_event.getNewValue();
	    if( !l_newValue.equals( m_label.getText() ) )
	    {
		setChanged();
	    }
          String l_trimed = l_newValue.trim();
	    if( l_trimed.length() > 0 )
		m_label.setText( l_trimed );
	    else 
		m_label.setText( new String( toString() ) );
	    
	    m_packable = true;	     
	}
    }
    public void setAlignment( int p_align ) 
    {
	m_label.setAlignment( p_align );
    }
    public void setBackground( Color p_color )
    { 
	// A null colour makes the label transparent: the current fill is saved unless it is already
	// the null painter, so a later non-null colour can restore it.
	if( p_color == null )
	{
	    if( m_label.getFill() != NullPainter.getPainter() )
		m_fill = m_label.getFill();
	    m_label.setFill( NullPainter.getPainter() );
	}
	else 
	{
	    m_label.setFill( m_fill );
	    m_label.setBackground( p_color ); 
	}
	// The edit handler receives the same colour, including null, so the in-place editor matches
	// the label.
	putProperty( EWTTextEditHandler.EDIT_BG_COLOR_KEY, p_color );
	repaintItem();             
    }
    public void setChanged()
    {
       m_changed = true;
       // Marks the owning page too, once one has been set through setParentOcjlePage.
       if ( m_ocjlePage != null )
          m_ocjlePage.setChanged();
    }
    public void setEditBorderPainter( BorderPainter p_painter )
    {
	putProperty( EWTTextEditHandler.EDIT_BORDER_PAINTER_KEY , p_painter );
    }
    public void setEditForeground( Color p_color )
    {
	putProperty( EWTTextEditHandler.EDIT_FG_COLOR_KEY, p_color );
    }
    public void setFont( Font p_font ) 
    { 
	m_label.setFont( p_font ); 
	putProperty( EWTTextEditHandler.EDIT_FONT_KEY, p_font );
	repaintItem();
    }
    public void setForeground( Color p_color ) 
    { 
	m_label.setForeground( p_color ); 
	repaintItem();
    }
    public void setItemBounds(double p_x, double p_y, double p_width, double p_height)
    {
	// Location is clamped against the old size first, then the size is clamped against the new
	// location.
	setItemLocation(p_x, p_y);
	setItemSize(p_width, p_height);
    }
    public void setItemLocation( double p_x, double p_y )
    {
	//validation code here
	double l_x = p_x;
	double l_y = p_y;

	// Right and bottom clamps run before left and top, so an item larger than the page ends up
	// pinned to the left or top edge.
	if ( l_x + getItemSize().getWidth() > Ocjle.PAGE_RIGHT )
	{
	   l_x = Ocjle.PAGE_RIGHT - getItemSize().getWidth();
	}
	if ( l_x < Ocjle.PAGE_LEFT )
	{
	   l_x = Ocjle.PAGE_LEFT;
	}
	if ( l_y + getItemSize().getHeight() > Ocjle.PAGE_BOTTOM )
	{
	   l_y = Ocjle.PAGE_BOTTOM - getItemSize().getHeight();
	}
	if ( l_y < Ocjle.PAGE_TOP )
	{
	   l_y = Ocjle.PAGE_TOP;
	}
        // Skips the parent call when clamping leaves the position unchanged, avoiding needless
        // relayout.
        if((l_x != getItemLocation().getX()) || (l_y != getItemLocation().getY()))
         {	
            super.setItemLocation( l_x, l_y );
         }	
    }
    public void setItemParent( LayoutItem p_parent )
    {
	super.setItemParent( p_parent );
	// Packing once attached lets the size be computed against the canvas scale when a canvas is
	// reachable.
	if( p_parent != null )
	    pack();
    }
    public void setItemSize( double p_width, double p_height )
    {
      double l_width = p_width;
      double l_height = p_height;

      //validation code here
      if (  l_width + getItemLocation().getX() > Ocjle.PAGE_RIGHT )
      {
	l_width = Ocjle.PAGE_RIGHT - getItemLocation().getX();
      }
      if ( l_width < Ocjle.ITEM_MINIMUM_WIDTH )
      {
         l_width = Ocjle.ITEM_MINIMUM_WIDTH;
      }
      if ( l_height + getItemLocation().getY() > Ocjle.PAGE_BOTTOM )
      {
	 l_height = Ocjle.PAGE_BOTTOM - getItemLocation().getY();
      }
      if ( l_height < Ocjle.ITEM_MINIMUM_HEIGHT )
      {
         l_height = Ocjle.ITEM_MINIMUM_HEIGHT;
      }
       if((l_width != getItemSize().getWidth()) || (l_height != getItemSize().getHeight()))
       {	
          super.setItemSize( l_width, l_height );
       }
    }
    public void setParentOcjlePage( OcjlePage p_page )
    {
	m_ocjlePage = p_page;
    }
    public void setSingleLineEditable( boolean p_single )
    {	
	InlineEditTool.setInlineEditHandler( this, 
				   	     p_single ? 
 					     LWTextFieldEditHandler.getInlineEditHandler():
					     LWTextAreaEditHandler.getInlineEditHandler() );
    }
    public void setText( String p_text ) 
    {
	m_label.setText(p_text); 
	// Keeps the inline editor's data in step with the displayed text.
	putProperty( InlineEditHandler.EDIT_DATA_KEY, m_label.getText() );
	repaintItem();
    }
}
