/*
 * Models a schema model group (sequence, choice or all) or an attribute group as an ordered list
 * of particle children, and works out which elements may come next or before at a given position.
 * postProcess must run first. It sums the children's widths into width, which gives every visible
 * position below the group one flat index. It also throws when a group turns up inside itself.
 * buildPathTable then runs on the top group: it collects the flattened entries into elemList,
 * builds cumulative offsets when a child is a group, and fills pathTable from names to indexes.
 * getVisible takes an index back down the tree through getBranch and getOffset to collect
 * candidate elements.
 */
package oracle.xdo.parser.schema;

import java.util.Hashtable;
import java.util.Vector;

import oracle.xdo.util.FastVector;
import oracle.xdo.util.QxName;
import oracle.xdo.util.QxNameHash;

public class XSDGroup extends XSDNode implements XSDParticleNode {

  String refNamespace;
  String refLocalname;
  /**
   * Set to 1 by setRef while a reference is pending; resolveReference sets it back to 0 once the
   * referenced group is found.
   */
  int refState;

  // 0 = sequence, 1 = choice, 2 = all
  int order = 0;
  int minOccurs  = 1;
  int maxOccurs  = 1;

  Vector nodeVector;
  int[] offsets; // cumulative child widths, used when not all children are elements
  int vectorSize = 0;
  /**
   * Number of flattened positions below this group, summed from the children by postProcess and
   * forced to 0 when maxOccurs is 0.
   */
  int width;
  /**
   * Built only on the top group: maps an element name to an int array of flattened indexes, and
   * getVisible uses the first one.
   */
  Hashtable pathTable;
  FastVector elemList;
  /**
   * Nesting level of each flattened entry, kept in step with elemList.
   */
  byte[] viLevel;

  boolean optional = false;
  boolean topGroup = false;
  /**
   * True when every child's buildPathTable returned true; then getBranch uses a position directly
   * as a child index and offsets is not built. Because this class's buildPathTable always returns
   * false, any group child clears it.
   */
  boolean allElement;

  XSDGroup() {
    this(5);
  }

  XSDGroup(int minOccurs, int maxOccurs, short order) {
    this(5);
    this.minOccurs = minOccurs;
    this.maxOccurs = maxOccurs;
    this.order     = order;
  }

  /**
   * The other constructors pass 5 here; an attribute group always gets all order.
   */
  XSDGroup(int nodeType) {
    this.nodeType = nodeType;
    if (this.nodeType == ATTRIBUTE_GROUP) order=ALL;
    nodeVector = new Vector(10);
    refState = 0;
  }

  /**
   * Replaces an existing slot only: vectorSize is not updated, so idx must already be below it.
   */
  void setParticleNode(XSDParticleNode xpNode, int idx) {
    nodeVector.setElementAt(xpNode, idx);
  }

  /**
   * Keeps vectorSize equal to the vector size, and adopts the child only if it has no parent yet,
   * so a node shared by several groups keeps its first parent.
   */
  void addParticleNode(XSDParticleNode pnode) {
    nodeVector.addElement(pnode);
    vectorSize = nodeVector.size();
    XSDNode nd = (XSDNode)pnode;
    if (nd.parent == null) nd.parent=this;
  }

  void setRef(String ns, String lname) {
    refLocalname = lname;
    refNamespace = ns;
    refState = 1;
  }

  public String getRefLocalname() {
    return refLocalname;
  }

  /**
   * Returns -1 for an index outside the children instead of throwing; maxOccurs(i) below does the
   * same.
   */
  int minOccurs(int i) {
    if (i < 0 || i >= vectorSize) return -1;
    XSDParticleNode xpNode = (XSDParticleNode)nodeVector.elementAt(i);
    return xpNode.getMinOccurs();
  }

  int maxOccurs(int i) {
    if (i < 0 || i >= vectorSize) return -1;
    XSDParticleNode xpNode = (XSDParticleNode)nodeVector.elementAt(i);
    return xpNode.getMaxOccurs();
  }

  public Vector getNodeVector() {
    return nodeVector;
  }

  public int getMinOccurs() {
    return minOccurs;
  }

  public int getMaxOccurs() {
    return maxOccurs;
  }

  public void setMinOccurs(int i) {
    minOccurs = i;
  }

  public void setMaxOccurs(int i) {
    maxOccurs = i;
  }

  public int getOrder() {
    return order;
  }

  public boolean isTopGroup() {
    return topGroup;
  }

  /**
   * The top group holds its model group as child 0. Passing -1 makes getBranch return -1 at every
   * level, so every element that may start the content is collected. Returns null rather than an
   * empty array when nothing is found.
   */
  XSDElement[] getVisible() {
    if (!topGroup) return null;
    Vector vec = new Vector();
    XSDGroup grp = (XSDGroup)nodeVector.elementAt(0);
    grp.getVisible(false, vec, -1);
    if (vec.size() > 0) {
      int len = vec.size();
      XSDElement[] ret = new XSDElement[len];
      for (int i=0; i<len; i++) ret[i]=(XSDElement)vec.elementAt(i);
      return ret;
    }
    return null;
  }

  /**
   * Starts from the element's first flattened index: sCursor true collects elements that may come
   * before it, false those that may follow. Returns null when pathTable is not built yet or the
   * name is unknown.
   */
  XSDElement[] getVisible(boolean sCursor, String ns, String lname) {
    if (!topGroup || pathTable == null) return null;
    QxName qxname = QxNameHash.create(ns, lname , "", lname);
    int[] vidx = (int[])pathTable.get(qxname);
    if (vidx == null) return null;
    int idx = vidx[0];
    Vector vec = new Vector();
    XSDGroup grp = (XSDGroup)nodeVector.elementAt(0);
    grp.getVisible(sCursor, vec, idx);

    if (vec.size() > 0) {
      int len = vec.size();
      XSDElement[] ret = new XSDElement[len];
      for (int i=0; i<len; i++) ret[i]=(XSDElement)vec.elementAt(i);
      return ret;
    }
    return null;
  }


  /**
   * Adds elem only if no equal node is already in vec, so an element reachable through several
   * branches is listed once.
   */
  void addElement(Vector vec, XSDNode elem) {
    for (int i=0; i<vec.size(); i++) {
      if (elem.equals((XSDNode)vec.elementAt(i))) return;
    }
    vec.addElement(elem);
  }

  // return true if none is required
  boolean getVisible(boolean sCursor, Vector vec, int viIdx) {
    // viIdx is a position relative to this group; a negative or too-large value gives branch -1,
    // meaning the whole group is taken from its start or end.
    int branchIdx = getBranch(viIdx);

    // All order: every element child becomes a candidate, group children are skipped, and control
    // falls through to return false.
    if (order == 2) {
      for (int i=0; i<vectorSize; i++) {
        XSDNode nd = (XSDNode)nodeVector.elementAt(i);
        if (nd instanceof XSDElement) addElement(vec, nd);
      }
    } else if (order == 1) {
      boolean optional = false;
      // Inside a choice only the branch holding the position matters; an element branch counts as
      // finished.
      if (branchIdx >= 0) {
        XSDNode nd = (XSDNode)nodeVector.elementAt(branchIdx);
        if (nd instanceof XSDGroup) {
          int startVI = getOffset(branchIdx);
          XSDGroup grp = (XSDGroup)nd;
          if (!grp.getVisible(sCursor, vec, viIdx - startVI)) {
            return false;
          }
        }
        return true;

      } else { // all branches
        // From outside the choice every branch is a candidate, and the choice can be passed
        // without content if any branch has minOccurs 0 or is itself passable.
        for (int i=0; i<vectorSize; i++) {
          int startVI = getOffset(i);
          XSDNode nd = (XSDNode)nodeVector.elementAt(i);
          if (((XSDParticleNode)nd).getMinOccurs() == 0) optional = true; // choice
          if (nd instanceof XSDElement) {
            addElement(vec, nd);
          }
          else if (nd instanceof XSDGroup) {
            if (((XSDGroup)nd).getVisible(sCursor, vec, viIdx-startVI)) {
              optional = true;
            }
          }
        }
        return optional;
      }

    } else { // sequence
      boolean optional = true;
      // The branch holding the position is finished first; if it still needs required content, no
      // sibling can be reached.
      if (branchIdx >= 0) {
        XSDNode nd = (XSDNode)nodeVector.elementAt(branchIdx);
        int startVI = getOffset(branchIdx);
        if (nd instanceof XSDGroup) {
          XSDGroup grp = (XSDGroup)nd;
          optional = grp.getVisible(sCursor, vec, viIdx-startVI); // sequence
          if (!optional) return false;
        }
      }
      // Walks the siblings before the branch toward the start. When a branch is set, viIdx -
      // startVI is at least that sibling's width, so getBranch gives -1 and the sibling is taken
      // whole.
      if (sCursor) { // backward
        int startI = (branchIdx >= 0 ? branchIdx-1 : vectorSize-1);
        for (int i=startI; i >= 0; i--) {
          XSDNode nd = (XSDNode)nodeVector.elementAt(i);
          int startVI = getOffset(i);
          if (nd instanceof XSDElement) {
            optional = false;
            addElement(vec, nd);
          } else if (nd instanceof XSDGroup) {
            XSDGroup grp = (XSDGroup)nd;
            optional = grp.getVisible(sCursor, vec, viIdx-startVI); // sequence
          }
          // An element always clears optional, so a required element ends the walk; a required
          // group ends it only if it still has required content.
          if (((XSDParticleNode)nd).getMinOccurs() > 0 && !optional) return false;
        }
      } else {     // forward
        // For siblings after the branch, viIdx - startVI is negative, so each is taken from its
        // start.
        int startI = (branchIdx >= 0 ? branchIdx+1 : 0);
        for (int i=startI; i < vectorSize; i++) {
          XSDNode nd = (XSDNode)nodeVector.elementAt(i);
          int startVI = getOffset(i);
          if (nd instanceof XSDElement) {
            optional = false;
            addElement(vec, nd);
          } else if (nd instanceof XSDGroup) {
            XSDGroup grp = (XSDGroup)nd;
            optional = grp.getVisible(sCursor, vec, viIdx-startVI); // sequence
          }
          if (((XSDParticleNode)nd).getMinOccurs() > 0 && !optional) return false;
        }
      }
      return true;
    }
    return false;
  }

  /**
   * Takes the children, size and order from the first child of the referenced definition and
   * shares that same Vector; this group keeps its own minOccurs and maxOccurs. If no group is
   * found, refState stays 1.
   */
  void resolveReference(XMLSchema xSchema) throws XSDException {
    XSDGroup group = (XSDGroup)xSchema.getComponent(refNamespace, refLocalname, nodeType);
    if (group != null) {
      refState = 0;
      XSDGroup grp = (XSDGroup)group.item(0);
      nodeVector = grp.nodeVector;
      vectorSize = grp.vectorSize;
      this.order = grp.order;
    }
  }

  XSDParticleNode item(int idx) {
    if (idx < 0 || idx >= vectorSize) return null;
    return (XSDParticleNode)nodeVector.elementAt(idx);
  }

  /**
   * On the top group it returns early when already clean or empty, and otherwise swaps the
   * caller's buffers for its own elemList and viLevel at level 0; nested groups go one level
   * deeper. Every path returns false, which marks this child as not a single element for the
   * parent.
   */
  boolean buildPathTable(FastVector vec, byte[] vlev, int level) throws Exception {
    if (topGroup) {
      if (isClean || width == 0) return false;
      if (elemList == null) {
        elemList = new FastVector(width);
      } else elemList.setSize(0);
      viLevel = new byte[width];
      vec  = elemList;
      vlev = viLevel;
      level = 0;
    } else ++level;

    if (maxOccurs == 0) return false;

    int top = vec.size();
    isClean = true;
    allElement = true;
    int vsize = length();
    boolean allOpt = true;
    boolean opt = false;
    int seqEnd = -1;

    for (int i=0; i<vsize; ++i) {
      if (!((XSDNode)nodeVector.elementAt(i)).buildPathTable(vec, vlev, level)) {
        allElement = false;
      }
      if (minOccurs(i) == 0) opt = true; // opt for choice
      else allOpt = false;               // all opt for sequence

      // seqEnd is the list size right after the first required child of a sequence, so it covers
      // entries from the leading optional children plus that child.
      if (order == 0 && minOccurs(i) > 0 && seqEnd < 0) {
        seqEnd = vec.size(); // end of a concatenable sequence segment
      }
    }

    if (seqEnd < 0) seqEnd = vec.size();
    // Example: a sequence of optional a, required b, then c lowers the level+1 entries of a and b
    // to level, while c keeps level+1. Choice and all groups lower all of their entries at
    // level+1.
    for (int i=top; i<seqEnd; ++i) { // reset the level to enable path concatenation
      if (vlev[i] == level+1) vlev[i] = (byte)level;
    }

    // Each collected node registers its paths under its flattened index i; the table starts at 1.5
    // times width.
    if (topGroup) {
      if (pathTable != null) {
        pathTable.clear();
      } else pathTable = new Hashtable((int)(width*1.5));
      vsize = vec.size();
      for (int i=0; i<vsize; i++) {
        ((XSDNode)vec.elementAt(i)).buildPaths(pathTable, i);
      }
    }

    // offsets[i] is the running sum of widths up to and including child i; for widths 2, 1 and 3
    // it holds 2, 3 and 6.
    if (!allElement) {
      if (offsets == null || offsets.length <= vsize)
                offsets = new int[vsize];
      int cumsum = 0;
      vsize = length();
      for (int i=0; i<vsize; ++i) {
        cumsum += ((XSDNode)nodeVector.elementAt(i)).getWidth();
        offsets[i] = cumsum;
      }
    }

    // The group is optional when minOccurs or vsize is 0. A choice is optional when any child is,
    // and a sequence or all group only when every child is. An optional group gets minOccurs 0.
    optional = false;
    if (minOccurs == 0 || vsize == 0) optional = true;
    else if (order == 1) optional = opt;
    else optional = allOpt;

    if (optional) minOccurs = 0;
    return false;
  }

  /**
   * A top group returns its stored width without recomputing unless isClean is set. A nested group
   * puts itself on path while visiting its children, so finding it already there means it contains
   * itself and XSDException 2210 is thrown. buildPathTable sets isClean again, so the two calls
   * alternate.
   */
  int postProcess(FastVector vec, Hashtable path) throws Exception {
    if (topGroup) {
      if (!isClean) return width;
      else path.clear();
    } else if (path.get(this) != null) {
      throw new XSDException(2210,
                 getContainerName(), domNode);
    }

    path.put(this,this);
    isClean=false;

    int vsize = length();
    width = 0;
    for (int i=0; i<vsize; ++i) {
      XSDNode nd = (XSDNode)nodeVector.elementAt(i);
      int cnt = nd.postProcess(vec,path);
      width += cnt;
    }
    path.remove(this);
    // A group that cannot occur takes no positions, and a group with no positions is made unable
    // to occur.
    if (maxOccurs == 0) width = 0;
    if (width == 0) minOccurs = maxOccurs = 0;

    return width;
  }

  int getWidth() {
    return width;
  }

  /**
   * With offsets 2, 3 and 6, position 4 is not below 2 or 3 but is below 6, so it belongs to child
   * 2.
   */
  int getBranch(int idx) {
    if (idx < 0 || idx >= width) return -1; // error
    if (allElement) return idx;
    for (int i=0; i<vectorSize; i++) {
      if (idx < offsets[i]) return i;
    }
    return -1;
  }

  /**
   * With offsets 2, 3 and 6, child 2 starts at 3, so position 4 is position 1 inside it.
   */
  int getOffset(int idx) {
    if (idx==0) return 0;
    if (allElement) return (idx-1);
    return offsets[idx-1];
  }

  int length() {
    return nodeVector.size();
  }

  /**
   * Prints nothing for a group with neither a reference nor children; a referencing group prints
   * its reference instead of its children.
   */
  void print(int i) {
    int ref = 0;
    if ( refLocalname != null) ref = 1;
    if ( ref == 0 && vectorSize == 0) return;
    printSTag(i);

    if (refLocalname != null) {
      System.out.print(indent(i) + "ref = " + refNamespace);
      System.out.println(":" + refLocalname);
    }
    switch(order) {
    case 0:
      System.out.println(indent(i) + "order = " + "sequence");
      break;
    case 1:
      System.out.println(indent(i) + "order = " + "choice");
      break;
    case 2:
      System.out.println(indent(i) + "order = " + "all");
      break;
    default: break;
    }
    System.out.println(indent(i) + "minOccurs = " + minOccurs);
    System.out.println(indent(i) + "maxOccurs = " + maxOccurs);
    printSTagEnd(i);

    if (ref == 0) {
      for (int j = 0; j < vectorSize; j++) {
        XSDNode xn = (XSDNode)nodeVector.elementAt(j);
        xn.print(i+3);
      }
    }
    printETag(i);
  }

}
