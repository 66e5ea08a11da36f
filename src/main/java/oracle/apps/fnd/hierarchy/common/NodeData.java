package oracle.apps.fnd.hierarchy.common;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The NodeData object represents one node in the tree
 * as far as the client is concerned. It contains only the
 * minimum amount of information about a node needed for
 * linking. In most cases. the node data is also used to
 * represent the NodeData object as a string, allowing the
 * server to identify the node data. This object can be
 * extended to have additional feilds needed for the application.
 */

public abstract class NodeData implements TreeData, Cloneable
{
  public static final String RCS_ID = "$Header: NodeData.java 120.1 2005/10/21 12:54:25 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.common");

  /**
   * Negative values are markers, not counts; any value of 0 or more is a real child count.
   */
  public static final int NUM_CHILDREN_UNKNOWN     =  -1;
  public static final int NEVER_HAS_CHILDREN       =  -2;
  /*
   * Marks that the number of children could not be determined
   */
  public static final int NUM_CHILDREN_ERROR       =  -3;

  /** The key of this node */
  protected KeyInfo m_key;

  /** The number of children this node has. */
  protected int m_numChildren;
  /**
   * Construct the NodeData object with a KeyInfo object
   *
   * @param key the KeyInfo object for this node
   */
  public NodeData(KeyInfo key)
  {
    m_key = key;
    m_numChildren = NUM_CHILDREN_UNKNOWN;
  }

  /**
   * Construct the NodeData object with a KeyInfo and
   * number of children.
   *
   * @param key the KeyInfo object for this node
   * @param numChildren the number of children this node has
   */
  public NodeData(KeyInfo key, int numChildren)
  {
    m_key = key;
    m_numChildren = numChildren;
  }

  /**
   * Creates a string containing a concise, human-readable
   * description of the node.
   *
   * @return a string representation of the node
   */
  public abstract String toString();

  /**
   * Gets the KeyInfo object for the node.
   *
   * @return the KeyInfo object for the node
   */
  public KeyInfo getKeyInfo()
  {
    return m_key;
  }

  /**
   * Gets the descriptive label for the node.
   *
   * @return a string containing the label for the node
   */
  public abstract String getLabel();

  public int getNumChildren()
  {
    return m_numChildren;
  }

  public void childAdded()
  {
    // Unknown becomes 1 on the first add; a node marked as never having children keeps that
    // marker.
    if (m_numChildren == NUM_CHILDREN_UNKNOWN)
      m_numChildren=1;
    else if (m_numChildren != NEVER_HAS_CHILDREN && m_numChildren != NUM_CHILDREN_ERROR)
      m_numChildren++;
  }

  public void childRemoved()
  {
    // Unknown becomes 0 on a remove, and no lower bound is enforced, so extra removals can go
    // below 0 into the marker range.
    if (m_numChildren == NUM_CHILDREN_UNKNOWN)
      m_numChildren=0;
    else if (m_numChildren != NEVER_HAS_CHILDREN && m_numChildren != NUM_CHILDREN_ERROR)
      m_numChildren--;
  }

  /**
   * Called once children are loaded, so counting starts from 0 and childAdded can then increment.
   */
  public void setNumChildrenKnown()
  {
    m_numChildren = 0;
  }

  /**
   * Case-insensitive substring match on toString; a null search string or toString result counts
   * as no match.
   */
  public boolean matches(String toFind)
  {
    try
    {
      String s = toString().toUpperCase();
      int i = s.indexOf(toFind.toUpperCase());
      return (i!=-1);
    }
    catch (NullPointerException npe) { return false; }
  }

  public abstract int compare(NodeData o);

  public Object clone()
  {
    try
    {
      // Shallow copy: the clone shares the same KeyInfo object.
      return super.clone();
    }
    catch(CloneNotSupportedException e)
    {
      return null;
    }
  }

  /**
   * Copies the key reference and the child count; the input must be a NodeData.
   */
  public boolean copy(TreeData input)
  {
    NodeData data = (NodeData) input;
    m_key = data.m_key;
    m_numChildren = data.m_numChildren;

    return true;
  }
}
