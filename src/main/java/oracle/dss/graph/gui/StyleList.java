package oracle.dss.graph.gui;

import java.util.Locale;
import java.util.Vector;

/**
 * The styles a style chooser offers, in order: the default style first, the standard styles, and
 * a custom entry when the graph's style is none of them.
 */
public class StyleList extends Vector
{
    public StyleList(int capacity)
    {
        super(capacity);
    }

    /** A copy of another list. */
    public StyleList(StyleList list)
    {
        super(list);
    }

    public StyleListEntry getStyleListEntry(int index)
    {
        return (StyleListEntry)elementAt(index);
    }

    /** The index of the style with the path (null is the default style), or -1. */
    public int getStyleIndex(String path)
    {
        for (int i = 0; i < size(); i++)
        {
            String p = getStyleListEntry(i).getStylePath();
            if ((p == null) ? path == null : p.equals(path))
                if (p != null || getStyleListEntry(i) == GraphStandardStyles.DEFAULT_STYLE)
                    return i;
        }
        return -1;
    }

    /** Puts the default style first when the list lacks it. */
    public void addRequiredStyles()
    {
        if (!contains(GraphStandardStyles.DEFAULT_STYLE))
            add(0, GraphStandardStyles.DEFAULT_STYLE);
    }

    /** Adds the custom entry (once) and returns its index. */
    public int addCustomStyle()
    {
        int i = indexOf(GraphStandardStyles.CUSTOM_STYLE);
        if (i >= 0)
            return i;
        addElement(GraphStandardStyles.CUSTOM_STYLE);
        return size() - 1;
    }

    /** The index of the default style, or -1. */
    public int getDefaultStyleIndex()
    {
        return indexOf(GraphStandardStyles.DEFAULT_STYLE);
    }

    /** The index of the custom entry, or -1 when the list has none. */
    public int getCustomStyleIndex()
    {
        return indexOf(GraphStandardStyles.CUSTOM_STYLE);
    }

    public void setLocale(Locale locale)
    {
        for (int i = 0; i < size(); i++)
            getStyleListEntry(i).setLocale(locale);
    }
}
