package oracle.dss.gridView;

import java.awt.Color;
import oracle.dss.dataView.DataviewXML;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class GridViewXML extends DataviewXML
{
    private Color m_defaultCornerComponentColor;

    public void resetGridViewXML()
    {
    }

    public void setDefaultCornerComponentColor(Color color)
    {
        m_defaultCornerComponentColor = color;
    }
}
