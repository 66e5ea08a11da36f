package oracle.dss.gridView;

import java.awt.Color;

import oracle.dss.dataView.DataviewXML;

/**
 * The XML of what grid views have besides the titles: the default colour of the corner above
 * the row header.
 */
public class GridViewXML extends DataviewXML
{
    private Color m_defaultCornerComponentColor = Color.lightGray;

    public GridViewXML()
    {
    }

    public GridViewXML(GridViewCommon view)
    {
        super(view);
    }

    public void resetGridViewXML()
    {
        m_defaultCornerComponentColor = Color.lightGray;
    }

    public Color getDefaultCornerComponentColor()
    {
        return m_defaultCornerComponentColor;
    }

    public void setDefaultCornerComponentColor(Color color)
    {
        m_defaultCornerComponentColor = color;
    }
}
