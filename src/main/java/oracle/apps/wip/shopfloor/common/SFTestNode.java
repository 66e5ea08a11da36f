/*
 * Wraps a ShopfloorNodeData in a tree node, taking the node's label from the data and its image
 * from the caller, and keeps the data for later retrieval.
 */
package oracle.apps.wip.shopfloor.common;

import oracle.ewt.dTree.DTreeSimpleParent;

//*************************************************************************
// Represents a test node during the Shop Floor development.
//
// <br><b>Client Or Server:</b> Common
//*************************************************************************
public class SFTestNode extends DTreeSimpleParent
{
   public static final String RCS_ID =
      "$Header: SFTestNode.java 120.0 2005/05/24 18:36:09 appldev noship $";

   private ShopfloorNodeData data;

   public SFTestNode(ShopfloorNodeData data,
                     java.awt.Image image)
   {
      // data must be non-null, since its label is read before the field is stored.
      super(data.getLabel(), image);
      this.data = data;
   }

   public ShopfloorNodeData getShopfloorNodeData()
   {
      return data;
   }
}
