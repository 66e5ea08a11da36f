/*
 * Models both xsl:preserve-space and xsl:strip-space, telling them apart by local name in the
 * constructor. The elements attribute is split on whitespace into name tests. Callers read these
 * by index through length and elementAt, along with strip and the import priority.
 */
package oracle.xdo.parser.v2;

import java.util.StringTokenizer;

/**
 * XSLSpaceElem is a class that represents xsl:preserve-space 
 * and xsl:strip-space nodes.
 * Difference between xsl:preserve-space and xsl:strip-space is the local name.
 */
class XSLSpaceElem extends XSLNode implements XSLConstants
{

  XSLSpaceElem(XSLStylesheet xss, String m_name) 
  	throws XSLException
  {
    super(xss);    
    elementType = 3;
    localName = m_name;
    // This is a reference comparison with the interned literal. Any other local name, including
    // strip-space, makes the element a stripping one.
    preserve = (getLocalName() == "preserve-space");
  }


  public void setAttribute(String namespace, String prefix, String name, 
			String value) throws XSLException
  {
    if (namespace == "" && name == "elements"){
      wildCards = getWildCards(value);
    }	
    super.setAttribute(namespace, prefix, name, value);
  }

  private WildCard[]  getWildCards(String namestring) throws XSLException{
    StringTokenizer tokenizer = new StringTokenizer(namestring);
    WildCard[]      wildCards;

    // Counting the tokens first sizes the array exactly. For example, "a b:* *" yields three
    // wildcards.
    int nWildCards = tokenizer.countTokens();
    wildCards = new WildCard[nWildCards];
    for(int i = 0 ; i < nWildCards ; i++)
    {
      WildCard wild = new WildCard(tokenizer.nextToken(), this);
      wildCards[i] = wild;
    }
    return wildCards;
  }

  int  getImportPriority(){
    return importPriority;
  }

  boolean strip(){
    return !preserve;
  }

  int length(){
    return wildCards.length;
  }

  WildCard elementAt(int n){
    // An out-of-range index gives null instead of throwing.
    if(n < 0 || n >= wildCards.length){return null;}
    else return wildCards[n];
  }

  private boolean preserve;
  private WildCard[] wildCards;
  int importPriority;
}
