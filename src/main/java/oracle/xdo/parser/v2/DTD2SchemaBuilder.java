/*
 * Turns a parsed DTD into XML Schema DOM nodes. Element declarations are fetched with the root
 * first and their names are collected. Attribute declarations become xs:attribute elements
 * carrying types, use/default/fixed settings and enumerations, and notations become xs:notation
 * elements. buildSchemaTree then places the notations and the other prepared nodes under a new
 * xs:schema root. convert2ref walks the finished tree and turns nested occurrences of declared
 * elements into refs. Names are matched by comparing interned strings with ==, so the names passed
 * in must be those interned instances.
 */
package oracle.xdo.parser.v2;

import java.util.Vector;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

class DTD2SchemaBuilder
  implements DTD2SchemaConstants, XMLConstants {

  /**
   * Reads the element's unqualified name attribute, interns it and scans defdElems by reference.
   * An entry matches only if it is the same interned String, so an equal but uninterned name
   * counts as undefined. An empty array gives false.
   */
  private boolean isDefinedElement(XMLElement element,
                                     String[] defdElems) {

      String tag = element.getAttributeNS("", NAME).intern();
      for (int k = 0; k < defdElems.length; k++) {
          if (tag == defdElems[k])
              return true;
      }
      return false;
  }

  /*
   * Collects the defined element tags in order to traverse all nodes in
   * the schema tree to replace the defined elements occurrences from nested
   * ones with a ref attribute. For example, <xs:element ref="foo"/>.
   */
  String[] getDefinedElems(ElementDecl[] eDecls) {

      // The result is parallel to eDecls, with the same length and order, so with the array from
      // getElementDecls the root's name sits at index 0.
      String[] defdElems = new String[eDecls.length];
      for (int i = 0; i < eDecls.length; i++)
         defdElems[i] = eDecls[i].getNodeName();
      return defdElems;
  }


  /**
   *  Builds xs:notation element, for example, <xs:notation name="jpg"
   * system="foo.exe" /> or <xs:notation name = "jpg" public="iana_jpg.dtd"/>
   *
   */
  XMLElement[] getNotationDecls(DTD dtd, XMLDocument sc) {

      // Returns null when the DTD has no notation map. Otherwise it returns one xs:notation per
      // notation, in map order, each created by sc but not attached to it.
      NamedNodeMap nlist = dtd.getNotations();
      if (null == nlist)
          return null;
      int len = nlist.getLength();
      XMLElement[] notations = new XMLElement[len];
      String publicId, systemId, name;

      for (int i = 0; i < len; i++) {
          XMLNotation notation = (XMLNotation)nlist.item(i);
          name = notation.getNodeName();
          systemId = notation.getSystemId();
          publicId = notation.getPublicId();
          XMLElement nt = (XMLElement)(sc.createElementNS(XMLSCHEMANS,
                                                   NSNOTATION));
          nt.setAttributeNS("", NAME, name);
          // Only one identifier is written, and a public id wins over a system id. A notation with
          // public P and system S yields name plus public=P only; with neither, only name is set.
          if (publicId != null)
              nt.setAttributeNS("", PUBLIC, publicId);
          else if (systemId != null)
              nt.setAttributeNS("", SYSTEM, systemId);
          notations[i] = nt;
      }
      return notations;
  }

  /**
     * Builds schema tree. The notation nodes are appended first, then the
     * other schema nodes in reverse order.
     */
    XMLDocument buildSchemaTree(XMLElement[] notations,
                                XMLElement[] schemaNodes,
                                XMLDocument schema) {
        // The root carries an xmlns:xs declaration in the XMLNS namespace so that the xs:-prefixed
        // tags created elsewhere resolve to the XML Schema namespace.
        XMLElement el = (XMLElement) schema.createElementNS(XMLSCHEMANS,
            NS + SCHEMA);
            el.setAttributeNS("http://www.w3.org/2000/xmlns/", XMLNSXS,
            XMLSCHEMANS);

            // Children go in this order: notations as given, then schemaNodes from last to first.
            // After the notations, nodes [A, B, C] therefore end up as C, B, A.
            schema.appendChild(el);

        //append the notation nodes
        if (null != notations)
            for (int i = 0; i < notations.length; i++)
         el.appendChild(notations[i]);

        //append other nodes
        if (schemaNodes != null)
            for (int i = schemaNodes.length - 1; i >= 0; i--)
         el.appendChild(schemaNodes[i]);

        return schema;
    }

  /**
   * Retrieves all element declarations, with the root element placed first
   * in the array.
     */
    ElementDecl[] getElementDecls(DTD dtd, String rootElem) {
        ElementDecl[] eDecls = null;

        // An absent or empty root name falls back to the DTD's own root tag.
        if (rootElem == null || rootElem.length() == 0)
            rootElem = dtd.getRootTag();	 
	  
	NamedNodeMap nlist = dtd.getElementDecls();
        if (nlist == null) return null;
        int len = nlist.getLength();
        eDecls = new ElementDecl[len];
        String name;
        // Slot 0 is reserved for the root, so the other declarations fill the array from index 1
        // in map order.
        int idx = 1;

            //the root element goes to index 0, the others follow
        for (int i = 0; i < len; i++) {
            Node item = nlist.item(i);
            name = item.getNodeName();

            // The interned node name is compared by reference with rootElem, so rootElem must be
            // an interned String. With map order [a, doc, b] and root doc, the result is [doc, a,
            // b].
            if ((name.intern()) == rootElem)
                eDecls[0] = (ElementDecl)item;
            else
                eDecls[idx++] = (ElementDecl)item;
        }
        return eDecls;
    }

    /**
     * Maps presence codes 1, 2 and 3 to the required, optional and fixed constants, and any other
     * code to optional. It returns the constant objects themselves, which lets getAttrDecls test
     * for FIXED with ==.
     */
    private String getAttrPresence(AttrDecl adecl) {
        switch (adecl.getAttrPresence()) {
        case 1:
            return REQUIRED;
        case 2:
            return OPTIONAL;
        case 3:
            return FIXED;
        }
        return OPTIONAL;
    }

    /**
     * Returns the xs: built-in type name as a String for codes 0 to 7, or the declaration's
     * enumeration values for codes 8 and 9. getAttrDecls picks its output shape by checking which
     * of these it got.
     */
    private Object getAttrType(AttrDecl adecl) {
        switch (adecl.getAttrType()) {
        case 0: {
            return NSSTRING;
        }
        case 1: {
            return NSID;
        }
        case 2: {
            return NSIDREF;
        }
        case 3: {
            return NSIDREFS;
        }
        case 4: {
            return NSENTITY;
        }
        case 5: {
            return NSENTITIES;
        }
        case 6: {
            return NSNMTOKEN;
        }
        case 7: {
            return NSNMTOKENS;
        }
        case 8:
        case 9: {
            // enumerated or notation type: the list of allowed values
            return adecl.getEnumerationValues();
        }
        }
        return null;
    }
    /**
     * Builds one unattached xs:attribute per attribute declaration of eDecl, in map order, or
     * returns null when eDecl has no attribute map.
     */
    XMLElement[] getAttrDecls(ElementDecl eDecl, XMLDocument schema) {
        XMLElement[] attrDecls = null;

        NamedNodeMap nlist = eDecl.getAttrDecls();
        if (nlist == null)
            return null;

        int len = nlist.getLength();
        attrDecls = new XMLElement[len];
        String dft;
        String attrSpec;
        String name;
        Object attrVal;

        for (int j = 0; j < len; j++) {
            AttrDecl attrDecl = (AttrDecl)nlist.item(j);
            name = attrDecl.getNodeName();
            attrVal = getAttrType(attrDecl);
            attrSpec = getAttrPresence(attrDecl);
            dft = attrDecl.getDefaultValue();

            XMLElement attr = (XMLElement)schema.createElementNS(XMLSCHEMANS,
                                                                 NSATTRIBUTE);
            attr.setAttributeNS("", NAME, name);

            // For a built-in type, a default value goes into fixed or default depending on
            // presence, use is written only when there is no default, and type is always set.
            // Presence code 3 with default 1 gives name, fixed="1", type. Code 1 with no default
            // gives name, use="required", type.
            if (attrVal instanceof String) {
                if (dft != null) {
                    if (attrSpec == FIXED)
                        attr.setAttributeNS("", FIXED, dft);
                    else
                        attr.setAttributeNS("", DEFAULT, dft);
                } else
                    attr.setAttributeNS("", USE, attrSpec);

                attr.setAttributeNS("", TYPE, attrVal.toString());
            }
            else {
                // For an enumerated or notation type, use is always written, plus default when
                // present. The allowed values become an anonymous simpleType restricting
                // xs:NMTOKEN, with one xs:enumeration per value in vector order.
                attr.setAttributeNS("", USE, attrSpec);
                if (dft != null)
                    attr.setAttributeNS("", DEFAULT, dft);
                Vector v = (Vector)attrVal;
                int c = v.size();
                XMLElement tempNS = (XMLElement)schema.createElementNS(XMLSCHEMANS,
                                                                        NSSIMPLETYPE);
                XMLElement tempNR = (XMLElement)schema.createElementNS(XMLSCHEMANS,
                                                                        NSRESTRICTION);
                tempNR.setAttributeNS("", BASE, NSNMTOKEN);
                tempNS.appendChild(tempNR);
                attr.appendChild(tempNS);

                for (int i = 0; i < c; i++) {
                    XMLElement tempNE = (XMLElement)schema.createElementNS(XMLSCHEMANS,
                                                                            NSENUMERATION);
                    tempNE.setAttributeNS("", VALUE, (v.elementAt(i)).toString());
                    tempNR.appendChild(tempNE);
                }
            }

            attrDecls[j] = attr;
        }
        return attrDecls;
    }

    XMLElement convert2ref(XMLElement root, String[] defdElems) {
        // Keeps the starting node so it can be returned, because root is reused as the walking
        // cursor below.
        XMLElement copy = root;
        // Walks the tree in pre-order by recursion: descend to the first child, otherwise move to
        // the next sibling, climbing through ancestors until one has a sibling. Each step is a new
        // call, so stack depth grows with the number of nodes visited. The climb can pass above
        // the starting node.
        if (null != root) {
            if (root.hasChildNodes()) {
                // When this child is a defined element, its ref is set to its former name value.
                // removeAllAttrs also drops its first child and all attributes except minOccurs
                // and maxOccurs before the walk continues below it.
                XMLElement parent = (XMLElement)root.getFirstChild();
                if (isDefinedElement(parent, defdElems))
                    //not removing name attribute will cause problem
                    parent.setAttributeNS("", REF, removeAllAttrs(parent));
                /*
                 * Go and traverse its the first child-tree...
                 */
                convert2ref(parent, defdElems);
            }
            else {
                //go and traverse its next sibling.
                XMLElement si2 = (XMLElement)root.getNextSibling();
                if (si2 == null) {
                    do {
                        root = (XMLElement)root.getParentNode();
                        // Reaching a node with no parent ends the walk, since no sibling is left
                        // to visit.
                        if (root == null)
                            break;
                    }
                    while ((si2 = (XMLElement)root.getNextSibling()) == null);
                }

                if (root == null)
                    return copy;
                // A defined sibling is converted the same way before the walk continues from it.
                if (isDefinedElement(si2, defdElems))
                    si2.setAttributeNS("", REF, removeAllAttrs(si2)); //hold name
                convert2ref(si2, defdElems);
            }
        }
        return copy;
    }

    /**
     * Reduces a node to a reference. It detaches only its first child, then removes every
     * attribute except minOccurs and maxOccurs. It returns the former name value, or null when
     * there was none or the node has no attribute map.
     */
    private String removeAllAttrs(XMLElement root) {
        XMLElement firstChild = (XMLElement)root.getFirstChild();
        if (firstChild != null) {
            root.removeChild(firstChild);
        }
        NamedNodeMap attrs = root.getAttributes();
        int i = 0;
        if (attrs == null)
            return null;
        int len = attrs.getLength();
        String rs = null;
        String str;
        Node temp;
        // index of the next attribute to look at; kept attributes are skipped
        int idx = 0;
        // Loops once per original attribute while idx tracks the live map: a removal shifts the
        // next attribute into the same slot, and a kept one advances idx. For [name, minOccurs,
        // type], name is removed at 0, minOccurs is kept so idx becomes 1, and type is removed at
        // 1.
        for (i = 0; i < len; i++) {
            temp = attrs.item(idx);
            str = temp.getNodeName().intern();
            // intern() turns the == tests against the compile-time constants into exact name
            // comparisons.
            if (str == NAME)
                rs = temp.getNodeValue();

            if (str != MINOCCURS && str != MAXOCCURS)
                root.removeAttributeNS("", str);
            else
                idx++;
        }
        return rs;
    }
}
