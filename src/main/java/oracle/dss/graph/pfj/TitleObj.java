package oracle.dss.graph.pfj;

import java.io.Serializable;

import oracle.dss.graph.pfj.draw.IdentObj;

/** A title of the chart (title, subtitle or footnote) and the object whose looks it takes. */
public class TitleObj implements Serializable
{
    private final IdentObj m_id;

    public TitleObj(IdentObj id)
    {
        m_id = id;
    }

    public IdentObj getIdentObj()
    {
        return m_id;
    }
}
