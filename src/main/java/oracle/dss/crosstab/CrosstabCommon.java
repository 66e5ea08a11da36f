package oracle.dss.crosstab;

import oracle.dss.gridView.GridViewCommon;

/**
 * What the Swing and the HTML crosstabs have in common: how row headers are indented.
 */
public interface CrosstabCommon extends GridViewCommon
{
    public int getAutoIndent();

    public boolean isIndentEnabled();

    public boolean isMetadataRelIndentSupported();

    public boolean isMetadataIndentSupported();
}
