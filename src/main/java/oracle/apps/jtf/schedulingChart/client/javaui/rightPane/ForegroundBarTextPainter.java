package oracle.apps.jtf.schedulingChart.client.javaui.rightPane;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.graph.MaterialNode;
import oracle.apps.jtf.schedulingChart.common.ForegroundDataObject;
import oracle.apps.jtf.schedulingChart.util.Util;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.TruncatingTextPainter;
import oracle.ewt.util.StringUtils;

/**
	 * A ForegroundBarTextPainter that draws the text label within a <code>ForegroundBar</code>
	 * object.
	 *
	 * @see ForegroundBar
	 **/
public class ForegroundBarTextPainter
	extends TruncatingTextPainter {
	public static final String RCS_ID =
		"$Header: ForegroundBarTextPainter.java 115.6 2004/08/26 01:53:39 devuser noship $";

	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.client.javaui.rightPane");

	/**
	 *  Assuming that the font metrics for the context font exist, paint the
	 *  text at x,y.
	 **/
	public int paintText(
	PaintContext px,
	Graphics g,
	FontMetrics m,
	String text,

	int x,
	int y,
	int width,

	float leader,
	int align) {
		// The inherited truncation cuts the text to fit the given width before it is drawn.
		String sData = getPaintText(px, text, m, width);

		// need to adjust the y by 2 to make the text look good
		g.drawString(sData, x, y +2);
		// Always returns 0, whatever text was drawn.
		return 0;

	}
	/**
	 *  Can be overriden to select a different string than that provided
	 *  via setText().
	 *  Selects the display string for a context.
	 **/
	protected String getStringData( PaintContext context ) {
		// Relies on the context holding this bar's properties under the key "Painter Properties".
		// If the entry is missing, props is null and the next line fails.
		ForegroundBarProperties props = ( ForegroundBarProperties ) context.getPaintData( "Painter Properties" );

		// The owning bar must also be a MaterialNode whose data is a ForegroundDataObject;
		// otherwise the casts throw.
		ForegroundDataObject data = ( ForegroundDataObject ) ( ( MaterialNode ) props.getForegroundBar() ).getData();

		return StringUtils.getDisplayString( data.getDisplayText(), context );

	}
	/**
		 *  Can be overriden to change the parameters that the paint operates
		 *  on.
		 *  Renders this painter in the specified context, using the
		 *  specified graphics, in the specified bounds.
		 **/
	public void paint( PaintContext context, Graphics graphics, int x, int y, int width, int height ) {

		ForegroundBarProperties props = ( ForegroundBarProperties ) context.getPaintData( "Painter Properties" );

		ForegroundDataObject data = ( ForegroundDataObject ) ( ( MaterialNode ) props.getForegroundBar() ).getData();

		// store the original font so it can be replaced when the painter
		// is finished.
		Font originalFont = context.getPaintFont();

		// the font to be drawn with - plain, 12 pt
		graphics.setFont( new Font( originalFont.getName(), Font.PLAIN, 12 ) );


		// Saved so the color set below does not carry over into later painting on this Graphics.
		Color originalColor = graphics.getColor();

		// set the color
		Color color = data.getColor();


		// Blinking bars get plain black or white text, keeping contrast with the flashing fill:
		// black when the bar's blinking color is white, white otherwise.
		if ( props.isBarBlinking() ) {
			if ( Util.getBlinkingColor( color ).getRGB() == Color.white.getRGB() ) {
				graphics.setColor( Color.black );
			}
			else graphics.setColor( Color.white );

		}
		else graphics.setColor( Util.getTextColor( color ) );

		// need to place text a little further down
		y += 3;
		// The text is moved 3 pixels down and the height is reduced by 1 pixel.
		height -= 1;

		// draw the text
		super.paint( context, graphics, x, y, width, height );

		// restore the colour
		graphics.setColor( originalColor );

		// restore the font
		graphics.setFont( originalFont );

	}

	/**
		 *  Frees any resources allocated to this painter.
		 **/
	public void destroy() {


	}
}
