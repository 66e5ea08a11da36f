/*
 * Declares the operations of a sequence of data-model items: appending nodes, items, strings,
 * booleans, numbers or whole sequences, atomizing, testing membership and the effective boolean
 * value, and cloning. The base next(), getItem() and getNode() return false, null and null, so a
 * subclass that does not override them reads as an empty sequence.
 */
package oracle.xdo.xqxp.datamodel;

import oracle.xdo.parser.schema.XSDNode;
import oracle.xdo.parser.v2.XMLNode;

public abstract class OXMLSequence implements Cloneable {

    public OXMLSequence() {
    }

    public abstract void reset();

    public boolean next() {
        return false;
    }

    public abstract boolean matches(XSDNode seqType);

    public OXMLItem getItem() {
        return null;
    }

    public XMLNode getNode() {
        return null;
    }

    public abstract OXMLItem createItem();

    public abstract void appendNode(XMLNode node);

    public abstract void appendItem(OXMLItem item);

    public abstract void appendString(String value);

    public abstract void appendBoolean(boolean value);

    public abstract void appendNumber(double value);

    public abstract void concatSequence(OXMLSequence sequence);

    public abstract void removeItem(OXMLItem nodes);

    public abstract OXMLItem atomizeItem();

    public abstract void atomize();

    public abstract boolean getEffectiveBooleanValue();

    public abstract boolean contains(XMLNode node);

    public abstract Object clone();
}
