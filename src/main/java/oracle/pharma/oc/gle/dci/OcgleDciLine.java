/*
 * Represents a straight line drawn corner to corner across its item's bounding rectangle, and
 * writes it out as a Line XML element. The direction field chooses the diagonal: 1 runs from
 * top-left to bottom-right, and 2 runs from bottom-left to top-right. paintItemImpl and each
 * getXML variant recompute the endpoint fields x1, y1, x2, y2 from the item's current bounds.
 * After painting, those fields hold device coordinates. After serializing, they hold layout
 * coordinates. The three XML methods differ only in where the top-left corner comes from.
 */
package oracle.pharma.oc.gle.dci;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.AffineTransform;

/**
 * The line item derived from OcgleDciBaseItem.
 */ 
public class OcgleDciLine 
    extends OcgleDciBaseItem
{
	/**
	 * Endpoint cache that is overwritten on every paint or XML call and is never read as input by
	 * this class.
	 */
	public double x1=0.0;
	public double x2=0.0;
	public double y1=0.0;
	public double y2=0.0;
	/**
	 * The painter draws nothing for a value other than 1 or 2, while every getXML variant treats
	 * any value other than 1 as 2.
	 */
	public int direction=1; // direction=1, top left to bottom right; direction=2, bottom left to top right
    boolean m_isNew;
    
	
    public OcgleDciLine()
    { 
    }
    
    public Object clone() throws CloneNotSupportedException {
	    
	    	return (OcgleDciLine)super.clone();
	}  


	public String getGroupLabel()
	{
	    return "LINE";
	}

    /**
     * Hit testing is delegated only while the canvas mode is 0; in any other mode, null is
     * returned so the line cannot be picked.
     */
    public LayoutItem getHitItem(double x, double y)
    {
         if (ocgleParent.m_ocgleCanvas.m_mode == 0)
             return super.getHitItem(x, y);
         else
             return null;
    }
    
    /**
     * The location is truncated to ints, so a name at (12.7, 40.2) reads "name (12,40)".
     */
    public String getNameAndPosition()
    {
    	return getName()+" ("+
    			(int)this.getItemLocation().getX()+","+
    			(int)this.getItemLocation().getY()+")";
    }
    
	public boolean isFocusTraversable()
	{
	        return true;
	}


	
	/**
	 * The line is drawn on the device rectangle that the transform yields, so the cached endpoints
	 * are in device pixels.
	 */
	public void paintItemImpl(Graphics g, AffineTransform atrans)
	{
		java.awt.Rectangle deviceRect = getDeviceRect(atrans);
	    int w = deviceRect.width;
	    int h = deviceRect.height;
	    int x = deviceRect.x;
	    int y = deviceRect.y;
	    // Any side shorter than 4 device pixels collapses to 0, which snaps a nearly flat drag to
	    // a true horizontal or vertical line. For example, w=100, h=3 becomes h=0, and the line
	    // runs from (x,y) to (x+100,y).
	    if (h<4) h=0;
	    if (w<4) w=0;
	    Color orig=g.getColor();
	    g.setColor(Color.black);
	    // A frozen item is red when selected and blue otherwise; a non-frozen item stays black.
	    if (frozen.equalsIgnoreCase("Y"))
	    {
	    	if (isSelected())
	    		g.setColor(Color.red);
	    	else
	    		g.setColor(Color.blue);
	    }
	    
	    if (direction == 1)
	    {
	    	g.drawLine(x,y,x+w,y+h); 
	        x1=x;y1=y; // left top
	    	x2=x+w; 
	    	y2=y+h; // bottom right
	    	
	    }
	    else if (direction == 2)
	    {
	    	
	    	g.drawLine(x,y+h,w+x,y);
	        x2=x+w;y2=y;// top  right
	        x1=x;y1=y+h; // bottom left
	    	 
	    	 
	    }
	    
	    // Restores the caller's color so that later painting through the same Graphics is
	    // unaffected.
	    g.setColor(orig);
	}

	public String  toString()
	{
	    return getName();
	}
	
	public OcgleDciLine(int mode)
	{
	}
	/**
	 * Y is passed through the parent's calculateRelativeY. For location (10,20), size 50x30 and
	 * direction 2, this yields X1=10, Y1=rel(20)+30, X2=60, Y2=rel(20).
	 */
	public String  getXML()
	{
	    
		double x = this.getItemLocation().getX();
		double y = this.ocgleParent.calculateRelativeY(this.getItemLocation().getY());
		double width = this.getItemSize().getWidth();
		double height = this.getItemSize().getHeight();

	    if (direction==1)
	    {
	        this.x1=x;
	        this.y1=y;
	        this.x2=x+width;
	        this.y2=y+height;
	    }
	    else
	    {
	        this.x1=x;
	        this.y1=y+height;
	        this.x2=x+width;
	        this.y2=y;
	        
	    }
	    
	    StringBuffer buf = new StringBuffer();
	    
	    buf.append("<").append("Line").append(" ");
	    buf.append("X1").append("=\"").append(OcgleDciApplet.m_ocglePointFormatter.format(x1)).append("\" ");
	    buf.append("Y1").append("=\"").append(OcgleDciApplet.m_ocglePointFormatter.format(y1)).append("\" ");
	    buf.append("X2").append("=\"").append(OcgleDciApplet.m_ocglePointFormatter.format(x2)).append("\" ");
	    buf.append("Y2").append("=\"").append(OcgleDciApplet.m_ocglePointFormatter.format(y2)).append("\" ");
	    // frozen is written verbatim, and the visual settings XML is nested as the element's body.
	    buf.append("Frozen").append("=\"").append(frozen).append("\" "); 
	    buf.append(">");
	    // add visual settings
		buf.append(OcgleDciLoader.getVisualSettingsXML(ocgleVisualSettings));	  
	    buf.append("</").append("Line").append(">");	
	
	    return buf.toString();
	}
	
	/**
	 * Same output as getXML, but the raw item Y is used without the parent's relative adjustment.
	 */
	public String  getXML_notLaidOut()
	{
	    
		double x = this.getItemLocation().getX();
		// should not call ocgleParent.calculateRelativeY
		double y = this.getItemLocation().getY();
		double width = this.getItemSize().getWidth();
		double height = this.getItemSize().getHeight();

	    if (direction==1)
	    {
	        this.x1=x;
	        this.y1=y;
	        this.x2=x+width;
	        this.y2=y+height;
	    }
	    else
	    {
	        this.x1=x;
	        this.y1=y+height;
	        this.x2=x+width;
	        this.y2=y;
	        
	    }
	    
	    StringBuffer buf = new StringBuffer();
	    
	    buf.append("<").append("Line").append(" ");
	    buf.append("X1").append("=\"").append(OcgleDciApplet.m_ocglePointFormatter.format(x1)).append("\" ");
	    buf.append("Y1").append("=\"").append(OcgleDciApplet.m_ocglePointFormatter.format(y1)).append("\" ");
	    buf.append("X2").append("=\"").append(OcgleDciApplet.m_ocglePointFormatter.format(x2)).append("\" ");
	    buf.append("Y2").append("=\"").append(OcgleDciApplet.m_ocglePointFormatter.format(y2)).append("\" ");
	    buf.append("Frozen").append("=\"").append(frozen).append("\" "); 
	    buf.append(">");
	    // add visual settings
		buf.append(OcgleDciLoader.getVisualSettingsXML(ocgleVisualSettings));	  
	    buf.append("</").append("Line").append(">");	
	
	    return buf.toString();
	}
	
	
	/**
	 * the_x and the_y act as the top-left corner; only the width and height come from the item
	 * itself.
	 */
	public String getXML(double the_x, double the_y)
	{
		double x = the_x;
		double y = the_y;
		double width = this.getItemSize().getWidth();
		double height = this.getItemSize().getHeight();

		if (direction==1)
	    {
	        this.x1=x;
	        this.y1=y;
	        this.x2=x+width;
	        this.y2=y+height;
	    }
	    else
	    {
	        this.x1=x;
	        this.y1=y+height;
	        this.x2=x+width;
	        this.y2=y;
	        
	    }
	    
	    StringBuffer buf = new StringBuffer();
	    
	    buf.append("<").append("Line").append(" ");
	    buf.append("X1").append("=\"").append(OcgleDciApplet.m_ocglePointFormatter.format(x1)).append("\" ");
	    buf.append("Y1").append("=\"").append(OcgleDciApplet.m_ocglePointFormatter.format(y1)).append("\" ");
	    buf.append("X2").append("=\"").append(OcgleDciApplet.m_ocglePointFormatter.format(x2)).append("\" ");
	    buf.append("Y2").append("=\"").append(OcgleDciApplet.m_ocglePointFormatter.format(y2)).append("\" ");
	    buf.append("Frozen").append("=\"").append(frozen).append("\" "); 
	    buf.append(">");
	    // add visual settings
		buf.append(OcgleDciLoader.getVisualSettingsXML(ocgleVisualSettings));	  
	    buf.append("</").append("Line").append(">");	
	
	    return buf.toString();
	}

}
