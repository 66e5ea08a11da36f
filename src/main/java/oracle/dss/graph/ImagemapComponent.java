package oracle.dss.graph;

import java.awt.Polygon;

import oracle.dss.dataView.ComponentHandle;

/**
 * One area of the graph's image map: the component it shows, its outline in image pixels and its
 * tooltip lines.
 */
public class ImagemapComponent
{
    private final ComponentHandle m_handle;
    private final Polygon m_placement;
    private final String[] m_tooltips;

    public ImagemapComponent(ComponentHandle handle, Polygon placement, String[] tooltips)
    {
        m_handle = handle;
        m_placement = placement;
        m_tooltips = tooltips;
    }

    public ComponentHandle getComponentHandle()
    {
        return m_handle;
    }

    public Polygon getPlacement()
    {
        return m_placement;
    }

    public String[] getTooltips()
    {
        return m_tooltips;
    }
}
