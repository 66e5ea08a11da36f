package oracle.dss.graph.pfj.draw;

import oracle.dss.graph.pfj.Perspective;

/**
 * The black box of a series riser built once per series and shared by its risers: the series'
 * fill and border, with the border hidden when the chart does not want riser borders.
 */
public class SimpleBlackBoxObj extends BlackBoxObj
{
    public SimpleBlackBoxObj(Perspective p, IdentObj id, boolean bWantBorder)
    {
        super(p, id);
        if (!bWantBorder)
            setTransparentBorderColor(true);
    }
}
