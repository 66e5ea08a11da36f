/*
 * Pairs a display label with an optional PrimaryKey; toString returns the label itself, so a null
 * label yields null.
 */
package oracle.apps.wps.components.client.tree;

import oracle.apps.fnd.promise.PrimaryKey;

public class GTreeData
{
  public static final String RCS_ID= "$Header: GTreeData.java 120.0 2005/05/24 17:33:36 appldev noship $";

  public GTreeData(String label)
  {
    // Delegates with a null key, so getPrimaryKey returns null for label-only data.
    this(label, null);
  }

  public GTreeData(String label, PrimaryKey key)
  {
    this.label= label;
    this.key= key;
  }

  public PrimaryKey getPrimaryKey()
  {
    return key;
  }

  public String toString()
  {
    return label;
  }

  private String label;
  private PrimaryKey key;
}
