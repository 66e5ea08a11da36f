/*
 * Holds what the parser tracks for one open element: its names, declaration, attributes, namespace
 * prefixes and automaton state. reset reuses an instance for another element: it clears the
 * attribute list and prefix vector in place instead of allocating new ones, and drops
 * nameSpaceTable.
 */
package oracle.xdo.parser.v2;

import java.util.Hashtable;

import oracle.xdo.util.FastVector;

/**
 * Per-element state used by the v2 parser.
 */

class ParserState
{
    SAXAttrList attrlist;
    String prefix;
    String qname;
    String namespace;
    String localname;
    ElementDecl ed;
    boolean empty;
    int state;          // Finite state automata state
    int markupDepth;
    FastVector prefixes;            // Prefixed namespaces
    /**
     * Null after construction and after each reset.
     */
    Hashtable nameSpaceTable;

    ParserState (String pfx, String lName, String qn, ElementDecl decl)
    {
        prefix = pfx;
        localname = lName;
        qname = qn;
        namespace = "";
        
        attrlist = new SAXAttrList (4);
        ed = decl;
        empty = false;
        state = 0;
        markupDepth = 0;
        prefixes = new FastVector ();
    }

    void reset (String pfx, String lName, String qn, ElementDecl decl)
    {
        prefix = pfx;
        localname = lName;
        qname = qn;
        namespace = "";
        ed = decl;
        empty = false;
        state = 0;
        markupDepth = 0;
        nameSpaceTable = null;
        attrlist.reset ();
        prefixes.setSize (0);
    }

}
