/*
 * Image painter that sends both size and paint calls through one ImagePaintContextProxy owned by
 * the painter. getSize stores the given context in the proxy, and paint ignores its own context
 * argument and uses the proxy. Painting therefore depends on an earlier getSize call having set
 * the context for the cell being painted.
 */
package oracle.apps.jtf.table;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.ImagePainter;
import oracle.ewt.painter.PaintContext;

public class ImageDataPainter extends ImagePainter
{
    public static final String RCS_ID =
    "$Header: ImageDataPainter.java 115.1 2001/07/27 15:11:33 buildusr ship      $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,  "oracle.apps.jtf.table" );

    private
    ImagePaintContextProxy m_proxy = new ImagePaintContextProxy();

    public ImageDataPainter()
    {
        super(0);
    }

    // paints through the proxy with the context it was last given
    @Override
    public
    void paint(PaintContext pc, Graphics gc, int left, int top,
               int width, int height)
    {
        super.paint(getPainterProxy(), gc, left, top, width, height);
    }    

    @Override
    public
    Dimension getSize(PaintContext pc, int vAvailSize, int hAvailSize)
    {
        ImagePaintContextProxy proxy = getPainterProxy();
        // This is the only place the proxy's context is set. If one painter serves several cells,
        // paint uses whichever context was sized last.
        proxy.setPaintContext(pc);
        return super.getSize(proxy, vAvailSize, hAvailSize);
    }

    private
    ImagePaintContextProxy getPainterProxy()
    {
        return m_proxy;
    }
}
