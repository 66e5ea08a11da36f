package oracle.dss.dataView.managers;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class DrillOutLink
{
    public DrillOutLink()
    {
    }

    public DrillOutLink(int n, String stringValue, String stringValue2, String stringValue3)
    {
    }

    public String getValue()
    {
        return null;
    }

    public int getType()
    {
        return 0;
    }

    public String getLabel()
    {
        return null;
    }
}
