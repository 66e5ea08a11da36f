package oracle.apps.fnd.util.graphics;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A CachingGraphics that supports filterRect() methods.
 */
public class PermanentFilteringGraphics extends CachingGraphics
                                        implements FilteringGraphics
{
    /**
     * Constructor.
     *
     * @param c  Color
     * @param r  Rectangle
     * @param f  Font
     */
    public PermanentFilteringGraphics (Color c, Rectangle r,  Font f)
    {
        super (c, r, f);
    }


    /**
     * Create a new graphics with a copy of the cache of this graphics.
     *
     * @return A new PermanentFilteringGraphics.
     */
    public Graphics create ()
    {
        // Built from the current color, clip and font, so the copy starts in the same state as
        // this graphics.
        CachingGraphics g =
                    new PermanentFilteringGraphics(color, clip, font);
        // The cache vector is cloned so later calls on either graphics do not add to the other's
        // list. The GraphicsCall entries themselves are shared.
        g.cache = (Vector)cache.clone();
        return g;
    }


    /**
     * Filter the colors in this rectangle with "filter".
     *
     * @param x  x.
     * @param y  y.
     * @param w  Width.
     * @param h  Height.
     * @param filter  ColorFilter.
     */
    public synchronized void filterRect (int x, int y, int w, int h,
                                         ColorFilter filter)
    {
        // Pending state changes must reach the cache before it is swapped out, or they would be
        // lost from the replay.
        flushState();
        // This is how the algorithm works:
        // 1. Replay every cached call except drawing calls whose rect
        //    lies completely within the region to be filtered.
        // 2. Clip to the region to be filtered.
        // 3. Walk through the graphics calls again, filtering colors and
        //    only replaying drawing commands that intersect the region.
        Vector origCache = cache;
        // Replay below rebuilds the cache from origCache; the original vector is only read from
        // here on.
        cache = new Vector();
        // The filter rectangle arrives in translated coordinates, while cached rects are absolute,
        // so the origin is added. For example, origin (10,5) and x=2,y=3 gives (12,8).
        int ax = x + origin.x;
        int ay = y + origin.y;
        // Limited to the current clip; nothing outside it can be redrawn anyway.
        Rectangle filterRect = new Rectangle(ax, ay, w, h).
                                                intersection(clip);
        for (int i = 0; i < origCache.size(); i++)
        {
            GraphicsCall impactingCall =
                                    (GraphicsCall)origCache.elementAt(i);
            int gCX = impactingCall.rect != null ?
                                    impactingCall.rect.x : 0;
            int gCY = impactingCall.rect != null ?
                                    impactingCall.rect.y : 0;
            int gCW = impactingCall.rect != null ?
                                    impactingCall.rect.width : 0;
            int gCH = impactingCall.rect != null ?
                                    impactingCall.rect.height : 0;
            // A call is dropped only when both its top-left and bottom-right pixels fall inside
            // the filter area. Calls with no rect are always kept.
            if (impactingCall.rect != null &&
                    filterRect.contains(gCX, gCY) &&
                    filterRect.contains(gCX + gCW - 1, gCY + gCH - 1))
            {
                continue;
            }
            // Codes 18, 20 and 19 are state calls for color, font and clip. They are re-applied
            // through the setters rather than copied, so state stays current.
            if (impactingCall.call == 18)
                setColor( (Color) impactingCall.extra );
            else if (impactingCall.call == 20)
                setFont( (Font) impactingCall.extra );
            else if (impactingCall.call == 19)
                setClip( (Rectangle) impactingCall.extra );
            else
            {
                // Any state set just before this call is written to the cache ahead of it.
                flushState();
                this.cache.addElement(impactingCall);
            }
        }
        // Saved so the clip and color in effect before filtering can be restored at the end.
        Rectangle origClip = clip;
        Color origColor = color;
        clipRect(filterRect.x, filterRect.y, filterRect.width,
                 filterRect.height);
        // Writes the filter clip into the cache before any filtered drawing is replayed.
        flushState();

        // Now that we have what impacts this filter, filter it
        for (int i = 0; i < origCache.size(); i++)
        {
            GraphicsCall gc = (GraphicsCall)origCache.elementAt(i);
            if (gc.call == 18)
            {
                Color gcColor = (Color) gc.extra;
                // A null filter replays the colors unchanged.
                if (filter != null)
                    gcColor = filter.getColor(gcColor);
                setColor( gcColor );
            }
            else if (gc.call == 19)
            {
                Rectangle rect = (Rectangle)gc.extra;
                // Each replayed clip is narrowed to the filter area so filtered drawing cannot
                // leak outside it.
                setClip( rect.intersection(filterRect) );
            }
            else if (gc.call == 20)
                setFont((Font)gc.extra);
            else
            {
                // Drawing calls with no rect are always replayed. Calls that miss the filter area
                // are skipped.
                if (gc.rect != null && !gc.rect.intersects(filterRect))
                    continue;
                flushState();
                // Code 13 is redrawn as fillRect, and code 2 as drawLine rebuilt from its bounding
                // rect. Any other code is copied as is.
                if (gc.call == 13)
                    fillRect(gc.rect.x, gc.rect.y, gc.rect.width,
                             gc.rect.height);
                else if (gc.call == 2)
                {
                    // The rect holds both line ends as inclusive pixels, so the far end is origin
                    // plus size minus one.
                    int startY = gc.rect.y;
                    int endY = gc.rect.y + gc.rect.height - 1;
                    // Flip the line if needed
                    if (((Boolean)gc.extra).booleanValue())
                    {
                        // The Boolean extra marks a line running from bottom-left to top-right;
                        // without swapping, it would be drawn on the other diagonal.
                        int temp = startY;
                        startY = endY;
                        endY = temp;
                    }
                    drawLine(gc.rect.x, startY,
                             gc.rect.x + gc.rect.width - 1, endY);
                }
                else
                    this.cache.addElement(gc);
            }
        }

        // And now put things back
        setClip(origClip);
        // The saved font is not restored here; only the clip and color are.
        setColor(origColor);
    }


    /**
     * Gets a String representation.
     *
     * @return A String that represents the internal state of this
     * Graphics.
     */
    public String toString ()
    {
        // Reports only how many calls are cached, not their contents.
        return new StringBuffer("PermanentFilteringGraphics[size: ")
                                            .append(cache.size()).
                                            append("]").toString();
    }


    /** RCS string */
    public static final String RCS_ID =
    "$Header: PermanentFilteringGraphics.java 115.8 2002/11/24 03:49:44 devuser ship $";
    /** Whether we've recorded our file version. */
    public static final boolean RCS_ID_RECORDED = 
                   VersionInfo.recordClassVersion(RCS_ID, 
                                                  "oracle.apps.fnd.util.graphics");
}
