package oracle.dss.dataView.managers;

import java.awt.Color;
import java.awt.Font;
import java.util.BitSet;
import java.util.List;
import java.util.Vector;
import oracle.bali.ewt.graphics.Appearance;
import oracle.bali.ewt.util.ImmInsets;
import oracle.dss.crosstab.Crosstab;
import oracle.dss.crosstab.CrosstabDatabody;
import oracle.dss.graph.Graph;
import oracle.dss.table.Table;
import oracle.dss.table.TableDatabody;
import oracle.dss.thin.beans.crosstab.ThinCrosstab;
import oracle.dss.thin.beans.graph.ThinGraph;
import oracle.dss.thin.beans.gridView.ThinGridView;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class ViewStyle extends Appearance
{
    private ThinGraph m_view;
    private boolean m_editBackgroundUsed;
    private boolean m_editForegroundUsed;
    private boolean m_backgroundUsed;
    private boolean m_fontBoldUsed;
    private boolean m_fontItalicUsed;
    private boolean m_fontNameUsed;
    private boolean m_fontSizeUsed;
    private boolean m_foregroundUsed;
    private boolean m_horizontalAlignmentUsed;
    private boolean m_verticalAlignmentUsed;
    private int m_fontSize;
    private String m_fontName;
    private boolean m_fontItalic;
    private boolean m_fontBold;
    private boolean m_underline;
    private boolean m_strikeThrough;
    private boolean m_wordWrapEnabled;
    private int m_cellEditStyle;
    private Vector m_drillOutLinks;
    private int m_graphicImageIndex;
    private String m_graphicImageTooltip;
    private int m_horizontalAlignment;
    private int m_verticalAlignment;
    private Color m_background;
    private Color m_foreground;
    private TableDatabody m_viewStyleCallback;

    public ViewStyle()
    {
    }

    public ViewStyle(Table table, ViewStyle viewStyle)
    {
    }

    public ViewStyle(Crosstab crosstab, Appearance appearance)
    {
    }

    public ViewStyle(ThinCrosstab thinCrosstab, ViewStyle viewStyle)
    {
    }

    public ViewStyle(Table table, Appearance appearance)
    {
    }

    public ViewStyle(Crosstab crosstab, ViewStyle viewStyle)
    {
    }

    public void merge(ViewStyle viewStyle)
    {
    }

    public ViewStyle scaleStyle(Font font)
    {
        return null;
    }

    public void setView(Graph graph)
    {
        m_view = graph;
    }

    public boolean isFontItalicUsed()
    {
        return m_fontItalicUsed;
    }

    public boolean isFontItalic()
    {
        return m_fontItalic;
    }

    public boolean isFontBoldUsed()
    {
        return m_fontBoldUsed;
    }

    public boolean isFontBold()
    {
        return m_fontBold;
    }

    public boolean isUnderlineUsed()
    {
        return false;
    }

    public boolean isStrikeThroughUsed()
    {
        return false;
    }

    public boolean isDoubleUnderlineUsed()
    {
        return false;
    }

    public boolean isUnderline()
    {
        return m_underline;
    }

    public boolean isStrikeThrough()
    {
        return m_strikeThrough;
    }

    public boolean isDoubleUnderline()
    {
        return false;
    }

    public boolean isHorizontalAlignmentUsed()
    {
        return m_horizontalAlignmentUsed;
    }

    public int getHorizontalAlignment()
    {
        return m_horizontalAlignment;
    }

    public boolean isEditForegroundUsed()
    {
        return m_editForegroundUsed;
    }

    public Color getEditForeground()
    {
        return null;
    }

    public boolean isForegroundUsed()
    {
        return m_foregroundUsed;
    }

    public Color getForeground()
    {
        return m_foreground;
    }

    public boolean isVerticalAlignmentUsed()
    {
        return m_verticalAlignmentUsed;
    }

    public int getVerticalAlignment()
    {
        return m_verticalAlignment;
    }

    public boolean isBorderStyleUsed(int n)
    {
        return false;
    }

    public boolean isBorderWidthUsed(int n)
    {
        return false;
    }

    public double getBorderWidth(int n)
    {
        return 0.0;
    }

    public int getBorderStyle(int n)
    {
        return 0;
    }

    public boolean isBorderColorUsed(int n)
    {
        return false;
    }

    public Color getBorderColor(int n)
    {
        return null;
    }

    public boolean isFontNameUsed()
    {
        return m_fontNameUsed;
    }

    public String getFontName()
    {
        return m_fontName;
    }

    public boolean isFontSizeUsed()
    {
        return m_fontSizeUsed;
    }

    public int getFontSize()
    {
        return m_fontSize;
    }

    public boolean isEditBackgroundUsed()
    {
        return m_editBackgroundUsed;
    }

    public Color getEditBackground()
    {
        return null;
    }

    public boolean isBackgroundUsed()
    {
        return m_backgroundUsed;
    }

    public Color getBackground()
    {
        return m_background;
    }

    public void clearUsedBits()
    {
    }

    public void setEditBackgroundUsed(boolean b)
    {
        m_editBackgroundUsed = b;
    }

    public void setEditForegroundUsed(boolean b)
    {
        m_editForegroundUsed = b;
    }

    public boolean isAnythingOverridden()
    {
        return false;
    }

    public void setBackgroundUsed(boolean b)
    {
        m_backgroundUsed = b;
    }

    public void setFontBoldUsed(boolean b)
    {
        m_fontBoldUsed = b;
    }

    public void setFontItalicUsed(boolean b)
    {
        m_fontItalicUsed = b;
    }

    public void setFontNameUsed(boolean b)
    {
        m_fontNameUsed = b;
    }

    public void setFontSizeUsed(boolean b)
    {
        m_fontSizeUsed = b;
    }

    public void setForegroundUsed(boolean b)
    {
        m_foregroundUsed = b;
    }

    public void setHorizontalAlignmentUsed(boolean b)
    {
        m_horizontalAlignmentUsed = b;
    }

    public void setVerticalAlignmentUsed(boolean b)
    {
        m_verticalAlignmentUsed = b;
    }

    public void setView(ThinCrosstab thinCrosstab)
    {
        m_view = thinCrosstab;
    }

    public void resetToDefault(int n)
    {
    }

    public Font getFont()
    {
        return null;
    }

    public void setFontSize(int n)
    {
        m_fontSize = n;
    }

    public void setFontName(String stringValue)
    {
        m_fontName = stringValue;
    }

    public void setFontItalic(boolean b)
    {
        m_fontItalic = b;
    }

    public void setFontBold(boolean b)
    {
        m_fontBold = b;
    }

    public void setUnderline(boolean b)
    {
        m_underline = b;
    }

    public void setStrikeThrough(boolean b)
    {
        m_strikeThrough = b;
    }

    public void setWordWrapEnabled(boolean b)
    {
        m_wordWrapEnabled = b;
    }

    public void setCellEditStyle(int n)
    {
        m_cellEditStyle = n;
    }

    public void setDrillOutLinks(Vector vector)
    {
        m_drillOutLinks = vector;
    }

    public void setGraphicImageIndex(int n)
    {
        m_graphicImageIndex = n;
    }

    public void setGraphicImageTooltip(String stringValue)
    {
        m_graphicImageTooltip = stringValue;
    }

    public void setHorizontalAlignment(int n)
    {
        m_horizontalAlignment = n;
    }

    public void setVerticalAlignment(int n)
    {
        m_verticalAlignment = n;
    }

    public void setBackground(Color color)
    {
        m_background = color;
    }

    public void setForeground(Color color)
    {
        m_foreground = color;
    }

    public void setBorderStyle(int n, int n1)
    {
    }

    public void setBorderWidth(int n, int n1)
    {
    }

    public void setBorderColor(int n, Color color)
    {
    }

    public boolean isWordWrapEnabledUsed()
    {
        return false;
    }

    public boolean isWordWrapEnabled()
    {
        return m_wordWrapEnabled;
    }

    public int getCellEditStyle()
    {
        return m_cellEditStyle;
    }

    public boolean isDrillOutLinksUsed()
    {
        return false;
    }

    public List getDrillOutLinks()
    {
        return null;
    }

    public boolean isGraphicImageIndexUsed()
    {
        return false;
    }

    public String getGraphicImageIndex()
    {
        return null;
    }

    public boolean isGraphicImageTooltipUsed()
    {
        return false;
    }

    public String getGraphicImageTooltip()
    {
        return m_graphicImageTooltip;
    }

    public void setBorderWidthUsed(int n, boolean b)
    {
    }

    public boolean isGraphicBarVisible()
    {
        return false;
    }

    public boolean isGraphicBarColorUsed()
    {
        return false;
    }

    public Color getGraphicBarColor()
    {
        return null;
    }

    public void setView(ThinGridView thinGridView)
    {
        m_view = thinGridView;
    }

    public void setView(ThinGraph thinGraph)
    {
        m_view = thinGraph;
    }

    public void setViewStyleCallback(CrosstabDatabody crosstabDatabody)
    {
        m_viewStyleCallback = crosstabDatabody;
    }

    public static BitSet createDifferencesBitSet(ViewStyle viewStyle, ViewStyle viewStyle1)
    {
        return null;
    }

    public static BitSet createDifferencesBitSet(int n)
    {
        return null;
    }

    public ImmInsets getInsets()
    {
        return null;
    }

    public int getVerticalJustify()
    {
        return 0;
    }

    public boolean isHPageBreak()
    {
        return false;
    }

    public boolean getView()
    {
        return false;
    }

    public void setViewStyleCallback(TableDatabody tableDatabody)
    {
        m_viewStyleCallback = tableDatabody;
    }
}
