/*
 * Collects attribute declarations, and nested attribute groups before resolution, into a growable
 * array alongside an optional attribute wildcard and an optional base group. resolveReference
 * fills a group that only points to another named group by copying that group's contents.
 * resolveGroup then flattens nested groups, merges the base group, drops empty and prohibited
 * slots, and checks each attribute. isValidRestriction compares a resolved group against its base.
 * getAttributeDeclaration serves lookups for validation.
 */
package oracle.xdo.parser.schema;

/**
 * Nodes occupy nodeVector[0..vectorSize). refState is 1 while a reference is pending, and 0 once
 * resolved or if none was set.
 */
class XSDAttrGroup extends XSDNode {

  String refNamespace;
  String refLocalname;
  int refState;

  XSDNode[] nodeVector;
  int vectorSize = 0;
  XSDAny wildcard;
  XSDAttrGroup base;
  boolean restriction;
  boolean resolved;


  /**
   * The category argument is ignored. Every group gets node type 6 and room for ten entries.
   */
  XSDAttrGroup(int category) {
    nodeType = 6;
    nodeVector = new XSDNode[10];
    refState = 0;
  }

  /**
   * Writes directly into a slot without growing the array or changing vectorSize.
   */
  void setAttribute(XSDNode attr, int index){
    nodeVector[index] = attr;
  }

  void setWildcard(XSDAny a) {
    wildcard = a;
    if (a.parent == null) {
      a.parent = this;
    }
  }

  XSDAny getWildcard() {
    return wildcard;
  }

  /**
   * Reuses buff when it is large enough, leaving its slots past vectorSize untouched. Must run
   * only after resolution: a nested group still in the array cannot be stored into an
   * XSDAttribute[] and would raise ArrayStoreException.
   */
  XSDAttribute[] copyAttrDefs(XSDAttribute[] buff) {
    if (buff.length < vectorSize) {
      buff = new XSDAttribute[vectorSize];
    }
    System.arraycopy(nodeVector, 0, buff, 0, vectorSize);
    return buff;
  }

  void addNode(XSDNode ndv) {
    ensureCapacity(vectorSize + 1);
    nodeVector[vectorSize++] = ndv;
    if (ndv.parent == null) {
      ndv.parent = this;
    }
  }

  XSDNode getNode(String namespace, String name) {
    XSDNode nd = null;
    for (int i = 0; i < vectorSize; i++) {
      nd = nodeVector[i];
      if (nd.getName().equals(name)
          && nd.getTargetNS().equals(namespace)) {
        return nd;
      }
    }
    return null;
  }

  void setRef(String namespace, String name) {
    refLocalname = name;
    refNamespace = namespace;
    refState = 1;
  }

  int getVectorSize() {
    return vectorSize;
  }

  /**
   * For each own attribute, the base must have the same attribute, or a base wildcard matching its
   * namespace. The base may not be required where this one is optional. The type must derive from
   * the base type, and a base fixed value must be kept. Every required base attribute must also
   * appear here.
   */
  boolean isValidRestriction(XSDAttrGroup base) {
    XSDAttribute attr10, attr20;
    int size2 = base.length();
    for (int i = 0; i < length(); i++) {
      attr20 = (XSDAttribute)item(i);
      attr10 = (XSDAttribute)base.item(attr20);
      if (attr10 == null) {
        if ((base.wildcard == null)
            || !base.wildcard.isMatched(attr20.getTargetNS())) {
          return false;
        }
        continue;
      }
      if (attr10.minOccurs > attr20.minOccurs) {
        return false;
      }
      if (!attr20.simpleType.isDerivedFrom(attr10.simpleType,
                                           XSDComplexType.BFNONE)) {
        return false;
      }
      if (attr10.fixedVal != null) {
        if (!attr10.fixedVal.equals(attr20.fixedVal)) {
          return false;
        }
      }
    }

    for (int i=0; i < size2; i++) {
      attr20 = (XSDAttribute)base.item(i);
      if ((attr20.minOccurs > 0) && (item(attr20) == null)) {
        return false;
      }
    }
    if (wildcard != null) {
      if ((base.wildcard == null) || !base.wildcard.isSubSet(wildcard)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Does nothing if the named group is missing or is itself an unresolved reference. The wildcard
   * object is shared with the referenced group rather than copied.
   */
  void resolveReference(XMLSchema schema) throws XSDException {
    XSDAttrGroup ag = (XSDAttrGroup)schema.getComponent(refNamespace,
        refLocalname, nodeType);
    if ((ag == null) || (ag.refState != 0)) {
      return;
    }
    name = ag.name;
    refState = 0;
    // ensureCapacity copies the current vectorSize entries, so it must run before vectorSize is
    // replaced.
    ensureCapacity(ag.vectorSize);
    vectorSize = ag.vectorSize;
    System.arraycopy(ag.nodeVector, 0, nodeVector, 0, vectorSize);
    wildcard = ag.wildcard;
  }

  /**
   * The resolved flag is set first, so a group reached again through recursion returns early
   * instead of looping.
   */
  void resolveGroup() throws XSDException {
    if (resolved) {
      return;
    }
    resolved = true;
    XSDAttribute attr1 = null;
    XSDNode nd1 = null;

    if (wildcard != null) {
      wildcard.resolveTargetNS();
    }
    // The loop bound is the original size. Attributes that mergeGroup appends beyond it are not
    // revisited. A nested group's slot is nulled and its members are appended, and its wildcard is
    // intersected with this one. A plain entry whose earlier namesake is found by item is a
    // duplicate and raises 24509.
    for (int i = 0, size = vectorSize; i < size; i++) {
      nd1 = nodeVector[i];
      if (nd1 instanceof XSDAttrGroup) {
        XSDAttrGroup group = (XSDAttrGroup)nd1;
        group.resolveGroup();
        nodeVector[i] = null;
        mergeGroup(group, true);
        if ((wildcard == null) && (group.wildcard != null)) {
          wildcard = group.wildcard;
        }
        else if ((group.wildcard != null)) {
          wildcard = wildcard.intersectWith(group.wildcard);
        }
      }
      else if (item(nd1) != nd1) {
        throw new XSDException(24509,
            nd1.getName(), nd1.domNode);
      }
    }

    if (base != null) {
      resolveDerivation();
    }
    compactNodes();
    for (int i = 0, len = vectorSize; i < len; i++) {
      attr1 = (XSDAttribute)nodeVector[i];
      XSDSimpleType sType1 = (XSDSimpleType)attr1.getType();
      if (sType1 != null) {
        sType1.parseDerivation();
      }
      attr1.checkConstraints();
    }
  }

  /**
   * Attributes already present take precedence over base ones, because mergeGroup is called
   * without duplicate errors. The base wildcard is united in only for extension; a restriction
   * keeps its own wildcard.
   */
  private void resolveDerivation() throws XSDException {
    base.resolveGroup();
    mergeGroup(base, false);
    if ((base.wildcard == null) || restriction) {
      return;
    }
    if (wildcard == null) {
      wildcard = base.wildcard;
    }
    else {
      wildcard = wildcard.unionWith(base.wildcard);
    }
  }

  /**
   * Shifts the surviving entries left. Example: [A, null, B with maxOccurs 0, C] becomes [A, C]
   * with size 2. Slots past the new size keep stale references.
   */
  private void compactNodes() {
    int start = 0;
    for (int i = 0, size = vectorSize; i < size; i++) {
      if ((nodeVector[i] != null)
          && (((XSDAttribute)(nodeVector[i])).maxOccurs != 0)) {
        nodeVector[start++] = nodeVector[i];
      }
    }
    vectorSize = start;
  }

  /**
   * Names and namespaces are compared with ==, which relies on interned strings.
   */
  private XSDNode item(XSDNode attr) {
    XSDNode obj;
    for (int i = 0, size = vectorSize; i < size; i++) {
      if (((obj = nodeVector[i]) != null) && (attr != null)
          && (attr.name == obj.name)
          && (attr.getTargetNS() == obj.getTargetNS())) {
        return obj;
      }
    }
    return null;
  }

  /**
   * Declared attributes are matched first. Only a miss falls back to the wildcard and its
   * processContents rules.
   */
  XSDAttribute getAttributeDeclaration(String namespace, String name) {
    XSDAttribute attr = null;
    for (int i = 0, size = vectorSize; i < size; i++) {
      attr = (XSDAttribute)nodeVector[i];
      if (name.equals(attr.name)
          && namespace.equals(attr.getTargetNS())) {
        return attr;
      }
    }
    if (wildcard != null) {
      XMLSchema schema = getOwnerSchema();
      return (XSDAttribute)wildcard.getMatchingAttr(
                  schema, namespace, name);
    }
    return null;
  }

  /**
   * When restriction is true, a name already present raises 24509; otherwise the existing entry
   * silently wins.
   */
  void mergeGroup(XSDAttrGroup group, boolean restriction)
      throws XSDException {

    int len = group.length();
    XSDNode nd2 = null;
    ensureCapacity(len + vectorSize);

    for (int j = 0; j < len; j++) { // for each attr in group
      nd2 = group.item(j);
      if (item(nd2) == null) {
        nodeVector[vectorSize++] = nd2;
      }
      else if (restriction) {
        throw new XSDException(24509,
            nd2.getName(), nd2.domNode);
      }
    }
  }

  XSDNode item(int index) {
    if ((index < 0) || (index >= vectorSize)) {
      return null;
    }
    return nodeVector[index];
  }

  int length() {
    return vectorSize;
  }

  /**
   * Doubles the length until it reaches size. Example: 10 with size 25 becomes 20, then 40. A new
   * array is allocated even when the capacity already suffices.
   */
  private void ensureCapacity(int size) {
    int len = nodeVector.length;
    while (len < size) {
      len *= 2;
    }
    XSDNode[] buffer = nodeVector;
    nodeVector = new XSDNode[len];
    System.arraycopy(buffer, 0, nodeVector, 0, vectorSize);
  }

  /**
   * A group that is a reference prints only its tag and wildcard, not its member nodes.
   */
  void print(int level) {
    boolean hasRef = false;
    if (refLocalname != null) hasRef = true;
    if (hasRef || (vectorSize != 0)) {
      printSTag(level);
      printSTagEnd(level);
      if (!hasRef) {
        for (int i = 0; i < vectorSize; i++) {
          nodeVector[i].print(level+3);
        }
      }
      if (wildcard != null) {
        wildcard.print(level + 3);
      }
      printETag(level);
    }
  }
}
