package oracle.dss.table;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.io.Serializable;

import oracle.bali.ewt.painter.ImagePainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.painter.TextPainter;
import oracle.bali.ewt.util.ImmInsets;
import oracle.dss.dataView.BaseTitle;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.GridViewWrappingTextPainter;

/*
 * Title:           HeaderPainter.java
 * Description:     An object of this class is responsible for the painting 
 *                  of headers in the TableHeader class.
 */
public class HeaderPainter extends GridViewWrappingTextPainter implements Serializable {

	/**
	 * Constructs a new HeaderPainter.
	 * 
	 * @param h
	 *            The TableHeader this object is responsible for painting
	 */
	public HeaderPainter(TableHeader h) {
		header = h;
		insets = new ImmInsets(0, 1, 0, 1);
		truncPainter = new TruncTextPainter(this);
		imagePainter = new GraphicImagePainter(null);
	}

	public Dimension getMinimumSize(PaintContext context) {
		// Measures with the same painter that paint will use, chosen by the style's word wrap
		// setting.
		if (_shouldWrap(_convertContextToStyle(context)))
			return super.getMinimumSize(context);
		return truncPainter.getMinimumSize(context);
	}

	public void paint(PaintContext context, Graphics g, int x, int y, int width, int height) {
		Object o = context.getPaintData("Cell");
		TableHeaderCell cell = (TableHeaderCell) o;
		int index = cell.getIndex();
		ViewStyle style = header.getStyle(index);
		int topInset = style.getInsets().top;

		Font f = style.getFont();
		int fontSize = 0;
		// Without any font, fontSize stays 0 and images are centered on a zero-height line.
		if (f == null)
			f = header.getFont();
		if (f != null) {
			FontMetrics fm = header.getFontMetrics(f);
			fontSize = fm.getHeight();
		}

		// Images are placed against at least one line height, even when the cell is shorter than
		// the font.
		int temp = height;
		if (height < fontSize)
			temp = fontSize;

		// leftToRight is always true
		boolean l2r = true;

		// paint the drill image
		Image im = header.getDrillImage(index);
		// Below 60 zoom the style's top inset is taken off y before anything is placed, so images
		// and text all move up by it. This happens before y is saved for the drill image.
		if (header.table.getZoomFactor() < 60)
			y -= topInset;
		// Images are left out in print and preview mode.
		if (header.isDrilledOrDrillable(index) && im != null && !header.table.isPrintOrPreviewMode()) {
			imagePainter.setImage(im);
			Dimension d = imagePainter.getPreferredSize(context);
			int savedY = y;

			// The image moves down by the spare height times the vertical alignment, then is
			// centered on one text line. With temp 20, fontSize 14, align 0.5 and an image 10
			// high, y moves down 3 + 2 = 5.
			float align = context.getInteriorAlignmentY();
			// center the image at least
			y += (temp - fontSize) * align + (fontSize - d.height) / 2;

			if (l2r) {
				imagePainter.paint(context, g, x, y, d.width, height);
				x += d.width;
				width -= d.width;
			} else {
				imagePainter.paint(context, g, x + width - d.width, y, d.width, height);
				width -= d.width;
			}
			// Only the image uses the centered y; the text keeps the original.
			y = savedY;
		}

		// modify x,y and width,height for space
		x += insets.left;
		y += insets.top;
		width -= insets.left + insets.right;
		height -= insets.top + insets.bottom;

		// modify for drill image offset
		// < 60,  blankImage = drill, text, image - so none of the above is
		// necessary
		Image blankImage = header.getScaledBlankImage();
		if (header.isDrilledOrDrillable(index) && blankImage != null && im != null && !header.table.isPrintOrPreviewMode()) {
			// Pads a narrower drill image out to the blank image width, so text lines up across
			// headers. A blank image 16 wide and a drill image 11 wide push the text 5 pixels
			// right; a zero or negative difference adds nothing.
			int drillImageOffsetWidth = blankImage.getWidth(null) - im.getWidth(null);
			if (drillImageOffsetWidth > 0) {
				if (l2r) {
					x += drillImageOffsetWidth;
					width -= drillImageOffsetWidth;
				} else // right to left
					width -= drillImageOffsetWidth;
			}
		}

		// paint graphic image
		Image gim = header.getGraphicImage(index);
		if (gim != null && !header.table.isPrintOrPreviewMode()) {
			imagePainter.setImage(gim);
			Dimension d = imagePainter.getPreferredSize(context);
			int savedY = y;

			float align = context.getInteriorAlignmentY();
			// center the image at least
			y += (temp - fontSize) * align + (fontSize - d.height) / 2;

			if (l2r) {
				imagePainter.paint(context, g, x, y, d.width, height);
				x += d.width;
				width -= d.width;
			} else {
				imagePainter.paint(context, g, x + width - d.width, y, d.width, height);
				width -= d.width;
			}
			y = savedY;

			// extra offset for text
			x += insets.right;
			// Takes one more right inset as a gap between the graphic image and the text.
			width -= insets.right;
		}

		if (_shouldWrap(style))
			super.paint(context, g, x, y, width, height);
		else
			truncPainter.paint(context, g, x, y, width, height);
	}

	/**
	 * Implement this method in order to extract the String from the paint
	 * context using an appropriate key. This overrides the method in
	 * TextPainter.
	 * 
	 * @param context
	 *            The paint context used to access the properties of the text
	 *            that you are painting.
	 * @return String The String that is extracted from the paint context.
	 */
	protected String getStringData(PaintContext context) {
		// The data under the data key must be a TableHeaderCell holding a String, otherwise the
		// casts throw.
		Object o = context.getPaintData(this.getDataKey());
		TableHeaderCell headerCell = (TableHeaderCell) o;
		return (String) headerCell.getData();
	}

	/**
	 * Draws underline, double underline and strikethrough adornments for the
	 * given text when the style asks for them.
	 */
	protected void drawEnhancedFont(ViewStyle style, PaintContext context, Graphics g, FontMetrics metrics, String text, int x, int y,
			int availableWidth, float alignmentX) {
		boolean underline = false;
		boolean doubleunderline = false;
		boolean strikethrough = false;

		if (style != null) {
			underline = style.isUnderline();
			doubleunderline = style.isDoubleUnderline();
			strikethrough = style.isStrikeThrough();
		}

		if (underline || doubleunderline || strikethrough) {
			Object o = context.getPaintData("Cell");
			TableHeaderCell cell = (TableHeaderCell) o;
			cell.getIndex();
			String newString = TableUtils.leftTrim(text);
			// The adornment skips leading spaces. Two spaces at a space width of 4 start the line
			// 8 pixels later, and its length covers only the trimmed text.
			int bump = (text.length() - newString.length()) * metrics.stringWidth(" ");

			// The alignment shift applies only when the text fits; wider text is adorned from x.
			if (alignmentX != 0) {
				int stringWidth = metrics.stringWidth(text);
				if (stringWidth < availableWidth)
					x += (availableWidth - stringWidth) * alignmentX;
			}

			BaseTitle.drawEnhancedAdornments(metrics, g, x + bump, y, metrics.stringWidth(newString), underline, doubleunderline, strikethrough);
		}
	}

	protected int paintText(PaintContext context, Graphics g, FontMetrics metrics, String text, int x, int y, int availableWidth, float alignmentX,
			int mnemonicIndex) {
		ViewStyle style = _convertContextToStyle(context);
		int retVal;

		if (_shouldWrap(style))
			retVal = super.paintText(context, g, metrics, text, x, y, availableWidth, alignmentX, mnemonicIndex);
		else
			retVal = truncPainter.paintText(context, g, metrics, text, x, y, availableWidth, alignmentX, mnemonicIndex);

		// Whitespace-only text gets no adornments.
		if (text.trim().length() == 0)
			return retVal;

		drawEnhancedFont(style, context, g, metrics, text, x, y, availableWidth, alignmentX);
		return retVal;
	}

	/**
	 * <p>
	 * Returns the ViewStyle corresponding to the current context. If this context
	 * is null, then null is returned.
	 * <p>
	 * 
	 * @param context PaintContext object needed to determine the view style
	 * @return ViewStyle The ViewStyle corresponding to the PaintContext.
	 */
	ViewStyle _convertContextToStyle(PaintContext context) {
		// A null context gives a null style, which makes _shouldWrap fall back to the header's own
		// view style.
		if (context != null) {
			Object o = context.getPaintData("Cell");
			TableHeaderCell cell = (TableHeaderCell) o;
			int index = cell.getIndex();
			return header.getStyle(index);
		}
		return null;
	}

	private boolean _shouldWrap(ViewStyle style) {
		return ((style == null) ? header.getViewStyle().isWordWrapEnabled() : style.isWordWrapEnabled());
	}

	/**
	 * Paints header text truncated to the available width.
	 */
	private static class TruncTextPainter extends TextPainter {
		final HeaderPainter owner;

		public TruncTextPainter(HeaderPainter owner) {
			this.owner = owner;
		}

		protected int paintText(PaintContext context, Graphics g, FontMetrics metrics, String text, int x, int y, int availableWidth, float alignmentX,
				int mnemonicIndex) {
			ViewStyle style = owner._convertContextToStyle(context);

			int retVal = super.paintText(context, g, metrics, text, x, y, availableWidth, alignmentX, mnemonicIndex);
			owner.drawEnhancedFont(style, context, g, metrics, text, x, y, availableWidth, alignmentX);
			return retVal;
		}

		protected String getStringData(PaintContext context) {
			Object o = context.getPaintData(this.getDataKey());
			TableHeaderCell headerCell = (TableHeaderCell) o;
			return (String) headerCell.getData();
		}
	}

	/**
	 * Paints whichever image was last set on it.
	 */
	private static class GraphicImagePainter extends ImagePainter {

		final HeaderPainter owner;

		public GraphicImagePainter(HeaderPainter owner) {
			super(0);
			this.owner = owner;
		}

		private Image image;

		/**
		 * One painter draws both the drill and the graphic image, so the image must be set right
		 * before each paint.
		 */
		public void setImage(Image ig) {
			image = ig;
		}

		protected Image getImageData(PaintContext context) {
			return image;
		}
	}

	protected TableHeader header = null;
	protected Painter painter = null;
	private ImmInsets insets;
	private TruncTextPainter truncPainter;
	private GraphicImagePainter imagePainter;
}
