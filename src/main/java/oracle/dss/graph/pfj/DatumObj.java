package oracle.dss.graph.pfj;

/**
 * One data value as a chart reads it, and whether it could be read (a
 * missing or non-numeric cell is not OK).
 */
public class DatumObj
{
    public double m_fValue;
    public boolean m_bOK;

    public DatumObj(double value, boolean ok)
    {
        m_fValue = value;
        m_bOK = ok;
    }
}
