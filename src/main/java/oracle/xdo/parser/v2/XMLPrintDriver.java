package oracle.xdo.parser.v2;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.DOMConfiguration;
import org.w3c.dom.ls.LSSerializerFilter;

//-------------------------------------------------------------------------
//This class prints XML nodes
//The output target is passed in via the constructor
public class XMLPrintDriver implements PrintDriver {

  //Used XMLOuputStream wrapper to write out the document
  protected XMLOutputStream out;

  /**
   * Each constructor wraps the target in an XMLOutputStream and then calls init, which seeds the
   * namespace stacks with their base entry.
   */
  XMLPrintDriver(XMLOutputStream out)
  {
    this.out = out;
    init();
  }
      
  public XMLPrintDriver(Writer out)
  {
    this.out = new XMLOutputStream(out); 
    init();
  }
  
  public XMLPrintDriver(PrintWriter out) 
  {
    this.out = new XMLOutputStream(out);
    init();
  }
  
  public XMLPrintDriver(OutputStream out)
  {
    this.out = new XMLOutputStream(out);
    init();
  }

  public void setEncoding(String name) throws IOException
  {
    out.setEncoding(name, true, true);
  }
  public void setEOLChars(String eolChars)
  {
    out.setEOLChars(eolChars);
  }

  static final String FORMAT_PRETTY_PRINT = "format-pretty-print";
  static final String XML_DECLARATION = "xml-declaration";
  private boolean formatPrettyPrint = false;
  private boolean xmlDeclaration = true;
  private LSSerializerFilter filter = null;
  public void setFormatPrettyPrint(boolean b)
  {
    if (b) out.setOutputStyle(XMLOutputStream.PRETTY);
    else out.setOutputStyle(XMLOutputStream.DEFAULT);     
  }
  
  /**
   * Both parameters must be Booleans, or the cast throws. xml-declaration controls processing
   * instructions and the doctype in printChildNodes, not printXMLDecl.
   */
  public void setConfig(DOMConfiguration config) throws IOException
  {
     // properties applicable to the driver
     formatPrettyPrint = ((Boolean)config.getParameter(FORMAT_PRETTY_PRINT)).booleanValue();
     xmlDeclaration = ((Boolean)config.getParameter(XML_DECLARATION)).booleanValue();
     
     // others ignored
     if (formatPrettyPrint) out.setOutputStyle(XMLOutputStream.PRETTY);
     else out.setOutputStyle(XMLOutputStream.DEFAULT);     
  }

  void setFilter(LSSerializerFilter f)
  {
	  filter = f;
  }

  public void printDoctype(DTD node) throws IOException 
  {
	  node.print(out,false);
  }	

  public void printDocument(XMLDocument doc) throws IOException 
  {
    setEncoding(doc.getEncoding());
    printXMLDecl(doc);  
    printChildNodes(doc);
  } 	  

  public void printElement(XMLElement element) throws IOException 
  {   
    printElement(element, false);
  } 
  
  public void printElement(XMLElement element, boolean allAttrs) throws IOException 
  {   
    // map notification callback to flag attribute
    printAllAttrs = allAttrs;

    boolean isComplex = true;
    boolean currentMixed = out.mixed;

    int currentStyle = out.getOutputStyle();
    
    // Both stacks are restored to tmpSize on exit, and prefixCount to tmpPrefix, so generated
    // names such as ns0 can be reused by siblings. prevSize marks where this element's bindings
    // begin, which lets lookupNsDecl tell bindings made on this element from inherited ones.
    int tmpSize = nsVector.size();
    int tmpPrefix = prefixCount;
    
    prevSize = tmpSize;
    
    // Initialise nsDeclToPrint hash for this element.
     
    nsDeclToPrint.clear();
    
    out.writeIndent();
    // Declaration attributes are scanned before the name is resolved, so a prefix bound on this
    // same element counts as in scope.
    out.writeChars("<");

    // This also handles any attributes, where the attribute or its
    // prefix may have been defined on this element.

    scanNSDecls(element);
    
    // Handle element's namespace.
    String prefixEl = checkConflicts (element.getNodePrefix (), element.getNamespace (), true);
    // A null result keeps the node's own qualified name, and "" writes the bare local name. Any
    // other value replaces the original prefix, so a:item can become ns0:item.
    if( prefixEl == null )
        out.writeChars(element.getNodeName() );
    else 
    {
      if( !prefixEl.equals("") )
      {
        out.writeChars(prefixEl);
        out.write(':');
      }         
      out.writeChars(element.getNodeLocalName());
    }
      
    // Attributes are printed before the pending declarations. printAttributeNodes removes the
    // declarations that attributes write themselves, and resolving prefixed attributes may add
    // entries that printNsDecls must still write.
    if ( element.hasAttributes() ) 
      printAttributeNodes( element );

     // At this point we have finished setting up the Hastable "nsDeclToPrint".
     
     // Now there is a chance that the element's namespace or prefix match
     // an "xmlns" attribute that was passed to us by the parser.

     printNsDecls(element);

     if ( element.hasChildNodes() ) 
     { 
        isComplex = false;
        out.writeChars(">");
        // Flag 65536 turns mixed mode on and 131072 keeps the inherited setting. Otherwise mixed
        // mode comes on once any text or entity reference child is found, and it is restored after
        // the children.
        if ( element.isNodeFlag(65536) ) out.mixed = true;
        else if ( element.isNodeFlag(131072) ) ;// keep current mixed setting
        else 
        {
            XMLNode childNode = (XMLNode) element.getFirstChild();
            while ( childNode != null ) 
            {
               short nodeType = childNode.getNodeType() ;
                 if( nodeType == XMLNode.TEXT_NODE  
                           || nodeType == XMLNode.ENTITY_REFERENCE_NODE  )
                 {  
                    out.mixed = true; 
                    break;  
                 }             
               childNode = (XMLNode) childNode.getNextSibling();
           }   
        }
        out.writeNewLine();

        out.addIndent(1);
        printChildNodes(element);
        out.addIndent(-1);
        out.writeIndent();
        
        out.mixed = currentMixed;                 
     } 

      // isComplex stays true only for a childless element, which selects the "/>" form.
      if ( isComplex ) 
      {
        out.writeChars("/>");
      }   
      else
      {
        out.writeChars("</");
               if( prefixEl == null )
            out.writeChars(element.getNodeName() );
               else 
        {
          if( !prefixEl.equals("") )
          {
            out.writeChars(prefixEl);
            out.write(':');
          }         
          out.writeChars(element.getNodeLocalName());
        }
           out.writeChars(">");
      }   
      out.writeNewLine();
      
      // This restores the style captured on entry, so a style change made inside the subtree does
      // not carry over to the next sibling.
      out.setOutputStyle(currentStyle);

    out.flush();

	   // remove the prefix that we added a little earlier. its only specific to this element

    prefixCount = tmpPrefix; 
    nsVector.setSize(tmpSize);
    prefixVector.setSize(tmpSize);
   }

   public void printDocumentFragment(XMLDocumentFragment docf) throws IOException 
   {
      printChildNodes(docf);
   }   
   public void printTextNode(XMLText el) throws IOException 
   {
      el.print(out, false);
   }

   public void printComment(XMLComment el) throws IOException 
   {    
      el.print(out, false);
   }
   
   public void printCDATASection(XMLCDATA el) throws IOException 
   {
     el.print(out, false);
   }
  
   public void printProcessingInstruction(XMLPI pi) throws IOException 
   {  
      pi.print(out, false);
   }
   
   boolean printAllAttrs = false;
   
   /**
    * An attribute is written only when flag 65536 is set or printAllAttrs is on, and printNsDecls
    * sets that flag on the declarations it builds. Attributes with flag 262144 keep their own name
    * and skip checkConflicts.
    */
   public void printAttribute(XMLAttr attr) throws IOException 
   {
      String prefixStr = null;

      // make sure output attrs are not leaked in
      if( !attr.isNodeFlag(65536) && !printAllAttrs ) return;
      
      if (!attr.isNodeFlag(262144))
      {        
        String ns = attr.getNamespace();
        if ((ns!=null) && !ns.equals(""))
        {
           prefixStr = checkConflicts(attr.getNodePrefix(), ns, false );
        }
      }   

      out.write(' ');

      if( prefixStr == null )
         out.writeChars(attr.getNodeName());
      else
      {
           if( !prefixStr.equals("") )
        {
                  out.writeChars(prefixStr);
                  out.write(':');
        }
           out.writeChars(attr.getNodeLocalName());
      }
      out.write('=');
      out.write('\"');
      String txt = attr.getText();
      if( txt != null)
      {
         int len = txt.length();
         char bf[] = new char[len];
         txt.getChars(0, len, bf, 0);
         for(int i=0;i<len;i++)
         {
             // Values are escaped for double quotes. CR, LF and TAB become character references so
             // that attribute-value normalization on reparse keeps them, for example a<b plus a
             // newline becomes a&lt;b&#xA;. '>' is written unchanged.
             if( bf[i] == '&' ) out.writeChars("&amp;");
             else if( bf[i] == '<' ) out.writeChars("&lt;");
         else if( bf[i] == '\"' ) out.writeChars("&quot;");
         else if( bf[i] == '\r' ) out.writeChars("&#xD;");
         else if( bf[i] == '\n' ) out.writeChars("&#xA;");
         else if( bf[i] == '\t' ) out.writeChars("&#x9;");
             else out.write(bf[i]);
         }
      }
      out.write('\"');
    out.flush();
   } 

   public void printEntityReference(XMLEntityReference child) throws IOException 
   {
        child.print(out, false);
   } 

   //This method recursively goes through each of the childNodes and prints them
   public final void printChildNodes( XMLNode node ) throws IOException 
   {
     // A node passes the filter only if it is in the whatToShow mask and acceptNode returns
     // FILTER_ACCEPT. FILTER_SKIP drops an element with its whole subtree, just as FILTER_REJECT
     // does. Fragments bypass the filter.
     XMLNode child = (XMLNode) node.getFirstChild();
     while( child != null) 
     {
       switch( child.getNodeType() ) 
       {
         case XMLNode.ELEMENT_NODE: 
           if(callPrinterFilter(child) && 
           (filter == null || filter.acceptNode(child) == LSSerializerFilter.FILTER_ACCEPT))
           	   printElement((XMLElement)child, printAllAttrs);
           break;
         case XMLNode.TEXT_NODE:  
           if(callPrinterFilter(child) && 
           (filter == null || filter.acceptNode(child) == LSSerializerFilter.FILTER_ACCEPT))
		       printTextNode((XMLText)child);
           break;
         case XMLNode.COMMENT_NODE: 
           if(callPrinterFilter(child) && 
           (filter == null || filter.acceptNode(child) == LSSerializerFilter.FILTER_ACCEPT))
               printComment((XMLComment)child);
           break;
         case XMLNode.DOCUMENT_FRAGMENT_NODE: 
           printDocumentFragment((XMLDocumentFragment)child);
           break;    
         case XMLNode.CDATA_SECTION_NODE: 
           if(callPrinterFilter(child) && 
           (filter == null || filter.acceptNode(child) == LSSerializerFilter.FILTER_ACCEPT))
               printCDATASection((XMLCDATA)child);
           break;
         case XMLNode.PROCESSING_INSTRUCTION_NODE: 
           if(callPrinterFilter(child) && 
           (filter == null || filter.acceptNode(child) == LSSerializerFilter.FILTER_ACCEPT))
               if(xmlDeclaration)
                   printProcessingInstruction((XMLPI)child);
           break;    
         case XMLNode.ENTITY_REFERENCE_NODE: 
           if(callPrinterFilter(child) && 
           (filter == null || filter.acceptNode(child) == LSSerializerFilter.FILTER_ACCEPT))
               printEntityReference((XMLEntityReference)child);
           break;    
         case XMLNode.DOCUMENT_TYPE_NODE: 
           if(xmlDeclaration)
               printDoctype((DTD)child);
           break;    
      } 
      child = (XMLNode)child.getNextSibling();
    }
  }

   // Checks whether the filter's whatToShow mask includes this node type
   private boolean callPrinterFilter(XMLNode child)
   {
   	   if(filter == null) return true;
   	   // whatToShow uses bit nodeType - 1. ELEMENT_NODE 1 gives 0x1, TEXT_NODE 3 gives 0x4 and
   	   // COMMENT_NODE 8 gives 0x80.
   	   int filterCode = 1 << (child.getNodeType() - 1);
   	   if((filterCode & (filter.getWhatToShow())) == 0)
   	   	   return false;
   	   return true;
   }
   
  // Adds declarations to the "nsDeclToPrint" hashtable
  private void scanNSDecls(XMLElement el) throws IOException
  {
     // An attribute with prefix xmlns binds its local name, and any other flagged attribute binds
     // "".
     XMLAttr attr = (XMLAttr) el.getFirstAttribute();
     while( attr != null )
     {
        if( attr.isNodeFlag( 262144 ) )
        {
           String prefix = attr.getNodePrefix();
           String localName = attr.getLocalName();
           if( "xmlns".equals(prefix) )
           {
              prefix = localName;
              addNsDeclPrinted(prefix, attr.getNodeValue() );
             }
           else
           {// put in "" so namespace is not propagated forward
              addNsDeclPrinted("", attr.getNodeValue() );
           }
        }
        attr = attr.getNextAttribute();            
     }
  }
    
  //This method prints all the Attribute nodes of the ELEMENT
  //It takes the ELEMENT Node as input parameter
  public final void printAttributeNodes( XMLElement el ) throws IOException 
  {
    XMLAttr attr = (XMLAttr) el.getFirstAttribute();
    while( attr != null ) 
    {
        // This declaration prints itself, so it is removed from the pending set to keep
        // printNsDecls from writing it twice.
        if( attr.isNodeFlag( 262144 ) )
        {
           String prefix = attr.getNodePrefix();
        String localName = attr.getNodeLocalName();
           if( "xmlns".equals(prefix) )
              nsDeclToPrint.remove(localName);
           else
              nsDeclToPrint.remove("");
        }        
      printAttribute(attr);
      attr = attr.getNextAttribute();
    }     
  }

  //Flushes the stored characters
  public void flush() throws IOException 
  {
    out.flush(); 
    out.finalFlush();
  }

  public void close() throws IOException 
  {
    out.close();
  }
      
  public void printXMLDecl(XMLDocument doc) throws IOException
  {
    if( doc.version != null )  
    {
      //Print out the super short version declaration
      XMLDeclPI.printXMLDecl(out, doc.version, doc.encoding, doc.standalone);
    }
  }

  // NOTE:
  // ----------
  //
  // Related methods with huge intertwined variables:
  // printElement
  // printAttribute
  // printAttributeNodes
  // checkConflicts
  // lookupNsDecl
  // lookupPrefix
  // resolvePrefix
  // printNsDecls
  
  static final int NSDECL_FOUND     =  1;
  static final int NSDECL_MISMATCH  =  0;
  static final int NSDECL_NOTFOUND  = -1;
  static final int NSDECL_CONFLICT  =  2;
  
  /**
   * Validates the prefix for the namespace. Assigns a new prefix if necessary.
   */
  private String checkConflicts(String prefix, String ns, boolean isElem) throws IOException
  {
  	  // If p is bound to v on this same element, an element p:a in namespace u gets a generated
  	  // prefix such as ns0 and a pending xmlns:ns0="u", and is printed as ns0:a.
  	  if( prefix == null ) prefix = "";
  	  int exists;
  	  
  	  // This shouldn't have a prefix
  	  // Return null as if it was mapped to the default.
  	  if( "xml".equals(prefix) ) return null;
  	  
  	  // Attributes without prefixes. The current namespace continues to the end
  	  // of the tree, so no prefix is required.
  	  if( prefix.equals("") && !isElem )
  	  {
  	  	  // An attribute without a prefix is assigned the namespace of its
  	  	  // parent element because of this code.
  	      if( !ns.equals("") ) 
  	      {  	      	  
  	          prefix = lookupPrefix(ns);
  	          
  	          // If there is no prefix, resolve one.
  	          if( prefix == null ) 
  	          {
  	              prefix = resolvePrefix(ns);
  	              addNsDeclPrinted(prefix, ns);
  	          }
  	          
  	          return prefix;
  	      }
  	  	  
  	  	  return null;
  	  }
  	  
  	  // Elements, namespaced attributes.
  	  exists = lookupNsDecl(prefix, ns);  	  
  	  // NOTFOUND and MISMATCH keep the prefix and declare it here, shadowing the ancestor's
  	  // binding. Only a clash on this element forces a new prefix.
  	  if( exists != NSDECL_FOUND )
  	  {  	  
  	      // Namespace wasn't allocated to this prefix
  	      // Prefix was allocated to another namespace.
  	      if( exists == NSDECL_CONFLICT )
  	          prefix = resolvePrefix( ns );
  		  
  	      addNsDeclPrinted(prefix, ns);
  	  }
  	  
  	  // Elements: the mapping will out on this element, attributes: don't
  	  if( exists == NSDECL_CONFLICT ) return prefix;  	  
  	  return null;
  }
    
  // This checks for duplicate declarations. It throws an exception if a 
  // prefix is already allocated to another namespace.
  private void addNsDeclPrinted(String prefix, String ns) throws IOException
  {   
  	  // Repeating an identical pair is ignored, while a second namespace for the same prefix
  	  // throws. Each new pair is pushed on both stacks together, which keeps their indexes
  	  // aligned.
  	  String nsDecl = (String) nsDeclToPrint.get(prefix);
  	  if( nsDecl == null )
  	  {
  	  	  prefixVector.addElement(prefix);
  	  	  nsVector.addElement(ns);
  	  	  nsDeclToPrint.put(prefix, ns);
  	  }
  	  else if( !nsDecl.equals(ns) )
  	  {
  	  	  String errMessage = XMLDocument.defErr.getMessage3(21018,
  	  	   (String)nsDeclToPrint.get(prefix),ns,prefix);
  	  	  throw new IOException( errMessage );
  	  }
  }

  private int lookupNsDecl(String prefix,String ns) throws IOException
  {  	  
  	  return lookupNsDecl(prefix, ns, prefixVector.size());
  }
  
  /**
   * Looks up the namespace decl stack.
   * @return int:
   *        -1 = NSDECL_NOTFOUND
   *         0 = NSDECL_MISMATCH
   *         1 = NSDECL_FOUND
   *         2 = NSDECL_CONFLICT
   *   
   *   NSDECL_MISMATCH -
   *   -----------------
   * The namespace was not allocated to the prefix. The prefix was found, but 
   * was allocated to another namespace. The prefix definition could be on a  
   * parent element (NSDECL_MISMATCH) or the current element (NSDECL_CONFLICT).
   */
  private int lookupNsDecl(String prefix,String ns, int maxLook)
  {
     // The search runs from the newest binding below maxLook downward, so the innermost
     // declaration wins. With prevSize 3, a mismatch at index 4 is CONFLICT and one at index 1 is
     // MISMATCH.
     int retval = NSDECL_NOTFOUND, index = maxLook - 1;
	  while( index >= 0 ) 
	  {
	      if( prefix.equals(prefixVector.elementAt(index)) )
	      {
	          if( ns.equals(nsVector.elementAt(index)) ) retval = NSDECL_FOUND;
	          else retval = NSDECL_MISMATCH;
		  
	          break;
	      }
		  
      	index--;
	  }
	   
	  // Namespace mismatch and we found the prefix on the current element
	  if( retval ==  NSDECL_MISMATCH && index >= prevSize ) retval = NSDECL_CONFLICT;
	  return retval;
  }
  
  private String lookupPrefix(String ns)
  {
  	  // This may return "" when ns is the default namespace in scope.
  	  int index = prefixVector.size() - 1;
  	  for(; index >= 0 ; index-- )
  	  {
  	  	  if( ns.equals(nsVector.elementAt(index)) )
  	  	      return (String)prefixVector.elementAt(index);
  	  }
  	  
  	  return null;
  } 
  
  /**
   * Finds a prefix that isn't allocated to another namespaces. 
   */
  private String resolvePrefix( String ns ) throws IOException
  {
  	  String prefix;
  	  while( true )
  	  {
  	      // Candidates are ns0, ns1 and so on. One is skipped only when it is already bound to
  	      // another namespace on this element.
  	      prefix = "ns" + (prefixCount++);
  	      
  	      // does the prefix exist?
  	      if( lookupNsDecl(prefix, ns) != NSDECL_CONFLICT )
  	          break;
  	  }
  	  
  	  return prefix;
  }

  private void printNsDecls(XMLElement el) throws IOException
  {   	  
  	  // The search is bounded by prevSize, so only bindings the ancestors do not already provide
  	  // are written. Hashtable order decides the order of the xmlns attributes.
  	  Enumeration e = nsDeclToPrint.keys();
  	  while( e.hasMoreElements() )
  	  {
  	  	 String  prefix = (String)e.nextElement(),
  	  	         ns     = (String)nsDeclToPrint.get(prefix);
  	  	 XMLAttr attr = null;
  	  	 XMLDocument doc = (XMLDocument)el.getOwnerDocument();
  	  	  
  	  	  // check whether the preceeding level matches.
  	  	 if( lookupNsDecl(prefix, ns, prevSize) != NSDECL_FOUND ) 
  	  	 {
  	  	  	 if( prefix != null && !prefix.equals("") )
  	  	  	     attr = (XMLAttr) doc.createAttribute( "http://www.w3.org/2000/xmlns/", 
  	  	  	                                         "xmlns:" + prefix, ns);
             else
	        attr = (XMLAttr) doc.createAttribute( "http://www.w3.org/2000/xmlns/", "xmlns", ns);
	     
  	         attr.setNodeFlag(65536);
             printAttribute( attr );
          }
      }
  }

  // prefix counters
  private int prevSize, prefixCount;
  
  // contains the prefix definitions
  private Vector prefixVector;
  
  // contains NS for the decls in prefixVector
  // indexes match
  private Vector nsVector;
  
  // Holds namespace declarations that we should output
  // for this element 
  private Hashtable nsDeclToPrint;
  
  /**
   * The base pair ("", "") means an unprefixed element with no namespace finds NSDECL_FOUND at the
   * root and gets no xmlns="".
   */
  private void init()
  {  
	  prefixVector = new Vector(10);
	  nsVector = new Vector(10);
	  nsDeclToPrint = new Hashtable(20);
	  
	  // allocate the "" prefix for children that come after
	  // namespace deletion. further attempts to delete
	  // will be refused elsewhere, so the NS will continue
	  // until the end of the element tree branch.
	  prefixVector.addElement("");
	  nsVector.addElement("");
  }

}
