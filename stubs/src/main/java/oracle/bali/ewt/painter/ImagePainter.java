// Stand-in for the outside UI toolkit's oracle.bali.ewt.painter.ImagePainter: paints an image centred in the cell.
// Written from its callers, on Swing.
package oracle.bali.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

public class ImagePainter extends AbstractPainter
{
    private final int m_margin;

    /** @param margin the space kept around the image */
    public ImagePainter(int margin)
    {
        m_margin = margin;
    }

    /** The image to paint: the paint data "Image" when it is one. */
    protected Image getImageData(PaintContext context)
    {
        Object o = context.getPaintData("Image");
        return o instanceof Image ? (Image)o : null;
    }

    public Dimension getPreferredSize(PaintContext context)
    {
        Image im = getImageData(context);
        if (im == null)
            return new Dimension(0, 0);
        return new Dimension(im.getWidth(null) + 2 * m_margin, im.getHeight(null) + 2 * m_margin);
    }

    public Dimension getMinimumSize(PaintContext context)
    {
        return getPreferredSize(context);
    }

    public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
    {
        Image im = getImageData(context);
        if (im == null)
            return;
        int w = im.getWidth(null), h = im.getHeight(null);
        g.drawImage(im, x + (width - w) / 2, y + (height - h) / 2, context.getComponent());
    }
}
