/*
 * Outlines chart shapes in a single color held in one ColorObj. Each drawing method first sets the
 * Graphics color from that ColorObj, then strokes a line, polygon, rectangle, dotted rectangle,
 * oval, Area, Arc2D or GeneralPath. BlackBoxObj calls these after filling a shape, so the outline
 * lands on top of the fill. The Polygon, Area and Arc2D versions cast to Graphics2D and may leave
 * a changed stroke on the Graphics for later draws.
 */
package oracle.dss.graph.pfj.draw;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.io.Serializable;

import oracle.dss.graph.pfj.Perspective;

/** 
 * A class that holds data & methods used for drawing a specific Border.
 * <br>Border objects represent items such as Legends, Labels, Bars, and Slices.
 **/
public class BorderObj implements Serializable
{
// constants
	static final int DOTTED_SIZE = 2;

// data members
    private ColorObj	 m_ColorObj;


// constructor
   public BorderObj( )
   {
	   m_ColorObj = new ColorObj();
   }
    public BorderObj( Color color )
   {
	   m_ColorObj = new ColorObj();
	   m_ColorObj.setColor( color );
   }   
    public BorderObj( BorderObj border )
   {
	   	   // The ColorObj must exist before copy runs, because copy writes into it instead of
	   	   // replacing the reference; without this line copy would throw NullPointerException.
	   	   m_ColorObj = new ColorObj();
 	    copy( border );
   }   

    /**
     * Delegates to ColorObj.copy on this object's own instance, so the reference in m_ColorObj
     * stays the one this BorderObj created.
     */
    public void copy ( BorderObj border )
	{
	  m_ColorObj.copy( border.m_ColorObj );
	}

    public Color getColor( )
	{
		return m_ColorObj.getColor();
	}

    public void paint( Graphics g, Point start, Point end) {

		// create Display Line : x1,y1 to x2,y2
		g.setColor( m_ColorObj.getColor() );
		g.drawLine( start.x, start.y, end.x  , end.y );
	}

    /**
     * g must be a Graphics2D or the cast throws ClassCastException; the stroke set here is not
     * restored, so later draws on the same Graphics inherit it.
     */
    public void paint( Graphics g, Perspective pfj, Polygon polygon ) {

		Graphics2D g2 = (Graphics2D)g;
		g2.setStroke(new BasicStroke(1.0f, BasicStroke.JOIN_ROUND,
                    BasicStroke.CAP_ROUND));

		g2.setColor( m_ColorObj.getColor() );
		pfj.getVC();
		g2.drawPolygon( polygon.xpoints,
						polygon.ypoints, polygon.npoints );
	}

    public void paint( Graphics g, Perspective pfj, Area a ) {

		g.setColor( m_ColorObj.getColor() );
		// note: use g2.draw not g2.fill
		Graphics2D g2 = (Graphics2D)g;		

		// The thicker stroke is used only when the running Java version compares not lower than
		// 1.4.0 and primitive antialiasing is off; otherwise g's current stroke is used as is.
		if(Perspective.compareVersions(Perspective.m_JavaVersion,"1.4.0")!=-1 && !pfj.getPrimitiveAntialiasing())
		{
			// slightly thicker than (nThickness==1) border for fill clipping
			g2.setStroke(new BasicStroke(1.01f));	// paint call
			g2.draw( a );
			// After this, g holds a plain 1.0 stroke, not whatever stroke it had before the call.
			g2.setStroke(new BasicStroke(1.0f));	// reset to default
		}
		else
			g2.draw( a );
		
	}
	
    public void paint( Graphics g, Perspective pfj, Arc2D arc ) {

		g.setColor( m_ColorObj.getColor() );

		// note: use g2.draw not g2.fill
		Graphics2D g2 = (Graphics2D)g;		

		if(Perspective.compareVersions(Perspective.m_JavaVersion,"1.4.0")!=-1 && !pfj.getPrimitiveAntialiasing())
		{
			// slightly thicker than (nThickness==1) border for fill clipping
			g2.setStroke(new BasicStroke(1.01f));	// paint call
			g2.draw( arc );
			g2.setStroke(new BasicStroke(1.0f));	// reset to default
		}
		else
			g2.draw( arc );
	}

	// Draw painting
    public void paint( Graphics g, Perspective pfj, GeneralPath p ) {

		g.setColor( m_ColorObj.getColor() );
		// note: use g2.draw not g2.fill
		Graphics2D g2 = (Graphics2D)g;		
		// Unlike the Area and Arc2D versions, this never touches the stroke, so the outline width
		// is whatever stroke g already carries.
		g2.draw( p );
	}

    public void paint( Graphics g, Polygon polygon ) {

		Graphics2D g2 = (Graphics2D)g;
		g2.setStroke(new BasicStroke(1.0f, BasicStroke.JOIN_ROUND,
                    BasicStroke.CAP_ROUND));

		g2.setColor( m_ColorObj.getColor() );
		g2.drawPolygon( polygon.xpoints, polygon.ypoints, polygon.npoints );
	}

    public void paint( Graphics g, Rectangle rect) {

			g.setColor( m_ColorObj.getColor() );
			g.drawRect(rect.x, rect.y, rect.width , rect.height);
	}

    public void paint( Graphics g, Rectangle rect, boolean bDotted) {
		g.setColor( m_ColorObj.getColor() );
		int nX = rect.x;
		// Dashes are DOTTED_SIZE long and start every 4 pixels up to nXRight; for x=0 and width
		// 10, nXRight is 8, giving dashes 0-2, 4-6 and 8-10. With width 9, nXRight is 7 and the
		// last dash ends at 6, which is why the corner ticks below are drawn separately.
		int nXRight = rect.x+ rect.width - DOTTED_SIZE;
		for (; nX <= nXRight; nX += 4) {
			g.drawLine(nX, rect.y, nX + DOTTED_SIZE,
				rect.y);
		}
		nX = rect.x;
		for (; nX <= nXRight; nX += 4) {
			g.drawLine(nX, rect.y+rect.height,
				nX + DOTTED_SIZE, rect.y+rect.height);
		}
		int nY = rect.y;
		int nYBot = rect.y + rect.height - DOTTED_SIZE;
		for (; nY <= nYBot; nY += 4) {
			g.drawLine(rect.x, nY, rect.x, nY + DOTTED_SIZE);
		}
		nY = rect.y;
		nYBot = rect.y + rect.height - DOTTED_SIZE;
		for (; nY <= nYBot; nY += 4) {
			g.drawLine(rect.x + rect.width, nY, rect.x+rect.width, nY + DOTTED_SIZE);
		}

		// top-left
		g.drawLine(rect.x, rect.y, rect.x + 1, rect.y);
		g.drawLine(rect.x, rect.y, rect.x, rect.y+ 1);

		// bottom-left
		g.drawLine(rect.x, rect.y+rect.height-1, rect.x, rect.y+ rect.height);
		g.drawLine(rect.x, rect.y+ rect.height, rect.x+ 1, rect.y+ rect.height);

		// bottom-right
		g.drawLine(rect.x+rect.width-1, rect.y+rect.height, rect.x+ rect.width, rect.y+ rect.height);
		g.drawLine(rect.x+ rect.width, rect.y+rect.height-1, rect.x+ rect.width, rect.y+ rect.height);

		// top-right
		g.drawLine(rect.x+ rect.width-1, rect.y, rect.x+ rect.width, rect.y);
		g.drawLine(rect.x + rect.width, rect.y, rect.x + rect.width, rect.y + 1);
	}



   public void paintOval( Graphics g, Rectangle rect ) {
	g.setColor( m_ColorObj.getColor() );
	g.drawOval(rect.x , rect.y , rect.width ,rect.height);
   }
	
	public void setColor(Color color)
	{
		m_ColorObj.setColor(color);
    }

	public void paint( Graphics g, Point rptStart, Point rptEnd, int nThickness ) {
		// create Display Line : x1,y1 to x2,y2
		g.setColor( m_ColorObj.getColor() );
		g.drawLine( rptStart.x, rptStart.y, rptEnd.x  , rptEnd.y );
		// The width here is rptEnd.x minus rptStart.x. Negative values draw nothing.
		g.fillRect(rptStart.x,rptStart.y,rptEnd.x -rptStart.x,nThickness);
	}
	
	public void paintOval( Graphics g, Rectangle rect,
						   int nThickness, int nUnitWidth ) {

		g.setColor( m_ColorObj.getColor() );

		g.drawOval( rect.x , rect.y ,
								rect.width ,rect.height);
 	}
}
