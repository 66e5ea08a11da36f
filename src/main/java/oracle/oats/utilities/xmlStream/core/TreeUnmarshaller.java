/*
 * Rebuilds an object graph from XML by walking the reader node by node: convertToObject maps the
 * node name to a class through the context's aliases, and that class's converter builds the object
 * and then applies attributes, children and body text in that order. parseChildren and
 * convertToObject call each other recursively. After each child, parseChildren calls moveUp so the
 * reader returns to the parent level. Each object is registered under the hashcode written in its
 * XML, so a reference element can be replaced by the object already built for that hashcode.
 */
package oracle.oats.utilities.xmlStream.core;

import java.util.HashMap;
import java.util.Map;

import oracle.oats.utilities.xmlStream.IO.Xml2ObjectReader;
import oracle.oats.utilities.xmlStream.converter.ConversionException;
import oracle.oats.utilities.xmlStream.converter.Converter;

public class TreeUnmarshaller
{
    private Xml2ObjectReader   m_xml2ObjReader;

    private       ObjectIdDictionary  m_parentObjects = new ObjectIdDictionary();

    private ConversionContext  m_conversionContext;


    public TreeUnmarshaller(Xml2ObjectReader reader, ConversionContext context)
    {
        m_xml2ObjReader = reader;
        m_conversionContext = context;
        
    }

    /**
     * Converts the current node in the XML to an object, including its attributes, children and body text.
     * 
     * @return the converted object, or null if the node name has no known alias
     * @throws ConversionException
     */
    public Object convertToObject() throws ConversionException
    {
        Class class_obj = m_conversionContext.getClassByAliasName(m_xml2ObjReader.getNodeName());

        if (class_obj != null)
        {
            Converter converter = m_conversionContext.lookupConverterForType(class_obj, m_conversionContext);

            Object return_obj = converter.unmarshalElement(m_xml2ObjReader, m_conversionContext);
            
            try
            {
               // The object is registered before its children are parsed, so a child's reference
               // back to it, as in a cycle, can find it; Integer.valueOf throws on a missing or
               // non-numeric attribute, which skips registration.
               Integer hashcode_in_xml =  Integer.valueOf(  m_xml2ObjReader.getAttribute("_object_hashcode_"));
               m_parentObjects.associateWithHashcode(return_obj, hashcode_in_xml);
            }
            catch (Exception ex)
            {
                // a missing or invalid hashcode attribute is ignored
            }
            
            
            return_obj = converter.unmarshalAttributes(m_xml2ObjReader, m_conversionContext, return_obj);

            // read children
            Map<String, Object> children_map = parseChildren(return_obj);
            // The map is keyed by each child's _field_name_ attribute; a child whose conversion
            // threw is left out, while an unknown alias maps to null.
            return_obj = converter.unmarshalChildren(m_xml2ObjReader, m_conversionContext, return_obj, children_map);

            return_obj = converter.unmarshalText(m_xml2ObjReader, m_conversionContext, return_obj);

            return return_obj;
        }
        return null;
    }

    private Map<String, Object> parseChildren(Object result)
    {
        Map<String, Object> result_map = new HashMap<String, Object>();

        while (m_xml2ObjReader.hasMoreChildren())
        {
            m_xml2ObjReader.moveDown();
            String field_name = m_xml2ObjReader.getAttribute("_field_name_");

            if ("object_reference_element".equals(m_xml2ObjReader.getNodeName()))
            {
                String hashcode = m_xml2ObjReader.getAttribute("_object_hashcode_");
                try
                {
                    // A reference can only match an object registered earlier in document order,
                    // since registration happens as elements are converted.
                    Object result_child = m_parentObjects.lookupObject(Integer.valueOf(hashcode));
                    result_map.put(field_name, result_child);
                }
                catch (Exception ex)
                {
                    //ignore
                }
                finally
                {
                    // Running moveUp in finally restores the parent level even if the lookup
                    // fails, so the loop goes on with the next sibling.
                    m_xml2ObjReader.moveUp();
                }
            }
            else
            {
                try
                {
                    Object result_child = convertToObject();
                    result_map.put(field_name, result_child);
                }
                catch (ConversionException e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    m_xml2ObjReader.moveUp();
                }
            }
        }
        return result_map;
    }
}
