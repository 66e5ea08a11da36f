package oracle.dss.graph.pfj.draw;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.Map;

import oracle.bali.ewt.util.LocaleUtils;
import oracle.dss.graph.pfj.GraphSVGWriter;
import oracle.dss.graph.pfj.Perspective;
import oracle.dss.graph.pfj.VC;

/**
 * This class defines a collision detectable label.
 * It is a derivation of DetObj.
 *
 */
public class DetLabel extends DetObj
{
	/**
	 * m_rBounds is in virtual coordinates. m_rInnerBoundsDC is the painted text area in device
	 * coordinates and is set only by calcBounds. It stays null until the first paint or SVG
	 * render, so hilite and hit tests do nothing before that.
	 */
	private Rectangle m_rBounds;
	private Rectangle m_rInnerBoundsDC;
	/**
	 * This is the text size measured by preDraw on the last calcBounds.
	 */
	private Dimension m_dim;

	private TextStyleObj m_TextStyle;
	private String m_szText;

	/**
	 * It stays null unless the constructor taking fullText is used.
	 */
	private String m_fullText = null;

	/**
	 * DetLabel ctor.
	 *
	 * @param detectiv The detection manager.
	 * @param id Application specific identification for collision notification.
	 * @param szText Text string associated with the label object
	 * @param rBounds Bounds of the object in Virtual Coordinates
	 * @param textStyle Specifies how this text is to be painted.
	 * @param blackBox
	 */
	public DetLabel(
					Detectiv		detectiv,
					IdentObj		id,
					String			szText,
					Rectangle		rBounds,
					TextStyleObj	textStyle,
					BlackBoxIF		blackBox
					)
	{
		// The defaults are not moveable and detectable.
		this(
			detectiv,
			id,
			szText,
			rBounds,
			textStyle,
			blackBox,
			false,
			true );
	}

	/**
	 * DetLabel ctor.
	 *
	 * @param detectiv The detection manager.
	 * @param id Application specific identification for collision notification.
	 * @param szText Text string associated with the label object
	 * @param rBounds Bounds of the object in Virtual Coordinates
	 * @param textStyle Specifies how this text is to be painted.
	 * @param blackBox
	 * @param bMoveable Is this label object moveable at runtime?
	 */
	public DetLabel(
					Detectiv		detectiv,
					IdentObj		id,
					String			szText,
					Rectangle		rBounds,
					TextStyleObj	textStyle,
					BlackBoxIF		blackBox,
					boolean			bMoveable
					)
	{
		this(
			detectiv,
			id,
			szText,
			rBounds,
			textStyle,
			blackBox,
			bMoveable,
			true );
	}

	/**
	 * DetLabel ctor.
	 *
	 * @param detectiv The detection manager.
	 * @param id Application specific identification for collision notification.
	 * @param szText String associated with the label object
	 * @param fullText Full string of the label.
	 * @param rBounds Bounds of the object in Virtual Coordinates
	 * @param textStyle Specifies how this text is to be painted.
	 * @param blackBox
	 * @param bMoveable Is this label object moveable at runtime?
	 */
	public DetLabel(
					Detectiv		detectiv,
					IdentObj		id,
					String			szText,
					String			fullText,
					Rectangle		rBounds,
					TextStyleObj	textStyle,
					BlackBoxIF		blackBox,
					boolean	bMoveable
					)
	{
		// The full text is assigned after delegation, because this() must be the first statement.
		this(
			detectiv,
			id,
			szText,
			rBounds,
			textStyle,
			blackBox,
			bMoveable,
			true );

		m_fullText = fullText;
	}

	/**
	 * DetLabel ctor.
	 *
	 * @param detectiv The detection manager.
	 * @param id Application specific identification for collision notification.
	 * @param szText Text string associated with the label object
	 * @param rBounds Bounds of the object in Virtual Coordinates
	 * @param textStyle Specifies how this text is to be painted.
	 * @param blackBox
	 * @param bMoveable Is this label object moveable at runtime?
	 * @param rClip Rectangle used to clip this label.
	 */
	public DetLabel(
					Detectiv		detectiv,
					IdentObj		id,
					String			szText,
					Rectangle		rBounds,
					TextStyleObj	textStyle,
					BlackBoxIF		blackBox,
					boolean			bMoveable,
					Rectangle		rClip
					)
	{
		// This form always passes detectable as true and takes a clip rectangle. The next form
		// passes a null clip and takes detectable instead.
		super(
			detectiv,
			id,
			blackBox,
			rClip,
			bMoveable,
			true,
			true );

		m_rBounds = new Rectangle( rBounds.x, rBounds.y, rBounds.width, rBounds.height );

		m_TextStyle = new TextStyleObj( textStyle );

		m_szText = szText;
	}

	/**
	 * DetLabel ctor.
	 *
	 * @param detectiv The detection manager.
	 * @param id Application specific identification for collision notification.
	 * @param szText Text string associated with the label object
	 * @param rBounds Bounds of the object in Virtual Coordinates
	 * @param textStyle Specifies how this text is to be painted.
	 * @param blackBox
	 * @param bMoveable Is this label object moveable at runtime?
	 * @param bDetectable Is this label object detectable at runtime?
	 */
	public DetLabel(
					Detectiv		detectiv,
					IdentObj		id,
					String			szText,
					Rectangle		rBounds,
					TextStyleObj	textStyle,
					BlackBoxIF		blackBox,
					boolean			bMoveable,
					boolean			bDetectable
					)
	{
		super(
			detectiv,
			id,
			blackBox,
			null,
			bMoveable,
			bDetectable,
			true );

		m_rBounds = new Rectangle( rBounds.x, rBounds.y, rBounds.width, rBounds.height );

		m_TextStyle = new TextStyleObj( textStyle );

		m_szText = szText;
	}

	/**
	 * Compares this object to the passed in object.  The objects
	 * are considered equal if their ids are equal.
	 *
	 * @param obj Object to which this object is to be compared.
	 */
	public boolean equals(
						Object obj
						)
	{
		if( !( obj instanceof DetLabel ) )
		{
			return false;
		}

		DetLabel detLabel = (DetLabel) obj;

		// Equality depends only on the id, so two labels with different text or bounds but equal
		// ids are equal.
		if ( m_id.equals( detLabel.m_id ) )
		{
			return( true );
		}

		return( false );
	}

	/**
	 * @return A reference to this DetLabel's bounds in Virtual Coordinates.
	 */
	public Rectangle getBounds()
	{
		return( m_rBounds );
	}

	/**
	 * @return A reference to this DetLabel's text.
	 */
	public String getLabelString()
	{
		return( m_szText );
	}

	/**
	 * @return A reference to this DetLabel's full text.
	 */
	public String getFullText()
	{
		return( m_fullText );
	}

	/**
	 * hilite this DetLabel.
	 *
	 * @param g Graphics object of the window being drawn to.
	 * @param vc Viewport descriptor.
	 */
	public void hilite(
						Graphics	g,
						VC			vc
						)
	{
		if( m_rInnerBoundsDC != null )
		{
			// XOR mode lets the same rectangle drawn twice erase itself. Paint mode is restored
			// afterwards so later drawing is not XORed.
			g.setXORMode( Color.yellow );

			// all labels are hilited with a simple yellow rect around them
			g.drawRect(
				m_rInnerBoundsDC.x,
				m_rInnerBoundsDC.y,
				m_rInnerBoundsDC.width,
				m_rInnerBoundsDC.height );

			g.setPaintMode();
		}
	}

	/**
	 * Used to determine if a point is within this object.
	 * The (x, y) input params are in Virtual Coordinates.
	 */
	public boolean isPointInObj(
								int x,
								int y,
								VC	vc
								)
	{
		if( m_rInnerBoundsDC != null )
		{
			// A hit needs the label to be detectable and the point to fall inside the text area,
			// not just the full bounds.
			return( m_bDetectable && m_rInnerBoundsDC.contains( vc.virtToDestX( x ), vc.virtToDestY( y ) ) );
		}

		return( false );
	}

	/**
	 * Used to determine if a point is within this object.
	 * The pt input param is in Virtual Coordinates.
	 */
	public boolean isPointInObj(
								Point	pt,
								VC		vc
								)
	{
		return( isPointInObj( pt.x, pt.y, vc ) );
	}

	/**
	 * Paints this DetLabel.
	 *
	 * @param g Graphics object of the window being drawn to.
	 * @param vc Viewport descriptor.
	 */
	public void paintIt(
						Graphics g,
						VC		 vc
						)
	{
		// An empty string is neither measured nor painted, so m_rInnerBoundsDC keeps whatever
		// value it had before.
		if( m_szText.length() > 0 )
		{	
			// calcBounds must run before paint, because it sets the m_rInnerBoundsDC passed in.
			Rectangle rDest = calcBounds( g, vc );

			m_blackBox.paint(
					g,
					m_szText,		// string to paint
					rDest,			// bounds in dc coordinates
					m_rInnerBoundsDC,
					m_TextStyle,
					vc );
		}
	}

	/**
	 * Render data in a DetLabel to an SVG file.
	 */
	public void renderItToSVG( Map context )
	{
		if( m_szText.length() > 0 )
		{	
			// The context must supply the writer, a Graphics and a VC under these keys. calcBounds
			// uses the Graphics to measure the text.
			GraphSVGWriter writer = (GraphSVGWriter) context.get( "svgWriter" );
			Graphics g = (Graphics) context.get( "svgGraphics" );
			VC vc = (VC) context.get( "svgVC" );
			
			Rectangle rDest = calcBounds( g, vc );

			writer.writeElement(
					m_id,	
					m_blackBox,
					g,
					m_szText,		// string to paint
					rDest,			// bounds in dc coordinates
					m_rInnerBoundsDC,
					m_TextStyle,
					vc );
		}
	}
	
	/**
	 * Calculate bounds for the label.
	 */
	protected Rectangle calcBounds(
				Graphics g,
				VC		 vc
				)
	{
		// This stays null for empty text.
		Rectangle rDest = null;
		if( m_szText.length() > 0 )
		{
			rDest = vc.virtToDest( m_rBounds );

			m_dim = m_TextStyle.preDraw(
					g,
					m_szText,		// string to paint
					rDest,			// bounds in dc coordinates
					vc,
					null );

			// A fresh rectangle is made on every call. When the text does not fit, it is replaced
			// by rDest itself, so both refer to one object.
			m_rInnerBoundsDC = new Rectangle();

			Perspective pfj = m_Detectiv.getPerspective();
			int horzAlign = m_TextStyle.getHorizAlign();

			// alignment 3 takes the alignment from the locale's reading direction
			if( horzAlign == 3 )
			{
				// A reading direction of 1 becomes 0, meaning left. Other returned values are used
				// as they are.
				horzAlign = LocaleUtils.getReadingDirectionForLocale( pfj.getLocale() );
				if( horzAlign == 1 )
					horzAlign = 0;
				if( horzAlign == 2 )
					horzAlign = 2;
			}

			// horizontal alignment: 0 left, 1 center, 2 right
			// vertical alignment: 0 top, 1 center, 2 bottom
			if( m_TextStyle.getRotationAngle() == 0 )
			{
				// When the text fits, the inner rectangle is the text size placed by alignment.
				// Otherwise it is the whole destination. Example for centered text: rDest.x 10,
				// width 100, text width 40 gives x = 40.
				if( m_dim.width <= rDest.width && m_dim.height <= rDest.height )
				{
					m_rInnerBoundsDC.width = m_dim.width;
					m_rInnerBoundsDC.height = m_dim.height;

					switch( horzAlign)
					{
						case 0:
							m_rInnerBoundsDC.x = rDest.x;
							break;

						case 1:
							m_rInnerBoundsDC.x = rDest.x + ( rDest.width - m_dim.width ) / 2;
							break;

						case 2:
							m_rInnerBoundsDC.x = rDest.x + ( rDest.width - m_dim.width );
							break;
					}

					switch (m_TextStyle.getVertAlign())
					{
						case 0:
							m_rInnerBoundsDC.y = rDest.y;
							break;

						case 1:
							m_rInnerBoundsDC.y = rDest.y + ( rDest.height - m_dim.height ) / 2;
							break;

						case 2:
							m_rInnerBoundsDC.y = rDest.y + ( rDest.height - m_dim.height );
							break;
					}
				}
				else
				{
					m_rInnerBoundsDC = rDest;
				}
			}
			else	// rotated text
			{
				// For rotated text the measured width runs along rDest's height, so the dimensions
				// swap. With angle 2, horizontal 0 is the top and vertical 0 is the right edge.
				// With angle 1, horizontal 0 is the bottom and vertical 0 is the left edge. Any
				// other non-zero angle leaves the inner rectangle empty at (0,0).
				if( m_TextStyle.getRotationAngle() == 2 )
				{
					// The fit test compares the text width with rDest.height and the text height
					// with rDest.width.
					if( m_dim.width <= rDest.height && m_dim.height <= rDest.width )
					{
						m_rInnerBoundsDC.width = m_dim.height;
						m_rInnerBoundsDC.height = m_dim.width;

						switch( horzAlign )
						{
							case 0:
								m_rInnerBoundsDC.y = rDest.y;
								break;

							case 1:
								// Example: rDest.y 0, height 200, text width 80 gives y = 60.
								m_rInnerBoundsDC.y = rDest.y + ( rDest.height - m_dim.width ) / 2;
								break;

							case 2:
								m_rInnerBoundsDC.y = rDest.y + ( rDest.height - m_dim.width );
								break;
						}

						switch( m_TextStyle.getVertAlign() )
						{
							case 0:
								m_rInnerBoundsDC.x = rDest.x + ( rDest.width - m_dim.height );
								break;

							case 1:
								m_rInnerBoundsDC.x = rDest.x + ( rDest.width - m_dim.height ) / 2;
								break;

							case 2:
								m_rInnerBoundsDC.x = rDest.x;
								break;
						}
					}
					else	// doesn't fit
					{
						m_rInnerBoundsDC = rDest;
					}
				}
				else if( m_TextStyle.getRotationAngle() == 1 )
				{
					if( m_dim.width <= rDest.height && m_dim.height <= rDest.width )
					{
						m_rInnerBoundsDC.width = m_dim.height;
						m_rInnerBoundsDC.height = m_dim.width;

						switch( horzAlign )
						{
							case 0:
								m_rInnerBoundsDC.y = rDest.y + (rDest.height - m_dim.width);
								break;

							case 1:
								m_rInnerBoundsDC.y = rDest.y + (rDest.height - m_dim.width) / 2;
								break;

							case 2:
								m_rInnerBoundsDC.y = rDest.y;
								break;
						}

						switch( m_TextStyle.getVertAlign() )
						{
							case 0:
								m_rInnerBoundsDC.x = rDest.x;
								break;

							case 1:
								m_rInnerBoundsDC.x = rDest.x + (rDest.width - m_dim.height) / 2;
								break;

							case 2:
								m_rInnerBoundsDC.x = rDest.x + (rDest.width - m_dim.height);
								break;
						}
					}
					else	// doesn't fit
					{
						m_rInnerBoundsDC = rDest;
					}
				}
			}

		}
		return( rDest );
	}
	
	/**
	 * Set a new outer bounds for a label object.
	 *
	 * @param rBounds Bounds of the object in virtual coordinates.
	 */
	public void setBounds(
						Rectangle rBounds
						)
	{
		// The caller's rectangle is stored, not a copy.
		m_rBounds = rBounds;
	}

	/**
	 * @return A reference to this object's shape in Virtual Coordinates.
	 */
	public Polygon getShape( VC vc )
	{
		// The shape comes from the full virtual bounds, not from the painted text area.
		return( rectToPoly( m_rBounds ) );
	}

}
