package oracle.dss.gridView;

import oracle.dss.dataView.ComponentHandle;

/**
 * Given by the caller of a grid view to supply the annotations (notes) of its data cells.
 */
public interface CustomAnnotationCallback
{
    public Object getAnnotation(Object objectValue, ComponentHandle componentHandle);
}
