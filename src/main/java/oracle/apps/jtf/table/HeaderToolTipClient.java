/*
 * Supplies tooltips for header items, through one shared instance returned by getToolTipClient.
 * getToolTipSite converts the mouse point to canvas coordinates and finds the item under it. It
 * takes that item's tooltip value, which is formatted when the item's painter is a FormatPainter.
 * It then builds a site rectangle covering the item's whole header cell, converted back to outer
 * coordinates. shouldDisplay reports whether an item's String or ImageAndLabel value is wider than
 * the space the item has.
 */
package oracle.apps.jtf.table;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.EwtComponent;
import oracle.ewt.header.Header;
import oracle.ewt.painter.FormatPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.popup.MLLabelToolTip;
import oracle.ewt.popup.ToolTipClient;
import oracle.ewt.popup.ToolTipSite;

public class HeaderToolTipClient implements ToolTipClient
{
    public static final String RCS_ID =
    "$Header: HeaderToolTipClient.java 115.1 2000/01/05 13:46:00 buildusr ship      $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,  "oracle.apps.jtf.table" );

    // stateless singleton class.
    public static
    ToolTipClient
    getToolTipClient()
    {
        return s_ToolTipClient;
    }

    public ToolTipSite
    getToolTipSite(Component component, int x, int y)
    {
        // The component must be a Header that is also an EwtComponent, or these casts throw
        // ClassCastException.
        Header header = (Header)component;
        Point canvasPt = ((EwtComponent)header).convertOuterToCanvas(x, y);

        int itemIdx = header.getItemAt(canvasPt.x, canvasPt.y);
        // A negative index means the point is not over any item. Returning null then produces no
        // tooltip.
        if (itemIdx < 0)
            return null;

        Object tipValue = getItemToolTipValue(header, itemIdx);
        // The item's canvas position and the canvas top are converted to outer coordinates, so the
        // site spans the item's width and the full canvas height.
        Point p = new Point(header.getItemPosition(itemIdx),
                            ((EwtComponent)header).getCanvasOriginY());
        p = ((EwtComponent)header).convertCanvasToOuter(p.x, p.y);

        Rectangle siteBounds = new Rectangle(p.x, p.y,
                                             header.getItemSize(itemIdx),
                                             ((EwtComponent)header).getCanvasHeight());

        return
            new ToolTipSite(tipValue,
                            siteBounds,
                            ALIGNMENTS,
                            MLLabelToolTip.getToolTip());
    }

    protected
    Object
    getItemToolTipValue(Header header, int item)
    {
        // Returns the header data-source value for the item. When the item's painter is a
        // FormatPainter, the value is passed through that painter's Format first, so the tip shows
        // the same text as the cell.
        Object dsData = header.getDataSource().getData(item);
        Painter painter = header.getPainter(item);
        if(painter instanceof FormatPainter)
        {
          dsData = ((FormatPainter)painter).getFormat().format(dsData);
        }
        return dsData;
    }

    protected
    boolean
    shouldDisplay(Header header, int item)
    {
       Object tipValue = getItemToolTipValue(header, item);
       if (tipValue!=null &&
           (tipValue instanceof String ||
            tipValue instanceof ImageAndLabel))
           {
            // This returns true only when the painter wants more width than the item has. For
            // example, an 80-pixel item whose painter prefers 120 gets a tip, but one that prefers
            // 60 does not.
            int itemSize = header.getItemSize(item);
            Painter headerPainter = header.getPainter(item);
            int prefWidth = headerPainter.getPreferredSize
                (header.getItemPaintContext(item)).width;
            if (prefWidth > itemSize)
                return true;
       }

       return false;
    }

    /**
     * The constructor is protected so subclasses can override the value and display hooks. Callers
     * outside the class reach the instance built at class load through getToolTipClient.
     */
    protected
    HeaderToolTipClient()
    {
    }

    private static
    ToolTipClient s_ToolTipClient = new HeaderToolTipClient();

    // tool tip placements, in order of preference
    private static
    final int[] ALIGNMENTS =
    {
        17,
        16,
        5,
        6,
        7,
        10,
        11,
        12
    };
}
