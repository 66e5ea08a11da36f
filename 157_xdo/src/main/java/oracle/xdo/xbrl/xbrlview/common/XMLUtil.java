package oracle.xdo.xbrl.xbrlview.common;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;

import oracle.xml.parser.v2.DOMParser;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Holds one DOMParser shared by all callers of both getParser methods.
 */
public class XMLUtil {

  private static DOMParser parser = null;

  /**
   * Resolves every external entity to empty content, so parsing never reads DTDs or entity files
   * from disk or the network.
   */
  private static void ignoreExternalEntities(DOMParser p){
    p.setEntityResolver(new EntityResolver(){
      public InputSource resolveEntity(String publicId, String systemId){
        return new InputSource(new StringReader(""));
      }
    });
  }

  /**
   * The error stream is applied only when this call creates the parser. If a parser already
   * exists, the argument is ignored and the earlier setup stays in effect.
   */
  public static DOMParser getParser(OutputStream errorStream){

        if(parser != null){
            return parser;
        }
        
       parser = new oracle.xml.parser.v2.DOMParser();
       
       try{
           parser.setErrorStream(errorStream);
           // non-validating mode
           parser.setValidationMode(0);
           parser.showWarnings(true);
           ignoreExternalEntities(parser);
       }catch(IOException ioe){
        // Setup failure is rethrown unchecked, but the field keeps the partly configured parser,
        // and later calls return it without retrying.
        throw new XBRLViewException(
            XBRLViewException.XML_DOMPARSER_SETUP_ERR);
       }
       
    return parser;
  }
  
    /**
     * Returns the shared parser if one exists, whichever overload created it; otherwise it builds
     * one with no explicit error stream.
     */
    public static DOMParser getParser(){
    
        if(parser != null){
            return parser;
        }
        
       parser = new oracle.xml.parser.v2.DOMParser();
       // non-validating mode
       parser.setValidationMode(0);
       parser.showWarnings(true);
       ignoreExternalEntities(parser);
     
    return parser;
  }  
}
