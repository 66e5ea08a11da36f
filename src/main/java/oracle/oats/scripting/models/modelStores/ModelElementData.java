package oracle.oats.scripting.models.modelStores;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.oats.scripting.models.ModelElementType;

/**
 * The stored state of one model element: its id, its parent's id (NO_PARENT for a root), its
 * type, its attributes and its children in order. The folder store writes this tree as XML.
 */
public class ModelElementData
{
    public static final int        NO_PARENT = -1;

    public int                     id;

    public int                     parentId  = NO_PARENT;

    public ModelElementType        type;

    public Map<String, Object>     attrs     = new HashMap<String, Object>();

    public List<ModelElementData>  children  = new ArrayList<ModelElementData>();

    public ModelElementData()
    {
    }

    public ModelElementData(int id, ModelElementType type)
    {
        this.id = id;
        this.type = type;
    }
}
