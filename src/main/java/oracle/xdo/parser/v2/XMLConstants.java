/*
 * Collects shared constants for the parser classes that implement this interface, such as
 * XMLAttrList. They cover error severities, validation modes, character codes, hash table sizes,
 * XML names, standard namespace and SAX feature URIs, character-class bit flags, and char arrays
 * spelling markup tokens. Fields in an interface are implicitly public, static and final, so
 * implementing classes read them by simple name. The char arrays are built from the int character
 * codes above, which Java accepts because each is a constant within char range.
 */
package oracle.xdo.parser.v2;

/** 
 XDK parser constants.
*/
public interface XMLConstants
{
  // Contants to describe error severity
  public final static int FATAL_ERROR =   0;
  /**
   * Severities run from fatal 0 through error 1 to warning 2.
   */
  public final static int ERROR =   1;
  public final static int WARNING =   2;

  /**
   * Validation modes are consecutive values 0 to 6, so each maps to a distinct int.
   */
  public final static int NONVALIDATING           = 0;
  public final static int PARTIAL_VALIDATION      = 1;
  public final static int DTD_VALIDATION          = 2;
  public final static int SCHEMA_VALIDATION       = 3;
  public final static int AUTO_VALIDATION         = 4;
  public final static int SCHEMA_LAX_VALIDATION   = 5;
  public final static int SCHEMA_STRICT_VALIDATION= 6;

  // Constants to represent singular chars
  public final static int TAGSTART      = 0x3C;   // '<'
  public final static int TAGEND        = 0x3E;   // '>'
  public final static int SLASH         = 0x2F;   // '/'
  public final static int EQ            = 0x3D;   // '='
  public final static int LPAREN        = 0x28;   // '('
  public final static int RPAREN        = 0x29;   // ')'
  public final static int QMARK         = 0x3F;   // '?'
  public final static int PERCENT       = 0x25;   // '%'
  public final static int AMP           = 0x26;   // '&'
  public final static int LEFTSQB       = 0x5B;   // '['
  public final static int RIGHTSQB      = 0x5D;   // ']'
  public final static int QUOTE         = 0x27;   // '\''
  public final static int DOUBLEQUOTE   = 0x22;   // '"'
  public final static int OR            = 0x7C;   // '|'
  public final static int ASTERISK      = 0x2A;   // '*'
  public final static int PLUS          = 0x2B;   // '+'
  public final static int HASH          = 0x23;   // '#'
  public final static int COMMA         = 0x2C;   // ','
  public final static int COLON         = 0x3A;   // ':'
  public final static int SEMICOLON     = 0x3B;   // ';'
  /**
   * EOF is -1, outside the 0 to 65535 range of char values, so a character read as an int can be
   * told apart from end of input.
   */
  public final static int EOF           = -1;     // EOF

   // Constants used for Hashmap sizes.
  public final static int DEFAULT_HASHSIZE_SMALL = 20;   
  public final static int DEFAULT_HASHSIZE_BIG = 600;
     
    // Constants used for XML 
  public final static String nameVERSION = "version";
  public final static String nameENCODING = "encoding";
  public final static String nameSTANDALONE = "standalone";
  public final static String nameXML = "xml";
  public final static String nameXSLPI = "xml-stylesheet";
  public final static String nameXMLSpace = "xml:space";
  public final static String nameXMLLang = "xml:lang";
  public final static String nameNameSpace = "xmlns";
  /**
   * The namespace URI bound to the xml prefix, as used by xml:space and xml:lang above.
   */
  public final static String nameXMLNamespace = "http://www.w3.org/XML/1998/namespace";
  /**
   * Begins with '#', which cannot appear in an XML name, so it cannot collide with a real prefix.
   */
  public final static String DEFAULT_PREFIX = "#default";
  /**
   * The namespace URI reserved for xmlns attributes.
   */
  public final static String nameXMLNSNamespace = "http://www.w3.org/2000/xmlns/";
  /**
   * The fixed nodeName values DOM assigns to document fragment, document, text, comment and CDATA
   * section nodes.
   */
  public final static String nameDOCUMENTFRAGMENT     = "#document-fragment";
  public final static String nameDOCUMENT     = "#document";         // XML keywords
  public final static String nameTEXT     = "#text";
  public final static String nameCOMMENT  = "#comment";
  public final static String nameCDATA   = "#cdata-section";
  /**
   * Standard SAX2 feature identifiers for namespace processing, prefix reporting, string
   * interning, validation and external entity loading.
   */
  public final static String NAMESPACE_FEATURE =  "http://xml.org/sax/features/namespaces";
  public final static String NAMESPACE_PREFIX_FEATURE =  "http://xml.org/sax/features/namespace-prefixes";
  public final static String STRING_INTERN_FEATURE = "http://xml.org/sax/features/string-interning";
  public final static String VALIDATION_FEATURE  = "http://xml.org/sax/features/validation";
  public final static String EXT_GEN_ENTITY_FEATURE = "http://xml.org/sax/features/external-general-entities";  
  public final static String EXT_PAR_ENTITY_FEATURE = "http://xml.org/sax/features/external-parameter-entities";    
  
  public final static String XFORMS_NAMESPACE_URI        = "http://www.w3.org/2002/xforms";

  /**
   * JAXP feature URI for secure processing.
   */
  public final static String FEATURE_SECURE_PROCESSING = "http://javax.xml.XMLConstants/feature/secure-processing";

  // For xmlparser to check chars only.
  public final static int FWHITESPACE = 1;
  /**
   * Character-class flags are distinct powers of two so they combine with bitwise OR; a character
   * that is both a letter and a name start would carry FLETTER | FSTARTNAME, which is 20.
   */
  public final static int FDIGIT = 2;
  public final static int FLETTER = 4;
  public final static int FMISCNAME = 8;
  public final static int FSTARTNAME = 16;

  public final static char   nameSpaceSeparator = ':'; // separator of uri and name

  /**
   * Processing-instruction delimiters, two characters each.
   */
  public final static char[] cPISTART  = {TAGSTART, QMARK };  // <?
  public final static char[] cPIEND  = {QMARK, TAGEND};  // ?>
  /**
   * Comment delimiters; cCOMMENTEND begins with the "--" that XMLComment forbids inside a comment
   * value.
   */
  public final static char[] cCOMMENTSTART  = {TAGSTART, '!', '-', '-'};  // <!--
  public final static char[] cCOMMENTEND  ={'-', '-', TAGEND};  // -->
  public final static char[] cXML   = { 'x', 'm', 'l' };
  public final static char[] cDECLSTART  = {TAGSTART, '!' };  // <!
  public final static char[] cEMPTYTAGEND  = {SLASH,TAGEND};  // />
  public final static char[] cENDTAGSTART  = {TAGSTART, SLASH};  // </
  /**
   * The nine characters of the CDATA section opener, followed by the three of its closer.
   */
  public final static char[] cCDATASTART  = {TAGSTART, '!', LEFTSQB,
                                        'C', 'D', 'A', 'T', 'A', LEFTSQB}; 
  public final static char[] cCDATAEND  = {RIGHTSQB, RIGHTSQB, TAGEND}; 
  public final static char[] cDOCTYPE  = {'D', 'O', 'C', 'T', 'Y', 'P', 'E'};
  public final static char[] cSYSTEM  = {'S', 'Y', 'S', 'T', 'E', 'M'};
  public final static char[] cPUBLIC  = {'P', 'U', 'B', 'L', 'I', 'C'};
  public final static char[] cVERSION   = {'v','e','r',
                                           's','i','o','n'};
  public final static char[] cENCODING = {'e','n','c','o',
                                          'd','i','n', 'g'};
  public final static char[] cSTANDALONE =  {'s','t','a','n','d','a','l','o','n', 'e'};  
  public final static char[] cELEMENT  = {'E', 'L', 'E', 'M', 'E', 'N', 'T'};
  public final static char[] cATTLIST  = {'A','T', 'T', 'L', 'I', 'S', 'T'};
  public final static char[] cENTITY  = {'E', 'N', 'T', 'I', 'T', 'Y'};
  public final static char[] cNOTATION  = {'N', 'O', 'T', 'A', 'T', 'I', 'O', 'N'};
  public final static char[] cEMPTY  = {'E', 'M', 'P', 'T', 'Y'};
  public final static char[] cANY  = {'A', 'N', 'Y'};
  public final static char[] cCDATA  = {'C', 'D', 'A', 'T', 'A'};
  public final static char[] cID  = {'I', 'D'};
  public final static char[] cIDREF  = {'I', 'D', 'R', 'E', 'F'};
  public final static char[] cIDREFS  = {'I', 'D', 'R', 'E', 'F', 'S'};
  public final static char[] cENTITIES  = {'E', 'N', 'T', 'I', 'T', 'I', 'E', 'S'};
  public final static char[] cNMTOKEN  = {'N', 'M', 'T', 'O', 'K', 'E', 'N'};
  public final static char[] cNMTOKENS  = {'N', 'M', 'T', 'O', 'K', 'E', 'N', 'S'};
  public final static char[] cNDATA  = {'N', 'D', 'A', 'T', 'A'};
  public final static char[] cINCLUDE  = {'I', 'N', 'C', 'L', 'U', 'D', 'E'};
  public final static char[] cIGNORE  = {'I', 'G', 'N', 'O', 'R', 'E'};
  public final static char[] cIMPLIED  = {'I', 'M', 'P', 'L', 'I', 'E', 'D'};
  public final static char[] cREQUIRED  = {'R', 'E', 'Q', 'U', 'I', 'R', 'E', 'D'};
  public final static char[] cFIXED  = {'F', 'I', 'X', 'E', 'D'};
  /**
   * cHEXCREF begins with the two characters of cDECCREF, so a match on cDECCREF alone also fits
   * the start of a hexadecimal character reference.
   */
  public final static char[] cHEXCREF = {AMP, HASH, 'x'};
  public final static char[] cDECCREF = {AMP, HASH};

  public final static int   ISTART    = 0;
  public final static int   ICOUNT    = 1;
}
