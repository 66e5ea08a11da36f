/*
 * Compiles a character-map declaration. The name attribute registers the map with the stylesheet
 * as soon as it is read, use-character-maps becomes a list of resolved names, and output-character
 * children are collected for getMap().
 */
package oracle.xdo.parser.v2;

import java.util.StringTokenizer;
import java.util.Vector;

class XSLCharacterMap extends XSLNode 
{
	// Stores the compiled data.
	private Vector maps, ocnodes;
	private NSName name;
	int importLevel;

	/**
	 * Constructor.
	 */
	XSLCharacterMap(XSLStylesheet xss)
		throws XSLException
	{
		super(xss);
		elementType = 4;
	}

	public void appendChild(XSLNode node)
			throws XSLException
	{
		// Only output-character children are stored. Anything else is reported, and
		// super.appendChild is never called, so the inherited children list stays empty.
		if ((node.namespace == "http://www.w3.org/1999/XSL/Transform") &&
			(node.localName == "output-character") ) {
			if (ocnodes == null)
				ocnodes = new Vector(5, 5);

			ocnodes.add(node);
		} else
			xss.err.error2(1057, 1, "<xsl:character-map>", 
						   "<xsl:output-character>");
	}

	public void setAttribute(String name, String prefix, String localName, 
							 String value) throws XSLException
	{
		if ( (name == "") ) {
			if ( localName == "name" ) {
				this.name = resolveQname(value);
				xss.addCharacterMap(this.name, this);
			} else if ( localName == "use-character-maps" )
				this.maps = getMaps(value);
		}

		super.setAttribute(name, prefix, localName, value);
	}

	public void startContent() throws XSLException
	{
		if (name == null)
			xss.err.error2(1009, 1, "name", 
						   getQualifiedName());
	}

	public void finalize() throws XSLException
	{
		super.finalize();
	}

	Vector getMaps()
	{
		return maps;
	}

	Vector getMap()
	{
		return ocnodes;
	}

	private Vector getMaps(String str) throws XSLException
	{
		Vector maps = new Vector(5, 5);
		// maps are separated by whitespace.
		StringTokenizer tk = new StringTokenizer(str, " \t");
		
		// Splits on spaces and tabs only; for example "a:m1 m2" yields two resolved names.
		while ( tk.hasMoreTokens() )
			maps.add(resolveQname(tk.nextToken()));

		return maps;
	}
}
