package oracle.dss.crosstab;

import oracle.dss.gridView.GridViewCommon;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public interface CrosstabCommon extends GridViewCommon
{
    public int getAutoIndent();

    public boolean isIndentEnabled();

    public boolean isMetadataRelIndentSupported();

    public boolean isMetadataIndentSupported();
}
