package oracle.apps.wip.shopfloor.common;

import java.awt.Color;

import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.wip.util.Debug;
import oracle.apps.wip.util.Equality;

/**
 * Shopfloor implemenation of NodeData base class.
 * <p>
 * In addition to the key info, holds the label, icon and text color,
 * and optionally some cached data.
 */
public class
ShopfloorNodeData extends NodeData
{
  static public final String RCS_ID  = "$Header: ShopfloorNodeData.java 120.1 2005/06/02 12:30:54 appldev  $";

  public
  ShopfloorNodeData(
    ShopfloorKeyInfo   keyInfo,
    int                expandable)
  {
    super(keyInfo,expandable);
  }

  /**
   * Any of label, icon or color may be null. The getters then fall back to the node template's
   * defaults.
   */
  public
  ShopfloorNodeData(
    ShopfloorKeyInfo   keyInfo,
    int                expandable,
    String             primaryLabel, // could be null
    String             iconFileName, // could be null
    Color              textColor)    // could be null
  {
    this(keyInfo,expandable);
    this.primaryLabel = primaryLabel;
    this.iconFileName = iconFileName;
    this.textColor    = textColor;
  }


  public void setCachedData(Object cachedData)
  {
    this.cachedData = cachedData;
  }
  public Object getCachedData()
  {
    return cachedData;
  }


  // not supported
  public int
  compare(
    NodeData other)
  {
    // Always throws, so these nodes cannot be ordered through compare.
    throw new RuntimeException("unimplemented");
  }

  public String
  toString()
  {
    return TreeTemplate.nodeData2string(this);
  }

  public String
  toPrettyString()
  {
    return ("(ShopfloorNodeData "+
            ((ShopfloorKeyInfo) getKeyInfo()).toPrettyString()+" "+
            "label="+primaryLabel+" "+
            "icon="+iconFileName+" "+
            "color="+textColor+")");
  }

  /**
   * Returns the displayname.  Will return the user function name of the
   * node template if there is no primary label.
   */
  public String
  getLabel()
  {
    // With no label, the template must be a StaticNodeTemplate, or the cast fails with
    // ClassCastException.
    if (primaryLabel==null)
      return ((StaticNodeTemplate) getNodeTemplate()).userFunctionName;
    return primaryLabel;
  }

  /** Returns the icon for this Node. if no icon exists, returns the default
    * icon for the specified NodeTemplate.
    */
  public String
  getIconFileName()
  {
    if (iconFileName==null)
      return getNodeTemplate().defaultIcon;
    return iconFileName;
  }

  /**
   * Returns text color for this, or the default color of the node template
   * if no text color is set.
   */
  public Color
  getTextColor()
  {
    if (textColor==null)
      return getNodeTemplate().defaultColor;
    return textColor;
  }

  // convenience
  public final NodeTemplate
  getNodeTemplate()
  {
    return ((ShopfloorKeyInfo) getKeyInfo()).getNodeTemplate();
  }


  /**
   * Static-template nodes send an empty array. Other nodes send label, icon and color, with the
   * color packed as an RGB Integer; setSerializableData reads them back by the same indexes 0 to
   * 2.
   */
  protected Object[]
  getSerializableData()
  {
    if (getNodeTemplate() instanceof StaticNodeTemplate)
      return new Object[0];
    else
    {
      Object[] result = new Object[3];
      result[0] = primaryLabel;
      result[1] = iconFileName;

      // color representation
      result[2] = (textColor==null)?(null):(new Integer(textColor.getRGB()));

      return result;
    }
  }


  protected void
  setSerializableData(
    Object[] objects)
  {
    // Only an InstanceNodeTemplate reads the three slots. Any other template must have sent an
    // empty array.
    if (getNodeTemplate() instanceof InstanceNodeTemplate)
    {
      this.primaryLabel = (String) objects[0];
      // An instance node must carry its own label once it has been deserialized.
      Debug.ourAssert(this.primaryLabel!=null);

      this.iconFileName = (String) objects[1];
      if (objects[2]==null)
	this.textColor = null;
      else
	this.textColor = new Color(((Integer) objects[2]).intValue());
    }
    else
      Debug.ourAssert(objects.length==0);
  }

  /**
   * Compares label, icon and color, then the key info. The key info compares the template by
   * reference and the key values by element.
   */
  public boolean
  equals(
    Object other)
  {
    if (!(other instanceof ShopfloorNodeData)) return false;

    // the key info will compare the node template, so just compare
    // the key and label
    ShopfloorNodeData data = (ShopfloorNodeData) other;
    return
      Equality.equal(data.primaryLabel,  this.primaryLabel)  &&
      Equality.equal(data.iconFileName,  this.iconFileName)  &&
      Equality.equal(data.textColor,     this.textColor)     &&
      data.getKeyInfo().equals(this.getKeyInfo());
  }

  /**
   * Creates a label path based upon the labels for the given node data
   * using '/' as a path separator.
   */
  static public String
  createLabelPath(
    ShopfloorNodeData[] nodes)
  {
    // A '/' goes before every label, so labels A and B give /A/B. An empty array gives an empty
    // string.
    StringBuffer temp = new StringBuffer();
    for (int i=0; i<nodes.length; i++)
    {
      temp.append('/');
      temp.append(nodes[i].getLabel());
    }
    return temp.toString();
  }


  /**
   * @precondition : The NodeDatas correspond to a well-formed InstanceNode
   *                 path.
   * @return A path with the StaticNodes "fillin", so this complete path can be
   *         passed to TreeTemplate
   */
  static public ShopfloorNodeData[]
  augmentInstanceNodePath(
    ShopfloorNodeData[] instanceNodePath)
  {
    // use the providedNodeTemplates
    NodeTemplate[] providedNodeTemplates =
      NodeTemplate.getTemplatePath(
        instanceNodePath[0].getNodeTemplate(),
        instanceNodePath[instanceNodePath.length-1].getNodeTemplate(),
        false);

    // Holds one entry per template on the path from the first node's template to the last.
    // Instance entries come from the input in order; static entries are built here.
    ShopfloorNodeData[] result = new ShopfloorNodeData[providedNodeTemplates.length];

    for (int i=0, instanceNodePathIndex=0; i<result.length; i++)
    {
      NodeTemplate curNodeTemplate = providedNodeTemplates[i];

      ShopfloorNodeData curNodeData = null;
      if (curNodeTemplate instanceof InstanceNodeTemplate)    // instance node
      {
        Debug.ourAssert(
          instanceNodePath[instanceNodePathIndex].getNodeTemplate()==curNodeTemplate);

        // The next input node must belong to exactly this template. Input nodes are consumed in
        // order.
        curNodeData = instanceNodePath[instanceNodePathIndex++];
      }
      else  // static node
      {
        // A static node never comes first, so result[i-1] is always filled here.
        Debug.ourAssert(i>0);  // static node would never be a root
        // a static node takes the key values of the preceding node
        Object[] parentKeyValues =
          ((ShopfloorKeyInfo) result[i-1].getKeyInfo()).getKeyValues();

        // The static node shares its parent's key array rather than a copy, and it has no label,
        // icon or color of its own.
        curNodeData =
          new ShopfloorNodeData(
            new ShopfloorKeyInfo(curNodeTemplate,parentKeyValues),
            -1,
            null, null, null);
      }

      result[i] = curNodeData;
    }

    return result;
  }


  private String primaryLabel = null;
  private String iconFileName = null;
  private Color  textColor    = null;
  private Object cachedData   = null;
}
