package oracle.oats.utilities.xmlStream.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.oats.utilities.xmlStream.IO.Object2XmlWriter;
import oracle.oats.utilities.xmlStream.converter.ConversionException;
import oracle.oats.utilities.xmlStream.converter.Converter;

import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.input.JDOMFactory;

/**
 * Writes an object graph as XML through a converter for each type, and tags every element with an
 * id so that repeated objects become references.
 */
public class TreeMarshaller
{
    protected Object2XmlWriter m_writer;

    private ObjectIdDictionary m_parentObjects = new ObjectIdDictionary();

    private ConversionContext  m_conversionContext;

    public TreeMarshaller(Object2XmlWriter writer, ConversionContext context)
    {
        m_writer = writer;
        m_conversionContext = context;

    }

    /**
     * The method takes an object and writes it out as XML. The variable fieldNameDefinedIn is the name of the field
     * holding the object, or null. An object that was already written is written as a reference element.
     * 
     * @param item
     * @param fieldNameDefinedIn
     * @throws ConversionException
     */
    public void convertToXml(Object item, String fieldNameDefinedIn) throws ConversionException
    {
        // An object seen before is written only as a reference carrying its recorded hashcode,
        // which keeps shared and cyclic objects from being written again or recursing without end.
        if (m_parentObjects.containsId(item))
        {
            JDOMFactory dom_factory = m_conversionContext.getDomFactory();
            Element ref_element = dom_factory.element("object_reference_element");
            
            Integer element_hashcode =  m_parentObjects.lookupHashCode(item);
            ref_element.setAttribute(dom_factory.attribute("_object_hashcode_" , element_hashcode.toString()));
            
            if (fieldNameDefinedIn != null)
            {

                ref_element.setAttribute(dom_factory.attribute("_field_name_", fieldNameDefinedIn));
            }
            m_writer.startTag(ref_element , false);
            m_writer.changeLine();
            return;
        }

        // associate hashcode for later use....
        m_parentObjects.associate(item);

        Converter converter = m_conversionContext.lookupConverterForType(item, m_conversionContext);
        Element element = converter.marshalElement(item, m_conversionContext);

        // add any attributes that need to be written out, handled by a particular implementing class.
        List<Attribute> attr_list = converter.marshalAttributes(item, m_conversionContext);
        if (attr_list == null)
        {
            attr_list = new ArrayList<Attribute>();
        }
        // marshalAttributes may return null; a fresh list is used in that case so the field name
        // and hashcode can still be added.
        if (fieldNameDefinedIn != null)
        {
            attr_list.add(m_conversionContext.getDomFactory().attribute("_field_name_", fieldNameDefinedIn));
        }
        
        Integer element_hashcode =  m_parentObjects.lookupHashCode(item);
        attr_list.add(m_conversionContext.getDomFactory().attribute("_object_hashcode_" , element_hashcode.toString()));
        
        element.setAttributes(attr_list);

        // n.b. any children are objects that are converted recursively
        Map<String, Object> children = converter.marshalChildren(item, m_conversionContext);
        String body_text = converter.marshalText(item, m_conversionContext);

        // if there are children, the body text is not written
        if (children != null && children.size() != 0)
        {
            m_writer.startTag(element, true);
            m_writer.changeLine();
            Set<String> children_keyset = children.keySet();

            // Children are written in the key order of the returned map, and each key becomes that
            // child's _field_name_.
            for (String child_key : children_keyset)
            {
                convertToXml(children.get(child_key), child_key);
            }
            m_writer.changeLine();
            m_writer.endTag(element);
            m_writer.changeLine();
        }
        else
            if (body_text != null && body_text.length() != 0)
            {
                m_writer.startTag(element, true);
                m_writer.printBodyText(body_text);
                m_writer.endTag(element);
                m_writer.changeLine();
            }
            else
            // no children and no body text: write an empty element
            {
                m_writer.startTag(element, false);
                m_writer.changeLine();
            }
    }
}
