/*
 * Represents one attribute declaration or use: its name, simple type, default or fixed value,
 * occurrence range and form. refState tracks resolution. setRef sets 1 for a pending reference to
 * another attribute, setTypeRef sets 3 for a pending type name, setSimpleType sets 2 for a known
 * type, and resolveReference sets 0 once a reference is copied in. After resolution,
 * checkConstraints validates and canonicalizes default and fixed values through the simple type.
 */
package oracle.xdo.parser.schema;

public class XSDAttribute extends XSDNode implements XSDTypeConstants {

  /**
   * 1 means qualified, 0 means unqualified; it decides getTargetNS.
   */
  int qualified;
  XSDSimpleType simpleType;
  String refNamespace;
  String refLocalname;
  int refState;
  XSDAnnotation refAnnotation;
  String defaultVal;
  String fixedVal;
  /**
   * minOccurs 1 marks a required attribute, and maxOccurs 0 marks a prohibited one that
   * compactNodes removes from its group.
   */
  int minOccurs;
  int maxOccurs;

  XSDAttribute() {
    init();
  }

  XSDAttribute(String namespace, String name) {
    super(namespace, name);
    init();
  }

  /**
   * The reference name also becomes the node's own name until resolution copies the referenced
   * name.
   */
  void setRef(String namespace, String refName) throws XSDException {
    refLocalname = refName.intern();
    refNamespace = namespace.intern();
    super.setName(refName);
    refState = 1;
  }

  void setTypeRef(String namespace, String typeName) {
    refLocalname = typeName.intern();
    refNamespace = namespace.intern();
    refState = 3;
  }

  public int getRefState() {
    return refState;
  }

  /**
   * Before resolution, this node's own annotation is returned. After resolution, the annotations
   * are swapped, so refAnnotation holds the one written on the referencing node.
   */
  public XSDAnnotation getRefAnnotation() {
    if (refState == 1) {
      return annotation;
    }
    else if (refState == 0) {
      return refAnnotation;
    }
    return null;
  }

  void setMinOccurs(int min) {
    minOccurs = min;
  }

  void setMaxOccurs(int max) {
    maxOccurs = max;
  }

  void setForm(String value) throws XSDException {
    if (value.equals("qualified")) {
      qualified = 1;
    }
    else if (value.equals("unqualified")) {
      qualified = 0;
    }
    else {
      throw new XSDException(24526,
                          "invalid form attribute");
    }
  }

  void setDefault(String defau) {
    defaultVal = defau;
  }

  public String getDefaultVal() {
    return defaultVal;
  }

  public String getFixedVal() {
    return fixedVal;
  }

  public String getName() {
    if (refState == 0
        && refLocalname != null) {
      return refLocalname;
    }
    return name;
  }

  public int getPrimitive() {
    return simpleType.getPrimitive();
  }

  public String getRefNamespace() {
      return refNamespace;
  }
  public String getRefLocalname() {
      return refLocalname;
  }

  /**
   * A resolved reference keeps the referenced namespace. Otherwise a qualified attribute takes its
   * parent's namespace, so parent must be set, and an unqualified one has "".
   */
  public String getTargetNS() {
    if (refState == 0 && refNamespace != null) {
      return refNamespace;
    }
    if (qualified == 1) {
      return parent.getTargetNS();
    }
    else {
      return "";
    }
  }

  public boolean isRequired() {
    return (minOccurs == 1);
  }

  /**
   * Throws if there is no type. A lexical failure, reported as any exception, yields false. A
   * fixed value must compare equal to the value under the type's own comparison.
   */
  boolean validateValue(String value) throws XSDException {
    if (simpleType == null) {
      throw new XSDException();
    }
    try {
      simpleType.validateValue(value);
    }
    catch (Exception e) {
      return false;
    }

    if ((fixedVal != null)
        && (simpleType.compareValues(value, fixedVal) != 0)) {
      return false;
    }
    return true;
  }

  /**
   * The parsed flag makes repeated calls no-ops. A default is rejected together with fixed, with
   * prohibited, or with required. Both default and fixed must have a canonical form, and that form
   * replaces the stored string. A null name or the name "xmlns" is also reported.
   */
  void checkConstraints() throws XSDException {
    if (this.parsed) {
      return;
    }
    parsed = true;
    XSDBuilder builder = this.getOwnerSchema().getBuilder();
    String tmp = null;
    if (defaultVal != null) {
      if ((fixedVal != null) || (maxOccurs == 0) || (minOccurs == 1)) {
        builder.error(domNode, 24543,
                      getName(), false);
      }
      if ((tmp = simpleType.getCanonicalForm(defaultVal)) == null) {
        builder.error(domNode, 24543,
                      getName(), false);
      }
      else {
        defaultVal = tmp;
      }
    }
    else if (fixedVal != null) {
      if (maxOccurs == 0) {
        builder.error(domNode, 24543,
                      getName(), false);
      }
      if ((tmp = simpleType.getCanonicalForm(fixedVal)) == null) {
        builder.error(domNode, 24543,
                      getName(), false);
      }
      else {
        fixedVal = tmp;
      }
    }
    if ((name == null) || (name == "xmlns")) {
      builder.error(domNode, 24543,
                    getName(), false);
    }
  }

  void setFixed(String fixed) {
    fixedVal = fixed;
  }

  public XSDNode getType() {
      return simpleType;
  }

  void setType(XSDNode type) {
      setSimpleType((XSDSimpleType)type);
  }


  void setSimpleType(XSDSimpleType type) {
    simpleType = type;
    refState = 2;
  }

  /**
   * Tries type category 1, then 2. If neither is found, refState stays 3.
   */
  void resolveTypeReference(XMLSchema schema) throws XSDException {
    XSDNode type = schema.getType(refNamespace, refLocalname,
                                  1);
    if (type == null) {
      type = schema.getType(refNamespace, refLocalname, 2);
    }
    if (type != null) {
      setSimpleType((XSDSimpleType)type);
    }
  }

  /**
   * If the referenced attribute's type is still unresolved after one attempt, this stays at
   * refState 1 so a later pass can retry. Local default or fixed values take priority, and the
   * referenced pair is copied only when both are absent. setType sets refState to 2 before it is
   * overwritten with 0.
   */
  void resolveReference(XMLSchema schema) throws XSDException {
    XSDAttribute attr = (XSDAttribute)schema.getComponent(refNamespace,
        refLocalname, nodeType);
    if (attr != null) {
      if (attr.refState == 3) {
        attr.resolveTypeReference(schema);
      }
      if (attr.refState == 3) {
        return;
      }

      setType(attr.getType());

      name = attr.name;
      refAnnotation = this.annotation;
      annotation = attr.annotation;
      if (defaultVal == null && fixedVal == null) {
        defaultVal = attr.defaultVal;
        fixedVal = attr.fixedVal;
      }
      refState = 0;
    }
  }

  /**
   * Defaults to an optional use (0..1) of the ur-type, qualified, with refState 2.
   */
  private void init() {
    nodeType = 4;
    minOccurs = 0;
    maxOccurs = 1;
    defaultVal = null;
    fixedVal = null;
    simpleType = XSDSimpleType.urType;
    qualified = 1;
    refState = 2;
  }

  void print(int start) {
    boolean hasRef = false;
    printSTag(start);
    if (defaultVal != null)
      System.out.println(indent(start) + "default =" + defaultVal);
    if (fixedVal != null)
      System.out.println(indent(start) + "fixed = " + fixedVal);
    switch (qualified) {
    case 0:
      System.out.println(indent(start) + "form = "  +
                         "unqualified");
      break;
    case 1:
      System.out.println(indent(start) + "form = " +
                         "qualified");
      break;
    }
    System.out.println(indent(start) + "minOccurs = " + minOccurs);
    System.out.println(indent(start) + "maxOccurs = " + maxOccurs);
    // A type printed by name or reference is not printed inline below.
    switch (refState) {
    case 0:
    case 1:
      if (refLocalname != null) {
        hasRef = true;
        System.out.print(indent(start) + "ref = " + refNamespace);
        System.out.println(":" + refLocalname);
      }
      break;
    case 3:
    case 2:
      if (refLocalname != null) {
        hasRef = true;
        System.out.print(indent(start) + "type = " + refNamespace);
        System.out.println(":" + refLocalname);
      }
      break;
    }
    printSTagEnd(start);
    if (!hasRef)
      simpleType.print(3 + start);
    printETag(start);
  }
}
