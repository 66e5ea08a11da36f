package oracle.dss.graph.pfj;

import java.io.Serializable;

import oracle.dss.graph.pfj.draw.IdentObj;

/** The chart's background and the object whose looks it takes. */
public class BackgroundObj implements Serializable
{
    private final IdentObj m_id;

    public BackgroundObj(IdentObj id)
    {
        m_id = id;
    }

    public IdentObj getIdentObj()
    {
        return m_id;
    }
}
