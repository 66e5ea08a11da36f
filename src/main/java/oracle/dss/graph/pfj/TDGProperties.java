package oracle.dss.graph.pfj;

import java.util.HashMap;

/**
 * A perspective's look table: attribute values keyed by LookKeyObj.
 */
public class TDGProperties extends HashMap<Object, Object>
{
    public TDGProperties()
    {
    }
}
