package oracle.dss.graph.pfj.draw;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.Map;

import lombok.SneakyThrows;

import oracle.dss.graph.pfj.GraphSVGWriter;
import oracle.dss.graph.pfj.VC;

/**
 * This class defines a collision detectable image.
 * It is a derivation of DetObj.
 *
 */
public class DetImage extends DetObj
{
	/**
	 * Bounds are in virtual coordinates. The constructor stores a copy, but setBounds keeps the
	 * caller's rectangle.
	 */
	private Rectangle m_rBounds;

	/** 
	 * DetImage ctor.
	 * 
	 * @param detectiv The detection manager.
	 * @param id Application specific identification for collision notification.
	 * @param blackBox
	 * @param clipRect Rectangle used to clip this object.
	 * @param bMoveable Is this object moveable at runtime?
	 * @param rBounds Bounds of the object in virtual coordinates.
	 */
	public DetImage(
					Detectiv		detectiv,
					IdentObj		id,
					BlackBoxIF		blackBox,
					Rectangle		clipRect,
					boolean			bMoveable,
					Rectangle		rBounds
					)
	{
		super(
			detectiv,
			id,
			blackBox,
			clipRect,
			bMoveable,
			true,
			false );

		m_rBounds = new Rectangle( rBounds.x, rBounds.y, rBounds.width, rBounds.height );
	}

	/**
	 * @return A reference to this DetImage's bounds in Virtual Coordinates.
	 */
	public Rectangle getBounds()
	{
		return( m_rBounds );
	}

	/**
	 * Does nothing; images are not hilited.
	 */
	public void hilite(
						Graphics	g,
						VC			vc
						)
	{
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
		return( m_rBounds.contains( vc.virtToDestX( x ), vc.virtToDestY( y ) ) );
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
	 * Paints this DetImage.
	 *
	 * @param g Graphics object of the window being drawn to.
	 * @param vc Viewport descriptor.
	 */
	@SneakyThrows
	public void paintIt(
						Graphics g,
						VC		 vc
						)
	{
		Image image = null;

		// initialize images if necessary
		if( m_rBounds.width < 16 && TextStyleObj.SMALL_DRILL_IMAGE == null )
		{
			// Both images are loaded once, on first need, into static fields of TextStyleObj
			// shared by every DetImage. A width under 16 selects the small image. Class.forName's
			// checked exception is rethrown through @SneakyThrows.
			TextStyleObj.SMALL_DRILL_IMAGE = TextStyleObj.getImageResource(
				Class.forName("oracle.dss.graph.pfj.draw.TextStyleObj"),
	            "images/graph_drill_up.gif" );
		} else if( m_rBounds.width >= 16 && TextStyleObj.LARGE_DRILL_IMAGE == null )
		{
			TextStyleObj.LARGE_DRILL_IMAGE = TextStyleObj.getImageResource(
				Class.forName("oracle.dss.graph.pfj.draw.TextStyleObj"),
	            "images/large_drill_up.gif" );
		}

		if( m_rBounds.width < 16 )
			image = TextStyleObj.SMALL_DRILL_IMAGE;
		else
			image = TextStyleObj.LARGE_DRILL_IMAGE;

		image.getWidth(null);

		// The image is drawn at its natural size from the top-left corner of the bounds and is not
		// scaled to fit them.
		g.drawImage( image, m_rBounds.x, m_rBounds.y, null );
	}

	/**
	 * Render data in a DetImage to an SVG file.
	 */
	public void renderItToSVG( Map context )
	{
		// The context must hold a GraphSVGWriter under "svgWriter". Any other type fails the cast.
		GraphSVGWriter writer = (GraphSVGWriter) context.get( "svgWriter" );
		
		// The threshold of 16 matches paintIt, so SVG output picks the same arrow as on-screen
		// painting.
		if( m_rBounds.width < 16 )
			writer.writeSmallDrillUpArrow( m_rBounds.x, m_rBounds.y );
		else
			writer.writeLargeDrillUpArrow( m_rBounds.x, m_rBounds.y );
	}
	
	/**
	 * Set a new bounds for this image object.
	 *
	 * @param rBounds Bounds of the object in virtual coordinates.
	 */
	public void setBounds(
						Rectangle rBounds
						)
	{
		// The caller's rectangle is stored, not a copy, so later changes to it move this image.
		m_rBounds = rBounds;
	}

	/**
	 * @return A reference to this object's shape in Virtual Coordinates.
	 */
	public Polygon getShape( VC vc )
	{
		return( rectToPoly( vc.destToVirt( m_rBounds ) ) );
	}

}
