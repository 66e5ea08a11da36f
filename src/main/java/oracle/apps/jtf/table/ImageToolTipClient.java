/*
 * Decides whether a grid cell shows a tooltip, and uses the cell's raw data-source value as that
 * tooltip. Image data always gets a tooltip. A string gets one when its painter's preferred size,
 * widened by appearance and border insets, would not fit the cell, or when the cell lies partly
 * outside the visible area. Any other value never gets one. All grids share one instance from the
 * static accessor, since the class holds no per-grid state.
 */
package oracle.apps.jtf.table;

import java.awt.Dimension;
import java.awt.Point;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.EwtComponent;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridToolTipClient;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.popup.ToolTipClient;
import oracle.ewt.util.ImmInsets;

public class ImageToolTipClient extends GridToolTipClient
{
    public final static String RCS_ID = "$Header: ImageToolTipClient.java 115.0 2001/06/05 10:55:15 devuser ship        $";
    public final static boolean RCS_ID_RECORDED =
			  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.table");

    private static ToolTipClient m_toolTipClient = new ImageToolTipClient();

    public static ToolTipClient getToolTipClient()
    {
        return m_toolTipClient;
    }

    public Object getCellToolTipValue(Grid grid, int col, int row)
    {
        return (grid.getDataSource().getData(col, row));
    }

    public boolean shouldDisplay(Grid grid, int col, int row)
    {

        Object value = getCellToolTipValue(grid, col, row);

        // Values that are neither String nor ImageData are turned away here, before any of the
        // geometry below is fetched.
        if (!((value instanceof String) || (value instanceof ImageData)))
        {
            return false;
        }

        int x = grid.getColumnPosition(col);
        int y = grid.getRowPosition(row);
        int w = grid.getColumnWidth(col);
        int h = grid.getRowHeight(row);

        // The visible region runs from -origin to -origin plus the inner size, in the same
        // coordinates as the cell's column and row positions.
        Point origin = ((EwtComponent) grid).getCanvasOrigin();
        Dimension size = ((LWComponent) grid).getInnerSize();

        Painter columnPainter = grid.getColumnPainter(col);
        PaintContext pc = grid.getCellPaintContext(col, row);
        Dimension painterSize = columnPainter.getPreferredSize(pc);

        Appearance appearance = grid.getAppearanceManager().getCellPaintingAppearance(col, row);

        ImmInsets appearanceInsets = appearance.getInsets();

        // Only the width is padded; the height is compared as the painter reports it. For example,
        // a preferred width of 80 with insets 2 and 2 becomes 84, so an 82-pixel column no longer
        // counts as fitting.
        if (appearanceInsets != null)
        {
            painterSize.width += (appearanceInsets.left + appearanceInsets.right);
        }

        BorderPainter borderPainter = appearance.getBorderPainter();

        if (borderPainter != null) {
            ImmInsets borderInsets = borderPainter.getInsets(pc);

            if (borderInsets != null)
            {
                painterSize.width += (borderInsets.left + borderInsets.right);
            }
        }

        if (value instanceof String)
        {
            // No tooltip is shown only if the padded text fits the cell and all four cell edges
            // are inside the visible region; a scrolled-off edge alone is enough to show one.
            if (((painterSize.width <= w) && (painterSize.height <= h)) &&
                ((-origin.x <= x) && (-origin.y <= y)) &&
                ((-origin.x + size.width >= x + w) && (-origin.y + size.height >= y + h)))
            {
                return false;
            }

            return true;
        }
        else if (value instanceof ImageData)
        {
            // Images get a tooltip whatever their size or position.
            return true;
        }

        return false;
    }
}
