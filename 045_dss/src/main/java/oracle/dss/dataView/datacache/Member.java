package oracle.dss.dataView.datacache;

import oracle.dss.util.DataAccess;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class Member
{
    public Member()
    {
    }

    public Member(DataAccess dataAccess, int n, int n2, int n3, Map map)
    {
    }

    public Object getMetadata(String stringValue)
    {
        return null;
    }
}
