/*
 * Validates a stream of SAX events against an XML Schema while passing every event on to the
 * parent multi-handler. Each open element or nested model group owns a State on a growable stack.
 * sTag finds the matching particle through the schema's path table and pushes states; text is
 * gathered and checked at the end tag; eTag pops states and counts occurrences against minOccurs
 * and maxOccurs. Namespace bindings live in a parallel stack of hashtables indexed by nslen. Where
 * a declaration has identity constraints, events are mirrored into a DOM builder, and IDs, IDREFs,
 * keys and keyrefs are checked once the root element closes.
 */
package oracle.xdo.parser.schema;

import java.net.URL;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.namespace.QName;

import oracle.xdo.parser.v2.DOMLocator;
import oracle.xdo.parser.v2.DocumentBuilder;
import oracle.xdo.parser.v2.NSResolver;
import oracle.xdo.parser.v2.SAXAttrList;
import oracle.xdo.parser.v2.XMLContentHandler;
import oracle.xdo.parser.v2.XMLElement;
import oracle.xdo.parser.v2.XMLError;
import oracle.xdo.util.FastVector;
import oracle.xdo.util.QxNameHash;
import oracle.xdo.util.XMLProperties;

import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * Level 0 of the state stack holds the wildcard built in the constructor and is never reassigned;
 * push always moves to level 1 or above before setting a state.
 */
public class XSDValidator extends oracle.xdo.parser.v2.XMLMultiHandler
  implements XSDConstantValues
{
  /**
   * Text of the current element, joined from consecutive characters calls by collectChars;
   * replaced by the default value, the fixed value or the empty string when an element ends with
   * no text directly before it.
   */
  private String charAll;
  /**
   * Identity-constraint tables keyed by expanded constraint name, filled by addIdentityConstraint
   * and checked when the root element closes.
   */
  private Hashtable idConstraints;
  /**
   * Maps each ID value to itself and each IDREF not yet matched to null; a null value still
   * present when the root closes is a reference without a target.
   */
  private java.util.HashMap idTable;
  private org.xml.sax.Locator locator;
  private org.xml.sax.ContentHandler cntHandler;
  /**
   * Reused attribute list; validateAttribute appends default and fixed attributes to it.
   */
  private SAXAttrList saxAttrList;
  private XMLError err;
  /**
   * Local name of the most recent start tag, used by chars in its error messages.
   */
  private String    lastNodeName;
  private XMLProperties xmlProp;
  private XSDNode rootNode;
  private QName rootElement;
  private QName rootType;
  /**
   * True when the schema was set from outside; schemaLocation hints are then only stored, and the
   * auto validation mode is refused.
   */
  private boolean fixedSchema;
  private boolean isJAXP;
  /**
   * Hints held back under a fixed schema; in JAXP mode they are loaded only if the root element
   * has no declaration in that schema.
   */
  private String slocation;
  private String nnslocation;

  /**
   * When false, only stack levels up to 1 get real states; deeper elements get fake states and are
   * not checked.
   */
  private boolean deep;
  private XMLSchema schema;
  private XSDBuilder xsdBuilder;
  private URL baseUrl;
  private NSResolver nsResolver;
  private EntityResolver entResolver;

  /**
   * State stack; push, pop and popState keep state equal to st[curState].
   */
  private State[] st;
  private int     curState;
  private State   state;
  /**
   * Capacity of st, doubled by push when exhausted.
   */
  private int     stateMax;

  /**
   * Element declaration just matched by sTag; startElement reads its identity constraints and then
   * clears it.
   */
  private XSDElement elementNode;
  /**
   * One namespace-declaration table per open element, reused across documents; nslen is the index
   * of the innermost one, or -1 when none is open.
   */
  private Vector nsDecl;
  private int    nslen;

  /**
   * Pre-allocates 50 states and makes level 0 a strict ##any wildcard. It is given status 18, the
   * value nodeStatus returns for an item still below its minOccurs, so the document element is
   * matched through it. simpleTypeGroup is a one-slot sequence that pushState refills with an
   * element's simple type, so simple content is tracked like a group.
   */
  public XSDValidator() throws XSDException
  {
     stateMax = 50;
     st       = new State[stateMax];
     for (int i = 0; i < stateMax; i++)
       st[i] = new State();

     anyName     = XSDAny.ANY_NAME;
     keyName     = null;
     dataValue   = new XSDDataValue();

     curState = 0;
     state= st[curState];
     nsDecl= new Vector(10);
     attrDefs = new XSDAttribute[20];
     attrDecls = new ArrayList(10);
     nslen= -1;

     XSDAny any= new XSDAny();
     any.processContents= "strict";
     any.namespace = "##any";
     any.maxOccurs = Integer.MAX_VALUE - 7;
     state.set( any, null);
     state.length= 1;
     state.status=  18;

     simpleTypeGroup= new XSDGroup();
     simpleTypeGroup.order = 0;
     simpleTypeGroup.minOccurs = 1;
     simpleTypeGroup.maxOccurs = 1;
     simpleTypeGroup.addParticleNode(new XSDSimpleType());
     simpleTypeGroup.pathTable = new Hashtable();
     buildNode = -1;
     docBuilder = null;
     internalDOM = false;

     err= new XMLError();
     saxAttrList= new SAXAttrList(4);
     deep = true;
  }

  /**
   * Clears per-document data and returns the stack to the top wildcard. The schema, modes, root
   * overrides and elementDepth are kept, so the same validator can handle several documents.
   */
  public void reset()
  {
     curState = 0;
     nslen= -1;
     state= st[curState];
     state.status= 18;

     slocation = null;
     nnslocation = null;

     if ( idConstraints != null) 
       idConstraints.clear();
     if ( idTable != null)
       idTable.clear();
     if ( nsDecl != null)
       nsDecl.clear();
     saxAttrList.reset();
  }

  public void setError(XMLError err) throws SAXException
  {
     this.err = err;
  }

  public void setXMLProperties(XMLProperties xmlProp)
  {
    this.xmlProp = xmlProp;
  }

  public void setXMLSchema(XMLSchema schema) throws SAXException
  {
    setXMLSchema(schema, true);
  }

  /**
   * sTag needs path tables to look up candidates, so they are built here on first use. A build
   * failure is reported, but the schema is still installed. elementDepth moves from -1 to 0, which
   * makes the next start tag be validated.
   */
  private void setXMLSchema(XMLSchema schema, boolean fixedSchema) 
    throws SAXException
  {
    this.schema = schema;

    if (!this.schema.isPathTableBuilt())
    {
      try
      {
        this.schema.buildSchemaPathTable();
      }
      catch(Exception e)
      {
        error(24000, "build schema path tables", false);
      }
    }
    
    if ( elementDepth < 0)
      elementDepth = 0;

    this.fixedSchema = fixedSchema;
    xsiNS = "http://www.w3.org/2001/XMLSchema-instance";
  }

  /**
   * Returns the value when a property is accepted and null otherwise; any exception, such as a
   * value of the wrong class, also yields null. The root node excludes the root element and the
   * root type. A non-fixed schema is replaced by the root node's owner schema, while a fixed
   * schema must itself own that node.
   */
  public Object setXMLProperty(String name, Object value)
  {
    try {
    if (name.equals("validationMode")) {
      // Interned so the mode can be compared with the literals by identity.
      String mode = ((String)value).intern();
      if (mode == "ORACLE_XSD_LaxValidation")
        return setMode("lax", false) ? value : null;
      else if (mode == "ORACLE_XSD_StrictValidation")
        return setMode("strict", false) ? value : null;
      else if (mode == "ORACLE_XSD_AutoValidation") {
        // Refused under a fixed schema. Otherwise validation is switched off until a
        // schemaLocation hint supplies a schema and setXMLSchema resets elementDepth.
        if (!fixedSchema) 
          return setMode("strict", true) ? value : null;
      }
      return null;
    }
    else if (name.equals("fixedSchema")) {
      setXMLSchema((XMLSchema)value);
      return value;
    } else if (name.equals("baseURL")) {
      baseUrl = (URL)value;
      return value;
    } else if (name.equals("nsResolver")) {
      nsResolver = (NSResolver)value;
      return value;
    } else if (name.equals("entityResolver")) {
      entResolver = (EntityResolver)value;
      if (xsdBuilder != null) xsdBuilder.setEntityResolver(entResolver);
      return value;
    } else if (name.equals("ORACLE_XSD_DeepValidation")) {
      // Only the Boolean.TRUE instance turns deep validation on; any other object, even an equal
      // Boolean, turns it off.
      deep = value == Boolean.TRUE;
      return value;
    } else if (name.equals("ORACLE_XSD_Root_Node")) {
      if (value == null) { this.rootNode = null; return value; }
      if (!(value instanceof XSDElement ||
            value instanceof XSDComplexType ||
            value instanceof XSDSimpleType)) return null;
      if (!fixedSchema)
        setXMLSchema(((XSDNode)value).getOwnerSchema());
      else if ((schema != ((XSDNode)value).getOwnerSchema()) || 
               (rootElement != null) || (rootType != null))
        return null;
      this.rootNode = (XSDNode)value;
      return value;
    } else if (name.equals("ORACLE_XSD_Root_Element")) {
      if (value == null) { this.rootElement = null; return value; }
      if (!(value instanceof QName) || (rootNode != null)) return null;
      this.rootElement = (QName)value;
      return value;
    } else if (name.equals("ORACLE_XSD_Root_Type")) {
      if (value == null) { this.rootType = null; return value; }
      if (!(value instanceof QName) || (rootNode != null)) return null;
      this.rootType = (QName)value;
      return value;
    }
    } catch(Exception e) {}
    return null;
  }

  public XMLSchema getXMLSchema()
  {
    return schema;
  }

  public void setJAXP(boolean isJAXP) 
  {
    this.isJAXP = isJAXP;
  }
   
  /*
   * target conventions
   * mode= strict | lax
   * reset= true | false
   */
  private boolean setMode(String processContents, boolean resetDepth) {
    if ( curState != 0)
      return false;   
    
    XSDNode node= state.curItem();
    if ( !(node instanceof XSDAny))
      return false; 

    ((XSDAny)node).processContents= processContents;
    if ( resetDepth)
      elementDepth= -1;   
    else
      elementDepth= 0; 
    return true;    
  }

  /**
   * At level 0 nothing is open, so lax is reported. Otherwise a real declaration reports strict,
   * and a fake state reports its tag, which is a processContents value or the error tag.
   */
  public String getCurrentMode()
  {
    if (curState == 0)
      return "lax";
    else
      return state.getCurrentMode();
  }

  public XSDNode getTypeDefinition()
  {
    return state.getTypeNode();
  }

  public XSDElement getElementDeclaration()
  {
    return state.getElementNode();
  }

  /**
   * One entry per attribute of the last validated start tag, in list order. Entries are null for
   * namespace, xsi and undeclared attributes, and are followed by the types of any default or
   * fixed attributes that were added.
   */
  public ArrayList getAttrDeclarations()
  {
    return attrDecls;
  }

  public void startDocument() throws SAXException
  {
    reset();
    super.startDocument();
  }

  /**
   * The order of steps matters. Namespace and xsi attributes are read first, so schema hints can
   * install a schema before the elementDepth test and the xsi:type is known when sTag pushes the
   * state. Attributes are then validated against the pushed state, nil content is checked, and the
   * event is forwarded to the parent and, while mirroring, to the DOM builder.
   */
  public void startElement(String namespaceURI, String localName, String qName, 
                           Attributes attributes) throws SAXException
  {
    SAXAttrList list = XMLContentHandler.createSAXAttrList(attributes, saxAttrList);
    boolean nilFlag = false;
    String uri, prefix, localNameValue;
    String xsiType = null;

    int i = 0;
    int length = list.getLength();
    Object value= null;

    Hashtable ht;

    //Namespace support
    String attrLocalName;
    String attrValue;

    // A namespace table is pushed even when validation is off, because endElement always pops one.
    nslen++;

    // Tables are reused from earlier elements and documents; a new one is added only when nesting
    // goes deeper than anything seen before.
    if ( nslen < nsDecl.size()) {
      ht= (Hashtable)nsDecl.elementAt( nslen);
      ht.clear();
    }
    else {
      ht= new Hashtable(5);
      nsDecl.addElement( ht);
    }

    //First run through the attributes to deal with namespace declarations, nills,
    //the xsi:type and schema location hints
    if(length > 0) 
    {
      for (i=0; i < length; i++) 
      {
        prefix = list.getPrefix(i);
        attrLocalName = list.getLocalName(i);
        // Names below are compared with ==, which matches only when the list returns interned
        // strings.
        attrValue= list.getValue(i).intern();

  	    String uri1 = list.getURI(i) ;

        // xmlns binds the default namespace under the empty key and xmlns:p binds it under p;
        // resolve looks bindings up by these keys.
        if ( attrLocalName == "xmlns")              // default namespace
          ht.put( "", attrValue);
        else if ( prefix == "xmlns")                // prefixed namespace
          ht.put( attrLocalName, attrValue);
	    else if ( uri1 == "http://www.w3.org/2001/XMLSchema-instance") {
          if((attrLocalName == "null") || (attrLocalName == "nil"))
            nilFlag = attrValue.equals("true");
          else if (attrLocalName == "type") 
            xsiType = attrValue;
          else if ( attrLocalName == "schemaLocation")
          {
            // Without a fixed schema the hint is loaded at once, before this element's state is
            // pushed; with a fixed schema it is only remembered.
            if (!fixedSchema)
              processSchemaLocation(attrValue, false);
            else
              slocation = attrValue;
          }
          else if ( attrLocalName == "noNamespaceSchemaLocation")
          {
            if (!fixedSchema)
              processSchemaLocation(attrValue, true);
            else
              nnslocation = attrValue;
          }
          else continue;
	    }
      }
    }

    // Validation is off, so the event is only forwarded; the namespace table above is still kept
    // for endElement.
    if (elementDepth == -1) {
      super.startElement(namespaceURI, localName, qName, attributes);
      return;
    }

    elementDepth++;
    uri = namespaceURI;
    localNameValue = localName;
    lastNodeName = localName;

    // In JAXP mode with a fixed schema, stored hints are loaded when the root element has no
    // global declaration. This replaces the schema before sTag runs.
    if (isJAXP && (curState == 0) && fixedSchema) {
      if (schema.getElement(uri, localNameValue) == null) {
        if (slocation != null)
          processSchemaLocation(slocation, false);
        if (nnslocation != null)
          processSchemaLocation(nnslocation, true);
      }
    }

    // Attributes are checked only for a real declaration, and only if there are attributes or the
    // type has an attribute group, because required and default attributes come from that group.
    sTag( localNameValue, uri, xsiType, 24534);
    if(!state.isFake() && ((length > 0) || (attrGroup != null))) 
      validateAttribute( list);

    // chars(null) checks nillability and sets status 20. The empty text seen at the end tag then
    // falls into the whitespace branch of chars instead of being validated as simple content.
    if (nilFlag) 
      chars(null);
    super.startElement(namespaceURI, localName, qName, attributes);

    // buildNode above 0 means the internal DOM is being built, so start tags below the element
    // that began it are mirrored into it.
    if(buildNode > 0)
      docBuilder.startElement(namespaceURI, localName, qName, attributes); 

    // An element declaration with identity constraints needs a DOM node for its constraint tables.
    // A builder supplied through the properties is used as it is. Otherwise an internal builder is
    // started under a synthetic root element, and mirroring begins at the current stack level.
    if (( elementNode != null) && (elementNode.identities != null)) 
    {
      if(docBuilder == null) 
      {
        docBuilder = getDocumentBuilder();
        if(docBuilder == null) 
        {
          docBuilder = new oracle.xdo.parser.v2.DocumentBuilder();
          docBuilder.setDocumentLocator(locator);
          docBuilder.startDocument();
          docBuilder.startElement("", "root", "root", attributes);
          internalDOM = true;
          buildNode = curState;
          docBuilder.startElement(namespaceURI, localName, qName, attributes);
        }
      } 
      else if(internalDOM && (buildNode < 0))
      {
        buildNode = curState;
        docBuilder.startElement(namespaceURI, localName, qName, attributes);
      }

      // The node just started goes to the tables; elementNode is cleared so that later start tags
      // do not add it again.
      addIdentityConstraint( (XMLElement)docBuilder.getCurrentNode());
      elementNode= null;
    }
    lastEvent = STAG;
  }

  /**
   * Matches each attribute to the declarations copied from the type's attribute group, falling
   * back to the group's wildcard, then validates the value with the attribute's simple type.
   * Matched declarations are swapped to the front, so every declaration at or past pos was unused.
   * With declarations [a, b, c] and attributes c then a: c is found at 2 and swapped to 0, giving
   * [c, b, a] and pos 1; a is found at 2 and swapped to 1, giving [c, a, b] and pos 2; b is left
   * for the required and default checks.
   */
  private void validateAttribute( SAXAttrList list)
  {
    int i, k;
    Object value= null;
    String prefix;

    XSDAttribute attr;
    XSDAny  any= null;
    int     pos= 0;
    int     size= 0;

    //Namespace support
    String attrLocalName;
    String attrValue;
    String uri;

    int length = list.getLength();

    attrDecls.clear();
    if ( attrGroup != null) {
      attrDefs= attrGroup.copyAttrDefs( attrDefs); // copy, because we're going to modify contents
      any= attrGroup.getWildcard();
      size= attrGroup.getVectorSize();
    }

    //Now check ordinary attributes
    for(i = 0; i< length; i++)
    {
      prefix = list.getPrefix(i);
      attrLocalName = list.getLocalName(i);
      attrValue= list.getValue(i);
      uri = list.getURI(i) ;

      // These attributes are never matched against declarations, but each takes a null slot so
      // attrDecls stays aligned with the attribute list.
      if ( (attrLocalName == "xmlns") || (prefix == "xmlns")
         || (uri == "http://www.w3.org/2001/XMLSchema-instance"))
      {
        attrDecls.add(null);
        continue;
      }

      //Check if attribute is declared
      attr= null;
      // The search starts at pos because the declarations before it were already used by earlier
      // attributes. Names are compared by identity and namespaces with equals.
      for ( k= pos; k< size; k++) {
        if ( attrDefs[k].getTargetNS().equals( uri)
           && attrDefs[k].getName() == attrLocalName)
        {
          attr= attrDefs[k];
          attrDefs[k]= attrDefs[ pos];
          attrDefs[ pos++]= attr;  // matched attributes at front
          break;
        }
      }

      // A wildcard match may resolve to a global attribute declaration, to FAKE_NODE, which leaves
      // the value unchecked, or to null, which is reported.
      if (attr==null) { // no local declaration, check wildcard
        if ( (any != null) && any.isMatched( uri)) {
          Object result= any.getMatchingAttr( schema, uri, attrLocalName);
          if (result == null) {
            attrDecls.add(null);
            error(24538, (uri == "")?attrLocalName:uri+":"+attrLocalName, false);
            continue;
          }
          else if (result == FAKE_NODE) {
            attrDecls.add(null);
            continue;
          }
          else
            attr= (XSDAttribute)result;
        }
      }

      attrDecls.add(attr);
      if (attr == null) {
        error(24535, (uri == "")?attrLocalName:uri+":"+attrLocalName, false);
        continue;
      }

      //Attr is declared
      XSDSimpleType simpTypeAttr = (XSDSimpleType)attr.getType();
      if (simpTypeAttr == null)
        error2(24523, attrValue, (uri == "")?attrLocalName:uri+":"+attrLocalName) ;
      else 
      {
        // A fixed value is compared with the canonical form of the given value, and the continue
        // skips validateValue.
        if (attr.fixedVal != null) {
          if (!attr.fixedVal.equals(simpTypeAttr.getCanonicalForm(attrValue)))
            error2(24533, attrValue, attr.fixedVal);
          continue;
        }
        try {
         simpTypeAttr.validateValue(attrValue, this);
        }
        catch(Exception e) {
          error2(24523, attrValue, (uri == "")?attrLocalName:uri+":"+attrLocalName) ;
        }
      }
    }

    //Check for required attributes, which weren't specified
    for ( k= pos; k< size; k++) {
      attr= attrDefs[k];
      String attrNS  = attr.getTargetNS();
      String attrName= attr.getName();

      if (attr.isRequired())
        error(24536, (attrNS=="")?attrName:attrNS+":"+attrName, false);
      else {
        if (attr.defaultVal != null){
          attrDecls.add(attr.getType());
          list.addAttr("", attrName, attrName, attr.defaultVal, false, 0);
        }
        else if (attr.fixedVal != null) {
          attrDecls.add(attr.getType());
          list.addAttr("", attrName, attrName, attr.fixedVal, false, 0);
        }
      }
    }
  }

  /**
   * If no text came directly before the end tag, the element takes its default value, its fixed
   * value or the empty string, and a non-empty value is also forwarded as character data. chars
   * then checks the text and eTag pops the states before the parent sees the end tag. When the
   * root closes, elementDepth reaches 0, IDs and identity constraints are checked, and validation
   * turns off for any later events.
   */
  public void endElement(String namespaceURI, String localName, String qName) 
     throws SAXException
  {
    if (elementDepth == -1) {
      super.endElement(namespaceURI, localName, qName);
      nslen--;
      return;
    }

    // lastEvent is CHARS only when text came right before this end tag; after a child's end tag,
    // the default or the empty string is used instead of earlier text.
    if (lastEvent != CHARS) {
      if (state.defaultVal != null)
        charAll = state.defaultVal;
      else if (state.fixedVal != null)
        charAll = state.fixedVal;
      else
        charAll = "";

      if (!charAll.equals("")) {
        super.characters(charAll.toCharArray(), 0, charAll.length());
      }

      if(buildNode > 0)
      {
        docBuilder.characters( charAll.toCharArray(), 0, charAll.length());
      }
    }
    chars( charAll);
    eTag( localName);
    nslen--;
    super.endElement(namespaceURI, localName, qName);

    if(buildNode > 0)
    {
      docBuilder.endElement(namespaceURI, localName, qName);
    }

    // Mirroring stops once the element that started the internal DOM has been popped.
    if (curState < buildNode) 
      buildNode = -1; 

    if (--elementDepth == 0) 
    { 
      try
      {
        validateIDConstraint();
      }
      catch (XSDException e)
      {
        // A constraint failure thrown as an exception becomes one reported error instead of ending
        // the parse.
        error(24506, e.getMessage(), false);
      } 
      elementDepth = -1;
    } 

    lastEvent = ETAG;
  }

  public void characters(char[] ch, int start, int length) throws SAXException
  {
    if (elementDepth == -1) {
      super.characters(ch, start, length);
      return;
    }

    String str = new String(ch, start, length);
    // Empty fragments leave lastEvent unchanged, so they do not stop a default value from being
    // applied at the end tag.
    if(str.length() > 0)
    {
      collectChars(str);
      lastEvent = CHARS;
    }
    super.characters(ch, start, length);
    if(buildNode > 0)
    {
      docBuilder.characters(ch, start, length);
    }
  }

  /**Chars may be called many times. This function collects all chars together
     * before constructing a STRING
     */

  private void collectChars(String str)
  {
    if (lastEvent != CHARS)
      charAll = str;
    else {
      charAll = charAll + str;
    }
  }

  public void setDocumentLocator(Locator locator) 
  {
    this.locator= locator;
    super.setDocumentLocator(locator);
  }

  /**
   * Splits a hint on the space character only, so tabs and line breaks are not separators. The
   * pieces are namespace and location pairs, or bare locations when nns is true, and each schema
   * is built in turn. Every successful build becomes the current, non-fixed schema. For "urn:a
   * a.xsd urn:b b.xsd", a.xsd is built for urn:a and then b.xsd for urn:b. A trailing namespace
   * without a location ends the loop.
   */
  void processSchemaLocation(String attrValue, boolean nns) throws SAXException
  {
    int i, j;
    int length = attrValue.length();
    String uri = "", ns = "";
    char chardata[] = attrValue.toCharArray();

    i=j=0;

    // The builder is created once and kept, so later hints go through the same builder and its
    // entity resolver.
    if (xsdBuilder == null) {
      try {
        xsdBuilder = new XSDBuilder();
        if (entResolver != null) xsdBuilder.setEntityResolver(entResolver);
      }
      catch (Exception e) {
        xsdBuilder= null;
        error(24101, attrValue, false);
        return;
      }
    }

    while (i < length)
    {
      while (i < length && chardata[i] == ' ') i++;

      if (i >= length) 
        break;

      j = i;
      ns = "";

      if (nns == false) // namespace/schemaLocation
      {
        while (i < length && chardata [i] != ' ') i++;

        if (i < length) ns = new String(chardata, j, (i-j));
        else break;

        while (i < length && chardata[i] == ' ') i++;

        if(i >= length) break;

        j = i;
      }

      while (i < length && chardata [i] != ' ') i++;

      uri = new String(chardata, j, (i-j));

      try {
        XMLSchema schema= null;
        // A location starting with # is built from the DOM held by the document builder given in
        // the properties; if there is no such document, an error is reported.
        if (uri.startsWith("#")) {
          oracle.xdo.parser.v2.XMLDocument docel= null;
          oracle.xdo.parser.v2.DocumentBuilder docBuilder= getDocumentBuilder();
          if (docBuilder != null)
            docel= docBuilder.getDocument(); 
          if (docel != null)
            schema= (XMLSchema)xsdBuilder.build(docel, uri, ns, baseUrl);
          else 
            err.error2(24101, 1, ns, uri);
        }
        else {
          // The entity resolver is tried first; if it yields no schema, the location is resolved
          // against baseUrl.
          if (entResolver != null) {
            InputSource is= entResolver.resolveEntity(ns, uri);
            if (is != null)
              schema= xsdBuilder.build(is);
          }
        }
        if (schema == null) 
          schema= xsdBuilder.build( ns, new URL( baseUrl, uri));

        if ( schema != null)
          setXMLSchema(schema, false); 
      }
      catch (Exception e) {
        try 
        {
          err.setException(e);
          err.error2(24500, 1, ns, uri);
        }
        catch (Exception ioe) {}
      }
    }
  }

  /**
   * The builder comes only from the properties; without properties the result is null.
   */
  DocumentBuilder getDocumentBuilder()
  {
    if (xmlProp != null)  
      return (DocumentBuilder)xmlProp.getXMLProperty("oracle.xdo.parser.DocumentBuilder");

    return null;      
  }

  /**
   * Finds the particle the new element matches and pushes its state, after any nested group
   * states. Each path ends with such a push, a fake one when nothing matches, so eTag has a tagged
   * state to pop.
   */
  private void sTag( String localName, String uri, String xsiType, int errCode)
  {
    XSDNode node= null;

    // Inside lax content, an element or xsi:type known to the schema resumes validation. Any other
    // fake state pushes a fake child with the same tag, so the parent's mode or the error tag
    // spreads over the whole subtree.
    if ( state.isFake()) {
      // inside lax content: validate only elements/types known to the schema
      if ( state.tag == "lax") {
        XSDElement elem= schema.getElement( uri, localName);
        if ( elem != null) {
          pushState( elem, localName, xsiType);
          return;
        }
        if ( xsiType != null) {
          XSDNode type= getXsiType( xsiType);
          if ( type != null) {
            pushState( type, localName, null);
            return;
          }
        }
      }
      pushState( FAKE_NODE, state.tag, null);
      return;
    }

    // The current state is complete (status 20), so no further child fits.
    if ( state.isDone()) {
      error( errCode, localName, false);
      pushState( FAKE_NODE, _error, null);
      return;
    }

    XSDNode item;
    // The path table maps an element name, or anyName for wildcards, to candidate positions in the
    // top group's element list. eligible picks the first candidate that the current counts and
    // order allow.
    if ( state.pathTable != null) {
      keyName= QxNameHash.create( uri, localName, "", localName);
      // When nothing fits inside a nested group that is already accepted, that group is closed and
      // the search repeats in its parent, so an element belonging after the group is found at the
      // enclosing level.
      while ( true) {
        int[] cands= (int[])state.pathTable.get( keyName);
        int idx;
        if ( cands == null) {
          int[] anyCands= (int[])state.pathTable.get( anyName);
          idx= state.eligible( anyCands, uri);
        }
        else
          idx= state.eligible( cands, null);

        if ( idx > -1) {
          // descend through nested groups down to the matching particle
          while ( true) {
            int br= state.getBranch( idx);
            item= state.getItem( br);
            if ( !item.isNodeType( 5))
              break;
            pushGroup( (XSDGroup)item, state.getOffset( br));
          }
          break;
        }

        // Only a nested group (tag null) that is accepted may be left this way; an element's own
        // state, and anything at level 1 or below, never is.
        if ( curState <= 1 || !state.isNestedGroup() || !state.isAccepted()) {
          error( errCode, localName, false);
          pushState( FAKE_NODE, _error, null);
          return;
        }
        state= popState( false);
      }
    }
    else {
      // Without a path table, only the top wildcard at level 0 can take a child.
      if ( curState != 0) {
        error( errCode, localName, false);
        pushState( FAKE_NODE, _error, null);
        return;
      }
      item= state.curItem();
    }

    // At the top, a root element, root type or root node set as a property replaces the wildcard
    // as the item to match.
    if ( curState == 0) {
      if ( rootElement != null) {
        String ns= rootElement.getNamespaceURI();
        String local= rootElement.getLocalPart();
        if ( ns == null)
          ns= "";
        item= schema.getElement( ns, local);
        if ( item == null) {
          error( 24002, local, false);
          pushState( FAKE_NODE, _error, null);
          return;
        }
      }
      else if ( rootType != null) {
        String ns= rootType.getNamespaceURI();
        String local= rootType.getLocalPart();
        if ( ns == null)
          ns= "";
        item= schema.getType( ns, local);
        if ( item == null) {
          error( 24538, local, false);
          pushState( FAKE_NODE, _error, null);
          return;
        }
      }
      else if ( rootNode != null)
        item= rootNode;
    }

    try {
      // An XSDException from matching is treated as no match.
      node= item.getMatchingNode( schema, uri, localName);
    }
    catch ( XSDException e) {}

    // At the top, an xsi:type alone can make an undeclared root element valid.
    if ( node == null && curState == 0 && xsiType != null)
      node= getXsiType( xsiType);

    if ( node == null) {
      if ( item instanceof XSDAny)
        error( 24538, localName, false);
      else
        error( errCode, localName, false);
      pushState( FAKE_NODE, _error, null);
      return;
    }

    if ( node.isNodeType( 3))
      elementNode= (XSDElement)node;

    // wildcard match: the tag carries the processContents mode
    if ( node == FAKE_NODE)
      localName= ((XSDAny)item).processContents;

    pushState( node, localName, xsiType);
  }

  /**
   * Checks the collected text of the current element. Null stands for an xsi:nil element and is
   * allowed only when the declaration is nillable. Simple content (content 11, set by pushState
   * for simple types) is validated once; setting status 20 afterwards sends later calls to the
   * whitespace branch. Other states accept only whitespace, and content 13 or a fake state skips
   * the check.
   */
  private void chars( String str)
  {
    if ( state.content == 13 || state.isFake())
      return;

    if ( str == null) {
      if ( !state.nullable)
        error( 24532, lastNodeName, false);
    }
    else if ( state.content == 11 && state.status != 20) {
      XSDSimpleType simpleType= (XSDSimpleType)state.getSimpleType();
      if ( simpleType == null)
        error2( 24525, str, lastNodeName);

      if ( state.fixedVal != null) {
        if ( !state.fixedVal.equals( simpleType.getCanonicalForm( str)))
          error2( 24533, str, state.fixedVal);
      }
      else {
        try {
          simpleType.validateValue( str, this);
        }
        catch ( Exception e) {
          error2( 24525, str, lastNodeName);
        }
      }
    }
    else {
      if ( str.trim().equals( ""))
        return;
      error2( 24525, str, lastNodeName);
    }
    state.status= 20;
  }

  /**
   * Pops states down to and including the one tagged with the closing name, passing nested groups
   * (tag null) on the way. If any popped state was not accepted, the element is still set to
   * status 19, which popState accepts, so it counts in its parent. One error is then raised with
   * the status reset to 17. Enclosing nested groups that became complete are closed as well.
   */
  private void eTag( String localName)
  {
    if ( state.isFake()) {
      // An error state is dropped with a plain pop, so it adds no occurrence; other fake states go
      // through popState, which counts them in the parent when they are accepted.
      if ( state.tag == _error)
        state= pop();
      else
        state= popState( false);
      return;
    }

    boolean failed= false;
    String tag;
    do {
      tag= state.tag;
      failed= failed || !state.isAccepted();
      if ( failed && tag == localName)
        state.status= 19;
      else if ( tag != null && tag != localName) {
        failed= true;
        break;
      }
      state= popState( false);
    } while ( tag != localName);

    while ( state.isNestedGroup() && state.isDone())
      state= popState( false);

    if ( failed)
      error( 24521, localName, true);
  }

  /**
   * Pops one state, adds one occurrence to the parent's current item if the popped state was
   * accepted, and recomputes the parent's status. It keeps popping while the parent is a nested
   * group that is now complete.
   */
  private State popState( boolean flag)
  {
    while ( curState >= 0) {
      boolean accepted= state.isAccepted();
      state= pop();
      if ( accepted)
        state.numOccur[ state.cur]++;
      state.setStatus();
      if ( !state.isDone() || !state.isNestedGroup())
        break;
    }
    return state;
  }

  /**
   * Resolves an xsi:type QName with the namespace bindings in scope and looks up a global type;
   * the result is null if none exists.
   */
  private XSDNode getXsiType( String typeName)
  {
    String qName= typeName.trim();
    String uri= resolve( getPrefix( qName));
    String name= getName( qName);
    return schema.getType( uri, name);
  }

  /**
   * A nested group shares its element's declaration, type, content kind, path table and element
   * list. basePosition adds the group's offset, so positions stay relative to the top group: with
   * a parent basePosition of 0 and an offset of 3, getBranch(5) asks the group for branch 2. level
   * grows by one, and eligible compares it with viLevel.
   */
  private void pushGroup( XSDGroup group, int offset)
  {
    State parent= state;
    state= push();
    state.elemNode= parent.elemNode;
    state.typeNode= parent.typeNode;
    state.set( group, null, parent.content);
    state.nullable= false;
    state.fixedVal= null;
    state.defaultVal= null;
    state.basePosition= parent.basePosition + offset;
    state.pathTable= parent.pathTable;
    state.level= parent.level + 1;
    state.viLevel= parent.viLevel;
    state.elemList= parent.elemList;
  }

  /**
   * Pushes the state for a matched element, type or FAKE_NODE. For an element, its nillable flag
   * and its fixed and default values are taken, and its type is replaced by a valid xsi:type; the
   * merged property bits 2 and 1 go to the substitution check. Complex types supply their content
   * kind, attribute group and content group. Simple types go into the shared one-slot group with
   * content 11. With deep off, only levels up to 1 get real states.
   */
  private boolean pushState( XSDNode typeNode, String tag, String xsiType)
  {
    int content= 21;
    // Cleared first so that a fake or simple-typed element is not checked against the previous
    // element's attribute group.
    attrGroup= null;
    state= push();
    state.elemNode= null;

    if ( typeNode != FAKE_NODE && ( deep || curState <= 1)) {
      if ( typeNode.nodeType == ELEMENT) {
        XSDElement elem= (XSDElement)typeNode;
        state.elemNode= elem;
        // Cloned so that merging in the type's properties leaves the element's own set unchanged.
        BitSet props= (BitSet)typeNode.getProperties().clone();
        state.nullable= elem.isNillable();
        state.fixedVal= elem.fixedVal;
        state.defaultVal= elem.defaultVal;
        typeNode= elem.getType();
        props.or( typeNode.getProperties());
        if ( xsiType != null) {
          XSDNode type= getXsiType( xsiType);
          if ( type == null)
            error( 24065, xsiType, false);
          else if ( !type.isSubstitutableFor( typeNode, props.get( 2), props.get( 1)))
            error2( 24540, xsiType, typeNode.getName());
          else
            typeNode= type;
        }
      }

      if ( typeNode.isNodeType( 1)) {
        state.typeNode= typeNode;
        XSDComplexType complexType= (XSDComplexType)typeNode;
        if ( complexType.isAbstract())
          error( 2046, tag, false);
        content= complexType.content;
        attrGroup= complexType.getAttrGroup();
        typeNode= complexType.getGroup();
      }
      else if ( typeNode.isNodeType( 2)) {
        state.typeNode= typeNode;
        if ( ((XSDSimpleType)typeNode).isAbstract())
          error( 2046, tag, false);
        content= 11;
        simpleTypeGroup.setParticleNode( (XSDParticleNode)typeNode, 0);
        typeNode= simpleTypeGroup;
      }
      state.set( (XSDGroup)typeNode, tag, content);
      return true;
    }

    state.typeNode= null;
    state.set( FAKE_NODE, tag);
    return true;
  }

  /**
   * Returns the parent; the popped State object stays in st for reuse.
   */
  private State pop()
  {
    return st[ --curState];
  }

  /**
   * Moves to the next slot, doubling the array when it is full, for example from 50 to 100.
   * Existing State objects keep their slots. Only the value fields are cleared here; set or
   * pushGroup must initialize the rest.
   */
  private State push()
  {
    if ( ++curState == stateMax) {
      State[] old= st;
      stateMax*= 2;
      st= new State[ stateMax];
      System.arraycopy( old, 0, st, 0, curState);
      for ( int i= curState; i < stateMax; i++)
        st[i]= new State();
    }
    state= st[ curState];
    state.fixedVal= null;
    state.defaultVal= null;
    state.nullable= false;
    return state;
  }

  /**
   * -1 means validation is off; otherwise it counts the open validated elements and reaches 0 when
   * the root closes.
   */
  private int elementDepth= -1;
  /**
   * STAG, ETAG or CHARS; endElement uses it to tell whether text came directly before the end tag.
   */
  private int lastEvent; //last event
  /**
   * keyName is rebuilt on each start tag for the path table lookup; anyName is the key under which
   * wildcard candidates are stored.
   */
  private QName keyName, anyName;
  private XSDDataValue dataValue;
  private XSDGroup simpleTypeGroup;
  /**
   * Attribute group of the complex type just pushed; null for simple or fake states.
   */
  private XSDAttrGroup attrGroup;
  /**
   * Working copy of the declarations, reordered during each validateAttribute call.
   */
  private XSDAttribute[] attrDefs;
  private ArrayList attrDecls;

  private String xsiNS;
  private DocumentBuilder docBuilder;
  private boolean internalDOM;
  /**
   * Stack level at which the internal DOM began, or -1 when none is being built.
   */
  private int buildNode;

  static final int STAG = 1;
  static final int ETAG = 2;
  static final int CHARS = 3;

  /**
   * Tag of the fake states pushed after an error; eTag compares it by identity.
   */
  static final String _error= "error";

  /**
   * One frame per open element or nested model group. numOccur counts occurrences of each item,
   * and cur is the item being filled. status summarizes the counts: 17 not yet computed, 18 some
   * required item below its minOccurs, 19 acceptable but open to more, 20 complete.
   */
  private class State {

          String    tag;
          int       numSize = 20;
          int[]     numOccur= new int[numSize];
          int       cur;
          int       status;
          int       length;
          int       basePosition;
          int       level;
          /**
           * viLevel, pathTable and elemList come from the top group and are shared by all of its
           * nested group states.
           */
          byte[]    viLevel;
          Hashtable pathTable;
          FastVector elemList;

          XSDElement elemNode;
          XSDNode typeNode;
          XSDNode group;
          int content;
          int order;
          boolean nullable;
          String fixedVal;
          String defaultVal;

      /**
       * Resets all counts for a group. A top group also brings in its path table and resets
       * basePosition and level; for a nested group, pushGroup sets these fields after this call.
       */
      void set( XSDGroup g, String t, int c) {
        tag     = t;
        cur     = 0;
        content = c;
        status  = 17;
        group   = g;
        order	= g.order;
        length  = g.length();
        // Grows with 10 spare slots, for example to 35 for a 25-item group; smaller groups reuse
        // the larger array.
        if ( numOccur.length < length)
          numOccur= new int[ length + 10];
        for ( int i= 0; i < length; i++)
          numOccur[i]= 0;

        if ( g.topGroup) 
        {
          pathTable  = g.pathTable;
          viLevel    = g.viLevel;
          elemList   = g.elemList;
          basePosition= 0;
          level      = 1;
        }
      }

      /**
       * For FAKE_NODE and other nodes that are not groups, only the tag, status and group change;
       * the counts and path table keep their old values.
       */
      void set( XSDNode g, String t) {
        tag     = t;
        status  = 17;
        group   = g;
      }

      boolean isTopGroup() {
        if (group.isNodeType(5)) {
          return ((XSDGroup)group).topGroup;
        } else
          return false;
      }

      XSDNode getSimpleType() {
        XSDNode xt= curItem();
        
        // An item whose name is the #xmlAttr string object is stepped over by advancing cur past
        // it.
        if ( xt.name == "#xmlAttr") { // skip the #xmlAttr item
          cur++;
          xt= curItem();
        }

        return xt.isNodeType(2) ? xt : null;
      }

      XSDNode curItem()
      {
        if (group instanceof XSDGroup)
          return (XSDNode)((XSDGroup)group).item(cur);
        else
          return group;
      }

      XSDElement getElementNode() { return elemNode; }
      XSDNode getTypeNode() { return typeNode; }

      String getCurrentMode() {
        if (group != XSDConstantValues.FAKE_NODE)
          return "strict";
        else
          return tag;
      }

      boolean isFake() { 
        return (group == XSDConstantValues.FAKE_NODE);
      }

      boolean isNestedGroup() { return tag == null; }

      boolean isDone() { return status == 20; }
      int curStatus()  { return nodeStatus( cur); }
      boolean isCurDone() { return nodeStatus( cur) == 20; }

      /**
       * A state still at 17 computes its status first; 19 and 20 count as accepted.
       */
      boolean isAccepted() {
        if ( status == 17)
          setStatus();
        return status == 19 || status == 20;
      }

      /**
       * Also moves cur to the given item, which sTag relies on while descending through groups.
       */
      XSDNode getItem(int c)
      {
        if (group instanceof XSDGroup) {
          cur= c;
          return (XSDNode)((XSDGroup)group).item(c);
        }
        else
          return group;
      }

      // return means
      // -1  no matching content 
      // >=0 index of first matching 

      int eligible( int[] c, String ns) {
        if (c == null) return -1;
        for ( int i : c) {
          if ((ns != null)&& !((XSDAny)elemList.elementAt(i)).isMatched( ns))
            continue;
          if ( viLevel[i] <= level) {
            int br= getBranch(i);
            if ( br < 0)
              continue;

            int curNodeStatus= nodeStatus( cur);
            if ( br == cur && curNodeStatus != 20)
              return i;

            switch ( order) {
            case 0 : //sequence
              while ( nodeStatus( cur) >= 19 && cur < br) {
                cur++;
                if ( br == cur)
                  return i;
              }
              break;
            case 1 : //all
              if ( status == 17)
                return i;
              break;
            case 2 : //choice
              if ( status != 17 && curNodeStatus >= 19 && numOccur[ br] == 0)
                return i;
              break;
            }
          }
        }
        return -1;
      }

      int getOffset( int i) {
        return ((XSDGroup)group).getOffset(i);
      }

      /**
       * Maps a top-group position to this group's item by subtracting basePosition; positions
       * below basePosition yield -1.
       */
      int getBranch( int i) {
        if ( i < basePosition)
          return -1;
        return ((XSDGroup)group).getBranch( i - basePosition);
      }

      /**
       * For a sequence the scan starts at cur: the result is 18 if any remaining item is below its
       * minOccurs, else 19 if any can take more, else 20. For an all group, a computed status
       * follows the current item; the first computation gives 20 if any item is complete, else 19
       * if any is satisfied, else 18. A choice uses the sequence rule over all items.
       */
      void setStatus() {
        int i, order= 0;
        if (group instanceof XSDGroup)
          order = ((XSDGroup)group).order;
        switch (order) {
        case 0: // sequence
          status= 20;
          for ( i= cur; i < length; i++) {
            switch (nodeStatus(i)) {
              case 18: status= 18; break;
              case 19: status= (status==20)?19:status;
            }
          }
          break;
        case 1:  //all
          if ( status != 17) {
            status= nodeStatus( cur);
            break;
          }
          status= 18;
          for ( i= 0; i < length; i++) {
            switch (nodeStatus(i)) {
              case 19: status= (status==18) ? 19 : status; break;
              case 20: status= 20;
            }
          }
          break;
        case 2: //choice
          status= 20;
          for ( i= 0; i < length; i++) {
            switch (nodeStatus(i)) {
              case 18: status= 18; break;
              case 19: status= (status==20)?19:status;
            }
          }
          break;
        default:
          status= 20;  // particle
        }
      }

      /**
       * For minOccurs 1 and maxOccurs 3, a count of 0 gives 18, counts of 1 and 2 give 19, and a
       * count of 3 gives 20.
       */
      int nodeStatus(int i) {
        int m= numOccur[i];
        if (group instanceof XSDGroup) {
          if ( m >= ((XSDGroup)group).maxOccurs( i))
            return 20;
          if ( m < ((XSDGroup)group).minOccurs( i))
            return 18;
          return 19;
        }
        else if (group instanceof XSDParticleNode) {
          if ( m < ((XSDParticleNode)group).getMinOccurs())
            return 18;
          if ( m < ((XSDParticleNode)group).getMaxOccurs())
            return 19;
        }
        return 20;
      }
    }


    /**
     * Formats the message and reports it. resetStatus sets the current state back to 17 so its
     * status is recomputed on next use. A DOM error is also sent when the error object asks for
     * it.
     */
    private void error( int msgId, String optMsg, boolean resetStatus)
    {
        sendError( msgId, err.getMessage1(msgId, optMsg), resetStatus);
        if (err.getDOMErrorOption()) 
           sendDOMError( err.getMessage1(msgId, optMsg), optMsg);
    }

    private void error2( int msgId, String optMsg, String optMsg2)
    {
        sendError( msgId, err.getMessage2(msgId, optMsg, optMsg2), false);
        if (err.getDOMErrorOption())
          sendDOMError( err.getMessage2(msgId, optMsg, optMsg2), optMsg2);
    }

    private void sendError( int msgId, String message, boolean resetStatus)
    {
        if (resetStatus) {
          state.status= 17;
        }
        if (locator != null) {
          err.setLocator( locator);
        }
        err.error(msgId, 1, message);
    }

    private void sendDOMError( String message, String optMsg2)
    {
        if (locator != null) {
          err.setLocator( (DOMLocator)locator);
          err.flushNodes(message, optMsg2);
        }
    }

  /**
   * Splits a QName value at its last colon, resolves the prefix with the bindings in scope, and
   * stores the text, namespace and local name in dV.
   */
  void checkQName( String qName, XSDDataValue dV)
  {
    String prefix = getPrefix( qName);
    String localName = getName( qName);
    String uri = resolve( prefix);
    dV.setQNameValue( qName, uri, localName);
  }

  /**
   * A key mapped to null was recorded by addIDRef before its ID appeared; get returns null for it,
   * so the ID is accepted and fills that entry. A key with a value is a duplicate ID.
   */
  void checkID( String idVal)
  {
    if ( idTable == null)
      idTable = new java.util.HashMap();

    if ( idTable.get( idVal) == null)
      idTable.put( idVal, idVal);
    else
      error( 24071, idVal, false);	
  }

  /**
   * Records a reference only if the value is unseen. For IDREF x followed by ID x, the entry goes
   * from null to x, so nothing is left to report.
   */
  void addIDRef( String idRef)
  {
    if ( idTable == null)
      idTable= new java.util.HashMap();

    if ( !idTable.containsKey( idRef))
      idTable.put( idRef, null);
  }

  /**
   * For "a:b:c" the prefix is "a:b" and getName gives "c"; a name with no colon has an empty
   * prefix.
   */
  private String getPrefix( String qName)
  {
    int s2;
    int length= qName.length();

    s2= qName.lastIndexOf( ':');

    if ( s2 < 0)
      return "";

    return qName.substring( 0, s2);
  }

  private String getName( String qName)
  {
    int s2;
    int length= qName.length();

    s2= qName.lastIndexOf( ':');

    if ( s2 < 0)
      return qName;

    return qName.substring( s2 + 1, length);
  }

  /**
   * The xml and xmlns prefixes have fixed namespaces and are never looked up. Other prefixes are
   * searched from the innermost element's table outward. An unbound non-empty prefix is reported
   * and resolves to the empty namespace.
   */
  protected String resolve( String prefix)
  {
    if ( prefix == null)
      prefix = "";

    if ( prefix.equals( "xml"))
      return "http://www.w3.org/XML/1998/namespace";

    if ( prefix.equals( "xmlns"))
      return "http://www.w3.org/2000/xmlns/";

    String found = null;

    for ( int i= nslen; i >=0; i--) {
      Hashtable ht= (Hashtable)nsDecl.elementAt( i);
      found= (String)ht.get( prefix);
      if ( found != null)
        return found;
    }

    // an empty default namespace is no problem.
    if ( prefix == "")
      return "";
    error( 24129, prefix, false);   //Namespace prefix error
    return "";
  }

  XSDDataValue getDataValue()
  {
    return dataValue;
  }

  /**
   * Adds the node to one table per identity constraint of elementNode, creating a table the first
   * time an expanded name is seen, so elements sharing a constraint name share a table. Nothing is
   * added if the node's local name is not the same string object as the declaration's name.
   */
  void addIdentityConstraint(XMLElement node)
  {
    if (node.getNodeLocalName() != elementNode.name) return;

    XSDIdentity[] identities = elementNode.getIdentities();
    int nIdentities = elementNode.getNIdentities();

    if (identities == null) return;
    XSDIdConstraintTable id = null;

    if (idConstraints == null)
      idConstraints = new Hashtable();

    for (int i= 0; i < nIdentities; i++)
    {
      String expandedName = identities[i].getExpandedName();
      if (expandedName == "") 
        error(24000, "Identity constraint name missing", false);
      else
      {
        id = (XSDIdConstraintTable)idConstraints.get(expandedName);

        if (id == null)            // new definition
          id = new XSDIdConstraintTable( identities[i]);

        id.addElement( node);
        idConstraints.put(expandedName, id);
      }
    }
  }

  /**
   * Runs when the root element closes. Every IDREF with no matching ID is reported first, then
   * each identity table validates itself. A keyref with no refer, or whose referred table was
   * never filled, throws, and endElement reports it.
   */
  private void validateIDConstraint() throws XSDException 
  {
    // containsValue is checked first, so the key walk runs only when some reference is unresolved.
    if ( idTable != null && idTable.containsValue(null)) {
      Iterator keys= idTable.keySet().iterator();
      String key;
      while ( keys.hasNext()) {
        key= (String)keys.next();
        if ( idTable.get( key) == null)
          error( 24070, key, false);   //idRef must have a target
      }
    }

    if (idConstraints == null) return;

    for (java.util.Enumeration e = idConstraints.keys(); e.hasMoreElements() ;) 
    {
      String key = (String)e.nextElement();
      ((XSDIdConstraintTable)idConstraints.get(key)).validateIdConstraints();
    }

    for (java.util.Enumeration e = idConstraints.elements();
              e.hasMoreElements() ;) 
    {
      XSDIdConstraintTable value = (XSDIdConstraintTable)e.nextElement();
      // Key references are checked against the table named by refer, after every table has
      // validated its own entries.
      if (value.definition.getNodeType() == IDENTITY_KEYREF) 
      {
        String refer = value.definition.getRefer();
        if (refer == null)
          throw new XSDException("Empty key reference");
        XSDIdConstraintTable fTable = (XSDIdConstraintTable) idConstraints.get(refer);
        if (fTable == null)
          throw new XSDException("Reference to null keys");
        value.validateKeyref(fTable);
      }
    }
  }
}
