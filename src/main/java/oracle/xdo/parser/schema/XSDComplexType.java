package oracle.xdo.parser.schema;

import java.util.BitSet;
import java.util.Hashtable;
import java.util.Vector;

import oracle.xdo.util.FastVector;

/**
 * A schema complexType. The shared urType and the block/final bit sets are built once when the
 * class is loaded.
 */
public class XSDComplexType extends XSDNode {
  
  /** the global urType, We assume here that the urType schema is valid */
  static XSDComplexType urType;
  static BitSet BlockAll;
  static BitSet FinalAll;
  static BitSet BFNONE;

  static {
    // The ur-type is a sequence holding one lax any element, zero to INFINITY times, plus an
    // attribute wildcard and mixed content.
    try {
      urType = new XSDComplexType();
      urType.initTypeGroup(SEQ);
      // urType content: any element, any number of times, lax
      XSDAny any = new XSDAny();
      any.setMaxOccurs(INFINITY);
      any.setMinOccurs(0);
      any.setProcessContents(_lax);
      urType.typeGroup.addParticleNode(any);
      XSDAny anyAttr = new XSDAny(ANY_ATTRIBUTE);
      urType.attrGroup.setWildcard(anyAttr);
      urType.setContent(_mixed);
      // Property bit indexes run 0 to 7, so eight bits hold every block, final and abstract flag.
      BlockAll = new BitSet(8);
      FinalAll = new BitSet(8);
      BFNONE = new BitSet(8);
      BlockAll.set(IBLOCKSUB);
      BlockAll.set(IBLOCKEXT);
      BlockAll.set(IBLOCKRST);
      FinalAll.set(IFINALEXT);
      FinalAll.set(IFINALRST);
      FinalAll.set(IFINALLIST);
      FinalAll.set(IFINALUNION);
    } catch (XSDException e) {
    }
  }
  
  /**
   * Does nothing itself; calling it forces the class to load, which runs the static block that
   * builds urType.
   */
  public static void init() throws XSDException{
  }
  
  /** anonymous content group */
  XSDGroup group;

  /** type content group, <em>sequence</em>,<em>choice</em>,or <em>all</em> */
  XSDGroup typeGroup;
  
  /** attribute group */
  XSDAttrGroup attrGroup;
  
  /** simpletype for simplecontent */
  XSDSimpleType simpleType;
  
  /** block, final, abstract */
  BitSet properties;

  /** does this complexType contains a simpleContent */
  boolean simpleContent;

  /** content type */
  int content;
  
  /** restriction or extension */
  String derivedBy;  
 
  /** base type namespace */
  String refNamespace;
  
  /** base type local name */
  String refLocalname;
  
  /** the namespace of the schema containing this complexType */
  String includingNS;
  
  /** base type */
  XSDNode base;
  
  /** reference state */
  int refState;
 
  /** constructor
   ** the content is default to undefined
   */
  XSDComplexType() {
    nodeType = TYPE;
    base = null;

    // derivedBy is compared with == everywhere, so it must only ever hold these interned
    // constants.
    derivedBy = _undef; 
    refState = BASE_RESOLVED;
    content = UNDEF;
    // The attribute group exists from construction, so its methods are called without a null
    // check.
    attrGroup = new XSDAttrGroup(BASE_RESOLVED);
    attrGroup.parent = this;
    
    properties = new BitSet(8);

    parsed = true;
  }
   
  /**
   * SEQ occurs exactly once and CHOICE zero to INFINITY times; ALL keeps the XSDGroup defaults.
   */
  void initTypeGroup(int structure) {
    typeGroup = new XSDGroup(); 
    typeGroup.order = structure;
    if (structure == SEQ) {
      typeGroup.minOccurs=1;
      typeGroup.maxOccurs=1;
    } else if (structure == CHOICE) {
      typeGroup.minOccurs=0;
      typeGroup.maxOccurs=INFINITY;
    }
    typeGroup.parent = this;
  }
      
  void setTypeGroup(XSDGroup newGroup) {
    typeGroup = newGroup;
    typeGroup.parent = this;
  }

  /** simpleType for simplecontent */
  public XSDSimpleType getSimpleType() {
    return simpleType;
  }
   
  public int getPrimitive() {
    return (simpleType!=null) ? simpleType.getBasicType() : 0;  
  }
  
   
  /** 
   * instantiate an anonymous group with minOccurs=1 and maxOccurs=1
   * at this point all attributes and base type(if exist) should be parsed
   */
  int postProcess(FastVector simpleTypeVector, Hashtable elemTypeHash)
                   throws Exception {
    // The anonymous group is built only on the first call; a later call reuses it and only re-runs
    // resolution and checks.
    if (group == null) { // normal case
      group = new XSDGroup();
      group.topGroup = true;
      group.parent = this;
      group.order = SEQ;
      group.minOccurs=1;
      group.maxOccurs=1;
      if (typeGroup==null) {
        if (simpleType!=null) {
          simpleType.parseDerivation(); 
          group.nodeVector.addElement(simpleType);
          // vectorSize is kept by hand because addElement goes around addParticleNode.
          group.vectorSize = group.nodeVector.size();
        }
      } else {
        //set typeGroup as a child group of the anonymous group
        group.addParticleNode(typeGroup);
      }
    } 

    //resolve  attributes first
    resolveAttrGroup();

    // a restriction must be valid against its base
    if ((derivedBy == _restriction) && (base!=null) 
        && !isValidRestriction((XSDComplexType)base)) {  
      // Attributes are resolved above, before this check compares them. A restriction's base must
      // be an XSDComplexType here, or the cast fails.
      throw new XSDException(XSDConstants.INVALID_DERIVATION, base.name, domNode);
    }
    group.postProcess(simpleTypeVector, elemTypeHash);
    return 0;
  }
 
  boolean isValidRestriction(XSDComplexType base) {
    // validate attributes first
    if ( !attrGroup.isValidRestriction(base.attrGroup) )
      return false;
  
    // Unless both sides have simple content, only the attributes are compared.
    if ( !simpleContent || !base.simpleContent )
      return true;
           
    // BFNONE has no bits set, so the caller blocks no derivation step.
    return simpleType.isDerivedFrom(base.simpleType, BFNONE); 
  }
  
  /** get the group of this complexType */
  public XSDGroup getGroup() {
    return group;
  }

  void resolveAttrGroup() throws XSDException {
    attrGroup.resolveGroup();
  }
  
  
  /** get the typeGroup */
  public XSDGroup getTypeGroup() {
    return typeGroup;
  }
 
  /** 
   * get the attribute group of this complexType, in the case of simpleExtension,
   * just return the attributeGroup
   */
  XSDAttrGroup getAttrGroup() {
    return attrGroup;
  }
 
  /** when derivedBy exists, a reference to base type will be realted */
  void setBaseRef(String baseNS, String baseLocalName) {
    refLocalname = baseLocalName;
    refNamespace = baseNS;
    refState = BASE_UNRESOLVED;
  }
  
  void setBaseType(XSDNode baseNode) {
    base = baseNode;
    refState = BASE_RESOLVED;
  }
  
  public XSDNode getBaseType() {
    return base;
  }
  
  public String getRefLocalname() {
    return refLocalname;
  }
 
  /**
   * Interned so that the == tests on derivedBy hold; anything but restriction or extension throws
   * XSDException.
   */
  void setDerivedBy(String df) throws XSDException {
    df = df.intern();
    if (df == _restriction || df == _extension) {
      derivedBy = df;
      attrGroup.restriction=(df==_restriction);
    } else throw new XSDException();
  }
 
  /**
   * The parameter hides the field; this.content is the int field. An unknown name throws
   * XSDException.
   */
  void setContent(String content) throws XSDException {
    content = content.intern();
    if (content == _textOnly) this.content=TEXT_ONLY;
    else if (content == _mixed) this.content=MIXED;
    else if (content == _elementOnly) this.content=ELEMENT_ONLY;
    else if (content == _empty) this.content=EMPTY;
    else throw new XSDException();
  }

  /**
   * Only switches mixed on; false leaves the current content kind.
   */
  void setMixedContent(boolean mixed) {
    if (mixed == true) this.content = MIXED;
  }

  public int getContent() {
    return content;
  }

  BitSet getProperties() {
    return properties;
  }
  
  void setAbstract(boolean abs) {
    if (abs == true) properties.set(IABSTRACT);
  }

  void setSimpleContent(boolean simpleCont)
  { this.simpleContent = simpleCont; }

  boolean isParsed() {
    return parsed;
  }

  public boolean isAbstract()
  { return properties.get(IABSTRACT); }

  public boolean isSimpleContent() {
    return simpleContent;
  }
  
  
  boolean isEmptiable() {
    if ( simpleContent ) return true;
    return false;
  }

  /**
   * Returns a new array of the typeGroup's nodes, or null when there is no typeGroup.
   */
  public XSDNode[] getElementSet() {
    if (typeGroup!=null) {
      Vector v = typeGroup.getNodeVector();
      XSDNode[] res = new XSDNode[v.size()];
      v.copyInto(res);
      return res;
    }
    return null;
  }
  
  public XSDNode[] getBaseElementSet() {
    if (base!=null && base instanceof XSDComplexType) {
      // A complex base with simple content has no typeGroup, which gives null.
      XSDGroup baseGroup = ((XSDComplexType)base).getTypeGroup();
      if (baseGroup==null)
        return null;
      Vector v = baseGroup.getNodeVector();
      XSDNode[] res = new XSDNode[v.size()];
      v.copyInto(res);
      return res;
    } 
    return null;
  }
  
  /** get an array of attributes for this group */
  public XSDNode[] getAttributeSet() {

    // The wildcard takes the last slot and each attribute is wrapped in a new XSDElement. With 3
    // attributes and a wildcard: 4 slots, 0 to 2 wrapped, 3 the wildcard. No attributes and no
    // wildcard give a zero-length array.
    int numOfAttribute = attrGroup.length();

    if (attrGroup.wildcard != null)
      numOfAttribute ++ ;
     
    XSDNode[] res = new XSDNode[numOfAttribute];
    if (numOfAttribute>0) {
      for(int i=0; i<numOfAttribute-1; i++) {
        res[i] = new XSDElement((XSDAttribute)attrGroup.item(i));
      }
      if (attrGroup.wildcard !=null)
        res[numOfAttribute-1] = attrGroup.wildcard;
      else
        res[numOfAttribute-1] = new XSDElement((XSDAttribute)attrGroup.item(numOfAttribute-1));
    }
    return res;
  }

  public XSDAttribute[] getAttributeDeclarations() {
    int len = attrGroup.length();
    XSDAttribute[] decls = new XSDAttribute[len];
    // A new array; the declarations in it are the same objects as in the group.
    System.arraycopy(attrGroup.nodeVector, 0, decls, 0, len);
    return decls;
  }
  
  public XSDAny getAttributeWildcard()
  { return attrGroup.wildcard; }

  public XSDNode[] getBaseAttributeSet() {
    // A type whose base is itself reports no base attributes.
    if (base==this)
      return null;
    else if (base!=null && base instanceof XSDComplexType)
      return ((XSDComplexType)base).getAttributeSet();
    return null;
  }
 
  // new methods for APIs 
  
  /** get the derivation method of this complexType: 2 for restriction, 1 for extension, 0 otherwise */
  public short getDerivationMethod() {
    if (derivedBy == _restriction) return 2;
    if (derivedBy == _extension) return 1;
    return 0;
  }
  
  /** get the derivation method of this complexType, the value is either restriction or extension */
  public String getDerivedMethod() {
    return derivedBy;
  }
  
  public boolean isUrType() {
    if (this==urType)
      return true;
    return false;
  }
  
  /**
   * Walks up the base chain until it reaches type, a null base or a type that is its own base. The
   * caller's set is changed: each base's properties are OR-ed into it as the walk passes.
   */
  boolean isDerivedFrom(XSDNode type, BitSet set) { 
    boolean rst = false;
    boolean ext = false;
    XSDNode th = (XSDNode)this;
    while (th!=null) {
      XSDNode bType; 
      // Any node that is not TYPE is taken to be an XSDSimpleType.
      if (th.isNodeType(TYPE)) 
        bType = ((XSDComplexType)th).getBaseType();
      else
        bType = ((XSDSimpleType)th).getBase();
      //find it
      if (th==type) 
        return !(rst&&set.get(IBLOCKRST)) && !(ext&&set.get(IBLOCKEXT));
      //update states; a simple type step counts as a restriction
      String stepBy = th.isNodeType(TYPE) ? ((XSDComplexType)th).derivedBy : _restriction;
      if (stepBy==_restriction) 
        rst = true;
      if (stepBy==_extension)
        ext = true;
      //if this type is derived by itself, means the end of chain 
      if (bType==null || th==bType)
        break;
      th = bType;
      set.or(th.getProperties());
    }
    return false;
  }
   
  /**
   * Recurses up the base chain and stops at urType. headBlock refuses a restriction step and
   * headFinal an extension step.
   */
  boolean isSubstitutableFor(XSDNode substitutionGrp, boolean headBlock, boolean headFinal) {
    if (this==substitutionGrp) return true;
 
    if ( headBlock && derivedBy==_restriction ) return false;
    if ( headFinal && derivedBy==_extension ) return false; 
     
    if ( base!=null && this!=urType )
      return base.isSubstitutableFor(substitutionGrp, headBlock, headFinal);
     
    return false; 
  }
  
  /**
   * Both block bits give "#all". No bit gives the empty string, which print tests for.
   */
  String getBlockString() {
    if (properties.get(IBLOCKEXT))
      return properties.get(IBLOCKRST) ? _nall : _extension;
    else if (properties.get(IBLOCKRST))
      return _restriction;
    return "";
  }
  
  /**
   * Both final bits give "extension restriction".
   */
  String getFinalString() {
    if (properties.get(IFINALEXT)) 
      return properties.get(IFINALRST) ? _extension+" "+_restriction : _extension;
    else if (properties.get(IFINALRST))
      return _restriction;
    return "";
  }
  
  /**
   * Debug dump to standard output; children are indented three more than this type.
   */
  void print(int level) {
    printSTag(level);
    if (isAbstract())
      System.out.println(indent(level)+"abstract = true");
    else 
      System.out.println(indent(level)+"abstract = false");

    switch(content) {
      case EMPTY:
        System.out.println(indent(level)+"content = "+_empty);
        break;
      case TEXT_ONLY:
        System.out.println(indent(level)+"content = "+_textOnly);
        break;
      case ELEMENT_ONLY:
        System.out.println(indent(level)+"content = "+_elementOnly);
        break;
      case MIXED:
        System.out.println(indent(level)+"content = "+_mixed);
        break;
    }

    if (derivedBy!=_undef)
      System.out.println(indent(level)+"derivedBy = "+derivedBy);
    
    String block = this.getBlockString();
    if (!block.equals(""))
      System.out.println(indent(level)+"block ="+block);
    String finaL = this.getFinalString();
    if (!finaL.equals(""))
      System.out.println(indent(level)+"final ="+finaL);
    
    if (refLocalname!=null) {
      System.out.print(indent(level)+"ref = "+refNamespace);
      System.out.println(":"+refLocalname);
    }
    
    printSTagEnd(level);

    if (attrGroup!=null)  
      attrGroup.print(level+3);
    if (typeGroup!=null)
      typeGroup.print(level+3);  
 
    if (simpleType!=null)
      simpleType.print(level+3);
   
    printETag(level); 
  }
  
} /* end of XSDComplexType */
