/*
 * Serializable tree node holding chunk keys, child templates and a factory that turns a PrimaryKey
 * into another PrimaryKey. Nodes nest through children to any depth.
 */
package oracle.apps.wps.gantt.common.data;

import java.io.Serializable;

import oracle.apps.fnd.promise.PrimaryKey;

/**
 * A tree template used in returns from the server
 */
public class TreeTemplate implements Serializable
{
    public final static String RCS_ID = "$Header: TreeTemplate.java 120.0 2005/05/24 17:31:24 builder noship $";

    /**
     * Maps a given PrimaryKey to a range key through getRangeKey.
     */
    public static interface ChildRangeKeyFactory
    {
        public PrimaryKey getRangeKey(PrimaryKey from);
    }

    public TreeTemplate()
    {
    }
    /**
     * Stores the given arrays and factory by reference, without copying them.
     */
    public TreeTemplate(ChildRangeKeyFactory _rangeKeyFactory, Object[] _chunkKeys,
                        TreeTemplate[] _children)
    {
        children = _children;
        chunkKeys = _chunkKeys;
        rangeKeyFactory = _rangeKeyFactory;
    }

    public ChildRangeKeyFactory rangeKeyFactory;
    public Object[] chunkKeys;
    public TreeTemplate[] children;
}
