package oracle.xdo.xbrl.xbrlview.common;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;

import oracle.xml.parser.v2.DOMParser;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Holds one DOMParser for each thread, shared by all callers of both getParser methods in that
 * thread.
 */
public class XMLUtil {

  private static ThreadLocal parser = new ThreadLocal();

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
   * The error stream is applied only when this call creates the thread's parser. If that parser
   * already exists, the argument is ignored and the earlier setup stays in effect.
   */
  public static DOMParser getParser(OutputStream errorStream){

        DOMParser p = (DOMParser) parser.get();
        if(p != null){
            return p;
        }
        
       p = new oracle.xml.parser.v2.DOMParser();
       
       try{
           p.setErrorStream(errorStream);
           // non-validating mode
           p.setValidationMode(0);
           p.showWarnings(true);
           ignoreExternalEntities(p);
       }catch(IOException ioe){
        // Setup failure is rethrown unchecked; the thread's parser stays unset,
        // so a later call retries the setup.
        throw new XBRLViewException(
            XBRLViewException.XML_DOMPARSER_SETUP_ERR);
       }
       parser.set(p);
       
    return p;
  }
  
    /**
     * Returns the thread's parser if one exists, whichever overload created it; otherwise it builds
     * one with no explicit error stream.
     */
    public static DOMParser getParser(){
    
        DOMParser p = (DOMParser) parser.get();
        if(p != null){
            return p;
        }
        
       p = new oracle.xml.parser.v2.DOMParser();
       // non-validating mode
       p.setValidationMode(0);
       p.showWarnings(true);
       ignoreExternalEntities(p);
       parser.set(p);
     
    return p;
  }  
}
