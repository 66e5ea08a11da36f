package oracle.dss.graph.pfj.draw;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.io.Serializable;

import oracle.dss.graph.pfj.Perspective;
import oracle.dss.graph.pfj.VC;

/**
 * Wraps one drawable chart element: a fill, a border, an optional drop shadow and two transparency
 * flags, all taken from the Perspective for a given IdentObj.
 */
public class BlackBoxObj implements Serializable,BlackBoxIF
{
	// used to determine fill type
	final static String CLASS_TEXTURE = "oracle.dss.graph.pfj.draw.FillTextureObj";
	/**
	 * Fill type is tested by comparing the exact class name, so a subclass of any of these fill
	 * classes matches none of them.
	 */
	final static String CLASS_GRADIENT = "oracle.dss.graph.pfj.draw.FillGradientObj";
	final static String CLASS_COLOR = "oracle.dss.graph.pfj.draw.FillColorObj";
	public static final int  SCALE_FACTOR = 50;		// for shadow offset (multiplied by virtual coordinates)

// ****** PRIVATE or PROTECTED data members  ***** //
    private	Perspective	 m_Perspective;

	public IdentObj m_id;    // Client can use IdentObj to store his information

	private FillObj m_FillObj;
	private BorderObj m_BorderObj;   

	// drop shadow
	private Color     m_DropShadowColor;		// drop shadow color
	/**
	 * Stays null when no shadow is drawn; every paint method checks for null before drawing a
	 * shadow.
	 */
	private Dimension m_DropShadowOffset;		// drop shadow offset in destination pixels

	private boolean m_bTransparentBorderColor;// if true, the border is not displayed

	//could be true for stage and gradientLabel. if true and nofill background, 
	//fillText() can fill white to prevent text overlap
	private boolean m_bTransparentFillColor;  // if true, the entire object not displayed
											   //or could be filled with the background color.
											   
	Color m_ChartBackgroundColor;		//perspective background color
	


// ****** constructors ***** //

    private BlackBoxObj()
	{
		m_BorderObj = new BorderObj(Color.black);  
		m_FillObj    = new FillColorObj(Color.white);

		m_DropShadowColor = Color.black;
		m_DropShadowOffset = null;

	}
    /**
     * The private constructor runs first so that m_BorderObj exists before copy() copies into it.
     */
    public BlackBoxObj(BlackBoxObj bb)
	{
		this();
 	    copy(bb);
	}
    public BlackBoxObj( Perspective p, IdentObj id ) {
        m_Perspective = p;
		m_id  = id;	// copy user descriptor (assignment copy)
		m_BorderObj  = new BorderObj(p.getBorderColor(id));	// create a border with the color specified by id
		// Fill type codes are 1 for color, 2 for gradient and 3 for texture. Any other value
		// leaves m_FillObj null, and a later paint call would then fail.
		switch( p.getFillType(id) ) {
			case 1:     {	// color fill
					m_FillObj = new FillColorObj(p.getFillColor(id));
				}
				break;
			case 2:    {	// gradient fill
				FillGradientObj fillGradient = new
						FillGradientObj(p, p.getGradientDirection(id));

				int nPins = p.getGradientNumPins(id);
				for (int i = 0; i < nPins; i++) {
					fillGradient.insertPin(
						p.getGradientPinPosition(id, i),
						new ColorObj(p.getGradientPinLeftColor(id, i)),
						new ColorObj(p.getGradientPinRightColor(id, i)));
				}
				m_FillObj = fillGradient;
				}
				break;
			case 3:    {	// texture fill
				String szURL = p.getTexture(id); // retrive the url
				Image img = p.getTexture(szURL); // retrive the image identified by this url
				if(img!=null) {
					int nDisplayMode = p.getTextureDisplayMode(id);
					int nFlipMode = p.getTextureFlipMode(id);
					m_FillObj =
						new FillTextureObj(p,img,nDisplayMode,nFlipMode,0);
				}
				else { // originally we were supposed to be a texture but that didn't work
					m_FillObj = new FillColorObj(p.getFillColor(id));	// default to color
					// The Perspective is switched to color fill so that later reads of this id
					// agree with the fill actually built.
					p.setFillType( id, 1 );	// change perspective fill type to color
				}
				}
				break;
		}
		m_bTransparentBorderColor = m_Perspective.getTransparentBorderColor(id);
		m_bTransparentFillColor   = m_Perspective.getTransparentFillColor(id);

		m_ChartBackgroundColor    = p.getFillColor(p.getChartBackground());

		// drop shadow
		m_DropShadowColor = p.getShadowColor( id );
		// A transparent fill also turns off the shadow, because there is nothing visible to cast
		// it.
		if ( p.getShadowDisplay( id ) == true  && !m_bTransparentFillColor )
		{
			// compute shadow dimension in destination screen
			m_DropShadowOffset = new Dimension( p.getVC().virtToDestWidth( p.getShadowXOffset( id ) * SCALE_FACTOR ),
												p.getVC().virtToDestHeight( p.getShadowYOffset( id ) * SCALE_FACTOR ) );
		}
		else
			m_DropShadowOffset = null;
    }    

    /**
     * Gives a deep copy of the fill and border but shares the Perspective, the shadow Dimension
     * and the IdentObj. The transparency flags and background color are not copied.
     */
    public void copy (BlackBoxObj  bb )
	{
		// copy operator
		// don't do "m_FillObj  = bb.m_FillObj;" -- we want deep copy
		// create a copy object of type m_FillObj
		String szOrgType = bb.m_FillObj.getClass().getName();	// get original type
		// If the source fill has a class outside these three names, m_FillObj keeps its earlier
		// object, and copy() then receives a mismatched type.
		if ( szOrgType.equals(CLASS_GRADIENT) )
			m_FillObj  = new FillGradientObj();
		else if ( szOrgType.equals(CLASS_COLOR) )
			m_FillObj  = new FillColorObj();
		else if ( szOrgType.equals(CLASS_TEXTURE) )
			m_FillObj  = new FillTextureObj();

		m_FillObj.copy( bb.m_FillObj );

		// don't do "m_BorderObj    = bb.m_BorderObj;"  -- we want deep copy
		// ask BorderObj to copy itself
		m_BorderObj.copy( bb.m_BorderObj );

        // assignment copy
		m_Perspective      = bb.m_Perspective;
		m_DropShadowColor  = bb.m_DropShadowColor;
		m_DropShadowOffset = bb.m_DropShadowOffset;

		m_id = bb.m_id;  // Client object copy
	}

 	/**
 	 * Two objects count as equal when only their fills match; border, shadow and flags are
 	 * ignored. hashCode is not overridden to match.
 	 */
 	public boolean equals (Object obj ){		
		if (!(obj instanceof BlackBoxObj) ) return false;
		boolean bEqual = true;
		BlackBoxObj bb2 = (BlackBoxObj)obj;
				// only the fill objects are compared
				bEqual = m_FillObj.equals(bb2.m_FillObj);
		return bEqual;
	}

 	public Color getBorderColor()
	{
		 return m_BorderObj.getColor();
    }
 	public Color getFillColor()
	{
		String sz = m_FillObj.getClass().getName();
		if(sz.equals(CLASS_COLOR) == true) // a FillColorObj?
			 return ((FillColorObj)m_FillObj).getColor();
		// Non-color fills report white.
		return Color.white;
    }
 	public int getFillType()
	{
		String sz = m_FillObj.getClass().getName();
		if(sz.equals(CLASS_COLOR) == true) // a FillColorObj?
			 return 1;
		if(sz.equals(CLASS_GRADIENT) == true) // a FillGradientObj?
			 return 2;
		// default: texture
		return 3;
    }
	/**
	 * Rebuilds the fill from the Perspective entry for m_id, so the Perspective must not have been
	 * released. Codes outside 1 to 3 leave the fill unchanged.
	 */
	public void setFillType(int fillType)
	{
		switch(fillType)
		{
			case 1:	// color fill
			{
				m_FillObj = new FillColorObj(m_Perspective.getFillColor(m_id));
			}
			break;
			case 2:	// gradient fill
			{
				FillGradientObj fillGradient = new FillGradientObj(m_Perspective,m_Perspective.getGradientDirection(m_id));
				int nPins = m_Perspective.getGradientNumPins(m_id);
				for (int i = 0; i < nPins; i++)
				{
					fillGradient.insertPin(m_Perspective.getGradientPinPosition(m_id, i),
										new ColorObj(m_Perspective.getGradientPinLeftColor(m_id, i)),
										new ColorObj(m_Perspective.getGradientPinRightColor(m_id, i)));
				}
				m_FillObj = fillGradient;
			}
			break;
			case 3:	// texture fill
			{
				String szURL = m_Perspective.getTexture(m_id); // retrive the url
				Image img = m_Perspective.getTexture(szURL); // retrive the image identified by this url
				if(img != null)
				{
					int nDisplayMode = m_Perspective.getTextureDisplayMode(m_id);
					int nFlipMode = m_Perspective.getTextureFlipMode(m_id);
					m_FillObj = new FillTextureObj(m_Perspective,img,nDisplayMode,nFlipMode,0);
				}
				else
				{ // originally we were supposed to be a texture but that didn't work
					m_FillObj = new FillColorObj(m_Perspective.getFillColor(m_id));	// default to color

					// this is needed so the perspective will give us a color
					m_Perspective.setFillType(m_id,1);
				}
			}
			break;
	    }
    }

	public boolean getTransparentBorderColor( ) {
		return m_bTransparentBorderColor;
	}
	public boolean getTransparentFillColor( ) {
		return m_bTransparentFillColor;
	}

	public void setTransparentFillColor ( boolean bTransparent ) {
		m_bTransparentFillColor = bTransparent;
	}
	public void setTransparentBorderColor (boolean bTransparent){
		m_bTransparentBorderColor = bTransparent;
	}
	/**
		paint Line
	 */
 	public void paint(Graphics g, Rectangle rect, int type)
	{// paint line along one side of the rectangle
		// create screen coordinates
		int x1=0,x2=0,y1=0,y2=0;
		// Type codes are 1 for top, 2 for bottom, 3 for left and 4 for right. Any other value
		// draws a single point at (0,0).
		if(type == 2)	// bottom
		{
			x1= rect.x;
			y1= rect.y + rect.height;
			x2= rect.x + rect.width;
			y2=y1;
		}
		else if(type == 1)	// top
		{
			x1= rect.x;
			y1= rect.y;
			x2= x1 + rect.width;
			y2=y1;
		}
		else if(type==3)	// left
		{
			x1=rect.x;
			y1= rect.y;
			x2= rect.x;
			y2=rect.y+ rect.height;
		}
		else if(type==4)	// right
		{
			x1= rect.x + rect.width;
			y1=rect.y;
			x2= x1;
			y2=rect.y + rect.height;
		}

		// create line graphics object
		if (!m_bTransparentFillColor)
		{// fill color
				g.setColor( m_FillObj.getColor());
				// When both fill and border are visible, the border is drawn over the same line,
				// so the border color wins.
				g.drawLine(x1,y1,x2,y2);
		}
		if (!m_bTransparentBorderColor)
		{// border color
			g.setColor( m_BorderObj.getColor());
			g.drawLine(x1,y1,x2,y2);
		}
	}

    public void paint( Graphics g,Point rptStart, Point rptEnd) {
        // create Display Line : x1,y1 to x2,y2
		if (!m_bTransparentBorderColor)
		{
			// border color
			m_BorderObj.paint(g,  rptStart, rptEnd);
		}
	}
    /**
     * The shadow is painted first so the fill and border cover it. Painting it after them would
     * hide part of the shape.
     */
    public void paint( Graphics g, Polygon poly ) {
		// shadow
		if ( m_DropShadowOffset != null )
		{
			// create shadow polygon
			Polygon pDropShadow = new Polygon();
			for ( int i = 0; i < poly.npoints; i++ )
			{
				pDropShadow.addPoint( poly.xpoints[i] + m_DropShadowOffset.width, 
									  poly.ypoints[i] + m_DropShadowOffset.height );
			}

			// paint shadow
			g.setColor( m_DropShadowColor );
			g.fillPolygon( pDropShadow );
		}

		// fill color
		if (!m_bTransparentFillColor)
		{
			// fill polygon with color, gradient or texture
			m_FillObj.fillPolygon( g, m_Perspective, poly );
		}

		// border color
		if (!m_bTransparentBorderColor)
		{
			m_BorderObj.paint( g, m_Perspective, poly );
		}
	}

	// Draw painting
    public void paint( Graphics g, GeneralPath p) {

		// fill color
		if (!m_bTransparentFillColor)
		{
			m_FillObj.fillPolygon( g, m_Perspective, p );
		}
		// border color
		if (!m_bTransparentBorderColor)
		{
			m_BorderObj.paint( g, m_Perspective, p );
		}
	}

    public void paint( Graphics g, Area a ) {

		// fill color
		if (!m_bTransparentFillColor)
		{
			m_FillObj.fillPolygon( g, m_Perspective, a );
		}
		// border color
		if (!m_bTransparentBorderColor)
		{
			m_BorderObj.paint( g, m_Perspective, a );
		}
	}

    public void paint( Graphics g, Arc2D arc ) {
		// fill color
		if (!m_bTransparentFillColor)
			m_FillObj.fillPolygon( g, m_Perspective, arc );
		// border color
		if (!m_bTransparentBorderColor)
			m_BorderObj.paint( g, m_Perspective, arc );
	}

	/** 
	 * paint rectangle in virtual space
	 */
    public void paint( Graphics g, Rectangle rect) {
		paint( g, rect, false, false );
	}

	/** 
	 * paint rectangle in virtual space
	 */
    public void paint( Graphics g, Rectangle rect, boolean bOval, boolean bNoFill) {
		paint(g,rect,bOval,bNoFill, false);
	}			
	/**
	 * paint rectangle in virtual space
	 */
    public void paint( Graphics g, Rectangle rect, boolean bOval, boolean bNoFill, boolean bDotted ) {

		// shadow
		if ( m_DropShadowOffset != null )
		{
			// create shadow rectangle
			Rectangle rDropShadow = new Rectangle( rect.x + m_DropShadowOffset.width,
												   rect.y + m_DropShadowOffset.height,
												   rect.width,
												   rect.height );

			// paint shadow
			g.setColor( m_DropShadowColor );
			if ( bOval )
				g.fillOval( rDropShadow.x, rDropShadow.y, rDropShadow.width, rDropShadow.height );
			else
				g.fillRect( rDropShadow.x, rDropShadow.y, rDropShadow.width, rDropShadow.height );
		}

 		if( bOval ) {
			// fill color
			if (!m_bTransparentFillColor && !bNoFill)
			{
				m_FillObj.fillOval( g, m_Perspective, rect  );
			}
			// border color
			if (!m_bTransparentBorderColor)
			{
   		   		m_BorderObj.paintOval( g, rect );
			}
		} else {
			// fill color
			if (!m_bTransparentFillColor && !bNoFill)
			{
				m_FillObj.fillRect( g, m_Perspective, rect );
			}
			// border color
			if (!m_bTransparentBorderColor)
			{
				Rectangle s = new Rectangle( rect );
				if (bDotted) {
					m_BorderObj.paint(g, s, bDotted);
				} else {
					m_BorderObj.paint(g, s);
				}
			}
		}
	}

   /** 
	 *	paints a label in the given rectangle - virtual coordinates.
	 */
	 // It expects the inner rectangle to be a sub-rectangle of the display rectangle
	 // It will be used by Graph to compute the rectangle from the container rectangle to draw the Text
    public void paint( Graphics g, String szText, Rectangle rBounds,
									   Rectangle rInnerBounds, TextStyleObj textStyle, VC vc  )
	{			
		// A transparent fill suppresses the whole label, text included, not just its background.
		if (m_bTransparentFillColor  )return;
		
		int nBackgroundFillType = m_Perspective.getFillType(m_Perspective.getChartBackground());
		boolean bPrintingInProgress =  m_Perspective.getPrintingInProgress();
		m_FillObj.fillText(g, m_Perspective, szText, rBounds, rInnerBounds,
						 m_DropShadowColor, m_DropShadowOffset, textStyle,vc,
						 m_ChartBackgroundColor, nBackgroundFillType,
						 bPrintingInProgress
						 );
    }
	/**
	 * Draws a thick line as a quadrilateral, offset by nThick along the perpendicular, with filled
	 * circles at both ends. The constants 1.57 and 4.71 approximate pi/2 and 3*pi/2.
	 */
	public void paint( Graphics g, Point start, Point end, int nThick)
	{
		/*
			create Display Arrow as a Polygon :
								  B
								  |
				  ----------------
				  |               |
				  A               C
		*/

		double dx = (double)( end.x - start.x );
		double dy = (double)( end.y - start.y );
		double fNinetyRadians = 1.57;
		double fAngle = Math.atan2(dy, dx);
		double fTwoSeventyRadians = 4.71;

		// B = (E ,F)
		double x = nThick*Math.cos(fAngle+fNinetyRadians);
		double y = nThick*Math.sin(fAngle+fNinetyRadians);

		// A = (A1 ,B1)
		double y2 = (nThick/2)*Math.sin(fAngle+fTwoSeventyRadians);
		double x2 = (nThick/2)*Math.cos(fAngle+fTwoSeventyRadians);

		Polygon pg = new Polygon();
		pg.addPoint( end.x+(int)Math.round(x2), end.y+(int)Math.round(y2));

		pg.addPoint( end.x+(int)Math.round(x)+(int)Math.round(x2),
					 end.y+(int)Math.round(y)+(int)Math.round(y2));

		pg.addPoint( start.x+(int)Math.round(x)+(int)Math.round(x2),
					 start.y+(int)Math.round(y)+(int)Math.round(y2)	);

		pg.addPoint( start.x+(int)Math.round(x2), start.y+(int)Math.round(y2) );

		// Repeating the first point closes the polygon explicitly.
		pg.addPoint( end.x+(int)Math.round(x2), end.y+(int)Math.round(y2));

		Graphics2D g2 = (Graphics2D)g;
		g2.setStroke(new BasicStroke(1.0f, BasicStroke.JOIN_ROUND,
                    BasicStroke.CAP_ROUND));

		// border color
		g2.drawPolygon( pg.xpoints, pg.ypoints, pg.npoints );

		// fill color
		if (!m_bTransparentFillColor)
		{
			// The end caps below are filled even when the fill is transparent; only the polygon
			// body checks the flag.
			m_FillObj.fillPolygon( g, m_Perspective, pg );
		}

		// round caps at both ends
		m_FillObj.fillOval( g, m_Perspective, start.x-nThick/2, start.y-nThick/2, nThick, nThick );
		m_FillObj.fillOval( g, m_Perspective, end.x-nThick/2, end.y-nThick/2, nThick, nThick );

		// it was all filled above, but now set the border to get correct triangles etc.
		if (!m_bTransparentBorderColor)
		{
			m_BorderObj.paint(g, pg );
		}
	}
	// used by Point style = "Line" to draw the line with non-solid line style
	public void paint( Graphics g, Point pStart, Point pEnd, int nThick, int nStyle, boolean bMarker)
	{
		// only needed for Graphics2D
		if(g instanceof Graphics2D)
		{
			// The caller's stroke is saved and restored at the end, so the dash pattern does not
			// leak into later drawing.
			Stroke stroke = ((Graphics2D)g).getStroke();
			BasicStroke dotted;
			float dashLen = 10.0f;
			dotted = new BasicStroke(nThick, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
			if(nStyle == Perspective.SOLID)
			{
				// keep the solid stroke
			}
			else if(nStyle == Perspective.DASH)
			{
				float dash1[] ;
				// produces a dashed line consisting of two segments
				if(bMarker)
				{
					// Marker lines use a fixed 2-pixel pattern whatever the requested thickness,
					// so the pattern fits in a small legend marker.
					dashLen = 2.0f;
					nThick = 2;
					dash1 = new float[3] ;
					dash1[0] = 4.0f;
					dash1[1] = 2.0f;
					dash1[2]   = 4.0f;
				}
				else
				{
					dash1 = new float[2];
					dash1[  0 ] = dashLen;
					dash1[ 1 ] = dashLen/2;
				}

				dotted = new BasicStroke(nThick,
							 BasicStroke.CAP_BUTT,
							 BasicStroke.JOIN_MITER,
							 dashLen,
							 dash1,
							 0.0f);
			}
			else if(nStyle == Perspective.DOTTED)
			{
				float dash1[] ;
				if(bMarker) nThick = 2;
				// The dotted style forces a width of at least 2, so each dash of length nThick
				// stays visible.
				if(nThick<=1) nThick=2;
				dash1 = new float[1] ;
				dash1[0] = nThick;

				dotted = new BasicStroke(nThick,
							 BasicStroke.CAP_BUTT,
							 BasicStroke.JOIN_MITER,
							 1.0f,
							 dash1,
							 0.0f);

			}
			else if(nStyle == Perspective.DASH_DOT)
			{
				float dash1[] ;

				if(bMarker)
				{
					dash1 = new float[5] ;
					dash1[0] = 3.0f;
					dash1[1] = 1.0f;
					dash1[2] = 2.0f;
					dash1[3] = 1.0f;
					dash1[4] = 3.0f;
					nThick = 2;
				}
				else
				{
					dash1 = new float[4] ;
					dash1[  0 ] = dashLen;
					dash1[ 1 ] = dashLen/2;
					dash1[  2 ] = nThick;
					dash1[ 3 ] = dashLen/2;
				}

					dotted = new BasicStroke(nThick,
					 BasicStroke.CAP_BUTT,
					 BasicStroke.JOIN_MITER,
					 1.0f,
					 dash1,
					 0.0f);
			}
		 	((Graphics2D)g).setStroke(dotted);

			if (!m_bTransparentFillColor)
			{
				// create line graphics object
				g.setColor( getFillColor() );
				g.drawLine(pStart.x,pStart.y,pEnd.x,pEnd.y);
			}
			if (!m_bTransparentBorderColor)
			{
				// border color
				m_BorderObj.paint( g, pStart, pEnd );
			}
			((Graphics2D)g).setStroke( stroke);
		}
		else
			 paint(g,pStart, pEnd, nThick  );
	}
	
	/** 
	 * removes reference to Persepctive
	 */
	public void releaseReferences()
	{
		// After this call any method that reads the Perspective, such as painting a fill or
		// setFillType, will fail.
		m_Perspective = null;
	}
 	public void setBorderColor(Color color)
	{
		m_BorderObj.setColor(color);
    }
 	public void setFillColor(int red,int green,int blue,int alpha)
	{
		String sz = m_FillObj.getClass().getName();
		// Any non-color fill is replaced by a color fill, so a gradient or texture set earlier is
		// lost.
		if(sz.equals(CLASS_COLOR) == false) // not a FillColorObj?
			m_FillObj = new FillColorObj();

		((FillColorObj)m_FillObj).setColor(red,green,blue,alpha);
    }
 	public void setFillColor(Color color)
	{
		setFillColor(color.getRed(),color.getGreen(),color.getBlue(),color.getAlpha());
    }
	public Color getGradientColorAt(double relValue)
	{
		String sz = m_FillObj.getClass().getName();
		if(sz.equals(CLASS_GRADIENT) == true) // a FillGradientObj?
			return((FillGradientObj)m_FillObj).getColorAt(relValue);
		// Non-gradient fills return black.
		return new Color(0,0,0); // not a gradient fill
	}
	/**
	 * Only ovals are drawn; when bOval is false nothing is painted, and no shadow is drawn either
	 * way.
	 */
	public void paint(Graphics g, Rectangle rect, boolean bOval, boolean bNoFill, int nWidth)
	{// paint oval in virtual space
		if ( bOval )
		{
			// fill color
			if (!m_bTransparentFillColor && !bNoFill)
			{
				m_FillObj.fillOval( g, m_Perspective, rect);
			}
			// border color
			if (!m_bTransparentBorderColor)
			{
				// draw oval in several layers
				Rectangle rPrime = new Rectangle( rect );
				if ( nWidth == 0 )
				{
					m_BorderObj.paintOval( g, rPrime );
				}
				else
				{
					// Each pass grows the rectangle by 1 pixel on every side before drawing. For
					// example, nWidth 3 draws rings at growth 1, 2 and 3, all outside the filled
					// area.
					for ( int i = 0; i < nWidth; i++ )
					{
						rPrime.grow(1,1);
					    m_BorderObj.paintOval( g, rPrime );
					}
				}
			}
		}
	}

	public IdentObj getIdentObj()
	{
		return m_id;
	}
	
	public Dimension getDropShadowOffset()
	{
		return m_DropShadowOffset;
	}
	
	public Color getDropShadowColor()
	{
		return m_DropShadowColor;
	}
}
