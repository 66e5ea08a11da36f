package oracle.oats.utilities.xmlStream.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.oats.utilities.xmlStream.IO.XmlIOUtils;
import oracle.oats.utilities.xmlStream.converter.Converter;
import oracle.oats.utilities.xmlStream.converter.ReflectionConverter;
import oracle.oats.utilities.xmlStream.converter.ReflectionProvider;
import oracle.oats.utilities.xmlStream.converter.basic.BasicValueConverter;
import oracle.oats.utilities.xmlStream.converter.collection.ArrayConverter;
import oracle.oats.utilities.xmlStream.converter.collection.CollectionItem;
import oracle.oats.utilities.xmlStream.converter.collection.ListConverter;
import oracle.oats.utilities.xmlStream.converter.collection.MapConverter;

import org.jdom.input.DefaultJDOMFactory;
import org.jdom.input.JDOMFactory;

/**
 * Settings of one conversion: the element names (aliases) given to classes, and the converters,
 * asked in order; a class no converter accepts is converted by reflection. A class without an
 * alias is named by its class name, escaped for XML.
 */
public class ConversionContext
{
    private final Map<String, Class>  m_classByAlias = new HashMap<String, Class>();

    private final Map<Class, String>  m_aliasByClass = new HashMap<Class, String>();

    private final List<Converter>     m_converters   = new ArrayList<Converter>();

    private final Map<Class, Converter> m_converterCache = new LinkedHashMap<Class, Converter>();

    private final Converter           m_defaultConverter = new ReflectionConverter(new ReflectionProvider());

    private final JDOMFactory         m_domFactory   = new DefaultJDOMFactory();

    public JDOMFactory getDomFactory()
    {
        return m_domFactory;
    }

    public void aliasClass(String alias, Class type)
    {
        m_classByAlias.put(alias, type);
        m_aliasByClass.put(type, alias);
    }

    /** The class an element name stands for: an alias, else a class name; null if neither. */
    public Class getClassByAliasName(String name)
    {
        Class type = m_classByAlias.get(name);
        if (type != null || name == null)
        {
            return type;
        }
        String className = XmlIOUtils.getUnescapedName(name);
        try
        {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            return Class.forName(className, false, loader != null ? loader : getClass().getClassLoader());
        }
        catch (ClassNotFoundException e)
        {
            try
            {
                return Class.forName(className, false, getClass().getClassLoader());
            }
            catch (ClassNotFoundException e1)
            {
                return null;
            }
        }
    }

    public String getAliasNameByClass(Class type)
    {
        String alias = m_aliasByClass.get(type);
        return alias != null ? alias : XmlIOUtils.getEscapedName(type.getName());
    }

    /** Converters registered later are asked after the ones before them. */
    public void registerConverter(Converter converter)
    {
        m_converters.add(converter);
        m_converterCache.clear();
    }

    public void registerConverterToFirst(Converter converter)
    {
        m_converters.add(0, converter);
        m_converterCache.clear();
    }

    public Converter lookupConverterForType(Object item, ConversionContext context)
    {
        return lookupConverterForType(item.getClass(), context);
    }

    public Converter lookupConverterForType(Class type, ConversionContext context)
    {
        Converter converter = m_converterCache.get(type);
        if (converter == null)
        {
            converter = m_defaultConverter;
            for (Converter c : m_converters)
            {
                if (c.canConvert(type, context))
                {
                    converter = c;
                    break;
                }
            }
            m_converterCache.put(type, converter);
        }
        return converter;
    }

    protected void setupAliases()
    {
        aliasClass("string", String.class);
        aliasClass("int", Integer.class);
        aliasClass("long", Long.class);
        aliasClass("boolean", Boolean.class);
        aliasClass("double", Double.class);
        aliasClass("float", Float.class);
        aliasClass("short", Short.class);
        aliasClass("byte", Byte.class);
        aliasClass("char", Character.class);
        aliasClass("list", ArrayList.class);
        aliasClass("map", HashMap.class);
        aliasClass("entry", CollectionItem.class);
    }

    protected void setupConverters()
    {
        Class[] valueTypes = { String.class, Integer.class, Long.class, Boolean.class, Double.class, Float.class,
                Short.class, Byte.class, Character.class, Enum.class };
        for (Class type : valueTypes)
        {
            registerConverter(new BasicValueConverter(type));
        }
        registerConverter(new ListConverter());
        registerConverter(new MapConverter());
        registerConverter(new ArrayConverter());
    }
}
