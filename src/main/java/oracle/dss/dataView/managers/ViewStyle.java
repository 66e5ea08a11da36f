package oracle.dss.dataView.managers;

import java.awt.Color;
import java.awt.Font;
import java.util.BitSet;
import java.util.Vector;

import javax.swing.SwingConstants;

import oracle.bali.ewt.graphics.Appearance;
import oracle.bali.ewt.util.ImmInsets;
import oracle.dss.rules.Mergeable;

/**
 * The style of a view part or cell: font, colours, alignment, text adornments, borders and
 * graphics. Each attribute has a "used" bit that says whether it is set here; merging copies
 * the used attributes of one style over another, and a callback is told of each change.
 */
public class ViewStyle extends Appearance implements Mergeable
{
    public static final int FOREGROUND = 0;
    public static final int VERTICAL_ALIGNMENT = 1;
    public static final int HORIZONTAL_ALIGNMENT = 2;
    public static final int FONT_NAME = 3;
    public static final int FONT_SIZE = 4;
    public static final int UNDERLINE = 5;
    public static final int FONT_BOLD = 6;
    public static final int DOUBLE_UNDERLINE = 7;
    public static final int FONT_ITALIC = 8;
    public static final int STRIKETHROUGH = 9;
    public static final int BACKGROUND = 10;
    /** Border style, width and colour of the top (1), left (2), bottom (4) and right (8) sides. */
    public static final int BORDER_STYLE_TOP = 11;
    public static final int BORDER_WIDTH_TOP = 15;
    public static final int BORDER_COLOR_TOP = 19;
    public static final int GRAPHIC_IMAGE_INDEX = 23;
    public static final int GRAPHIC_IMAGE_TOOLTIP = 24;
    public static final int WORD_WRAP = 25;
    public static final int INSETS = 26;
    public static final int GRAPHIC_BAR_COLOR = 27;
    public static final int GRAPHIC_BAR_VISIBLE = 28;
    public static final int DRILL_OUT_LINKS = 29;
    public static final int CELL_EDIT_STYLE = 30;
    public static final int H_PAGE_BREAK = 31;
    public static final int EDIT_BACKGROUND = 32;
    public static final int EDIT_FOREGROUND = 33;
    public static final int ATTRIBUTE_COUNT = 38;

    private static final String[] NAMES = {"foreground", "verticalAlignment", "horizontalAlignment",
        "fontName", "fontSize", "underline", "fontBold", "doubleUnderline", "fontItalic", "strikeThrough",
        "background", "borderStyleTop", "borderStyleLeft", "borderStyleBottom", "borderStyleRight",
        "borderWidthTop", "borderWidthLeft", "borderWidthBottom", "borderWidthRight", "borderColorTop",
        "borderColorLeft", "borderColorBottom", "borderColorRight", "graphicImageIndex",
        "graphicImageTooltip", "wordWrapEnabled", "insets", "graphicBarColor", "graphicBarVisible",
        "drillOutLinks", "cellEditStyle", "hPageBreak", "editBackground", "editForeground",
        "attribute34", "attribute35", "attribute36", "attribute37"};

    private Object m_view;
    private ViewStyleCallback m_callback;
    private BitSet m_used = new BitSet(ATTRIBUTE_COUNT);
    private String m_fontName = "Dialog";
    private int m_fontSize = 10;
    private boolean m_bold;
    private boolean m_italic;
    private boolean m_underline;
    private boolean m_doubleUnderline;
    private boolean m_strikeThrough;
    private int m_horizontalAlignment = SwingConstants.LEFT;
    private int m_verticalAlignment = SwingConstants.CENTER;
    private int[] m_borderStyle = new int[4];
    private int[] m_borderWidth = {1, 1, 1, 1};
    private Color[] m_borderColor = new Color[4];
    private int m_graphicImageIndex = -1;
    private String m_graphicImageTooltip;
    private boolean m_wordWrap;
    private Color m_graphicBarColor;
    private boolean m_graphicBarVisible;
    private Vector m_drillOutLinks;
    private int m_cellEditStyle;
    private boolean m_hPageBreak;

    public ViewStyle()
    {
        setForeground(Color.black);
        setBackground(Color.white);
        super.setInsets(new ImmInsets(0, 0, 0, 0));
        m_used.clear();
    }

    /**
     * A style for the view, starting from the font, colours, insets and justification of the
     * appearance (and, for a view style, from all its attributes).
     */
    public ViewStyle(Object view, Appearance base)
    {
        this();
        m_view = view;
        if (base instanceof ViewStyle)
            copyFrom((ViewStyle)base);
        else if (base != null)
        {
            if (base.getFont() != null)
                setFont(base.getFont());
            super.setForeground(base.getForeground());
            super.setBackground(base.getBackground());
            if (base.getInsets() != null)
                setInsets(base.getInsets());
            if (base.getHorizontalJustify() >= 0)
                m_horizontalAlignment = base.getHorizontalJustify();
            if (base.getVerticalJustify() >= 0)
                m_verticalAlignment = base.getVerticalJustify();
        }
        m_used.clear();
    }

    private void copyFrom(ViewStyle s)
    {
        super.setForeground(s.getForeground());
        super.setBackground(s.getBackground());
        super.setEditForeground(s.getEditForeground());
        super.setEditBackground(s.getEditBackground());
        super.setInsets(s.getInsets());
        m_fontName = s.m_fontName;
        m_fontSize = s.m_fontSize;
        m_bold = s.m_bold;
        m_italic = s.m_italic;
        m_underline = s.m_underline;
        m_doubleUnderline = s.m_doubleUnderline;
        m_strikeThrough = s.m_strikeThrough;
        m_horizontalAlignment = s.m_horizontalAlignment;
        m_verticalAlignment = s.m_verticalAlignment;
        m_borderStyle = s.m_borderStyle.clone();
        m_borderWidth = s.m_borderWidth.clone();
        m_borderColor = s.m_borderColor.clone();
        m_graphicImageIndex = s.m_graphicImageIndex;
        m_graphicImageTooltip = s.m_graphicImageTooltip;
        m_wordWrap = s.m_wordWrap;
        m_graphicBarColor = s.m_graphicBarColor;
        m_graphicBarVisible = s.m_graphicBarVisible;
        m_drillOutLinks = s.m_drillOutLinks;
        m_cellEditStyle = s.m_cellEditStyle;
        m_hPageBreak = s.m_hPageBreak;
        m_used = (BitSet)s.m_used.clone();
    }

    public Object getView()                         {return m_view;}
    public void setView(Object view)                {m_view = view;}
    public void setViewStyleCallback(ViewStyleCallback callback)  {m_callback = callback;}

    /** Marks the attribute as set and tells the callback of the change. */
    private void changed(int id, Object oldValue, Object newValue)
    {
        m_used.set(id);
        if (m_callback != null && (oldValue == null ? newValue != null : !oldValue.equals(newValue)))
            m_callback.styleChanged(id, NAMES[id], oldValue, newValue);
    }

    /** @return the bit of the attribute, so that a view can tell which of its sizes change */
    public static BitSet createDifferencesBitSet(int attributeId)
    {
        BitSet b = new BitSet(ATTRIBUTE_COUNT);
        if (attributeId >= 0 && attributeId < ATTRIBUTE_COUNT)
            b.set(attributeId);
        return b;
    }

    /** @return the bits of the attributes whose values differ between the two styles */
    public static BitSet createDifferencesBitSet(ViewStyle a, ViewStyle b)
    {
        BitSet bs = new BitSet(ATTRIBUTE_COUNT);
        if (a == null || b == null)
        {
            bs.set(0, ATTRIBUTE_COUNT);
            return bs;
        }
        for (int i = 0; i < ATTRIBUTE_COUNT; i++)
        {
            Object x = a.getValue(i), y = b.getValue(i);
            if (x == null ? y != null : !x.equals(y))
                bs.set(i);
        }
        return bs;
    }

    /** The value of an attribute by its id, for comparing and merging. */
    private Object getValue(int id)
    {
        switch (id)
        {
            case FOREGROUND: return getForeground();
            case VERTICAL_ALIGNMENT: return new Integer(m_verticalAlignment);
            case HORIZONTAL_ALIGNMENT: return new Integer(m_horizontalAlignment);
            case FONT_NAME: return m_fontName;
            case FONT_SIZE: return new Integer(m_fontSize);
            case UNDERLINE: return Boolean.valueOf(m_underline);
            case FONT_BOLD: return Boolean.valueOf(m_bold);
            case DOUBLE_UNDERLINE: return Boolean.valueOf(m_doubleUnderline);
            case FONT_ITALIC: return Boolean.valueOf(m_italic);
            case STRIKETHROUGH: return Boolean.valueOf(m_strikeThrough);
            case BACKGROUND: return getBackground();
            case GRAPHIC_IMAGE_INDEX: return new Integer(m_graphicImageIndex);
            case GRAPHIC_IMAGE_TOOLTIP: return m_graphicImageTooltip;
            case WORD_WRAP: return Boolean.valueOf(m_wordWrap);
            case INSETS: return getInsets();
            case GRAPHIC_BAR_COLOR: return m_graphicBarColor;
            case GRAPHIC_BAR_VISIBLE: return Boolean.valueOf(m_graphicBarVisible);
            case DRILL_OUT_LINKS: return m_drillOutLinks;
            case CELL_EDIT_STYLE: return new Integer(m_cellEditStyle);
            case H_PAGE_BREAK: return Boolean.valueOf(m_hPageBreak);
            case EDIT_BACKGROUND: return getEditBackground();
            case EDIT_FOREGROUND: return getEditForeground();
            default:
                if (id >= BORDER_STYLE_TOP && id < BORDER_STYLE_TOP + 4)
                    return new Integer(m_borderStyle[id - BORDER_STYLE_TOP]);
                if (id >= BORDER_WIDTH_TOP && id < BORDER_WIDTH_TOP + 4)
                    return new Integer(m_borderWidth[id - BORDER_WIDTH_TOP]);
                if (id >= BORDER_COLOR_TOP && id < BORDER_COLOR_TOP + 4)
                    return m_borderColor[id - BORDER_COLOR_TOP];
                return null;
        }
    }

    /** The index (0 top, 1 left, 2 bottom, 3 right) of a side flag (1, 2, 4, 8). */
    private static int side(int flag)
    {
        switch (flag)
        {
            case 1: return 0;
            case 2: return 1;
            case 4: return 2;
            case 8: return 3;
            default: throw new IllegalArgumentException("border side " + flag);
        }
    }

    // font
    public Font getFont()
    {
        return new Font(m_fontName, (m_bold ? Font.BOLD : 0) | (m_italic ? Font.ITALIC : 0), m_fontSize);
    }

    public void setFont(Font f)
    {
        if (f == null)
            return;
        setFontName(f.getName());
        setFontSize(f.getSize());
        setFontBold(f.isBold());
        setFontItalic(f.isItalic());
    }

    /**
     * A copy of this style whose font is the given font scaled by the zoom factor of the view
     * (when the view is a data view).
     */
    public ViewStyle scaleStyle(Font font)
    {
        ViewStyle s = (ViewStyle)clone();
        if (font != null)
        {
            Font f = font;
            if (m_view instanceof oracle.dss.dataView.Dataview)
            {
                oracle.dss.dataView.Dataview v = (oracle.dss.dataView.Dataview)m_view;
                f = v.scaleFont(font, v.getZoomFactor());
            }
            s.setFont(f);
        }
        return s;
    }

    public String getFontName()                {return m_fontName;}
    public void setFontName(String name)       {Object o = m_fontName; m_fontName = name; changed(FONT_NAME, o, name);}
    public int getFontSize()                   {return m_fontSize;}
    public void setFontSize(int size)          {Object o = new Integer(m_fontSize); m_fontSize = size; changed(FONT_SIZE, o, new Integer(size));}
    public boolean isFontBold()                {return m_bold;}
    public void setFontBold(boolean b)         {Object o = Boolean.valueOf(m_bold); m_bold = b; changed(FONT_BOLD, o, Boolean.valueOf(b));}
    public boolean isFontItalic()              {return m_italic;}
    public void setFontItalic(boolean b)       {Object o = Boolean.valueOf(m_italic); m_italic = b; changed(FONT_ITALIC, o, Boolean.valueOf(b));}
    public boolean isUnderline()               {return m_underline;}
    public void setUnderline(boolean b)        {Object o = Boolean.valueOf(m_underline); m_underline = b; changed(UNDERLINE, o, Boolean.valueOf(b));}
    public boolean isDoubleUnderline()         {return m_doubleUnderline;}
    public void setDoubleUnderline(boolean b)  {Object o = Boolean.valueOf(m_doubleUnderline); m_doubleUnderline = b; changed(DOUBLE_UNDERLINE, o, Boolean.valueOf(b));}
    public boolean isStrikeThrough()           {return m_strikeThrough;}
    public void setStrikeThrough(boolean b)    {Object o = Boolean.valueOf(m_strikeThrough); m_strikeThrough = b; changed(STRIKETHROUGH, o, Boolean.valueOf(b));}

    // colours
    public void setForeground(Color c)         {Object o = getForeground(); super.setForeground(c); changed(FOREGROUND, o, c);}
    public void setBackground(Color c)         {Object o = getBackground(); super.setBackground(c); changed(BACKGROUND, o, c);}
    public void setEditForeground(Color c)     {Object o = getEditForeground(); super.setEditForeground(c); changed(EDIT_FOREGROUND, o, c);}
    public void setEditBackground(Color c)     {Object o = getEditBackground(); super.setEditBackground(c); changed(EDIT_BACKGROUND, o, c);}
    public void setInsets(ImmInsets insets)    {Object o = getInsets(); super.setInsets(insets); changed(INSETS, o, insets);}

    // alignment
    public int getHorizontalAlignment()        {return m_horizontalAlignment;}
    public void setHorizontalAlignment(int a)  {Object o = new Integer(m_horizontalAlignment); m_horizontalAlignment = a; super.setHorizontalJustify(a); changed(HORIZONTAL_ALIGNMENT, o, new Integer(a));}
    public int getVerticalAlignment()          {return m_verticalAlignment;}
    public void setVerticalAlignment(int a)    {Object o = new Integer(m_verticalAlignment); m_verticalAlignment = a; super.setVerticalJustify(a); changed(VERTICAL_ALIGNMENT, o, new Integer(a));}
    public int getHorizontalJustify()          {return m_horizontalAlignment;}
    public int getVerticalJustify()            {return m_verticalAlignment;}

    // borders, by side flag (1 top, 2 left, 4 bottom, 8 right)
    public int getBorderStyle(int side)        {return m_borderStyle[side(side)];}
    public void setBorderStyle(int side, int style)  {int i = side(side); Object o = new Integer(m_borderStyle[i]); m_borderStyle[i] = style; changed(BORDER_STYLE_TOP + i, o, new Integer(style));}
    public int getBorderWidth(int side)        {return m_borderWidth[side(side)];}
    public void setBorderWidth(int side, int width)  {int i = side(side); Object o = new Integer(m_borderWidth[i]); m_borderWidth[i] = width; changed(BORDER_WIDTH_TOP + i, o, new Integer(width));}
    public Color getBorderColor(int side)      {return m_borderColor[side(side)];}
    public void setBorderColor(int side, Color c)  {int i = side(side); Object o = m_borderColor[i]; m_borderColor[i] = c; changed(BORDER_COLOR_TOP + i, o, c);}

    // graphics, wrapping and links
    public int getGraphicImageIndex()          {return m_graphicImageIndex;}
    public void setGraphicImageIndex(int i)    {Object o = new Integer(m_graphicImageIndex); m_graphicImageIndex = i; changed(GRAPHIC_IMAGE_INDEX, o, new Integer(i));}
    public String getGraphicImageTooltip()     {return m_graphicImageTooltip;}
    public void setGraphicImageTooltip(String t)  {Object o = m_graphicImageTooltip; m_graphicImageTooltip = t; changed(GRAPHIC_IMAGE_TOOLTIP, o, t);}
    public Color getGraphicBarColor()          {return m_graphicBarColor;}
    public void setGraphicBarColor(Color c)    {Object o = m_graphicBarColor; m_graphicBarColor = c; changed(GRAPHIC_BAR_COLOR, o, c);}
    public boolean isGraphicBarVisible()       {return m_graphicBarVisible;}
    public void setGraphicBarVisible(boolean b)  {Object o = Boolean.valueOf(m_graphicBarVisible); m_graphicBarVisible = b; changed(GRAPHIC_BAR_VISIBLE, o, Boolean.valueOf(b));}
    public boolean isWordWrapEnabled()         {return m_wordWrap;}
    public void setWordWrapEnabled(boolean b)  {Object o = Boolean.valueOf(m_wordWrap); m_wordWrap = b; changed(WORD_WRAP, o, Boolean.valueOf(b));}
    public Vector getDrillOutLinks()           {return m_drillOutLinks;}
    public void setDrillOutLinks(Vector links) {Object o = m_drillOutLinks; m_drillOutLinks = links; changed(DRILL_OUT_LINKS, o, links);}
    /** 0 no editing, 1 a text field, 2 a check box. */
    public int getCellEditStyle()              {return m_cellEditStyle;}
    public void setCellEditStyle(int style)    {Object o = new Integer(m_cellEditStyle); m_cellEditStyle = style; changed(CELL_EDIT_STYLE, o, new Integer(style));}
    public boolean isHPageBreak()              {return m_hPageBreak;}
    public void setHPageBreak(boolean b)       {Object o = Boolean.valueOf(m_hPageBreak); m_hPageBreak = b; changed(H_PAGE_BREAK, o, Boolean.valueOf(b));}

    // used bits
    public boolean isForegroundUsed()          {return m_used.get(FOREGROUND);}
    public void setForegroundUsed(boolean b)   {setUsed(FOREGROUND, b);}
    public boolean isBackgroundUsed()          {return m_used.get(BACKGROUND);}
    public void setBackgroundUsed(boolean b)   {setUsed(BACKGROUND, b);}
    public boolean isEditForegroundUsed()      {return m_used.get(EDIT_FOREGROUND);}
    public void setEditForegroundUsed(boolean b)  {setUsed(EDIT_FOREGROUND, b);}
    public boolean isEditBackgroundUsed()      {return m_used.get(EDIT_BACKGROUND);}
    public void setEditBackgroundUsed(boolean b)  {setUsed(EDIT_BACKGROUND, b);}
    public boolean isFontNameUsed()            {return m_used.get(FONT_NAME);}
    public void setFontNameUsed(boolean b)     {setUsed(FONT_NAME, b);}
    public boolean isFontSizeUsed()            {return m_used.get(FONT_SIZE);}
    public void setFontSizeUsed(boolean b)     {setUsed(FONT_SIZE, b);}
    public boolean isFontBoldUsed()            {return m_used.get(FONT_BOLD);}
    public void setFontBoldUsed(boolean b)     {setUsed(FONT_BOLD, b);}
    public boolean isFontItalicUsed()          {return m_used.get(FONT_ITALIC);}
    public void setFontItalicUsed(boolean b)   {setUsed(FONT_ITALIC, b);}
    public boolean isUnderlineUsed()           {return m_used.get(UNDERLINE);}
    public boolean isDoubleUnderlineUsed()     {return m_used.get(DOUBLE_UNDERLINE);}
    public boolean isStrikeThroughUsed()       {return m_used.get(STRIKETHROUGH);}
    public boolean isHorizontalAlignmentUsed() {return m_used.get(HORIZONTAL_ALIGNMENT);}
    public void setHorizontalAlignmentUsed(boolean b)  {setUsed(HORIZONTAL_ALIGNMENT, b);}
    public boolean isVerticalAlignmentUsed()   {return m_used.get(VERTICAL_ALIGNMENT);}
    public void setVerticalAlignmentUsed(boolean b)  {setUsed(VERTICAL_ALIGNMENT, b);}
    public boolean isBorderStyleUsed(int side) {return m_used.get(BORDER_STYLE_TOP + side(side));}
    public boolean isBorderWidthUsed(int side) {return m_used.get(BORDER_WIDTH_TOP + side(side));}
    public void setBorderWidthUsed(int side, boolean b)  {setUsed(BORDER_WIDTH_TOP + side(side), b);}
    public boolean isBorderColorUsed(int side) {return m_used.get(BORDER_COLOR_TOP + side(side));}
    public boolean isGraphicImageIndexUsed()   {return m_used.get(GRAPHIC_IMAGE_INDEX);}
    public boolean isGraphicImageTooltipUsed() {return m_used.get(GRAPHIC_IMAGE_TOOLTIP);}
    public boolean isGraphicBarColorUsed()     {return m_used.get(GRAPHIC_BAR_COLOR);}
    public boolean isWordWrapEnabledUsed()     {return m_used.get(WORD_WRAP);}
    public boolean isDrillOutLinksUsed()       {return m_used.get(DRILL_OUT_LINKS);}

    private void setUsed(int id, boolean b)
    {
        if (b)
            m_used.set(id);
        else
            m_used.clear(id);
    }

    public boolean isAnythingOverridden()
    {
        return !m_used.isEmpty();
    }

    public void clearUsedBits()
    {
        m_used.clear();
    }

    /** Copies the used attributes of the other style over this one's. */
    public void merge(Mergeable from)
    {
        if (from instanceof ViewStyle)
            merge((ViewStyle)from);
    }

    public void merge(ViewStyle s)
    {
        if (s == null)
            return;
        BitSet used = s.m_used;
        if (used.get(FOREGROUND)) setForeground(s.getForeground());
        if (used.get(BACKGROUND)) setBackground(s.getBackground());
        if (used.get(EDIT_FOREGROUND)) setEditForeground(s.getEditForeground());
        if (used.get(EDIT_BACKGROUND)) setEditBackground(s.getEditBackground());
        if (used.get(INSETS)) setInsets(s.getInsets());
        if (used.get(FONT_NAME)) setFontName(s.m_fontName);
        if (used.get(FONT_SIZE)) setFontSize(s.m_fontSize);
        if (used.get(FONT_BOLD)) setFontBold(s.m_bold);
        if (used.get(FONT_ITALIC)) setFontItalic(s.m_italic);
        if (used.get(UNDERLINE)) setUnderline(s.m_underline);
        if (used.get(DOUBLE_UNDERLINE)) setDoubleUnderline(s.m_doubleUnderline);
        if (used.get(STRIKETHROUGH)) setStrikeThrough(s.m_strikeThrough);
        if (used.get(HORIZONTAL_ALIGNMENT)) setHorizontalAlignment(s.m_horizontalAlignment);
        if (used.get(VERTICAL_ALIGNMENT)) setVerticalAlignment(s.m_verticalAlignment);
        for (int i = 0; i < 4; i++)
        {
            int flag = 1 << i;
            if (used.get(BORDER_STYLE_TOP + i)) setBorderStyle(flag, s.m_borderStyle[i]);
            if (used.get(BORDER_WIDTH_TOP + i)) setBorderWidth(flag, s.m_borderWidth[i]);
            if (used.get(BORDER_COLOR_TOP + i)) setBorderColor(flag, s.m_borderColor[i]);
        }
        if (used.get(GRAPHIC_IMAGE_INDEX)) setGraphicImageIndex(s.m_graphicImageIndex);
        if (used.get(GRAPHIC_IMAGE_TOOLTIP)) setGraphicImageTooltip(s.m_graphicImageTooltip);
        if (used.get(GRAPHIC_BAR_COLOR)) setGraphicBarColor(s.m_graphicBarColor);
        if (used.get(GRAPHIC_BAR_VISIBLE)) setGraphicBarVisible(s.m_graphicBarVisible);
        if (used.get(WORD_WRAP)) setWordWrapEnabled(s.m_wordWrap);
        if (used.get(DRILL_OUT_LINKS)) setDrillOutLinks(s.m_drillOutLinks);
        if (used.get(CELL_EDIT_STYLE)) setCellEditStyle(s.m_cellEditStyle);
        if (used.get(H_PAGE_BREAK)) setHPageBreak(s.m_hPageBreak);
    }

    /**
     * Goes back to the defaults of a new style; the used bits are cleared.
     * @param reset how much to reset (kept for the callers; all attributes are reset)
     */
    public void resetToDefault(int reset)
    {
        ViewStyle d = new ViewStyle();
        ViewStyleCallback cb = m_callback;
        Object view = m_view;
        copyFrom(d);
        m_callback = cb;
        m_view = view;
        m_used.clear();
    }

    public Appearance copy()
    {
        return (Appearance)clone();
    }

    public Object clone()
    {
        ViewStyle s = new ViewStyle();
        s.copyFrom(this);
        s.m_view = m_view;
        return s;
    }
}
