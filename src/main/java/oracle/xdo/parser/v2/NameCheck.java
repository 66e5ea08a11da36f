package oracle.xdo.parser.v2;

import org.xml.sax.Locator;

/** Keeps track of information for an actual NOTATION or entity reference. */
class NameCheck implements Locator {

	String name;
	String sysId;
	String pubId;
	int    line;
	int    col;
	int    type;

	/**
	 * Entries form a singly linked list, with the newest entry pointing to the earlier ones.
	 */
	NameCheck next;

	NameCheck(NameCheck next, String name, XMLReader parser, int type) {
		this.next = next;
		this.name = name;
		this.type = type;

		// This snapshots the parser's position at creation, so later parsing does not change it.
		this.sysId = parser.getSystemId();
		this.pubId = parser.getPublicId();
		this.line = parser.getLineNumber();
		this.col  = parser.getColumnNumber();
	}

	/**
	 * Returns the public identifier for this location.
	 */
	public String getPublicId()
	{
	    return pubId;
	}


	/**
	 * Returns the system identifier for this location.
	 */
	public String getSystemId()
	{
	    return sysId;
	}


	/**
	 * Returns the line number for this location.
	 */
	public int getLineNumber()
	{
	    return line;
	}


	/**
	 * Returns the column number for this location.
	 */
	public int getColumnNumber()
	{
	    return col;
	}
}
