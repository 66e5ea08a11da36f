/*
 * Paints cell borders from a color, a line width and a style number for each side, and reports the
 * insets those borders take up. getPainter hands out painters shared through a static cache keyed
 * on color, width and side styles, while painters with separate per-side settings are built fresh
 * each time and never cached. Insets are computed lazily and cached in two forms, one with an
 * extra bottom pixel for a horizontal page break; changing a side width clears both. paintBorder
 * and getOwnInsets each look for a ViewStyle under the Appearance paint data to decide on the
 * page-break line.
 */
package oracle.dss.dataView;

import java.awt.Color;
import java.awt.Graphics;
import java.io.Serializable;
import java.util.Hashtable;

import oracle.bali.ewt.header.Header;
import oracle.bali.ewt.painter.AbstractBorderPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.pivot.PivotHeader;
import oracle.bali.ewt.util.ImmInsets;
import oracle.dss.dataView.managers.ViewStyle;

/**
 *  Optimized border painter. Caches the instances in a hashtable and reuses them as needed.
 *
 *  Right now the caching is somewhat coarse grain, i.e. we reuse the painters without any
 *  size dependencies whatsoever.
 */
public class CellBorderPainter extends AbstractBorderPainter implements Serializable
{

    /**
     * All four side widths start at lineWidth and the per-side colors stay null. The inset cache
     * is cleared, so the first getOwnInsets computes it. Side styles arrive in the order top,
     * left, bottom, right.
     */
    public CellBorderPainter(final Color color, final int lineWidth,
                              final int top, final int left, final int bottom, final int right)
    {
        _color = color;
        _lineWidth = lineWidth;

        _topWidth = _lineWidth;
        _leftWidth = _lineWidth;
        _bottomWidth = _lineWidth;
        _rightWidth = _lineWidth;

        _top = top;
        _left = left;
        _bottom = bottom;
        _right = right;

        _clearInsets();
    }

    /**
     * Packs the arguments into one long key: the low 24 bits of the color's hash code from bit 40
     * up, each side style in a 3-bit field from bit 37 down to bit 28, and the low 24 bits of the
     * width at the bottom. For example, styles 1, 1, 1, 1 and width 1 give (hash << 40) | (1 <<
     * 37) | (1 << 34) | (1 << 31) | (1 << 28) | 1. Styles stay in their own fields only when each
     * is between 0 and 7. A cached painter is shared by every caller whose arguments give the same
     * key.
     */
    public static CellBorderPainter getPainter(Color color, int lineWidth, int top, int left, int bottom, int right, boolean separated)
    {
        long mask=0;
        long ltop=top;
        long lleft=left;
        long lbottom=bottom;
        long lright=right;
        long lhash=color.hashCode();
        long lwidth=lineWidth;

        CellBorderPainter painter=null;
        Long key=null;

        // Separated painters skip the lookup and are never stored, since their per-side widths and
        // colors are set after creation and can differ between callers.
        if (!separated)
        {
            mask |= (lhash << 40); // 24 bits
            mask |= (ltop << 37); // 3 bits
            mask |= (lleft << 34); // 3 bits
            mask |= (lbottom << 31); // 3 bits
            mask |= (lright << 28); // 3 bits
            mask |= (lwidth & 0x00FFFFFF);

            key = new Long(mask);
            painter = (CellBorderPainter) _sTable.get(key);
        }

        if (painter == null || separated)
        {
            painter = new CellBorderPainter(color, lineWidth, top, left, bottom, right);

            // The table is replaced before the new painter is added, so it never grows much past
            // 300 entries.
            if (_sTable.size() > 300)
                // Scrap the map and start with a fresh table.
                _sTable = new Hashtable<Long, Serializable>(50);

            if (!separated)
                _sTable.put(key, painter);
        }

        // Set on each returned painter, cached or new, so the flag always matches the separated
        // argument.
        painter.setBorderSeparateSetting(separated);

        return painter;
    }



    /**
     * Draws the optional page-break line first, then the border itself, inside the given
     * rectangle.
     */
    protected void paintBorder(PaintContext context,
                               Graphics g,
                               int x,
                               int y,
                               int width,
                               int height)
    {
        // Shrink the area inside headers so that the bottom line of the stub gets painted.
        if( (context.getComponent() instanceof Header) || (context.getComponent().getParent() instanceof PivotHeader))
            {
              --width;
              --height;
            }

        try {
                // Both this cast and the Dataview cast below throw ClassCastException for other
                // types, and the catch then skips the page-break line. A null style also skips it.
                ViewStyle style = (ViewStyle)context.getPaintData("Appearance");
                // Paint the horizontal page break line.
                if (style != null && style.isHPageBreak() && !((Dataview)style.getView()).printOrPreviewMode)
                {
                  // Drawn in black with width 1, using the fixed side styles 7, 2, 7 and 7 in top,
                  // bottom, left, right order.
                  BorderPainter.paintBorder(g, x, y, width, height,
                                            1, Color.black,
                                            7,
                                            2,
                                            7,
                                            7);
                  // Takes one pixel off the height so that the regular border sits above the
                  // page-break line; getOwnInsets reserves the same bottom pixel.
                  height--;
                }
        } catch (ClassCastException cce) {
            // Paint data that is not a ViewStyle is ignored.
        }

        // Separated painters use the per-side widths and colors; otherwise every side uses
        // _lineWidth and _color. BorderPainter takes the side styles in top, bottom, left, right
        // order, which differs from the constructor's top, left, bottom, right order.
        if (_borderSeparateSetting)
        {
            BorderPainter.paintBorder(g, x, y, width, height,
                         _lineWidth, _color,
                         _top,_bottom,_left,_right,
                         _topWidth, _bottomWidth, _leftWidth, _rightWidth,
                         _topColor, _bottomColor, _leftColor, _rightColor);
        }
        else
        {
            BorderPainter.paintBorder(g, x, y, width, height,
                         _lineWidth, _color,
                         _top,_bottom,_left,_right);
        }
    }

    /**
     * Returns the cached insets for the current page-break state. One pixel is added to the bottom
     * when the Appearance paint data is a ViewStyle reporting a horizontal page break.
     */
    public ImmInsets getOwnInsets(PaintContext context)
    {
        try {
                ViewStyle style = (ViewStyle)context.getPaintData("Appearance");
                if (style != null && style.isHPageBreak())
                {
                  return _constructInsets(true);
                }
        } catch (ClassCastException cce) {
            // Paint data that is not a ViewStyle is ignored.
        }

        return _constructInsets(false);
    }

    public void setBorderSeparateSetting(boolean trueOrFalse)
    {
        _borderSeparateSetting = trueOrFalse;
    }

    public boolean getBorderSeparateSetting()
    {
        return _borderSeparateSetting;
    }

    /**
     * Insets depend on the side widths, so each width setter clears both cached inset objects. The
     * color setters leave the insets alone because insets do not depend on color.
     */
    public void setBorderTopLineWidth(int width)
    {
        _topWidth = width;
        _clearInsets();
    }

    public void setBorderLeftLineWidth(int width)
    {
        _leftWidth = width;
        _clearInsets();
    }

    public void setBorderBottomLineWidth(int width)
    {
        _bottomWidth = width;
        _clearInsets();
    }

    public void setBorderRightLineWidth(int width)
    {
        _rightWidth = width;
        _clearInsets();
    }

    public int getBorderTopLineWidth()
    {
        return _topWidth;
    }

    public int getBorderLeftLineWidth()
    {
        return _leftWidth;
    }

    public int getBorderBottomLineWidth()
    {
        return _bottomWidth;
    }

    public int getBorderRightLineWidth()
    {
        return _rightWidth;
    }

    public void setBorderTopColor(Color color)
    {
        _topColor = color;
    }

    public void setBorderLeftColor(Color color)
    {
        _leftColor = color;
    }

    public void setBorderBottomColor(Color color)
    {
        _bottomColor = color;
    }

    public void setBorderRightColor(Color color)
    {
        _rightColor = color;
    }

    public Color getBorderTopColor()
    {
        return _topColor;
    }

    public Color getBorderLeftColor()
    {
        return _leftColor;
    }

    public Color getBorderBottomColor()
    {
        return _bottomColor;
    }

    public Color getBorderRightColor()
    {
        return _rightColor;
    }

    /**
     * Reports the border as transparent for every context.
     */
    protected boolean isBorderTransparent(PaintContext context)
    {
        return true;
    }

    /* Checks to see if the given style indicates any lines. */
    private boolean anyBorder( int _style ) {
    	// Styles 0 and 7 count as no line and give a zero inset; every other value counts as a
    	// line.
    	return ( _style != 7 && _style != 0);
    }

    /**
     * Both caches are dropped together because both are derived from the same widths.
     */
    private void _clearInsets()
    {
        _insets = null;
        _hPageInsets = null;
    }

    /**
     * Each side is computed the same way. It is zero when the style draws no line; otherwise it is
     * the side width clamped to at least zero, and for style 6 a positive width w becomes 2w + 1.
     * For example, a top width of 2 with style 6 gives an inset of 5, while style 0 gives 0
     * whatever the width. The result is stored in the cache that matches hPageBreak.
     */
    private ImmInsets _constructInsets(boolean hPageBreak)
    {
        if (hPageBreak)
        {
          if (_hPageInsets != null)
              return _hPageInsets;
        } else
        {
          if (_insets != null)
              return _insets;
        }

        ImmInsets insets = null;
        int topWidth = 0;
        int leftWidth = 0;
        int bottomWidth = 0;
        int rightWidth = 0;

        if (anyBorder(_top))
        {
            topWidth = _topWidth;

            if (topWidth < 0)
                topWidth = 0;

            if (_top == 6 && topWidth > 0)
                topWidth = topWidth + topWidth + 1;
        }
        else
        {
            topWidth = 0;
        }

        if (anyBorder(_left))
        {
            leftWidth = _leftWidth;

            if (leftWidth < 0)
                leftWidth = 0;

            if (_left == 6 && leftWidth > 0)
                leftWidth = leftWidth + leftWidth + 1;
        }
        else
        {
            leftWidth = 0;
        }

        if (anyBorder(_right))
        {
            rightWidth = _rightWidth;

            if (rightWidth < 0)
                rightWidth = 0;

            if (_right == 6 && rightWidth > 0)
                rightWidth = rightWidth + rightWidth + 1;
        }
        else
        {
            rightWidth = 0;
        }

        if (anyBorder(_bottom))
        {
            bottomWidth = _bottomWidth;

            if (bottomWidth < 0)
                bottomWidth = 0;

            if (_bottom == 6 && bottomWidth > 0)
                bottomWidth = bottomWidth + bottomWidth + 1;
        }
        else
        {
            bottomWidth = 0;
        }

        // The page-break variant reserves one extra bottom pixel for the line that paintBorder
        // draws there.
        if (hPageBreak)
        {
          insets = new ImmInsets(topWidth,
                                 leftWidth,
                                 bottomWidth + 1,
                                 rightWidth);
          _hPageInsets = insets;
        } else
        {
          insets = new ImmInsets(topWidth,
                                 leftWidth,
                                 bottomWidth,
                                 rightWidth);
          _insets = insets;
        }

        return insets;
    }

    // tables
    private static Hashtable<Long, Serializable> _sTable = new Hashtable<Long, Serializable>(50);
    private static Hashtable<Long, Serializable> _sTable1 = new Hashtable<Long, Serializable>(50);

    private Color _color;
    private int _lineWidth;

    private int _top;
    private int _left;
    private int _bottom;
    private int _right;

    /**
     * Lazily built insets without and with the page-break pixel; null means not yet computed.
     */
    private ImmInsets _insets;
    private ImmInsets _hPageInsets;

    /**
     * The constructor overwrites these with the line width, so a constructed painter never shows
     * -1.
     */
    private int _topWidth = -1;
    private int _bottomWidth = -1;
    private int _leftWidth = -1;
    private int _rightWidth = -1;

    /**
     * Null until a setter supplies a color; read only when the painter is separated.
     */
    private Color _topColor = null;
    private Color _bottomColor = null;
    private Color _leftColor = null;
    private Color _rightColor = null;

    /**
     * Chooses between uniform and per-side painting in paintBorder; getPainter sets it on every
     * painter it returns.
     */
    private boolean _borderSeparateSetting = false;

}
