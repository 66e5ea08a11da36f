/*
 * Records SAX feature settings and applies them to each new JXSAXParser it builds. setFeature
 * accepts six standard SAX feature URIs and stores each choice as a Boolean in a lazily created
 * Hashtable, which getFeature reads back. newSAXParser gives the wrapped parser the inherited
 * validating flag first and then every stored feature. Features set later therefore affect only
 * parsers created afterwards.
 */
package oracle.xdo.jaxp;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

public class JXSAXParserFactory extends SAXParserFactory {

  private Hashtable features = null;

  public SAXParser newSAXParser() throws ParserConfigurationException, SAXException{
    JXSAXParser saxParser = new JXSAXParser();
    oracle.xdo.parser.v2.SAXParser parser = saxParser.getSAXParser();
    parser.setValidationMode(isValidating());

    if(features != null){
      Enumeration fnames = features.keys();
      while(fnames.hasMoreElements()){
        String fname = (String)fnames.nextElement();
        // Features are applied in Hashtable enumeration order and after setValidationMode, so a
        // stored validation feature reaches the parser after the inherited flag.
        parser.setFeature(fname, ((Boolean)features.get(fname)).booleanValue());
      }
    }

    return (SAXParser)saxParser;
  }

  public void setFeature(String feature, boolean value) throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException{
    // A null feature name throws NullPointerException here rather than SAXNotRecognizedException.
    if ( feature.equals("http://xml.org/sax/features/namespaces")==false
      && feature.equals("http://xml.org/sax/features/namespace-prefixes")==false
      && feature.equals("http://xml.org/sax/features/string-interning")==false
      && feature.equals("http://xml.org/sax/features/validation")==false
      && feature.equals("http://xml.org/sax/features/external-general-entities")==false
      && feature.equals("http://xml.org/sax/features/external-parameter-entities")==false){
      throw new SAXNotRecognizedException(feature);
    }

    if(features == null){
      features = new Hashtable(5);
    }

    if(value == true){
      features.put(feature, Boolean.TRUE);
    }
    else{
      features.put(feature, Boolean.FALSE);
    }
  }

  public boolean getFeature(String feature) throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
    if ( feature.equals("http://xml.org/sax/features/namespaces")==false
      && feature.equals("http://xml.org/sax/features/namespace-prefixes")==false
      && feature.equals("http://xml.org/sax/features/string-interning")==false
      && feature.equals("http://xml.org/sax/features/validation")==false
      && feature.equals("http://xml.org/sax/features/external-general-entities")==false
      && feature.equals("http://xml.org/sax/features/external-parameter-entities")==false){
      throw new SAXNotRecognizedException(feature);
    }

    if(features == null){
      // A feature that was never set reports false; this reflects only this table, not the
      // parser's own default.
      return false;
    }
    else{
      Boolean fvalue = (Boolean)features.get(feature);
      return fvalue != null && fvalue.booleanValue();
    }
  }

}
