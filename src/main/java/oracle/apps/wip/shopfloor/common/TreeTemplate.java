/*
 * Keeps a flat array of NodeTemplate objects indexed by nodeTemplateID and acts as both key and
 * node-data factory, turning ShopfloorKeyInfo and ShopfloorNodeData into strings and back.
 * Building from a root numbers every node in pre-order, so each node's ID equals its array index.
 * A deserialized instance has no array until init takes the array from an already built instance.
 * Keys are encoded as a Vector of the template ID followed by the key values. Nodes are encoded as
 * the template ID, the key-value count as a Short, the key values and then the node data. Parsing
 * finds the template by that leading ID, so strings only parse against a TreeTemplate numbered the
 * same way as the one that wrote them.
 */
package oracle.apps.wip.shopfloor.common;

import java.io.Serializable;
import java.util.Vector;

import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfoFactory;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.hierarchy.common.NodeDataFactory;
import oracle.apps.wip.util.Debug;
import oracle.apps.wip.util.Stringizer;

public class TreeTemplate
    implements Serializable, KeyInfoFactory, NodeDataFactory
{
    public static final String RCS_ID = "$Header: TreeTemplate.java 120.1 2005/06/02 12:31:17 devuser  $";

    /**
     * Index i holds the template whose nodeTemplateID is i, and index 0 is always the root.
     */
    protected NodeTemplate[] nodeMap = null;

    public TreeTemplate()
    {
    }

    /**
     * Converts a NodeTemplate hierarchy into TreeTemplate
     * @param nt root node template
     */
    public TreeTemplate(NodeTemplate nt)
    {
        // Collects the templates in visit order before they are copied into a fixed-size array.
        Vector v = new Vector();
        indexSubtree(nt, v);
        nodeMap = new NodeTemplate[v.size()];
        v.copyInto(nodeMap);
    }

    /**
     * Uses the vector's current size as the ID before appending, so IDs follow depth-first visit
     * order. Example: the root gets 0, its first child 1, that child's first child 2, and the
     * root's second child the next free number.
     */
    private static void indexSubtree(NodeTemplate nt, Vector v)
    {
      // This method must be called only once for each NT
      int sz = v.size();
      nt.nodeTemplateID = sz;
      v.addElement(nt);
      int nbChildren = nt.getChildCount();
      for (int i = 0; i < nbChildren; i++)
         indexSubtree(nt.getChild(i), v);
    }

    /**
     * After object is deserialized it is necessary to invoke this method in order to finish initialization
     * @param tt1 a TreeTemplate object from which to borrow tree tamplate structure (cannot be null)
     */
    public void init(TreeTemplate tt1)
    {
        Debug.ourAssert(this.nodeMap == null);
        Debug.ourAssert(tt1.nodeMap != null);
	// Only the array reference is assigned, so both instances share the same array object.
	this.nodeMap = tt1.nodeMap;
    }

    public NodeTemplate getRootNodeTemplate()
    {
        // Index 0 is the root because indexSubtree numbers the root before its children. This
        // throws NullPointerException if neither the tree constructor nor init has set nodeMap.
        return nodeMap[0];
    }

    public String toString()
    {
       NodeTemplate nt = getRootNodeTemplate();
       return nt.toString();
    }

    /**
     * An nbAdditionalElements value of -1 selects the key-only layout with no count element; any
     * other value also reserves room for the count and that many data values. Example: template 4,
     * key values {a, b} and 3 data values give capacity 1+2+1+3 = 7 and content [4, 2, a, b] so
     * far.
     */
    private static Vector createValuesVectorWithKeyInfoPrefix(ShopfloorKeyInfo keyInfo, int nbAdditionalElements)
    {
        Object[] keyValues = keyInfo.keyValues;
        int nbKeyValues = keyValues.length;
        int templateID = keyInfo.template.nodeTemplateID;
        Debug.ourAssert(templateID >= 0);

        Vector v =  new Vector(1 + nbKeyValues
                + (nbAdditionalElements == -1 ? 0 : 1 + nbAdditionalElements));
        v.addElement(new Integer(templateID));
        if (nbAdditionalElements != -1)
        {
            // The count is stored as a Short, so the assert checks that it fits without
            // truncation.
            Debug.ourAssert((short) nbKeyValues == nbKeyValues);
            v.addElement(new Short((short) nbKeyValues));
        }

        for (int i = 0; i < nbKeyValues; i++)
        {
            v.addElement(keyValues[i]);
        }

        return v;
    }

    /**
     * Element 0 must be the Integer template ID written by createValuesVectorWithKeyInfoPrefix.
     */
    private NodeTemplate getNodeTemplateFromValuesVector(Vector v)
    {
        Integer templateID = (Integer) v.elementAt(0);
        int i = templateID.intValue();
        return nodeMap[i];
    }

    protected static String keyInfo2string(ShopfloorKeyInfo keyInfo)
    {
        Vector v = createValuesVectorWithKeyInfoPrefix(keyInfo, -1);
        return Stringizer.vector2string(v);
    }

    /**
     * Reads the key-only layout, so every element after the ID is a key value: [4, a, b] yields
     * template 4 and keyValues {a, b}.
     */
    public KeyInfo parseKey(String keyStr)
    {
        Vector v = Stringizer.string2vector(keyStr);
        NodeTemplate nt = getNodeTemplateFromValuesVector(v);
        Object[] keyValues = getSubarray(v, 1, v.size() - 1);
        return new ShopfloorKeyInfo(nt, keyValues);
    }

    /**
     * The node's KeyInfo is cast to ShopfloorKeyInfo, so any other KeyInfo type throws
     * ClassCastException.
     */
    protected static String nodeData2string(ShopfloorNodeData nodeData)
    {
        Object[] data = nodeData.getSerializableData();
        Vector v = createValuesVectorWithKeyInfoPrefix(
                (ShopfloorKeyInfo) nodeData.getKeyInfo(), data.length);

        for (int i = 0; i < data.length; i++)
            v.addElement(data[i]);

        return Stringizer.vector2string(v);
    }

    /**
     * Example: [4, 2, a, b, d1, d2, d3] gives key values from index 2 of length 2, {a, b}, and
     * node data from index 4 of length 7-2-2 = 3. Despite its name, indexAfterKeyValues holds the
     * key-value count; the data start at count + 2.
     */
    public NodeData parseNode(String nodeStr)
    {
        Vector v = Stringizer.string2vector(nodeStr);
        NodeTemplate nt = getNodeTemplateFromValuesVector(v);
        int indexAfterKeyValues = ((Short) v.elementAt(1)).shortValue();
        Object[] keyValues = getSubarray(v, 2, indexAfterKeyValues);
        ShopfloorKeyInfo keyInfo = new ShopfloorKeyInfo(nt, keyValues);
        Object[] nodeData = getSubarray(v, indexAfterKeyValues + 2, v.size() - indexAfterKeyValues - 2);

        // The node data is sized from the template's potential child count, not from data read out
        // of the string.
        ShopfloorNodeData nd = new ShopfloorNodeData(keyInfo, nt
                .getPotentialChildCount());
        nd.setSerializableData(nodeData);

        return nd;
    }

    /**
     * Copies subarraySize elements starting at startElm; a range past the vector's end makes
     * elementAt throw ArrayIndexOutOfBoundsException.
     */
    private static Object[] getSubarray(Vector v, int startElm, int subarraySize)
    {
        Object[] subarray = new Object[subarraySize];
        for (int i = 0; i < subarraySize; i++)
            subarray[i] = v.elementAt(startElm + i);

        return subarray;
    }

    public LinkData parseLink(String linkStr, KeyInfoFactory keyInfoFactory,
            NodeDataFactory nodeDataFactory)
    {
        // Delegates to LinkData.parseLink with the factories passed in, which need not be this
        // object.
        return LinkData.parseLink(linkStr, keyInfoFactory, nodeDataFactory);
    }

    public NodeTemplate getNodeTemplate(int nodeTemplateID)
    {
        // The ID is used directly as the array index.
        return nodeMap[nodeTemplateID];
    }

}
