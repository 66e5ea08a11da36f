/*
 * Paints the image half of a cell whose paint data is an ImageAndLabel.
 */
package oracle.apps.jtf.table;

import java.awt.Image;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.painter.ImagePainter;
import oracle.ewt.painter.PaintContext;

public class JointImagePainter extends ImagePainter
{
    public final static String RCS_ID =
     "$Header: JointImagePainter.java 115.0 1999/12/30 11:54:30 devuser ship      $";
    public final static boolean RCS_ID_RECORDED =
                          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.table");

    /**
     * If the paint data is null, the cast yields null and getImage throws a NullPointerException,
     * which is caught so the cell shows the not-loaded placeholder image instead.
     */
    protected Image getImageData(PaintContext pc)
    {
        try
        {
            return (((ImageAndLabel) pc.getPaintData(null)).getImage());
        }
        catch (NullPointerException e)
        {
            return (ImageUtils.getNotLoadedImage());
        }
    }
}
