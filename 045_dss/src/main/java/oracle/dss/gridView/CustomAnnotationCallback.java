package oracle.dss.gridView;

import oracle.dss.dataView.DataComponentHandle;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public interface CustomAnnotationCallback
{
    public Object getAnnotation(Object objectValue, DataComponentHandle dataComponentHandle);
}
