package oracle.apps.fnd.hierarchy.common;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.NameValueType;
import oracle.apps.fnd.util.ParameterList;

/**
 * A LinkData object holds a NodeData object and the
 * KeyInfo for the parent of that object.
 */
public class LinkData implements TreeData,Cloneable
{
  public static final String RCS_ID = "$Header: LinkData.java 120.0 2005/05/07 09:44:04 appldev ship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.common");

  protected KeyInfo m_parentKey;
  protected NodeData m_data;

  /**
   * Constructor
   */
  public LinkData(KeyInfo parentKey,NodeData data) 
  {
    m_parentKey=parentKey;
    m_data=data;
  }

  /**
   * Creates a string containing the parent key and the
   * node data as a parameter list; for a root node only
   * the node data is returned.
   *
   * @return a string representation of the object
   */
  public String toString()
  {
    // A root node has no parent key, so only its node data is written; parseLink expects the
    // two-parameter form and cannot read that back.
    if(m_parentKey == null)   // Root Node
      return m_data.toString();
    ParameterList pl = new ParameterList();
    pl.addParameter("key", m_parentKey.toString());
    pl.addParameter("data",m_data.toString());
    return pl.getString();
  }

  /**
   * Reads parameters by position, key first then data, matching the order written by toString.
   */
  public static LinkData parseLink(String s, KeyInfoFactory keyFactory,NodeDataFactory nodeFactory)
  {
    ParameterList pl = new ParameterList(s);
    NameValueType nvt = pl.nextParameter();
    NameValueType nvtData = pl.nextParameter();
    KeyInfo key = keyFactory.parseKey(nvt.getValue());
    NodeData data = nodeFactory.parseNode(nvtData.getValue());
    return new LinkData(key, data);
  }

  /**
   * Gets the descriptive label for the node.
   *
   * @return a string containing the label for the node
   */
  public String getLabel()
  {
    return m_data.getLabel();
  }

  /**
   * Gets the first label in hierarchy (most significant).
   * Used for indexing speed-find fields without having to
   * track ordering within tree.
   * @return first part of hierarchical name
   */
  public String getFirstLabel()
  {
    return getLabel();
  }

  /**
   * Gets the NodeData object containing the node's data object.
   *
   * @return the NodeData object for the link
   */
  public NodeData getData()
  {
    return m_data;
  }

  /**
   * Gets the KeyInfo object for the parent of the node.
   *
   * @return the KeyInfo object for the parent of the node
   */
  public KeyInfo getParentKeyInfo()
  {
    return m_parentKey;
  }

  /**
   * Sets the KeyInfo object for the parent of the node.
   */
  public void setNewParent(KeyInfo parent)
  {
    m_parentKey = parent;
  }

  /**
   * Gets the KeyInfo object for the node.
   *
   * @return the KeyInfo object for the node
   */
  public KeyInfo getKeyInfo()
  {
    return m_data.getKeyInfo();
  }

  public int getNumChildren()
  {
    return m_data.getNumChildren();
  }

  public int compare(LinkData o)
  {
    return m_data.compare(o.getData());
  }

  public Object clone()
  {
    // The parent key is shared, while the node data is cloned, so changing the copy's data leaves
    // this link unchanged.
    return new LinkData(m_parentKey,(NodeData)m_data.clone());
  }

  public boolean copy(TreeData input)
  {
    // Takes the parent key by reference and copies the node data; the input must be a LinkData.
    LinkData data = (LinkData)input;
    m_parentKey = data.m_parentKey;
    return m_data.copy(data.getData());
  }

}
