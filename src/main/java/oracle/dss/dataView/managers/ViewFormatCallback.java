package oracle.dss.dataView.managers;

import oracle.dss.util.format.BaseViewFormatCallback;

/**
 * Told by a view format when one of its attributes changes.
 */
public interface ViewFormatCallback extends BaseViewFormatCallback
{
}
