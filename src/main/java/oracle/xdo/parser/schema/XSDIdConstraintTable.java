/*
 * Checks identity constraints over a parsed document. addElement registers an element with an
 * empty NodeTable. validateIdConstraints then runs the selector XPath on each registered element
 * and stores each selected target's field values as one key sequence, failing on duplicates unless
 * the definition is a keyref. validateKeyref checks that every sequence stored here appears in
 * some NodeTable of a key table, whichever element it came from.
 */
package oracle.xdo.parser.schema;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.xdo.parser.v2.XMLElement;
import oracle.xdo.parser.v2.XMLNode;
import oracle.xdo.parser.v2.XSLException;

import org.w3c.dom.NodeList;

// A Hashtable: key = cursor(element), data = idInstances(element)
class XSDIdConstraintTable {

  XSDIdentity definition;
  Hashtable   idInstances; // cursor(element) -> idInstances
  XSDSimpleType[]   keyTypes;  // not used
  /**
   * Number of fields in each key sequence, fixed at construction; it sizes every row of each
   * NodeTable.
   */
  int nkeys;


  XSDIdConstraintTable(XSDIdentity idcons) {
    definition = idcons;
    idInstances = new Hashtable();
    nkeys = definition.getnFields();
  }

  void addElement(XMLElement elem) {
    NodeTable table = new NodeTable();
    idInstances.put(elem, table);
  }

  void validateIdConstraints() throws XSDException {
    Enumeration e = idInstances.keys();
    XMLElement  elem;

    while (e.hasMoreElements()) {
      elem  = (XMLElement)e.nextElement();
      addConstraint(elem);
    }
  }

  /**
   * The first sequence with no match in any of keyTable's NodeTables throws.
   */
  void validateKeyref(XSDIdConstraintTable keyTable) throws XSDException {
    Enumeration e = idInstances.elements();
    Enumeration e1;
    NodeTable keyrefTable;
    NodeTable keyTbl;
    boolean foundFlag;

    while (e.hasMoreElements()) {
      keyrefTable  = (NodeTable)e.nextElement();
      for (int i = 0; i < keyrefTable.len; i++) {
        foundFlag = false;

        e1 = keyTable.idInstances.elements();
        while (e1.hasMoreElements()) {
          keyTbl = (NodeTable)e1.nextElement();

          if (keyTbl.findKeySeq(keyrefTable.keySequences[i])) {
            foundFlag = true;
            break;
          }
        }

        if (foundFlag == false) {
          throw new XSDException("Key sequence not found in key reference");
        }
      }
    }
  }


  /**
   * elem must already be registered through addElement, because its NodeTable is fetched and
   * filled in place; an XPath failure becomes a plain XSDException.
   */
  void addConstraint(XMLElement elem) throws XSDException {
    NodeList nl;

    try {
      nl = elem.selectNodes(definition.getSelectorExpr());
    } catch (XSLException xe) {
      throw new XSDException("XPath error");
    }
    NodeTable  table = (NodeTable)idInstances.get(elem);

    int len = nl.getLength();
    for (int i=0; i < len; i++) {
      table.addKeySequence((XMLElement)nl.item(i));
    }

    idInstances.put(elem, table);
  }

  /**
   * targetNodes[r] is the target whose field values are keySequences[r]; len counts the filled
   * rows and size is the capacity, starting at 16.
   */
  class NodeTable {
    // a 2D table
    XMLElement[]  targetNodes;
    String[][]    keySequences;
    int           size = 16;
    int           len  = 0;

    NodeTable() {
      keySequences = new String[size][nkeys];
      targetNodes  = new XMLElement[size];
    }

    /**
     * Each field expression must select exactly one node, and its text is interned so rows can be
     * compared by reference. A missing field throws for a key but otherwise drops the row, since
     * len is not advanced. More than one node throws.
     */
    void addKeySequence(XMLElement targetNode) throws XSDException {
      ensureCapacity();
      targetNodes[len] = targetNode;

      int nodeType = definition.getNodeType();
      NodeList nl;

      for (int i=0; i < nkeys; i++) {
        try {
          nl = targetNode.selectNodes(definition.getFieldExpr(i));
        } catch (XSLException xe) {
          throw new XSDException("XPathe error");
        }

        switch (nl.getLength()) {
        case 0:
          // a missing field is only an error for a key
          if (nodeType == XSDConstantValues.IDENTITY_KEY) {
            throw new XSDException("empty key");
          }
          else return;

        case 1:
          keySequences[len][i] = ((XMLNode)nl.item(0)).getText().intern();
          break;

        default: // >1
          throw new XSDException("constraint is not unique");
        }
      }

      // check duplicate, unless this is a keyref
      if (nodeType != XSDConstantValues.IDENTITY_KEYREF) {
        // Compares the new row at len with each earlier row; equal values throw.
        for (int k = 0; k < len; ++k) {
          if (equalKeySeq(k, len)) {
            throw new XSDException("duplicate keys");
          }
        }
      }

      ++len;
    }

    boolean equalKeySeq(int i, int j) {
        // values are interned, so reference comparison suffices
        for( int k = 0; k < nkeys; ++k ) {
            if( keySequences[i][k] != keySequences[j][k] ) {
                return false;
            }
        }
        return true;
    }

    /**
     * Both sides are interned before comparing, so a caller's string still matches by value.
     */
    boolean findKeySeq(String[] keySeq) {
        boolean equal;

        for( int i = 0; i < len; ++i ) {
            equal = true;

            for( int k = 0; k < nkeys; ++k ) {
                if( keySeq[k].intern() != keySequences[i][k].intern() ) {
                    equal = false;
                    break;
                }
            }

            if( equal == true ) {
              return true;
            }
        }
        return false;
    }

    /**
     * Doubles both arrays when full; the copied rows are the same String arrays, not copies.
     */
    void ensureCapacity() {
      if (len >= size) {
        XMLElement[] targetNodes1 = targetNodes;
        String[][]   keySequences1 = keySequences;
        int          size1 = size;

        targetNodes = new XMLElement[size * 2];
        keySequences = new String[size * 2][nkeys];
        System.arraycopy(targetNodes1, 0, targetNodes, 0, size1);
        System.arraycopy(keySequences1, 0, keySequences, 0, size1);

        size *= 2;
      }
    }
  }
}
