/*
 * Models an XML Schema wildcard (any element or any attribute) as a namespace constraint, an
 * occurrence range and a processContents mode. The namespace field holds one of three forms: the
 * interned marker "##any", the marker "##list" with the allowed namespaces as keys of nsList, or a
 * single namespace string. setNamespace parses the raw attribute into these forms. resolveTargetNS
 * or postProcess later replaces the "##other" and "##targetNamespace" placeholders with the target
 * namespace. intersectWith and unionWith rewrite this wildcard in place when attribute groups are
 * merged. isMatched and getMatchingNode then decide, during validation, whether a name matches and
 * which declaration applies.
 */
package oracle.xdo.parser.schema;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.xml.namespace.QName;

import oracle.xdo.util.FastVector;
import oracle.xdo.util.QxNameHash;

public class XSDAny extends XSDNode implements XSDParticleNode {

  /**
   * Occurrence bounds for the particle; the constructor sets them by category.
   */
  int minOccurs;
  int maxOccurs;

  String processContents;
  String namespace;
  /**
   * Keys and values are both the namespace string; "" stands for "##local". Used only while
   * namespace is "##list".
   */
  Hashtable nsList;

  XSDAny() {
    this(0);
  }

  /**
   * Category 0 gets the range 1..1; any other category gets 0 to a large upper bound. The
   * namespace defaults to "##any" and the mode to "strict".
   */
  XSDAny(int category) {
    name = ":any";
    nodeType = category;
    processContents = "strict";
    namespace = "##any";
    if (category == 0) {
      minOccurs = 1;
      maxOccurs = 1;
    }
    else {
      minOccurs = 0;
      maxOccurs = Integer.MAX_VALUE - 7;
    }
  }

  /**
   * Mutates this wildcard. "##other" becomes the target namespace and returns null, so any list is
   * ignored. "##targetNamespace" becomes the target namespace, and the code then falls through to
   * the list handling. In a list, the "##targetNamespace" key is swapped for the real target, so a
   * repeated call finds no placeholder and returns the table unchanged.
   */
  Hashtable resolveTargetNS() {
    String target = getTargetNS();
    if (namespace == "##other") {
      namespace = target;
      return null;
    }
    else if (namespace == "##targetNamespace") {
      namespace = target;
    }
    if (nsList == null) {
      return null;
    }
    if (nsList.get("##targetNamespace") == null) {
      return nsList;
    }
    nsList.put(target, target);
    nsList.remove("##targetNamespace");
    return nsList;
  }

  /**
   * Every marker comparison uses ==, which relies on the values being interned literals or
   * interned input.
   */
  boolean isSubSet(XSDAny wc2) {
    if (namespace == "##any") {
      return true;
    }
    if ((namespace != "##list") && (namespace == wc2.namespace)) {
      return true;
    }
    if (wc2.namespace != "##list") {
      return false;
    }
    Hashtable h2 = wc2.nsList;
    if ((namespace != "##list")) {
      if (h2.get(namespace) == null) {
        return true;
      }
      return false;
    }
    // When both sides are lists, this returns true only if every key of wc2's list is also in this
    // list.
    Enumeration e2 = h2.keys();
    String nameSpace2;
    while (e2.hasMoreElements()) {
      nameSpace2 = (String)e2.nextElement();
      if (nsList.get(nameSpace2) == null) {
        return false;
      }
    }
    return true;
  }

  /**
   * Narrows this wildcard in place and returns it. Calling wc2.resolveTargetNS first ensures wc2's
   * placeholders are gone before the comparisons. Clones are taken from wc2's table, so the two
   * wildcards never share a Hashtable.
   */
  XSDAny intersectWith(XSDAny wc2) {
    Hashtable h2 = wc2.resolveTargetNS();
    if (wc2.namespace == "##any") {
      return this;
    }
    if (namespace == "##any") {
      namespace = wc2.namespace;
      if (h2 != null) {
        nsList = (Hashtable)h2.clone();
      }
      return this;
    }
    // The case where this holds a single namespace and wc2 is a list. The result is wc2's list
    // minus that namespace. Example: this is "A" and wc2 lists {A, B}, so the result is "##list"
    // {B}.
    if ((namespace != "##list") && (h2 != null)) {
      nsList = (Hashtable)h2.clone();
      nsList.remove(namespace);
      namespace = "##list";
      return this;
    }
    if ((wc2.namespace != "##list") && (nsList != null)) {
      nsList.remove(wc2.namespace);
    }
    else if ((h2 != null) && (nsList != null)) {
      // Both are lists. Only the keys present in both lists are kept.
      String s;
      Enumeration e = nsList.keys();
      while (e.hasMoreElements()) {
        s = (String)e.nextElement();
        if (h2.get(s) == null) {
          nsList.remove(s);
        }
      }
    }
    return this;
  }

  /**
   * Widens this wildcard in place and returns it. "##any" on either side wins. Two different
   * single namespaces also become "##any". Two lists are merged by adding wc2's keys to this list.
   */
  XSDAny unionWith(XSDAny wc2) {
    Hashtable h2 = wc2.resolveTargetNS();
    if (namespace == "##any") {
      return this;
    }
    if (wc2.namespace == "##any") {
      namespace = "##any";
      nsList = null;
      return this;
    }
    if (namespace != "##list") {
      if (wc2.namespace != "##list") {
        if (!namespace.equals(wc2.namespace)) {
          namespace = "##any";
        }
        return this;
      }
      // A single namespace united with a list containing it becomes "##any". Otherwise this
      // wildcard keeps its single namespace.
      if (h2.get(namespace) != null) {
        namespace = "##any";
      }
      return this;
    }
    // This is a list and wc2 is a single namespace. If the list contains it, the result is
    // "##any"; otherwise wc2's namespace is taken and the list is dropped.
    if (wc2.namespace != "##list") {
      if (nsList.get(wc2.namespace) != null) {
        namespace = "##any";
      }
      else {
        namespace = wc2.namespace;
      }
      nsList = null;
    }
    else if ((h2 != null) && (nsList != null)) {
      Hashtable h = nsList;
      String s;
      Enumeration e = h2.keys();
      while (e.hasMoreElements()) {
        s = (String)e.nextElement();
        h.put(s, s);
      }
    }
    return this;
  }

  XSDNode getMatchingAttr(XMLSchema schema, String namespace, String name) {
    if (isMatched(namespace)) {
      return getMatchingNode(schema, namespace, name);
    }
    return null;
  }

  /**
   * A "##list" value, an empty ns, or an ns equal to a single namespace must be found in nsList to
   * match. Any other ns matches a single-namespace wildcard, so that form behaves as "not this
   * namespace". ns must not be null, because equals is called on it.
   */
  boolean isMatched(String ns) {
    if (namespace == "##any") {
      return true;
    }
    if ((namespace == "##list")
        || ns.equals("")
        || ns.equals(namespace)) {
      if (nsList != null) {
        return nsList.get(ns) != null;
      }
      return false;
    }
    return true;
  }

  /**
   * With "skip", no lookup happens and FAKE_NODE is returned. When nodeType equals ANY the lookup
   * searches schema elements, otherwise schema attributes. With "lax", a failed lookup also yields
   * FAKE_NODE, while "strict" returns null.
   */
  XSDNode getMatchingNode(XMLSchema schema, String ns, String name) {
    XSDNode matchedObj = null;
    if (processContents == "skip") {
      return XSDConstantValues.FAKE_NODE;
    }
    if (nodeType == ANY) {
      matchedObj = schema.getElement(ns, name);
    }
    else {
      matchedObj = schema.getAttribute(ns, name);
    }
    if ((processContents == "lax")
        && (matchedObj == null)) {
      return XSDConstantValues.FAKE_NODE;
    }
    return matchedObj;
  }

  void setProcessContents(String val) throws XSDException {
    // Interning the value lets the == comparisons here and in getMatchingNode work on
    // caller-supplied strings.
    val = val.intern();
    if ((val != "skip")
        && (val != "lax")
        && (val != "strict")) {
      throw new XSDException();
    }
    processContents = val;
  }

  public String getProcessContents() {
    return processContents;
  }

  /**
   * Returns the single namespace held after "##other" is resolved. Returns null for the list and
   * any forms.
   */
  public String getNamespaceNotAllowed() {
    if ((namespace == "##list") || (namespace == "##any")) {
      return null;
    }
    return namespace;
  }

  public boolean isAnyNamespaceAllowed() {
    if (namespace == "##any") {
      return true;
    }
    return false;
  }

  /**
   * Returns null unless this is a list. The keys are copied in Hashtable enumeration order, which
   * is unspecified. resolveTargetNS runs first, so the "##targetNamespace" placeholder never
   * appears in the result.
   */
  public String[] getNamespaceAllowed() {
      String[] nsa = null;
      if (namespace == "##list") {
          resolveTargetNS();
          int i = 0; 
          nsa = new String[nsList.size()];
          Enumeration e = nsList.keys();
          while (e.hasMoreElements()) {
              nsa[i++] = (String)e.nextElement();
          }
      }

      return nsa;
  }

  /**
   * Unlike getNamespaceAllowed, this never returns null. A non-list form gives a one-element array
   * such as {"##any"}.
   */
  public String[] getNamespaceConstraint() {
      String[] nsa = null;
      if (namespace != "##list") {
          nsa = new String[1];
          nsa[0] = namespace;
      }
      else {
          resolveTargetNS();
          int i = 0; 
          nsa = new String[nsList.size()];
          Enumeration e = nsList.keys();
          while (e.hasMoreElements()) {
              nsa[i++] = (String)e.nextElement();
          }
      }

      return nsa;
  }

  /**
   * Any value other than "##any" or "##other" is parsed as a list, split on spaces only. Example:
   * "##local A" yields nsList keys "" and "A", provided A passes isURI. A token that is neither a
   * URI nor a known marker throws XSDException. A blank string leaves an empty list.
   */
  void setNamespace(String ns) throws XSDException {
    ns = ns.intern();
    if ((ns != "##any") && (ns != "##other")) {
      namespace = "##list";

      Hashtable list = new Hashtable(10);
      nsList = list;
      String str;
      int len = ns.length();
      int pos = 0;
      char[] nsCh = ns.toCharArray();
      int start = 0;
      while (pos < len) {
        while ((pos < len) && (nsCh[pos] == ' ')) {
          pos++;
        }
        if (pos >= len) {
          break;
        }
        start = pos;
        while ((pos < len) && (nsCh[pos] != ' ')) {
          pos++;
        }
        str = new String(nsCh, start, pos - start);

        if (XSDSimpleType.isURI(str)
            || str.equals("##targetNamespace")) {
          list.put(str, str);
        }
        else if(str.equals("##local")) {
          list.put("", "");
        }
        else {
          throw new XSDException();
        }
      }
    }
    else {
      namespace = ns;
    }
  }

  public int getMinOccurs() {
    return minOccurs;
  }

  public int getMaxOccurs() {
    return maxOccurs;
  }

  public void setMinOccurs(int minOccurs) {
    this.minOccurs = minOccurs;
  }

  public void setMaxOccurs(int maxOccurs) {
    this.maxOccurs = maxOccurs;
  }

  void print(int level) {
    printSTag(level);
    System.out.println(indent(level) + "minOccurs = " + minOccurs);
    System.out.println(indent(level) + "maxOccurs = " + maxOccurs);
    if (processContents != null) {
      System.out.println(indent(level) + "processContents = " + processContents);
    }
    if (namespace != null) {
      System.out.print(indent(level) + "namespace = ");
      if (namespace == "##list") {
        Enumeration e = nsList.keys();
        while (e.hasMoreElements()) {
          String s = (String)(e.nextElement());
          System.out.print(s + " ");
        }
        System.out.println();
      }
      else {
        System.out.println(namespace);
      }
    }
    super.printEmptySTag(level);
  }

  void printSTag(int level) {
    System.out.print(indent(level));
    System.out.print("<");
    print();
    System.out.println();
    if (id != null) {
      System.out.println(indent(level) + "id = " + id);
    }
  }

  /**
   * Stores the depth parentLevel + 1, cast to a byte, at the index this node is about to occupy in
   * peers. children must therefore have room beyond peers.size().
   */
  boolean buildPathTable(FastVector peers, byte[] children,
                         int parentLevel) {
    children[peers.size()] = (byte)(parentLevel + 1);
    peers.addElement(this);
    return true;
  }

  void buildPaths(Hashtable paths, int parentLevel) {
    XSDElement.addPath(paths, this, parentLevel);
  }

  /**
   *   override the parent's member function
   *   @see XSDNode#postProcess
   */
  int postProcess(FastVector vector, Hashtable pathTable)
      throws Exception {
    this.isClean = false;
    // Does the same placeholder replacement as resolveTargetNS, and always returns 1.
    if (namespace == "##other") { // parse target namespace now
      namespace = getTargetNS();
    }
    else if (nsList != null) {
      if (nsList.get("##targetNamespace") != null) {
        nsList.remove("##targetNamespace");
        String target = getTargetNS();
        nsList.put(target, target);
      }
    }
    return 1;
  }

  public QName getQName() {
    return ANY_NAME;
  }

  public String getName() {
    return null;
  }
  /**
   * QName whose local part is "*", reported by getQName for every wildcard.
   */
  final static QName ANY_NAME = QxNameHash.create("", "*", "", "*");
}
