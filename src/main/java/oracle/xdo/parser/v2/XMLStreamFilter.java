/*
 * Filters SAX events so that ignorable whitespace is passed on as character data only inside
 * elements whose whitespace is to be kept. setWSProperty must run first. It walks a list of
 * space-handling elements and fills a default flag plus four lazily created tables, covering
 * namespaces and qualified names for both strip and preserve. As elements open, startElement keeps
 * a stack of reusable Property entries indexed by depth and caches on each entry the result of
 * preserveNodeWS for its name. endElement pops back to the parent's entry, and ignorableWhitespace
 * consults the current entry.
 */
package oracle.xdo.parser.v2;

import java.util.Hashtable;

import oracle.xdo.util.FastVector;
import oracle.xdo.util.NSNameImpl;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class XMLStreamFilter extends XMLMultiHandler {


    /**
     * Fills all 20 initial slots so startElement can reuse entries without null checks. Slot 0 is
     * never taken by startElement, because depth is incremented before use, but it becomes current
     * again after the outermost element closes.
     */
    XMLStreamFilter() {
        super();
        for(int i = 0; i < maxSize; i++)
           properties[i] = new Property();
    }

    /**
     * Walks the handles from last to first, and each handle's tests from last to first. A key is
     * only added when it is absent, so the last declaration in list order wins for each namespace
     * or name, and a key already in the opposite table blocks it. priorImport starts at -1 and is
     * raised only by a '*' test, so after a '*' at priority p, every handle visited later with
     * priority p or lower is ignored for all kinds of test.
     */
    void setWSProperty( FastVector wsHandlesList) {
        int i, size, j, length, importPriority, priorImport = -1;
        boolean strip;
        NSNameImpl nsName;
        XSLSpaceElem wsHandle = null ;
        String namespace ;
        String name;
        size = wsHandlesList.size();
        for(i= size-1; i >= 0 ; i--) {
            wsHandle = (XSLSpaceElem )wsHandlesList.elementAt(i);
            length = wsHandle.length();
            strip = wsHandle.strip();
            importPriority = wsHandle.getImportPriority();
            for(j= length -1; j >= 0 ; j--) {
                WildCard test= wsHandle.elementAt(j);
                if (test == null)
                    continue;
                // Example: list [A priority 1 strip '*', B priority 2 preserve '*'] visits B
                // first, which sets priorImport to 2 and stripAll to false. A then fails 2 < 1 and
                // is ignored, so stripAll stays false.
                if(test.isAll()) {
                    if (priorImport < importPriority) {
                        priorImport = importPriority;
                        stripAll = wsHandle.strip();
                    }
                }
                else if(test.isNS()) {
                    namespace = test.getNamespace();
                    if (namespace != null && priorImport < importPriority) {
                        if (strip) {
                            if ((preserveNS == null)||
                                (preserveNS.get(namespace)==null)) {
                                if (stripNS == null)
                                    stripNS = new Hashtable( 20);
                                if ( stripNS.get(namespace)==null)
                                    stripNS.put(namespace, wsHandle );
                            }
                        }
                        else {
                            if ((stripNS == null)||
                                (stripNS.get(namespace) == null)) {
                                if (preserveNS == null)
                                    preserveNS = new Hashtable( 20);
                                if ( preserveNS.get(namespace)==null)
                                    preserveNS.put(namespace, wsHandle );
                            }

                        }
                    }
                }
                else {
                    if ( priorImport < importPriority) {
                        namespace = test.getNamespace();
                        // Unqualified names get "" as their namespace, so the key matches the ""
                        // uri that startElement stores for elements without one.
                        if (namespace == null)
                            namespace = "";
                        name =  test.getLocalName();
                        nsName = new NSNameImpl();
                        nsName.setNamespace( namespace);
                        nsName.setLocalName( name );
                        // A name test is skipped when a namespace rule from a handle of strictly
                        // higher import priority already covers its namespace.
                        if (stripNS != null) {
                            if (namespace != null) {
                                XSLSpaceElem tmp = (XSLSpaceElem )stripNS.get( namespace );
                                if ((tmp != null) &&
                                    (tmp.getImportPriority() > importPriority )
                                    ) {
                                    continue;
                                }
                            }
                        }
                        if (preserveNS != null) {
                            if (namespace != null) {
                                XSLSpaceElem tmp = (XSLSpaceElem )preserveNS.get( namespace );
                                if ((tmp != null) &&
                                    (tmp.getImportPriority() > importPriority )
                                    ) {
                                    continue;
                                }
                            }
                        }
                        if (strip) {
                            if ((preserveName == null)||
                                (preserveName.get( nsName )==null)) {
                                if (stripName == null)
                                    stripName = new Hashtable( 20);
                                if ( stripName.get( nsName)==null)
                                    stripName.put( nsName , wsHandle );
                            }
                        }
                        else  {
                            if ((stripName == null)||
                                (stripName.get( nsName )==null)) {
                                if (preserveName == null)
                                    preserveName = new Hashtable( 20);
                                if ( preserveName.get(  nsName)==null)
                                    preserveName.put(  nsName, wsHandle );
                            }
                        }
                    }
                }
            }
        }
    }
    
    public void startElement( String namespaceURI, String localName,
                       String rawName, Attributes atts )
          throws SAXException {
        // grow before the next slot would fall outside the array
        if (depth + 1 == maxSize) {
            // Example: at maxSize 20 and depth 19 the array becomes 40 entries. Slots 0..19 are
            // copied, 20..39 get new entries, and then entry 20 is taken.
            maxSize += 20;
            Property []  tmp = properties;
            properties = new Property[maxSize];
            System.arraycopy( tmp, 0, properties, 0, depth + 1);
            for(int i = depth + 1; i < maxSize; i++)
                 properties[i] = new Property();
        }
        curNode = properties[++depth];
        String uri = namespaceURI;
        if (uri== null)
             uri = "";
        // An entry reused at the same depth keeps its cached preserveWS when the new element has
        // the same namespace and local name, so preserveNodeWS runs only when the name changes.
        if (!curNode.equals( uri, localName)) {
             curNode.setNamespace( uri);
             curNode.setLocalName( localName );
             setCurrNode( curNode );
        }
        super.startElement(namespaceURI, localName, rawName, atts );
    }
    
    
    public void endElement( String namespaceURI, String localName,
                            String rawName )
          throws SAXException {
       // Restores the parent's entry with its cached decision, so whitespace reported after a
       // child closes follows the parent's setting.
       curNode = properties[ --depth];
       super.endElement(namespaceURI, localName, rawName );
    }

    public void ignorableWhitespace( char[] ch, int start, int length )
        throws SAXException {
        // Whitespace reported as ignorable becomes a characters call only when the current element
        // keeps it; otherwise it is dropped.
        if (curNode.preserveWS)
             characters( ch, start, length);
    }

    private void setCurrNode( Property node) {
        if (preserveNodeWS( node ))
            node.preserveWS = true;
        else
            node.preserveWS = false;
    }

    /**
     * Name rules override namespace rules, which override the '*' default. With stripAll set, an
     * element keeps whitespace if its name is in preserveName, or if its namespace is preserved
     * and its name is not in stripName. Without stripAll, it keeps whitespace unless its name is
     * in stripName, or its namespace is stripped and its name is not in preserveName. Example:
     * stripAll with ("", "pre") in preserveName keeps whitespace only in pre.
     */
    boolean preserveNodeWS( NSName nsName) {
        String namespace = nsName.getNamespace();
        if (stripAll) {
            if ( (preserveNS == null) ||(preserveNS.get( namespace)== null)){
                if ((preserveName == null) ||
                    (preserveName.get( nsName)== null)){
                    return false;
                }
                return true;
            }
            else if ( ( (stripName != null) &&  
                        (stripName.get( nsName)!= null) ) )
                 return false;
            return true;
        }
        else {
            if ((stripNS==null)||
                (stripNS.get( namespace)== null)) {

                if ( (stripName == null) ||
                     (stripName.get( nsName)== null))
                    return true;
                return false;

            } else {
               if ((preserveName == null) ||
                    (preserveName.get( nsName)== null)){

                    return false;
                }
                return true;
            }
        }
    }

    boolean stripWS = false;

    boolean stripAll;
    /**
     * These tables stay null until setWSProperty adds a first entry. Namespace tables are keyed by
     * namespace string and name tables by NSName. Each value is the handle that added the key, and
     * name tests use it to compare import priority.
     */
    Hashtable stripNS;
    Hashtable stripName;
    Hashtable preserveNS;
    Hashtable preserveName;

    Property curNode = null;
    int maxSize = 20;
    /**
     * Counts open elements; properties[depth] is the current element's entry.
     */
    int depth = 0;
    Property []  properties = new Property[maxSize];

    /**
     * Reused per depth level as both the element's name and its cached whitespace decision.
     */
    class Property extends NSNameImpl {
          boolean preserveWS;
          boolean preserveAttr;
    }

}
