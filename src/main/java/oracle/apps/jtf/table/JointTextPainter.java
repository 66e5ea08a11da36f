/*
 * Paints the label half of a cell whose data is an ImageAndLabel, truncating it to fit.
 */
package oracle.apps.jtf.table;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.TruncatingTextPainter;

public class JointTextPainter extends TruncatingTextPainter
{
    public final static String RCS_ID =
		  "$Header: JointTextPainter.java 115.0 1999/12/30 11:54:37 devuser ship      $";
    public final static boolean RCS_ID_RECORDED =
                          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.table");


    /**
     * Null data makes getLabel throw a NullPointerException, which is caught so the cell paints an
     * empty string instead.
     */
    protected String getStringData(PaintContext pc)
    {
        try
        {
            return (((ImageAndLabel) getData(pc)).getLabel());
        }
        catch (NullPointerException e)
        {
            return ("");
        }
    }
}
