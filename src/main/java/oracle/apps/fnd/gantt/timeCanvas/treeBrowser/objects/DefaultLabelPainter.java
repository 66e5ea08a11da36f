package oracle.apps.fnd.gantt.timeCanvas.treeBrowser.objects;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.UIDefaults;
import oracle.ewt.graphics.GraphicUtils;
import oracle.ewt.laf.basic.DisablingPainter;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.ImagePainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.TextPainter;

/**

 The default paint technology for simple labels.
 Contains an image painter and a text painter.
 Caches the sizes of the images and text strings it paints.

 */

public class DefaultLabelPainter extends AbstractPainter
{

public static final String RCS_ID = "$Header: DefaultLabelPainter.java 115.9 2002/11/24 00:15:29 devuser ship $";
public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.treeBrowser.objects");

/**
 * The space between the icon and the label.
 */
private final static int ICON_LABEL_GAP = 8;

/**
 * The label painter (a text painter, wrapped in a disabling painter).
 * @see oracle.ewt.painter.TextPainter
 */
protected Painter _labelPainter;
/**
 * The image painter painting the Icon.
 * @see oracle.ewt.painter.ImagePainter
 */
protected Painter _imagePainter = new ImagePainter(1);
/**
 * The hashtable caching the image size (hence the dimension) for a given image.
 */
private Hashtable imageSizes;
/**
 * The hashtable caching the label size (hence the dimension) for a given label.
 */
private Hashtable labelSizes;


private static Dimension imgDim = new Dimension(12, 12);
private static Dimension labDim = new Dimension(100, 12);

/**
 * Construct the default Label painter. The defaults table is not used.
 */
public DefaultLabelPainter(UIDefaults defaults)
{
	_labelPainter = new DisablingPainter(new TextPainter());
	imageSizes = new Hashtable(5);
	labelSizes = new Hashtable();
}

/**
 * Paint the image and the label.
 */
public void paint(PaintContext context,
		Graphics g, int x, int y, int width, int height )
{
	// The font and colour are saved here and restored at the end, so the caller's Graphics is left
	// as it was found.
	Font oldf = g.getFont();
	Color oldc = g.getColor();
	int paintState = context.getPaintState();
	// 0x80 is the selected state bit, 0x10 the mouse over state bit
	boolean isSelected = (paintState & 0x80) != 0;
	boolean isMouseOver = (paintState & 0x10) != 0;

	// The cast assumes the context is a ConfiguredLabelContext or similar; any other paint data
	// here throws ClassCastException.
	DefaultLabelProperties options = (DefaultLabelProperties) context.getPaintData("Painter Properties");

	g.setFont(context.getPaintFont());

	Dimension imageSize = (options.getImage() == null
			? null
			: (Dimension) imageSizes.get( options.getImage() ));
	if (imageSize == null)
	{
		imageSize = _imagePainter.getMinimumSize(context);
		// Hashtable does not accept null keys, so only real images are cached
		if (options.getImage() != null)
		{
			imageSizes.put( options.getImage(), imageSize );
		}
	}

	// Sizes are cached per label string and never evicted, so a label whose font changes keeps its
	// first measured size.
	Dimension labelSize = (Dimension) labelSizes.get( options.getLabel() );
	if (labelSize == null)
	{
		labelSize = _labelPainter.getMinimumSize(context);
		labelSizes.put( options.getLabel(), labelSize );
	}

	_imagePainter.paint(context, g, x, y, imageSize.width, imageSize.height);
	// With a 12 wide icon at x = 0, the label starts at 0 + 12 + 8 = 20.
	int labelX = x + imageSize.width + ICON_LABEL_GAP;

	// The gap is subtracted too, so the label area ends within the given width.
	int labelWidth = width - imageSize.width - ICON_LABEL_GAP;

	if (isMouseOver && !isSelected)
	{

		_labelPainter.paint(context, g, x + imageSize.width + ICON_LABEL_GAP, y, labelWidth, height);

		g.setColor(Color.gray);
		// The outline extends half the label height on each side of the text; for a 100x12 label
		// it spans from labelX - 6, 112 wide.
		GraphicUtils.drawFocusRect(g, labelX - labelSize.height / 2, y, labelSize.width + labelSize.height, height - 1);
	}
	else if (isSelected)
	{
		// The blue pill is filled before the text so the text, drawn in the background colour,
		// sits on top of it.
		g.setColor(Color.blue);
		g.fillRoundRect(labelX - labelSize.height / 2, y, labelSize.width + labelSize.height, height, labelSize.height / 2, labelSize.height / 2);

		g.setColor(context.getPaintBackground());
		_labelPainter.paint(context, g, labelX, y, labelWidth, height );

	}
	else
	{
		g.setColor(context.getPaintBackground());
		// Clears the area behind the label so text from an earlier state does not show through.
		g.fillRect(labelX - labelSize.height / 2, y, labelSize.width + labelSize.height, height);
		g.setColor(context.getPaintForeground());
		_labelPainter.paint(context, g, labelX, y, labelWidth, height );
	}

	g.setFont(oldf);
	g.setColor(oldc);
}

/**
 * Returns the label size.
 * Call the text painter.
 */
protected Dimension getLabelSize(PaintContext context)
{
	return _labelPainter.getMinimumSize(context);
}

/**
 * Returns the icon size.
 * Call the image painter.
 */
protected Dimension getIconSize(PaintContext context)
{
	return _imagePainter.getMinimumSize(context);
}


/**
 * Returns the minimum size of the bubble.
 * Uses both the text painter and the icon painter. Add the spacing.
 *
 * @return the minimum size of the bubble (based on the Text and Image sizes).
 */
public Dimension getMinimumSize(PaintContext context)
{
	// Unlike paint, this measures fresh each call and does not use the size caches.
	Dimension labelSize = _labelPainter.getMinimumSize(context);
	Dimension iconSize = _imagePainter.getMinimumSize(context);

	// Width is label + icon + gap; height is the taller of the two, e.g. 100x12 and 12x12 give
	// 120x12.
	return new Dimension(labelSize.width + iconSize.width + ICON_LABEL_GAP, Math
			.max(labelSize.height, iconSize.height));
}

}
