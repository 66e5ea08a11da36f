package oracle.dss.dataView;

import oracle.dss.thin.beans.dataView.ThinDataview;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class TokenSubstitutionAdapter
{
    public TokenSubstitutionAdapter()
    {
    }

    public TokenSubstitutionAdapter(Dataview dataview)
    {
    }

    public TokenSubstitutionAdapter(ThinDataview thinDataview)
    {
    }

    public TokenSubstitutionAdapter(UIDataviewAdapter uIDataviewAdapter)
    {
    }
}
