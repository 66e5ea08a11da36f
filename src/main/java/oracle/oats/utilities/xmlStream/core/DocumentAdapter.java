package oracle.oats.utilities.xmlStream.core;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import oracle.oats.utilities.xmlStream.IO.Object2XmlWriter;
import oracle.oats.utilities.xmlStream.IO.Xml2ObjectReader;
import oracle.oats.utilities.xmlStream.converter.ReflectionProvider;
import oracle.oats.utilities.xmlStream.converter.collection.CollectionItem;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Rewrites a parsed XML document into the tagged form the library reads back: every element gets
 * the alias of its resolved class and a _field_name_ attribute, and lists and maps become entries
 * with keyObject and valueObject children.
 */
public class DocumentAdapter
{
    private Xml2ObjectReader         m_reader;

    private Object2XmlWriter         m_writer;

    private ConversionContext        m_context;

    private ReflectionProvider       m_reflectionProvider = new ReflectionProvider();

    private Class                    parent_class;

    public DocumentAdapter(ConversionContext context)
    {
        m_context = context;
    }

    /**
     * Parses the reader, walks it from the root and returns the rewritten XML; any parse, I/O or
     * other failure is wrapped in XmlStreamException.
     */
    public String convertDOM(Reader xml) throws XmlStreamException
    {
        SAXBuilder builder = new SAXBuilder();
        // do not resolve external entities
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        // The writer is created before parsing so readTag can write into it; the output string is
        // returned only if the whole walk succeeds.
        StringWriter output = new StringWriter();
        m_writer = new Object2XmlWriter(output, m_context);
        try
        {
            // Parse your xml into a document object.
            Document document = builder.build(xml);
            m_reader = new Xml2ObjectReader(document);
            // Passing null makes the root element's own tag name its _field_name_, and
            // parent_class is still unset, so the root tag must be a known alias or nothing is
            // written.
            readTag(null);
        }
        catch (JDOMException e)
        {
            throw new XmlStreamException(e);
        }
        catch (IOException e)
        {
            throw new XmlStreamException(e);
        }
        catch (Exception e)
        {
            throw new XmlStreamException(e);
        }
        return output.toString();
    }

    /**
     * Here we read a tag and if a converted class has a child, we will recursively call readTag()
     * 
     * </p> Scenarios:
     * <ul>
     * <li>Tag isn't a collection, or map - <br>
     * the children are read by calling readTag() recursively.</li>
     * <li>is a list - <br>
     * each item is written as an entry holding an Integer index as key and the item as value.</li>
     * <li>is a map - <br>
     * will be an entry abstracted to contain a key and value inside.</li>
     * </ul>
     * 
     * @throws Exception
     */
    public void readTag(String givenFieldName) throws Exception
    {
        String tagname = this.getEscapedName();
        if ("type".equals(tagname))
        {
            // the reference attribute is read but not used
            String attribute = m_reader.getAttribute("reference");
            if (attribute != null && attribute.length() > 0)
            {
            }
        }

        // Tags with no alias and no matching field in parent_class are dropped together with their
        // subtree.
        Class class_obj = getCurrentClass(tagname);
        if (class_obj == null)
        {
            return;
        }
        Element element = m_context.getDomFactory().element(m_context.getAliasNameByClass(class_obj));
        if (givenFieldName == null)
        {
            String escapedTagName = tagname;
            element.setAttribute(m_context.getDomFactory().attribute("_field_name_", escapedTagName));
        }
        else
        {
            element.setAttribute(m_context.getDomFactory().attribute("_field_name_", givenFieldName));
        }
        m_writer.startTag(element, true);
        Class enclosing_class = parent_class;

        // A list writes each child as entryN holding an Integer keyObject and a valueObject, for
        // example the third child becomes entry2 with key 2; the count grows only for children
        // that resolve to a class, so skipped children leave no gaps.
        if (isSubClass(class_obj, List.class))
        {
            int count = 0;
            while (m_reader.hasMoreChildren())
            {
                m_reader.moveDown();
                String element_tagname = this.getEscapedName();
                Class element_class_obj = getCurrentClass(element_tagname);
                if (element_class_obj != null)
                {
                    // I need to process this down as a k,v pair
                    Element entry_element = m_context.getDomFactory().element(m_context.getAliasNameByClass(CollectionItem.class));
                    entry_element.setAttribute("_field_name_", "entry" + count);
                    m_writer.startTag(entry_element, true);

                    Element key_element = m_context.getDomFactory().element(m_context.getAliasNameByClass(Integer.class));
                    key_element.setAttribute(m_context.getDomFactory().attribute("_field_name_", "keyObject"));

                    m_writer.startTag(key_element, true);
                    m_writer.printBodyText(String.valueOf(count++));
                    m_writer.endTag(key_element);

                    readTag("valueObject");
                    m_writer.endTag(entry_element);
                }
                m_reader.moveUp();
            }
        }
        else
            // else we have a Map
            if (isSubClass(class_obj, Map.class))
            {
                // Each map child must contain a key element followed by a value element; moveDown
                // is called twice per entry with no check, so an entry missing either one puts the
                // reader out of step.
                int count = 0;
                while (m_reader.hasMoreChildren())
                {
                    Element entry_element = m_context.getDomFactory().element(m_context.getAliasNameByClass(CollectionItem.class));
                    entry_element.setAttribute("_field_name_", "entry" + count++);

                    m_writer.startTag(entry_element, true);

                    m_reader.moveDown(); // move down < entry >

                    // Get value of key
                    m_reader.moveDown(); // <key>
                    String key_tagname = this.getEscapedName();
                    Class key_class_obj = getCurrentClass(key_tagname);
                    if (key_class_obj != null)
                    {
                        readTag("keyObject");
                    }
                    // The reader returns to the entry level whether or not the key resolved, so
                    // the value is always read from the next child.
                    m_reader.moveUp();

                    // Get value
                    m_reader.moveDown(); // <value>
                    String element_tagname = this.getEscapedName();
                    Class element_class_obj = getCurrentClass(element_tagname);
                    if (element_class_obj != null)
                    {
                        readTag("valueObject");
                    }
                    m_reader.moveUp();

                    m_reader.moveUp(); // leave level of < entry >
                    m_writer.endTag(entry_element);
                }
            }
            else
            {
                // iterate through the children recursively
                while (m_reader.hasMoreChildren())
                {
                    m_reader.moveDown();
                    parent_class = class_obj;
                    readTag(null);
                    parent_class = class_obj;
                    m_reader.moveUp();
                }
            }
        // The children may have moved parent_class on; the caller's later sibling lookups need
        // the enclosing class back.
        parent_class = enclosing_class;
        // Body text is written after any children, so mixed content ends up after the child
        // elements.
        m_writer.printBodyText(m_reader.getValue());
        m_writer.endTag(element);
    }

    /**
     * The alias map takes priority; a field of parent_class with this name is used only when no
     * alias matches. Returns null when neither matches.
     */
    private Class getCurrentClass(String tagname) throws ObjectAccessException
    {
        // Resolve the class from the alias map stored in the context, or else from the type of the
        // matching field in the parent class.
        Class class_obj = m_context.getClassByAliasName(tagname);
        if (class_obj == null)
        {
            if (parent_class == null)
            {
                return null;
            }
            if (!m_reflectionProvider.fieldDefinedInClass(tagname, parent_class))
            {
                return null;
            }
            Field field = m_reflectionProvider.getField(parent_class, tagname);
            class_obj = field.getType();
        }
        return class_obj;
    }

    public static void main(String[] args) throws Exception
    {
        ConversionContext context = new ConversionContext();
        context.setupAliases();
        context.setupConverters();

        DocumentAdapter adapter = new DocumentAdapter(context);
        String value = adapter.convertDOM(new FileReader(new File("C:\\model.xml")));
        XmlStream xmlStreamLib = new XmlStream();
        Object obj = xmlStreamLib.fromXML(value);
        System.out.println(obj);
    }

    /**
     * True when subClass equals superClass or extends or implements it, which is decided by
     * Class.asSubclass throwing ClassCastException.
     */
    public boolean isSubClass(Class<?> subClass, Class superClass)
    {
        try
        {
            subClass.asSubclass(superClass);
            return true;
        }
        catch (ClassCastException e)
        {
            return false;
        }
    }

    /**
     * Collapses every double underscore to a single one, so a name such as a__b is matched as a_b.
     */
    private String getEscapedName()
    {
        String tagname = m_reader.getNodeName();
        tagname = tagname.replaceAll("__", "_");
        return tagname;
    }

}
