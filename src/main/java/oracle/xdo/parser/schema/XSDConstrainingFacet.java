/*
 * Represents one XML Schema constraining facet, chosen by a numeric id, and checks candidate
 * values against it. setValue parses the facet's lexical text into the form that facet needs: a
 * typed value for range facets, an int for digit and length facets, a growing list for enumeration
 * and pattern, or a keyword check for whiteSpace. validateFacet, validateLength and
 * validateLexical then test candidates against those stored fields and throw XSDException on
 * failure. compareTo, includeEnum, mergePattern and addEnumeration let callers relate facets to
 * each other, and they all read fields that setValue or the adding methods must fill first.
 */
package oracle.xdo.parser.schema;

import java.util.Vector;

public class XSDConstrainingFacet implements XSDConstantValues,XSDTypeConstants
{
  /**
   * Facet id, which the case labels below treat as 1 to 12; it decides which of the value fields
   * below is used.
   */
  int iFacet;
  int intValue;
  String name;
  String strValue;
  String lexical;
  boolean isFixed;
  XSDDataValue     atomValue;
  Vector patterns;
  Vector enumeration;


  /**
   * The name is looked up in sFacets by id, so iFacet must be a valid index into that array.
   */
  XSDConstrainingFacet(int iFacet)
  {
    this.iFacet = iFacet;
    this.name = sFacets[iFacet];
  }

  public void setFixed(boolean isFix)
  {
    isFixed = isFix;
  }

  public boolean isFixed(boolean isFix)
  {
    return isFix;
  }
  
  public String getName()
  {
    return this.name;
  }

  public String getLexicalValue()
  {
    return lexical;
  }

  public int getFacetId()
  {
    return this.iFacet;
  }

  /**
   * Builds a new Vector of the lexical strings of the stored enumeration values, in the order they
   * were added.
   */
  public Vector getLexicalEnumeration()
  {
    // only an enumeration facet has lexical values to list
    if( iFacet != 10 || enumeration == null )
            return null;

    Vector vct = new Vector();

    for( int i = 0, nLen = enumeration.size(); i < nLen; i++ ) {
        vct.addElement( ((XSDDataValue)enumeration.elementAt(i)).getLexicalValue() );
    }
    
    return vct;

  }
  
  
  /**
   * lexical keeps only the latest raw text, but enumeration and pattern append on each call, so
   * three calls on an enumeration facet store three values. Integer.parseInt throws
   * NumberFormatException for text such as "abc".
   */
  void setValue(String value,int dt)throws Exception
  {
     lexical = value;

    switch( iFacet ) {
    // min/max inclusive/exclusive
    case 1:
    case 2:
    case 3:
    case 4:
        atomValue = new XSDDataValue(dt,value);
        break;
    // totalDigits, fractionDigits, length, maxLength, minLength
    case 5:
    case 6:
    case 7:
    case 8:
    case 9:
        intValue = Integer.parseInt(value);
        break;
    // enumeration
    case 10:
        if ( enumeration == null )
            enumeration = new Vector();
        enumeration.addElement( new XSDDataValue(dt,value) );
        break;
    // pattern
    case 11:
        if (patterns == null)
        patterns = new Vector();
        patterns.addElement(new XSDPatternImpl(value));
        break;
    // whiteSpace
    case 12:
        // Interning lets the != tests compare by identity, because string literals are interned
        // too; "collapse" read from input therefore matches after this call.
        value = value.intern();
        if (value != "preserve" && value !=  "replace" && value != "collapse")
          throw new XSDException(24505,value,name);
        break;
    }

  }
  
  /**
   * Appends the other pattern facet's patterns to this one, sharing the same pattern objects.
   * validateFacet requires every pattern to match, so the merged list tightens the check. If
   * either facet is not a pattern facet, the code throws 24000.
   */
  void mergePattern(XSDConstrainingFacet that)throws Exception
  {
     if (that.iFacet == 11 && iFacet == 11) 
     {
      if (patterns == null)
      patterns = new Vector();
      if (that.patterns == null)
      return;
      Vector vct = that.patterns;
      int vctSize = vct.size();
      for (int i = 0; i < vctSize; i++)
        patterns.addElement(vct.elementAt(i));
      return;
     }
     throw new XSDException(24000,"");
  }

  /**
   * Non-enumeration facets are rejected; the Vector is created lazily on the first add.
   */
  void addEnumeration(XSDDataValue value) throws XSDException
  {
    if (iFacet != 10 )
        throw new XSDException(24000,"");
    if (enumeration == null)
    enumeration = new Vector();
    enumeration.addElement(value);
  }

  
  /**
   * Throws unless this is an enumeration facet with at least one value, then does a linear scan
   * using value equality from compareTo.
   */
  boolean includeEnum(XSDDataValue value)throws XSDException
  {
    if (iFacet != 10 || enumeration == null)
       throw new XSDException(24000,"");
    int nSize = enumeration.size();
    for (int i = 0; i < nSize; i++)
      if (value.compareTo((XSDDataValue)enumeration.elementAt(i)) == 0 )
      return true;
    return false;
  }

  /**
   * The sign works as in Comparable: maxLength 10 compared with maxLength 4 gives 6. Other facet
   * ids always compare as equal (0).
   */
  int compareTo(XSDConstrainingFacet that)throws XSDException
  {
     switch( iFacet ) {
     // range facets compare their values
     case 1:
     case 2:
     case 3:
     case 4:
       if (that.atomValue == null || atomValue == null)
        throw new XSDException(24000,"");
        return atomValue.compareTo( that.atomValue );
     // digit and length facets compare their integer limits
     case 5:
     case 6:
     case 7:
     case 8:
     case 9:
        return (intValue - that.intValue);
     }
     return 0;
  }

    public void validateFacet(XSDDataValue aValue) 
                throws XSDException
    {
    String testing = aValue.getLexicalValue();
    
    switch ( iFacet ) {
    // minInclusive
    case 1:
        // With minInclusive 5, a value of 5 passes and 4 fails; minExclusive 5 also rejects 5.
        if ( aValue.compareTo(atomValue) < 0 )
            throw new XSDException( 24502, testing,
                     "", name );
        break;
    // minExclusive
    case 2:
        if ( aValue.compareTo(atomValue) <= 0 )
            throw new XSDException( 24502, testing,
                     "", name );
        break;
    // maxInclusive
    case 3:   
        if ( aValue.compareTo(atomValue) > 0 )
            throw new XSDException( 24502, testing,
                     "", name );
        break;
    // maxExclusive
    case 4:
        if ( aValue.compareTo(atomValue) >= 0 )
            throw new XSDException( 24502, testing,
                     "", name );
        break;
    // totalDigits
    case 5:
        if ( aValue.getPrecision() > intValue )
            throw new XSDException( 24502, testing,
                     "", name );
        break;
    // fractionDigits
    case 6:
        if ( aValue.getScale() > intValue )
            throw new XSDException( 24502, testing,
                     "", name );
        break;
    // length
    case 7:
        if ( aValue.getLength() != intValue )
            throw new XSDException( 24502, testing,
                     "", name );
        break;
    // maxLength
    case 8:
        if ( aValue.getLength() > intValue )
            throw new XSDException( 24502, testing,
                     "", name );
        break;
    // minLength
    case 9:
        if ( aValue.getLength() < intValue )
            throw new XSDException( 24502, testing,
                     "", name );
        break;
    // enumeration
    case 10:
        // An enumeration facet with no values falls through to the throw, so it rejects every
        // value.
        if ( enumeration != null ) {
            int nLen = enumeration.size();
            for ( int i = 0; i < nLen ; i++ )
                if ( ((XSDDataValue)enumeration.elementAt(i)).compareTo( aValue ) == 0 ) 
                    return;
        }
        throw new XSDException( 24502, testing,
                     "", name );
    // pattern
    case 11:
        if ( patterns == null )
            return;
        // Patterns are combined with AND: the first one that does not match the lexical form
        // rejects the value.
        for ( int i = 0, nLen = patterns.size(); i < nLen ; i++ ) {
            if ( !((XSDPatternImpl)patterns.elementAt(i)).matchPattern( testing ) )
                throw new XSDException( 24502, testing,
                     "", name );
        }
        break;
    // whiteSpace
    case 12:
        // whiteSpace was only checked for its keyword in setValue; it places no limit on values
        // here.
        break;
    default:
        break;
    }
    }
    
  
    /**
     * The caller supplies the measured length; only the three length facets accept this call, and
     * each kind of violation has its own error code.
     */
    void validateLength(int length) throws XSDException
    {
    switch (iFacet) {
        // length
        case 7:
        if (length != intValue)
            throw new XSDException(24076,"");
        break;
        // maxLength
        case 8:
        if (length > intValue)
            throw new XSDException(24079,"");
        break;
        // minLength
        case 9:
        if (length < intValue)
            throw new XSDException(24082,"");
        break;
        default: throw new XSDException(24000,"");
    }
    }
  
void validateLexical(String aValue) throws XSDException {
    String testing = aValue;
    // pattern facet checks the lexical form; enumeration passes here
    if ( iFacet == 11 ) {
        if ( patterns == null )
            return;
        for (int i = 0, nLen = patterns.size(); i < nLen; i++ ) {
            if ( !((XSDPatternImpl)patterns.elementAt(i)).matchPattern( testing ) )
                throw new XSDException( 24502, testing,
                     "", name );
        }
    } else if ( iFacet != 10 ) {
        throw new XSDException(24000,"");
    }
}

  /**
   * Returns an empty string when no value has been set, so callers never receive null.
   */
  String print()
  {
     if (lexical!=null) return lexical;
     else return "";
  }

}
