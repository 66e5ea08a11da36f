/*
 * Stores a version string as the node value only after checking it against a type derived from the
 * built-in string type with a one-digit, dot, one-digit pattern. Both constructors run the same
 * check, and one of them first reads the lexical form of an XSDDataValue. Any exception along the
 * way, including a failed cast or validation, becomes an InvalidContentException.
 */
package oracle.xdo.xbrl.common.schema.types;

import oracle.xdo.xbrl.common.schemagenerator.CGXSDElement;
import oracle.xdo.xbrl.common.schemagenerator.InvalidContentException;
import oracle.xml.parser.schema.XSDDataValue;
import oracle.xml.parser.schema.XSDSimpleType;

public class VersionType extends CGXSDElement
{
  public VersionType(XSDDataValue value)
                     throws InvalidContentException
  {
    super();
    try {
      // The derived type is built for each instance and kept in the inherited type field before
      // its pattern facet is set.
      type = XSDSimpleType.derivedFrom((XSDSimpleType)XSDSimpleType.getBuiltInDatatypes().get("string"), 
                                       "string", " ");
      XSDSimpleType versionType = (XSDSimpleType)type;
      // The dot is escaped and so matches only a literal dot: "1.0" passes, "1x0" fails, and
      // "10.0" fails.
      versionType.setFacet("pattern", "\\d\\.\\d");
      String lv = value.getLexicalValue();
      // Validation comes before setNodeValue, so a rejected value is never stored. For example,
      // "1.0" is stored, while "1.10" throws.
      versionType.validateValue(lv);
      super.setNodeValue(lv);
    }
    catch (Exception e) {
      throw new InvalidContentException("Error: Invalid value.");
    }
  }

  /**
   * This follows the same steps as the XSDDataValue constructor but validates the String directly.
   * A null value fails and ends up as an InvalidContentException.
   */
  public VersionType(String value)
                     throws InvalidContentException
  {
    super();
    try {
      type = XSDSimpleType.derivedFrom((XSDSimpleType)XSDSimpleType.getBuiltInDatatypes().get("string"), 
                                       "string", " ");
      XSDSimpleType versionType = (XSDSimpleType)type;
      versionType.setFacet("pattern", "\\d\\.\\d");
      versionType.validateValue(value);
      super.setNodeValue(value);
    }
    catch (Exception e) {
      throw new InvalidContentException("Error: Invalid value.");
    }
  }
}
