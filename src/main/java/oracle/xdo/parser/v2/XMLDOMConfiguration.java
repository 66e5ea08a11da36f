/*
 * Holds DOM Level 3 configuration parameters as a map from parameter name to value, indexed
 * through the configFeature name table. init stores Boolean defaults, getParamId resolves a name
 * case-insensitively to its table index, and setParameter checks each value against the settings
 * this implementation can honor before storing it. An error handler is also pushed into the owner
 * document's XMLError. getParameter computes schema-type from the owner document rather than from
 * the map.
 */
package oracle.xdo.parser.v2;

import java.util.HashMap;

import org.w3c.dom.DOMConfiguration;
import org.w3c.dom.DOMErrorHandler;
import org.w3c.dom.DOMException;
import org.w3c.dom.ls.LSResourceResolver;

public class XMLDOMConfiguration
implements DOMConfiguration
{
    public XMLDOMConfiguration()
    {
        // Without a caller-supplied document, a fresh XMLDocument becomes the owner, so
        // error-handler settings have somewhere to go.
        ownerDoc = new XMLDocument();
        init();
    }

    XMLDOMConfiguration(XMLDocument doc)
    {
        ownerDoc = doc;
        init();
    }



    public void setParameter(String name, Object value) throws DOMException
    {
        // Returns -1 when the name is not in configFeature, in any letter case.
        int id = getParamId(name);
        boolean flag = false;

        // Unknown names fail with NOT_FOUND_ERR before any value is inspected.
        if (id == -1) 
            throw new XMLDOMException(DOMException.NOT_FOUND_ERR);	    

        // A non-Boolean value leaves flag false, so a Boolean check below treats it like false.
        // For example, passing a string for comments is rejected.
        if (value instanceof java.lang.Boolean)
            flag = ((Boolean)value).booleanValue();

        // Each branch rejects, with DOM code 9 (NOT_SUPPORTED_ERR), the setting this
        // implementation cannot honor. For example, setParameter("comments", Boolean.FALSE)
        // throws, while Boolean.TRUE passes and is stored.
        if(id == CANONICAL_FORM){
            if(flag == true)
                throw new XMLDOMException((short)9);
        }else if(id == CHECK_CHARACTER_NORMALIZATION){
            if(flag == true)
                throw new XMLDOMException((short)9);
        }else if(id == COMMENTS){
            if(flag == false)
                throw new XMLDOMException((short)9);
        }else if(id == DATATYPE_NORMALIZATION){
            if(flag == true)
                throw new XMLDOMException((short)9);
        }else if(id == ENTITIES){
            // entities, and later schema-location, schema-type and split-cdata-sections, are
            // refused whatever the value.
            throw new XMLDOMException((short)9);
        }else if (id == ERROR_HANDLER){
            // The handler goes into the owner document's error object as well as into the map
            // below, so later errors are reported through it.
            if (value instanceof DOMErrorHandler)
                ownerDoc.getXMLError().setDOMErrorHandler((DOMErrorHandler)value);
            else
                throw new XMLDOMException((short)9);
        }else if(id == INFOSET){
            if(flag == true)
                throw new XMLDOMException((short)9);
        }else if(id == NAMESPACES || id == NAMESPACE_DECLARATIONS){
            if(flag == false)
                throw new XMLDOMException((short)9);
        }else if(id == NORMALIZE_CHARACTERS){
            if(flag == true)
                throw new XMLDOMException((short)9);
        }else if(id == SCHEMA_LOCATION || id == SCHEMA_TYPE || id == SPLIT_CDATA_SECTIONS){
            throw new XMLDOMException((short)9);
        }else if(id == WELL_FORMED){
            if(flag == true)
                throw new XMLDOMException((short)9);
        }else if(id == CHARSET_OVERRIDES_XML_ENCODING || id == DISALLOW_DOCTYPE){
            if(flag == true)
                throw new XMLDOMException((short)9);
        }else if(id == IGNORE_UNKNOWN_CHARACTER){
            if(flag == false)
                throw new XMLDOMException((short)9);
        }else if(id == RESOURCE_RESOLVER){
           // Any LSResourceResolver is accepted and stored. Anything else, including null, is
           // refused.
           if (!(value instanceof LSResourceResolver))
              throw new XMLDOMException((short)9);
        }else if(id == SUPPORTED_MEDIATYPES_ONLY){
            if(flag == true)
                throw new XMLDOMException((short)9);
        }else if ( id == DISCARD_DEFAULT_CONTENT || id == FORMAT_PRETTY_PRINT ) {
           // either option rules out canonical form
           if (flag)
              setParameter( configFeature[CANONICAL_FORM], new java.lang.Boolean( false ) );
        }

        // Stored under the table's spelling, so "Validate" and "validate" share one entry. The
        // recursive call above has already stored canonical-form as false before the triggering
        // value is stored here. Parameters no branch mentions, such as validate or
        // xml-declaration, accept any value.
        paramValues.put(configFeature[id], value);
    }


    public Object getParameter(String name) throws DOMException
    {
        // Unknown names throw here too, but the lookup below uses the name exactly as passed.
        if (getParamId(name) == -1) 
            throw new XMLDOMException(DOMException.NOT_FOUND_ERR);

       // The value starts out as the stored setting. This is null for parameters init never fills,
       // such as error-handler.
       Object value = paramValues.get(name);        

       // schema-type is derived: the XML Schema URI if the owner document has a schema, otherwise
       // the XML URI if it has a doctype, otherwise whatever was stored.
       if (name.equals(configFeature[SCHEMA_TYPE])) {
           if (ownerDoc.getSchema() != null) {
               value = nameSchema;
           } else {
               if (ownerDoc.getDoctype() != null)
                   value = nameDTD;
           }
       }

       return value;
    }

    public boolean canSetParameter (String name, Object value)
    {
        int id = getParamId(name);

        if (id == -1)
            return false;

        // Only the type of the value is checked; a handler is never installed here.
        if (id == ERROR_HANDLER) { 
            if (value instanceof DOMErrorHandler)
                 return true;
            else
                 return false;
        }

        // Accepts only the two URIs getParameter can report. The check calls equals on value.
        if (id == SCHEMA_TYPE) { 
           if (value.equals(nameDTD) || value.equals(nameSchema) )
              return true;
           else
              return false;
        }

        // Neither has a stored default; setParameter takes any resolver and no schema location.
        if (id == RESOURCE_RESOLVER)
            return (value instanceof LSResourceResolver);
        if (id == SCHEMA_LOCATION)
            return false;

        // For other parameters this returns the current stored setting, not whether the given
        // value is allowed; the parameters with no Boolean default are handled above.
        return ((Boolean)paramValues.get(configFeature[id])).booleanValue();
    }

    /**
     * Defaults for every parameter except error-handler, schema-location, schema-type and
     * resource-resolver, which start with no entry.
     */
    void init()
    {
        paramValues.put(configFeature[CANONICAL_FORM], new Boolean(false));
        paramValues.put(configFeature[CDATA_SECTIONS], new Boolean(true));
        paramValues.put(configFeature[CHECK_CHARACTER_NORMALIZATION], new Boolean(false));
        paramValues.put(configFeature[COMMENTS], new Boolean(true));
        paramValues.put(configFeature[DATATYPE_NORMALIZATION], new Boolean(false));
        paramValues.put(configFeature[ENTITIES], new Boolean(true));
        paramValues.put(configFeature[NAMESPACES], new Boolean(true));
        paramValues.put(configFeature[NAMESPACE_DECLARATIONS], new Boolean(true));
        paramValues.put(configFeature[NORMALIZE_CHARACTERS], new Boolean(false));
        paramValues.put(configFeature[SPLIT_CDATA_SECTIONS], new Boolean(true));
        paramValues.put(configFeature[VALIDATE], new Boolean(false));
        paramValues.put(configFeature[VALIDATE_IF_SCHEMA], new Boolean(false));
        paramValues.put(configFeature[WELL_FORMED], new Boolean(true));
        paramValues.put(configFeature[WHITESPACE_IN_ELEMENT_CONTENT], new Boolean(true));
        paramValues.put(configFeature[CHARSET_OVERRIDES_XML_ENCODING], new Boolean(true));
        paramValues.put(configFeature[DISALLOW_DOCTYPE], new Boolean(false));
        paramValues.put(configFeature[IGNORE_UNKNOWN_CHARACTER], new Boolean(true));
        paramValues.put(configFeature[INFOSET], new Boolean(false));
        paramValues.put(configFeature[SUPPORTED_MEDIATYPES_ONLY], new Boolean(false));
        paramValues.put(configFeature[DISCARD_DEFAULT_CONTENT], new Boolean(true));
        paramValues.put(configFeature[FORMAT_PRETTY_PRINT], new Boolean(false));
        paramValues.put(configFeature[XML_DECLARATION], new Boolean(true));

    }


    /**
     * A linear, case-insensitive scan of configFeature. The result is the index that the constants
     * below name, or -1.
     */
    int getParamId(String name)
    {
        int id = -1;

        for (int i = 0; i < configFeature.length; i++) {
            if (name.equalsIgnoreCase(configFeature[i]))
                return i;
        }

        return id;
    }


    /**
     * Keys are the configFeature spellings, and values are whatever setParameter accepted, usually
     * Boolean.
     */
    HashMap paramValues = new HashMap();
    XMLDocument ownerDoc;
    /**
     * The two URIs reported by getParameter and accepted by canSetParameter for schema-type.
     */
    static final String nameSchema = "http://www.w3.org/2001/XMLSchema";
    static final String nameDTD    = "http://www.w3.org/TR/REC-xml";

    /**
     * Each constant is an index into configFeature. The order of the two lists must stay in step.
     */
    static final int CANONICAL_FORM     = 0;
    static final int CDATA_SECTIONS     = 1;
    static final int CHECK_CHARACTER_NORMALIZATION  = 2;
    static final int COMMENTS           = 3;
    static final int DATATYPE_NORMALIZATION  = 4;
    static final int ENTITIES           = 5;
    static final int ERROR_HANDLER      = 6;
    static final int INFOSET            = 7;
    static final int NAMESPACES         = 8;
    static final int NAMESPACE_DECLARATIONS = 9;
    static final int NORMALIZE_CHARACTERS   = 10;
    static final int SCHEMA_LOCATION    = 11;   //supported but will raise exception
    static final int SCHEMA_TYPE        = 12;
    static final int SPLIT_CDATA_SECTIONS = 13;
    static final int VALIDATE           = 14;
    static final int VALIDATE_IF_SCHEMA = 15;
    static final int WELL_FORMED        = 16;
    static final int WHITESPACE_IN_ELEMENT_CONTENT = 17;
    static final int CHARSET_OVERRIDES_XML_ENCODING = 18;
    static final int DISALLOW_DOCTYPE   = 19;
    static final int IGNORE_UNKNOWN_CHARACTER = 20;
    static final int RESOURCE_RESOLVER  = 21;
    static final int SUPPORTED_MEDIATYPES_ONLY = 22; 
    static final int DISCARD_DEFAULT_CONTENT = 23;
    static final int FORMAT_PRETTY_PRINT = 24;
    static final int XML_DECLARATION    = 25;

    /**
     * 26 names, one per index constant above. Adding a parameter needs a name here, a matching
     * constant, and a default in init if canSetParameter is to read it.
     */
    static final String[] configFeature = {
                                "canonical-form",
                                "cdata-sections",
                                "check-character-normalization",
                                "comments",
                                "datatype-normalization",
                                "entities",
                                "error-handler",
                                "infoset",
                                "namespaces",
                                "namespace-declarations",
                                "normalize-characters",
                                "schema-location",
                                "schema-type",
                                "split-cdata-sections",
                                "validate",
                                "validate-if-schema",
                                "well-formed",
                                "whitespace-in-element-content",
                                "charset-overrides-xml-encoding",
                                "disallow-doctype",
                                "ignore-unknown-character-denormalizations",
                                "resource-resolver",
                                "supported-mediatypes-only",
                                "discard-default-content",
                                "format-pretty-print",
                                "xml-declaration"
                        };

    /** The names of all parameters, in table order. */
    public org.w3c.dom.DOMStringList getParameterNames()
    {
        // Capacity is set to the table length, and names are added in index order.
        XMLDOMStringList l = new XMLDOMStringList(configFeature.length);
        for (int i = 0; i < configFeature.length; i++)
            l.addString(configFeature[i]);
        return l;
    }
}
