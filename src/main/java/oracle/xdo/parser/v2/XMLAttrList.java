/*
 * Presents an element's attributes as a DOM NamedNodeMap backed in one of two ways, chosen by the
 * low two bits of flags. The public constructor sets bit 1, and the methods then delegate to the
 * parent XMLElement or walk its attribute chain from xdkGetFirstAttr through xdkGetNextNode. The
 * package constructor sets bit 2 and stores a native handle in cstate. The methods then pass the
 * parent's xdbGetCtx value and cstate to the native calls and turn each returned id into a node
 * with xdbGetNodeFromId. getNamedItem, item and both remove methods return null when that id is 0.
 * With neither pattern set, the methods return 0 or null.
 */
package oracle.xdo.parser.v2;

import java.io.Serializable;

import org.w3c.dom.DOMException;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

class XMLAttrList
        implements NamedNodeMap, Serializable, XMLConstants {
    /**
     * Element whose attributes this map exposes; both modes reach the attributes through it,
     * including the native context.
     */
    XMLElement parent;
    /**
     * Native handle passed to each xdb call; set only by the two-argument constructor and left 0
     * otherwise.
     */
    long cstate;
    /**
     * Mode bits: 1 for the element-backed map, 2 for the native-backed map.
     */
    int flags;

    native long xdbGetNumAttrs(long e, long s);
    native long xdbGetAttributeNode(long e, long s, String uri, String name);
    native long xdbSetAttributeNode(long e, long s, long a);
    native long xdbRemoveAttributeNode(long e, long s,
                                       String uri, String name);
    native long xdbGetNodeItemAt(long e, long s, long inx);

    public XMLAttrList(XMLElement parent) {
        flags |= 1;
        this.parent = parent;
    }

    XMLAttrList(XMLElement parent, long p) {
        flags |= 2;
        this.parent = parent;
        cstate = p;
    }

    /**
     * In mode 1 the length is counted by walking the attribute chain on each call, so three
     * attributes take three steps; in mode 2 the native count is narrowed from long to int.
     */
    public int getLength() {
        switch (flags & 3) {
        case 1:
            int len = 0;

            for (XMLNode a = parent.xdkGetFirstAttr();
                 a != null;
                 a = a.xdkGetNextNode()) {
                len++;
            }
            return len;
        case 2:
            return (int)xdbGetNumAttrs(parent.xdbGetCtx(), cstate);
        }
        return 0;
    }

    public org.w3c.dom.Node getNamedItem(String name) {
        switch (flags & 3) {
        case 1:
            return parent.getAttributeNode(name);
        case 2:
            long id = xdbGetAttributeNode(parent.xdbGetCtx(), cstate,
                                          null, name);
            if (id != 0) {
                return parent.xdbGetNodeFromId(id, Node.ATTRIBUTE_NODE);
            }
            break;
        }
        return null;
    }

    public org.w3c.dom.Node setNamedItem(org.w3c.dom.Node arg)
            throws DOMException {
        switch (flags & 3) {
        case 1:
            parent.checkDocument((XMLNode)arg);
            return parent.setAttributeNode((XMLAttr)arg);
        case 2:
            // The native call receives the argument's nodeId, so arg must be an XMLNode or the
            // cast throws ClassCastException.
            long id = xdbSetAttributeNode(parent.xdbGetCtx(), cstate,
                                          ((XMLNode)arg).nodeId);
            return parent.xdbGetNodeFromId(id, Node.ATTRIBUTE_NODE);
        }
        return null;
    }

    /**
     * In mode 1 the attribute is unlinked only when setAttributeDefault returns false, and in
     * either case the returned node has flag bit 65536 cleared. A missing name throws
     * NOT_FOUND_ERR with code 21011 in mode 1, while mode 2 returns null.
     */
    public org.w3c.dom.Node removeNamedItem(String name)
            throws DOMException {
        switch (flags & 3) {
        case 1:
            XMLAttr att = (XMLAttr)parent.getAttributeNode(name);

            if (att != null) {
                if (!parent.setAttributeDefault(att)) {
                    parent.remove(att);
                }
                att.resetNodeFlag(65536);
                return att;
            }
            throw new XMLDOMException(org.w3c.dom.DOMException.NOT_FOUND_ERR,
                                      21011,
                                      parent.getXMLError());
        case 2:
            long id = xdbRemoveAttributeNode(parent.xdbGetCtx(), cstate,
                                             null, name);
            if (id != 0) {
                return parent.xdbGetNodeFromId(id, Node.ATTRIBUTE_NODE);
            }
            break;
        }
        return null;
    }

    /**
     * Mode 1 counts i down while walking the chain, so i = 2 returns the third attribute; an index
     * at or past the end, or a negative one, runs off the chain and yields null.
     */
    public org.w3c.dom.Node item(int i) {
        switch (flags & 3) {
        case 1:
            for (XMLNode a = parent.xdkGetFirstAttr();
                 a != null;
                 a = a.xdkGetNextNode()) {
                if (i == 0) {
                    return a;
                }
                i--;
            }
            break;
        case 2:
            long id = xdbGetNodeItemAt(parent.xdbGetCtx(), cstate, (long)i);
            if (id != 0) {
                return parent.xdbGetNodeFromId(id, Node.ATTRIBUTE_NODE);
            }
            break;
        }
        return null;
    }

    public org.w3c.dom.Node getNamedItemNS(
            String namespaceURI, String localName) {
        switch (flags & 3) {
        case 1:
            return parent.getAttributeNodeNS(namespaceURI, localName);
        case 2:
            long id = xdbGetAttributeNode(parent.xdbGetCtx(), cstate,
                                          namespaceURI, localName);
            return parent.xdbGetNodeFromId(id, Node.ATTRIBUTE_NODE);
        }
        return null;
    }

    public org.w3c.dom.Node setNamedItemNS(org.w3c.dom.Node arg)
            throws DOMException {
        switch (flags & 3) {
        case 1:
            return parent.setAttributeNodeNS((XMLAttr)arg);
        case 2:
            long id = xdbSetAttributeNode(parent.xdbGetCtx(), cstate,
                                          ((XMLNode)arg).nodeId);
            return parent.xdbGetNodeFromId(id, Node.ATTRIBUTE_NODE);
        }
        return null;
    }

    public org.w3c.dom.Node removeNamedItemNS(String namespaceURI,
                                              String localName)
            throws DOMException {
        switch (flags & 3) {
        case 1:
            XMLAttr a =
                    (XMLAttr)parent.getAttributeNodeNS(namespaceURI, localName);
            // checkReadOnly runs after the lookup but before the null test, so it is reached
            // whether or not the attribute exists.
            parent.checkReadOnly();

            if (a != null) {
                if (!parent.setAttributeDefault(a)) {
                    parent.remove(a);
                }
                a.resetNodeFlag(65536);
                return a;
            }
            throw new XMLDOMException(org.w3c.dom.DOMException.NOT_FOUND_ERR,
                                      21011,
                                      parent.getXMLError());
        case 2:
            long id = xdbRemoveAttributeNode(parent.xdbGetCtx(), cstate,
                                             namespaceURI, localName);
            if (id != 0) {
                return parent.xdbGetNodeFromId(id, Node.ATTRIBUTE_NODE);
            }
            break;
        }
        return null;
    }
}
