package oracle.dss.thin.beans.util;

import oracle.cabo.ui.data.DataSet;
import oracle.cabo.ui.data.FlattenedDataSet;
import oracle.dss.thin.beans.QueryParameterProvider;

/**
 * Specialized DataSet implementation which reads its values from the
 * query parameters of a QueryParameterProvider.  Nesting of the
 * parameters is handled by FlattenedDataSet; each child DataSet reads
 * from the same provider.
 */
public class QueryParameterProviderDataSet extends FlattenedDataSet
{
    /**
     * Constructor, keeps the QueryParameterProvider passed in as the
     * source of the parameters
     */
    public QueryParameterProviderDataSet(QueryParameterProvider provider,
                                         String name)
    {
        super(name);
        // Fails at construction rather than on the first parameter lookup.
        if (provider == null)
            throw(new NullPointerException());

        _provider = provider;
    }

    protected String getParameter(String name)
    {
        return(_provider.getQueryParameter(name));
    }

    protected DataSet createChildren(String name)
    {
        // Children share this provider, so a nested name is looked up among the same query
        // parameters.
        return(new QueryParameterProviderDataSet(_provider, name));
    }
        
    private QueryParameterProvider _provider;
    private String _encoding;
}
