package oracle.apps.wps.gantt.common.data;

import java.io.Serializable;

import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.cache.Chunk;

/**
 * A chunk,children pair used to store the tree structure of the objects returned
 * by a task.
 */
public class TreeIntermediate implements Serializable
{
    public final static String RCS_ID = "$Header: TreeIntermediate.java 120.0 2005/05/24 17:50:06 builder noship $";

    public TreeIntermediate()
    {
    }
    /**
     * Each chunk array and children array is stored as given, not copied. childrenRanges holds one
     * row of subtrees per child range.
     */
    public TreeIntermediate(PrimaryKey _key, Chunk[] _chunks, TreeIntermediate[][] _childrenRanges)
    {
        key = _key;
        chunks = _chunks;
        childrenRanges = _childrenRanges;
    }

    public PrimaryKey key;
    public Chunk[] chunks;
    public TreeIntermediate[][] childrenRanges;
}
