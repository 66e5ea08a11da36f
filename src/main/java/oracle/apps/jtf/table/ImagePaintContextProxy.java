package oracle.apps.jtf.table;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;

/**
 * Proxy that unwraps ImageData so wrapped painters see a plain image rather than the holder
 * object.
 */
public class ImagePaintContextProxy extends PaintContextProxy
{
    public final static String RCS_ID = "$Header: ImagePaintContextProxy.java 115.1 2001/07/23 12:55:56 devuser ship        $";
    public final static boolean RCS_ID_RECORDED =
                          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.table");

    /** The PaintContext */
    private PaintContext m_realPaintContext;

    // allow our creators to set the paint context
    void setPaintContext(PaintContext newPaintContext)
    {
        // Package-private so only classes in this package can retarget the proxy at a real
        // context.
        m_realPaintContext = newPaintContext;
    }

    // return the paint context
    protected PaintContext getPaintContext()
    {
        return m_realPaintContext;
    }

    public Object getPaintData(Object paintData)
    {
        // Any non-null paint data must be an ImageData; anything else throws ClassCastException
        // here.
        paintData = super.getPaintData(paintData);
        if (paintData != null)
        {
            // return the image out of the ImageData object
            return ((ImageData) paintData).getImage();
        }

        // no data available -- return nothing
        return null;
    }
}
