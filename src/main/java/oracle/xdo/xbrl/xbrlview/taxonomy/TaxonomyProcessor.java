/*
 * Parses an XBRL taxonomy schema file into a Taxonomy object, checks it against the taxonomies
 * already registered through TaxonomyHandler, and hands it to that handler to save; deletions go
 * to the handler after backslashes in the user-defined name become slashes. registerTaxonomy
 * drives the work. initProcessor resets the per-run state, the file is parsed to a DOM, and the
 * target namespace and prefix map are read from the root. Each top-level import, annotation,
 * element and complexType child is then sent to its processor. All of these processors write into
 * the shared _taxonomy; imports also raise _baseSchemaNum, and complex types fill _complexTypeMap
 * for later tuple lookups. The spec version read from configuration at construction selects the
 * base schema file names and the instance namespace that are used.
 */
package oracle.xdo.xbrl.xbrlview.taxonomy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Vector;

import oracle.xdo.xbrl.xbrlview.common.XBRLViewConfig;
import oracle.xdo.xbrl.xbrlview.common.XBRLViewException;
import oracle.xdo.xbrl.xbrlview.dbadapter.TaxonomyHandler;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * 
 * Taxonomy processing class.
 * 
 * The register function carries out the parsing
 * of a schema file and store the tomponents
 * in the taxonomy instance.
 * 
 * The second stage of the registeration , is 
 * the second data structure, which is
 * the stored intances of Taxonomy Metadata, loaded
 * through the TaxonomyHandler which serves as a wrapper
 * between the actual DB and this parsing instance.
 * 
 */
public class TaxonomyProcessor
{
	/**
   * The Intance Taxonomy Object, which is the final product.
   */
  private Taxonomy _taxonomy = null;

  /**
   * String Holder for the XBRL Version 
   * (XBRL Specification version, current versions 2.0 and 2.1)
   */
  private String _specVersion = null;

  /**
   * An array of Taxonomy Metadata Object 
   * that holds all taxonomy metadata that was
   * already registered. 
   */
  private TaxonomyMetadata[] _existingTaxonomyData = null;
  
  /**
   * Number of imported base schemas matching the spec version.
   */
  private int _baseSchemaNum = 0;
  
  /**
   *  The handler that loads, saves and deletes taxonomies. 
   */
  private TaxonomyHandler _handler = null;
  
  /**
   *  A map of complex types by their names.
   */
  private HashMap _complexTypeMap = null;

  /**
   * Defaut class constructor. 
   */
  public TaxonomyProcessor() 
  {
  	// Fixed for the life of the processor: every registration and deletion made through this
  	// instance uses this one spec version.
  	this._specVersion = XBRLViewConfig.getConfig().getSpecVersion();
  	this._handler = new TaxonomyHandler();
  }
  
  /* 
   * setup processor initials. 
   */
  private void initProcessor()
  {
  	// Called at the start of each registerTaxonomy, so a reused processor begins every
  	// registration with an empty Taxonomy, a zero base-schema count and an empty complex-type map.
  	this._taxonomy = new Taxonomy();
  	this._baseSchemaNum = 0;
  	// Reloaded on every registration, so the duplicate and reference checks use the handler's
  	// current list rather than one taken at construction.
  	this._existingTaxonomyData = _handler.loadTaxonomies();
    this._complexTypeMap = new HashMap();
  	
  }
  
  /*
   * Gets the spec versions registered for a specific namespace
   */
  private static HashSet getSpecVerByNamespace(TaxonomyMetadata[] existingTaxonomyMetadata, String nameSpace)
  {
	// Collects the distinct spec versions of registered taxonomies whose target namespace equals
	// the given one. It expects a non-null array and returns an empty set, not null, when nothing
	// matches. Example: entries (A, 2.0), (A, 2.1) and (B, 2.1) with namespace A give {2.0, 2.1}.
	HashSet set = new HashSet();
	
	for(int i = 0 ; i < existingTaxonomyMetadata.length ; i++ )
	{
		if(existingTaxonomyMetadata[i].getTargetNamespace().equals(nameSpace))
		{
			set.add(existingTaxonomyMetadata[i].getSpecVersion());
		}
	}
	
	return set;
  }    
  
  /**
   *  Returns the PK of a Taxonomy if there is a equivelent 
   *  registered one. 
   *  
   */
  private int isTaxonomyRegistered( String targetNamespace, String taxonomyFileName, String specVersion )
  {
  	// A null snapshot skips the loop and yields -1. A match needs the target namespace, the bare
  	// file name and the spec version all to be equal, so the same file registered under another
  	// version is not a duplicate. The first match's primary key is returned.
  	if( _existingTaxonomyData != null)  	
	    for( int i = 0; i < _existingTaxonomyData.length; i++)
	    {
	    	
	      TaxonomyMetadata tmd = _existingTaxonomyData[i];
	      
	      if( tmd.getTargetNamespace().equals( targetNamespace )  && 
	      	  tmd.getFileName().equals( taxonomyFileName ) && 
	      	  tmd.getSpecVersion().equals( specVersion ) )
	      {
	        return  tmd.getTaxonomyPK();
	      }
	    }
  	
  	return -1;    
  }
  
 
  /**
   * Returns 1 for a 2.0 base schema, 0 for a 2.1 base schema
   * and -1 for any other schema.
   */
  private static int isBaseSchema( String schemaLocation )
  {
  	// Matching is by suffix only, so a location in any directory counts. A dated name such as
  	// xl-2003-12-31.xsd does not end with xl.xsd, so it fails the first group and returns 0 from
  	// the second.
  	if( schemaLocation.endsWith("xbrl-instance.xsd") 	 ||
  		  schemaLocation.endsWith("xbrl-linkbase.xsd") ||
  		  schemaLocation.endsWith("xl.xsd") ||
          schemaLocation.endsWith("xlink.xsd") )
    {
    	return 1;  
    }
  	else if( schemaLocation.endsWith("xbrl-instance-2003-12-31.xsd")||
                 schemaLocation.endsWith("xbrl-linkbase-2003-12-31.xsd")||
                 schemaLocation.endsWith("xl-2003-12-31.xsd")||
                 schemaLocation.endsWith("xlink-2003-12-31.xsd") )
   	{
   		return 0;
   	}
    
    return -1;
  }
  
  /**
   * TODO: More logic is needed here to validate the content 
   * of the schema file to see if it is a valid XML.
   */
  private static String readFile(String taxonomyFileName)
  {
  	// Appends each line with a trailing newline. Any exception is swallowed, and the text gathered
  	// up to that point is returned.
  	StringBuffer tmp = new StringBuffer();
  	
  	try
  	{
  		BufferedReader lineReader = new BufferedReader( new FileReader( new File(taxonomyFileName) ) );
  		
  		// Only the first line is trimmed; later lines keep their leading and trailing whitespace.
  		String line = lineReader.readLine().trim();
  		while(line != null)
  		{
  			tmp.append( line + "\n" ) ;
  			line = lineReader.readLine();
  		}
  	}
  	catch(Exception e) { }
  	
  	// A file that cannot be opened yields an empty string rather than an error.
  	return tmp.toString();

  }
  
  /**
   *  Parses the schema file into a DOM document
   *  with a non-validating parser.
   */
  private static XMLDocument getXMLDocFromFile(String fileName ) 
  {
    DOMParser parser = new DOMParser();
    // 0: non-validating
    parser.setValidationMode(0);
    parser.showWarnings(true);
     
    URL url = null; 
    
    try
    {
      // The path is used unchanged as the file part of a file URL.
      url = new URL("file", null, fileName);
      parser.parse(url);
    }
    catch(SAXException e)
    {
      // Parse errors and I/O failures both become XBRLViewException code 65001 carrying the
      // cause's text, so callers never see the checked exceptions.
      throw new XBRLViewException( 65001, e.toString() );
    }      
    catch (IOException e)
    {
      throw new XBRLViewException( 65001, e.toString() );
    }
  
    try
    {
      // A failure while fetching the parsed document is reported with a different code, 19011.
      XMLDocument xmldoc = parser.getDocument();
      return xmldoc;
    }
    catch(Exception e)
    {
      throw new XBRLViewException( 19011 , e.toString() );
    }
  }
  
  /**
   *  Start xsd parsing so that they are stored into the DB
   *   
   */ 
  public int registerTaxonomy(String taxonomyFileName)
  {
    initProcessor();  	
  	
    XMLDocument xmldoc = getXMLDocFromFile(taxonomyFileName);

    if (xmldoc == null)
	{
	      throw new XBRLViewException( 29000 );
    }


    XMLNode xsdDocumentElement=(XMLNode)xmldoc.getDocumentElement();

    // The target namespace must be stored before the prefix map is built, because
    // getTaxonomyNamespace compares each declared namespace with it to find the taxonomy's own
    // prefix.
    String targetNameSpace = this.getTargetNamespace(xsdDocumentElement);
    _taxonomy.setTargetNameSpace(targetNameSpace);
    
    HashMap nameSpaceMap = this.getTaxonomyNamespace(xsdDocumentElement);
    _taxonomy.setNamespaceMap(nameSpaceMap);
    
    
    
    String userDefinedName = taxonomyFileName.replace('\\', '/');
    // The slash position found in the normalized copy is applied to the raw path, which works
    // because the replacement keeps the length. Example: C:\tax\abc.xsd becomes C:/tax/abc.xsd,
    // lastIndexOf gives 6, and the file name is abc.xsd. A path with no slash gives index 0, the
    // whole string.
    String fileName = taxonomyFileName.substring(userDefinedName.lastIndexOf("/") + 1);
    _taxonomy.setTaxonomyFileName(fileName);    
    _taxonomy.setUserDefinedName(userDefinedName);
    
    _taxonomy.setSpecVersion( _specVersion );
    
    
    // The duplicate check uses the bare file name, so the same file name in another directory with
    // the same namespace and version is rejected with code 19016 and the existing key.
    int taxonomyCode = isTaxonomyRegistered( targetNameSpace, fileName, _specVersion );
    if( taxonomyCode > -1 )
    {
    	throw new XBRLViewException( 19016, "Taxonomy_PK=" + taxonomyCode );
    }
    
    // Schema Element need to contain some elements
    // as specified in the spec.
    NodeList childs = xsdDocumentElement.getChildNodes();

    if (childs==null)
      throw new XBRLViewException( 19011, xsdDocumentElement);
    
    // Only direct children of the schema root are dispatched, in document order. A named complex
    // type must appear before any tuple element whose type refers to it, because handleTuple reads
    // it from _complexTypeMap and throws code 39022 if it is absent.
    for (int index=0; index<childs.getLength(); index++)
    {
      XMLNode node = (XMLNode)childs.item(index);
      if (node.getNodeType() == XMLNode.ELEMENT_NODE)
      {
        String name = node.getLocalName();
        // This is a separate if, but the name import cannot match any test in the chain below, so
        // each child reaches at most one processor. Names are compared as case-sensitive local
        // names, whatever their prefix.
        if( name.equals( "import" ) )
        {
          processImportTaxonomy(node);
        }
        if( name.equals( "annotation" ) )
        {
          processAnnotation(node);
        }
        else if( name.equals( "element" ) )
        {
          processTaxonomyElement(node);
        }
        else if( name.equals("complexType") )
        {
        	//Handles the first level complexType.
        	handleComplexType( node, null ) ;
        }
      }
    }
    
  
    // Without base schema imports, every referenced namespace
    // must already be registered for this spec version.
    if( _baseSchemaNum == 0 )
    {
    	// A single matching base schema import skips this loop entirely. Example: with spec 2.1,
    	// an import of xbrl-instance-2003-12-31.xsd sets the count to 1, so the namespaces of the
    	// other imports are not checked.
    	for( int i = 0 ; i < _taxonomy.getReference().length ; i++ )
    	{
    		
    		// The lookup uses the snapshot taken in initProcessor, so each imported namespace must
    		// have been registered before this call began.
    		HashSet set = getSpecVerByNamespace(_existingTaxonomyData, _taxonomy.getReference()[i].get_nameSpace());
    		
    		if(!set.contains(_specVersion))
    			throw new XBRLViewException( 19015 );
    	}
    }

    
    //Okay validated, so now it is time to store data
    //inside the DB
    return _handler.saveTaxonomy( _taxonomy );
  }
  
  public int deleteTaxonomy( String taxonomyFileName, String userDefinedName )
  {
    // Converting backslashes matches how registerTaxonomy stores the user-defined name, so a path
    // given in either form finds the record; the file name is passed unchanged.
    userDefinedName = userDefinedName.replace('\\', '/');
    return _handler.deleteTaxonomy( taxonomyFileName, userDefinedName, this._specVersion );
  }

  /**
   * Deletes the taxonomy together with the taxonomies that depend on it.
   */
  public int deleteTaxonomyCascade( String taxonomyFileName, String userDefinedName )
  {
    userDefinedName = userDefinedName.replace('\\', '/');
    // Applies the same normalization and spec version as deleteTaxonomy; which dependents are
    // removed is decided by the handler.
    return _handler.deleteTaxonomyCascade(taxonomyFileName, userDefinedName, _specVersion );
  }
  
  /**
   * Pulls the name space from the document. 
   */
  private String getTargetNamespace(XMLNode schemaNode)
  {
    XMLElement element = (XMLElement)schemaNode;
    // A null attribute gives code 19001, and an all-whitespace value gives 19002, both carrying
    // the root's local name; the value is returned untrimmed.
    String namespace = element.getAttribute("targetNamespace");
    if( namespace == null )
    {
      throw new XBRLViewException( 19001, schemaNode.getLocalName());
    }
    else 
    {
      if (namespace.trim().length() == 0)
      {
        throw new XBRLViewException(19002, schemaNode.getLocalName());        
      }
    }
    return namespace;
  } 
  
  /**
   * Gets the namespace from a taxonomy. 
   */
  private HashMap getTaxonomyNamespace(XMLNode schemaNode)
  {
  	// Maps each prefix declared on the schema root to its namespace URI and records the prefix
  	// bound to the target namespace as the taxonomy's local name. Example: with xmlns:abc bound to
  	// the target namespace, the map gains abc and the local name becomes abc.
  	HashMap nameSpaceMap = new HashMap();
  	
  	
    NamedNodeMap attributeMap = schemaNode.getAttributes();
    for(int i=0; i<attributeMap.getLength(); i++)
    {    
    	Node atts = attributeMap.item(i);
    	String uri = atts.getNamespaceURI();
    	if( uri != null )
    	{
        // Namespace-aware DOM reports namespace declarations under the xmlns namespace URI, which
        // ends in a slash, hence the appended slash.
        if( 
            uri.equals("http://www.w3.org/2000/xmlns".concat("/")) 
          )
          {
            String qname = atts.getLocalName();
            String val   = atts.getNodeValue();
            nameSpaceMap.put(qname, val);

            // The comparison ignores case. If several prefixes bind the target namespace, the last
            // one in attribute order wins.
            if( val.equalsIgnoreCase( _taxonomy.getTargetNameSpace() ) )
            {
              _taxonomy.setLocalName( qname );
            }
          }
    	}
    }
      
    return nameSpaceMap;
  }

  /**
   * Processes the roleType, arcroleType and linkbaseRef children of an appinfo node.
   */
  private void getTaxonomyLink(XMLNode appinfoNode)
  {
    // Text and comment children are skipped, but any element other than the three handled kinds
    // aborts registration with code 39022.
    NodeList list = appinfoNode.getChildNodes();
    if (list==null)
      return;

    for (int index=0;index<list.getLength();index++)
    {
      XMLNode node = (XMLNode)list.item(index);
      if (node.getNodeType()==XMLNode.ELEMENT_NODE)
      {
        String nodeName = node.getLocalName();
        if (nodeName.equals("roleType"))
          getTaxonomyRoleType(node);
        else if (nodeName.equals("arcroleType"))
          getTaxonomyArcRoleType(node);
        else if (nodeName.equals("linkbaseRef"))        
          getTaxonomyLinkbaseRef(node);
        else
          throw new XBRLViewException( 39022 );
      }
    }
  }

  /**
   * Builds one TaxonomyRoleType from the id and roleURI attributes. The values of all child nodes
   * of definition are joined into one string with no separator, and each child value of usedOn
   * becomes one list entry, so two usedOn elements contribute two entries.
   */
  private void getTaxonomyRoleType(XMLNode node)
  {
    XMLElement element = (XMLElement)node;
    String id = element.getAttribute("id");
    String roleURI = element.getAttribute("roleURI");
    NodeList nodeList = node.getChildNodes();
    String definition = "";
    ArrayList usedOn = new ArrayList();

    for (int i=0; i<nodeList.getLength(); i++)
    {
      XMLNode aNode = (XMLNode)nodeList.item(i);
      if (aNode.getNodeType()==XMLNode.ELEMENT_NODE)
      {
        String nodeName = aNode.getLocalName();
        if (nodeName.equals("definition"))
        {
          Node n = aNode.getFirstChild(); 
          while (n != null)
          {
            definition = definition.concat(n.getNodeValue());
            n = n.getNextSibling();
          }
        
        }
        else if (nodeName.equals("usedOn"))
        {
          Node n = aNode.getFirstChild(); 
          while (n != null)
          {
            usedOn.add(n.getNodeValue());
            n = n.getNextSibling();
          }          
        }
      }
    }
    
    TaxonomyRoleType roleType = new TaxonomyRoleType(roleURI, id, definition, usedOn);
    _taxonomy.putRoleType(roleType);
  }
  
  /**
   * Walks the children the same way as getTaxonomyRoleType and adds cyclesAllowed as its raw
   * attribute string.
   */
  private void getTaxonomyArcRoleType(XMLNode node)
  {
    XMLElement element = (XMLElement)node;
    String id = element.getAttribute("id");
    String arcroleURI = element.getAttribute("arcroleURI");
    String cyclesAllowed = element.getAttribute("cyclesAllowed");
    NodeList nodeList = node.getChildNodes();
    String definition = "";
    ArrayList usedOn = new ArrayList();

    for (int i=0; i<nodeList.getLength(); i++)
    {
      XMLNode aNode = (XMLNode)nodeList.item(i);
      if (aNode.getNodeType()==XMLNode.ELEMENT_NODE)
      {
        String nodeName = aNode.getLocalName();
        if (nodeName.equals("definition"))
        {
          Node n = aNode.getFirstChild(); 
          while (n != null)
          {
            definition = definition.concat(n.getNodeValue());
            n = n.getNextSibling();
          }
        
        }
        else if (nodeName.equals("usedOn"))
        {
          Node n = aNode.getFirstChild(); 
          while (n != null)
          {
            usedOn.add(n.getNodeValue());
            n = n.getNextSibling();
          }          
        }
      }
    }
    
    TaxonomyArcRoleType arcRoleType = new TaxonomyArcRoleType(arcroleURI, id, cyclesAllowed, definition, usedOn);
    _taxonomy.putArcroleType(arcRoleType);
  }

  private void getTaxonomyLinkbaseRef(XMLNode node)
  {
    XMLElement element = (XMLElement)node;
    // Attributes are read by namespace, so they are found whatever prefix the document binds to
    // xlink.
    String type = element.getAttributeNS("http://www.w3.org/1999/xlink", "type");
    String href = element.getAttributeNS("http://www.w3.org/1999/xlink", "href");
    String arcRole = element.getAttributeNS("http://www.w3.org/1999/xlink", "arcrole");
    String role = element.getAttributeNS("http://www.w3.org/1999/xlink", "role");
    // Title is xlink:title and base is xml:base.
    String title = element.getAttributeNS("http://www.w3.org/1999/xlink", "title");
    String base = element.getAttributeNS("http://www.w3.org/XML/1998/namespace", "base");
    String content = "";

    // content joins the values of every child node in order.
    Node n = node.getFirstChild(); 
    while (n != null)
    {
      content = content.concat(n.getNodeValue());
      n = n.getNextSibling();
    }
    TaxonomyLinkbaseRef linkbaseRef = new TaxonomyLinkbaseRef(href, arcRole, role, base, type, title, content);
    _taxonomy.putLinkbaseRef(linkbaseRef);
  }

  /**
   * Only appinfo children, matched by local name ignoring case, are processed; documentation and
   * others are ignored. It returns -1 only for a null child list, and registerTaxonomy does not
   * use the result.
   */
  private int processAnnotation(XMLNode annotationNode)
  {

    NodeList list = annotationNode.getChildNodes();
    if (list==null)
      return -1;
    
    for (int index=0;index<list.getLength();index++)
    {
      XMLNode node = (XMLNode)list.item(index);
      if( (node.getNodeType()==XMLNode.ELEMENT_NODE) && (node.getLocalName().equalsIgnoreCase("appinfo")) )
         getTaxonomyLink(node);
    }
    
    return 0;
  }
  
  private int processImportTaxonomy( XMLNode importNode )
  {
    XMLElement element = (XMLElement)importNode;
    String nameSpace = element.getAttribute("namespace");
    
    if (getSpecVerByNamespace(this._existingTaxonomyData, nameSpace) == null)
      throw new XBRLViewException(19004);
    
    String schemaLocation = element.getAttribute("schemaLocation");
    
    // An import counts toward _baseSchemaNum only if its location is a base schema of the
    // configured version: undated names for 2.0 (result 1) and dated names for 2.1 (result 0). Any
    // other version throws 39035 before the reference is recorded.
    if( _specVersion.equals("2.0")) 
      {
      	if( isBaseSchema( schemaLocation ) == 1 )
	      {
	        _baseSchemaNum++;
	      }      	
      }
    else
        if (_specVersion.equals("2.1"))
      	{
	      if( isBaseSchema( schemaLocation ) == 0 )
	      {
	         _baseSchemaNum++;
	      }      		
      	}
        else
          throw new XBRLViewException( 39035 );
        
	//
	//Save the schema and name space related to this Taxonomy, this is not 
	//to be confused with the LOCALE ones ie: xbrli or something.
	//
	TaxonomyReference taxonomyReference = new TaxonomyReference( schemaLocation, _specVersion );
	// Every import, base schema or not, is recorded with its location and namespace;
	// registerTaxonomy checks these namespaces after all children are processed.
	taxonomyReference.set_nameSpace(nameSpace);
	_taxonomy.putReference(taxonomyReference);
    
    return 0;
  }

 
  /**
   * The instance namespace is chosen by spec version and used only to read balance and periodType
   * for items; an unsupported version throws 19015 before anything is stored.
   */
  private int processTaxonomyElement(XMLNode elementNode)
  {
    XMLElement element = (XMLElement)elementNode;

    String substitutionGroup = element.getAttribute("substitutionGroup");
    String instanceNamespace = null;
    if (_specVersion.equals("2.1"))
    {
      instanceNamespace = "http://www.xbrl.org/2003/instance";
    }
    else if (_specVersion.equals("2.0"))
    {
      instanceNamespace = "http://www.xbrl.org/2001/instance";
    }
    else
    {
      throw new XBRLViewException(19015);
    }
	
    String elementID = element.getAttribute("id");
    String elementName = element.getAttribute("name");
    String elementType = element.getAttribute("type");
    String nillable = element.getAttribute("nillable");

    TaxonomyElement taxonomyElement = null;

    
    // Example: xbrli:item ends with :item, so balance and periodType are read. A group written
    // without a prefix, such as plain item, matches neither suffix, so the element is stored
    // without item attributes or tuple children.
    if( substitutionGroup.endsWith( ":item" ) )
    {
      String balance = element.getAttributeNS(instanceNamespace, "balance");
      String periodType = element.getAttributeNS(instanceNamespace, "periodType");
      taxonomyElement = new TaxonomyElement(elementID, elementName, elementType, substitutionGroup, nillable, periodType, balance);
    }
    else
    {
      taxonomyElement = new TaxonomyElement(elementID, elementName, elementType, substitutionGroup, nillable, null, null);
         
      if( substitutionGroup.endsWith( ":tuple" ) )
        handleTuple(elementNode, elementID, taxonomyElement );
    }
       // Every top-level element is stored, whether item, tuple or other, and a tuple's children
       // are attached before this point.
       _taxonomy.putElement( taxonomyElement );    
    return 0;
  }

  /**
   * Turns each element reference found under the tuple's declaration into a TaxonomyTuple on
   * tupleElement. Any other element child, such as a sequence, choice or complexType wrapper, is
   * searched recursively with the same tuple id.
   */
  private void handleTuple( XMLNode tupleNode, String tupleElementId, TaxonomyElement tupleElement  )
  {
    NodeList list = tupleNode.getChildNodes();
    if (list==null)
      return;

	
    // getNodeName is the qualified name, so the test holds only for an element written without a
    // prefix. The type lookup key is the attribute exactly as written, and it must match a key
    // stored by handleComplexType.
    if( tupleNode.getNodeName().equals("element")) 
    {
    	String type = ((XMLElement)tupleNode).getAttribute("type");
    	if(type != null && !type.trim().equals(""))
    	{
    		//It is the case of an element type
    		XMLNode nodeByType = (XMLNode)_complexTypeMap.get(type);
    		if(nodeByType == null)
    			throw new XBRLViewException(39022, "Tuple type never defined.");
    		
    		list = nodeByType.getChildNodes();
    	}
    }
    
    for (int index=0; index<list.getLength(); index++)
    {
      XMLNode node = (XMLNode)list.item(index);
      if (node.getNodeType()==XMLNode.ELEMENT_NODE)
      {
      	if(node.getLocalName().equals("element"))
      	{
          XMLElement element = (XMLElement)node;
          String ref = element.getAttribute("ref");
          String minOccurs = element.getAttribute("minOccurs");
          String maxOccurs = element.getAttribute("maxOccurs");    	
          
    	  String tupleNamespace = _taxonomy.getTargetNameSpace();
    	  // ref must contain a colon. The prefix is everything before the last colon and is
    	  // resolved through the root's prefix map. Example: abc:Amount gives prefix abc and
    	  // element name Amount.
    	  String prefix = ref.substring(0, ref.lastIndexOf(":"));
    	  String elementNamespace = (String)_taxonomy.getNamespaceMap().get(prefix);
    	  String elementName = ref.substring(ref.lastIndexOf(":") + 1);
    	  
          tupleElement.putTuple( new TaxonomyTuple( tupleElementId, ref, elementName, minOccurs, maxOccurs, elementNamespace, tupleNamespace ) );
      	}
      	else
      		handleTuple(node, tupleElementId, tupleElement);
      }
    }
    
  }

  /**
   * Stores the node in _complexTypeMap under the name it was given, then qualifies an unprefixed
   * name with the taxonomy's own prefix when one was found. Restriction or extension children turn
   * their facets into records. Any other element child, such as simpleContent, is processed
   * recursively with the qualified name, so it too is put into the map under that name.
   */
  private void handleComplexType(XMLNode complexTypeXMLNode, String name)
  {
  	if( complexTypeXMLNode.getNodeType() != XMLNode.ELEMENT_NODE ) return;
  	
  	if( name == null )
  		name = ((XMLElement)complexTypeXMLNode).getAttribute("name");
  	
  	_complexTypeMap.put(name, complexTypeXMLNode);
  	// Example: MonetaryType with local name abc becomes abc:MonetaryType for the records built
  	// below.
  	if( -1 == name.indexOf(":") && _taxonomy.getLocalName() != null)
  		name = _taxonomy.getLocalName()+":"+name;
  	
    NodeList list = complexTypeXMLNode.getChildNodes();
    if (list==null)
      return;
  	
    for (int index=0; index<list.getLength(); index++)
    {
      XMLNode node = (XMLNode)list.item(index);
      if (node.getNodeType()==XMLNode.ELEMENT_NODE)
      {
      	XMLElement element = (XMLElement)node;
      	String nodeName = element.getLocalName();
      	if( nodeName.equals("restriction") || nodeName.equals("extension") )
      	{
      		String restrictionBase = null, extensionBase = null;
      		
      		// Only one of the two bases is set; the other stays null.
      		if( nodeName.equals("restriction") )
      			restrictionBase = element.getAttribute("base");
      		else      	  
      			extensionBase = element.getAttribute("base");
      		
      			NodeList childList = element.getChildNodes();
      		if (childList != null) {
      			for (int childIndex = 0; childIndex < childList.getLength(); childIndex++) {
      				XMLNode childNode = (XMLNode)childList.item(childIndex);
      				if (childNode.getNodeType() == XMLNode.ELEMENT_NODE) {
      					XMLElement childElement = (XMLElement)childNode;
      					String childElementName = childElement.getLocalName();
      					String value = childElement.getAttribute("value");
      					// Each enumeration value becomes its own TaxonomyComplextypeEnum carrying
      					// both bases.
      					if (childElementName.equals("enumeration")) {
      						TaxonomyComplextypeEnum complextypeEnum = new TaxonomyComplextypeEnum(name, restrictionBase, extensionBase, value);
      						_taxonomy.putComplextypeEnum(complextypeEnum);        	  
      					}
      				  else if (value != null){
      				  	// Each facet yields a separate record holding just that facet. Only
      				  	// restrictionBase is passed on, so it is null for an extension.
      				  	TaxonomyComplextype complextype = createComplextype(name, childElementName, value, restrictionBase, this._specVersion);
      				  	if (complextype != null)
      				  		_taxonomy.putComplextype(complextype);
      			  	}
      			  	
      			}
      		    }
      		}
        }
        else
        {
        	handleComplexType((XMLElement)node, name);
        }
      }      
    } 
  }
  
  /**
   * Puts the facet value into the slot that matches the facet's position in
   * getComplextypeElementVect and leaves every other slot null. A facet name not in that list
   * returns null, and the caller stores nothing. Example: maxLength is at position 7, so slot 7
   * holds its value and reaches the constructor as its eighth facet argument.
   */
  private static TaxonomyComplextype createComplextype(String name, String facetName, String facetValue, String restrictionBase, String specVersion)
  {
    TaxonomyComplextype taxonomyComplextype = null;
  	Vector elementTypes = getComplextypeElementVect();
    
    String facetTypeArray[] = new String[12];
    for (int index=0; index<12; index++)
    {
      facetTypeArray[index] = null;
    }
  
    boolean findElement = true;
    // indexOf gives -1 for an unknown name, which falls to default.
    switch (elementTypes.indexOf(facetName))
    {
      case(0):
        facetTypeArray[index0] = facetValue;
        break;
      case(1):
        facetTypeArray[index1] = facetValue;
        break;
      case(2):
        facetTypeArray[index2] = facetValue;
        break;
      case(3):
        facetTypeArray[index3] = facetValue;
        break;
      case(4):
        facetTypeArray[index4] = facetValue;
        break;
      case(5):
        facetTypeArray[index5] = facetValue;
        break;
      case(6):
        facetTypeArray[index6] = facetValue;
        break;
      case(7):
        facetTypeArray[index7] = facetValue;
        break;
      case(8):
        facetTypeArray[index8] = facetValue;
        break;
      case(9):
        facetTypeArray[index9] = facetValue;
        break;
      case(10):
        facetTypeArray[index10] = facetValue;
        break;
      case(11):
        facetTypeArray[index11] = facetValue;
        break;                            
      default:
        findElement = false;
    }
    
    if (findElement)
    {
      taxonomyComplextype = new TaxonomyComplextype(name, restrictionBase, facetTypeArray[index0], facetTypeArray[index1],
                                                   facetTypeArray[index2], facetTypeArray[index3], facetTypeArray[index4], facetTypeArray[index5],
                                                   facetTypeArray[index6], facetTypeArray[index7], facetTypeArray[index8], facetTypeArray[index9],
                                                   facetTypeArray[index10], facetTypeArray[index11], specVersion);
    }
    return taxonomyComplextype;
  }
 
  /**
   * Slot numbers used by createComplextype; each equals its case number, so changing one would
   * move a facet into a different constructor argument.
   */
  private static int index0 = 0;
  private static int index1 = 1;
  private static int index2 = 2;
  private static int index3 = 3;
  private static int index4 = 4;
  private static int index5 = 5;
  private static int index6 = 6;
  private static int index7 = 7;
  private static int index8 = 8;
  private static int index9 = 9;
  private static int index10 = 10;
  private static int index11 = 11;
 
  /**
   * Built afresh on every call. Position in this list is the slot index, so inserting or
   * reordering entries shifts which TaxonomyComplextype argument each facet fills.
   */
  private static Vector getComplextypeElementVect()
  {
  	Vector elements = new Vector();
  	elements.addElement("minExclusive");
  	elements.addElement("maxExclusive");
  	elements.addElement("minInclusive");
  	elements.addElement("maxInclusive");
  	elements.addElement("totalDigits");
  	elements.addElement("fractionDigits");
  	elements.addElement("length");
  	elements.addElement("maxLength");
  	elements.addElement("minLength");
  	elements.addElement("enumcration");
  	elements.addElement("whiteSpace");
  	elements.addElement("pattern");
  	
  	return elements;
  }
}
