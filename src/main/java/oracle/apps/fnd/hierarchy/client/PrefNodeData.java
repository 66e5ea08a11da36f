/*
 * NodeData that carries only a display label. The same label comes back from getLabel and
 * toString. compare always returns 0, so every instance compares equal to any node. The
 * single-argument constructor uses type -2.
 */
package oracle.apps.fnd.hierarchy.client;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.NodeData;

public class PrefNodeData extends NodeData
{
   public static final String RCS_ID =
      "$Header: PrefNodeData.java 120.0 2005/05/07 09:43:20 appldev ship $";

   public final static boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,
                                     "oracle.apps.fnd.hierarchy.client");

   private String m_label;

   public PrefNodeData(String label)
   {
      this (label, -2);
   }
   public PrefNodeData(String label, int type)
   {
      super(null, type);
      m_label = label;
   }

   public String getLabel()
   {
      return  m_label;
   }

   public String toString()
   {
       return m_label;
   }
   public int compare(NodeData node)
   {
      return 0;
   }
}
