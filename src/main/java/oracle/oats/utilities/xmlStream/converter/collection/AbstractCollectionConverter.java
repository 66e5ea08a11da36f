/*
 * Shared base for converters that turn a collection-like object into a JDOM element whose children
 * are the collection's items, and back. marshalChildren asks the subclass's marshallItems for
 * CollectionItem key/value pairs and files each one under a generated child name. Attributes and
 * text are empty on the way out and passed through unchanged on the way in. createInstance lets
 * subclasses build an empty container through its no-argument constructor before its children are
 * added.
 */
package oracle.oats.utilities.xmlStream.converter.collection;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.oats.utilities.xmlStream.IO.Xml2ObjectReader;
import oracle.oats.utilities.xmlStream.converter.ConversionException;
import oracle.oats.utilities.xmlStream.converter.Converter;
import oracle.oats.utilities.xmlStream.core.ConversionContext;

import org.jdom.Attribute;
import org.jdom.Element;

public abstract class AbstractCollectionConverter implements Converter {
	@Override
	public int getXmlType(ConversionContext context)
	{
		return(1);
	}
	
	@Override
	public List<Attribute> marshalAttributes(Object obj,
			ConversionContext context) throws ConversionException {
		return(new ArrayList<Attribute>());
	}

	@Override
	public Map<String, Object> marshalChildren(Object obj,
			ConversionContext context) throws ConversionException {
		Map<String, Object> return_map = new HashMap<String, Object> ();
		
		List<CollectionItem> item_list = marshallItems (obj, context);
		
		int item_count = 0;
		for (CollectionItem item: item_list)
		{
			// Names run entry0, entry1, ... in list order, so they stay unique even when item keys
			// repeat or are not strings; the item's own key travels inside the CollectionItem, not
			// in the name.
			return_map.put (new StringBuilder("entry").append(item_count++).toString(), item);
		}
		
		return (return_map);
	}

	@Override
	public Element marshalElement(Object obj, ConversionContext context)
			throws ConversionException {
		
		// The element is named by the alias the context holds for the object's runtime class, not
		// by any declared type.
		return (context.getDomFactory().element(context.getAliasNameByClass(obj.getClass())));
	}

	@Override
	public String marshalText(Object obj, ConversionContext context)
			throws ConversionException {		
		return(null);
	}

	@Override
	public Object unmarshalAttributes(Xml2ObjectReader reader,
			ConversionContext context, Object result)
			throws ConversionException {
		return(result);
	}

	@Override
	public Object unmarshalText(Xml2ObjectReader reader,
			ConversionContext context, Object result)
			throws ConversionException {
		return(result);
	}
	
	protected abstract List<CollectionItem> marshallItems (Object obj, ConversionContext context) throws ConversionException;
	
	public Object createInstance (Class type) throws ConversionException
	{
		try {
			Constructor [] constructors = type.getDeclaredConstructors();
			
			for (int i=0; i<constructors.length; i++)
			{
				// Only a declared constructor with zero parameters is used, and a non-public one
				// is made accessible first; having no such constructor, or any reflection failure,
				// ends in the same ConversionException naming the type.
				if (constructors[i].getParameterTypes().length == 0)
				{
					if (!Modifier.isPublic(constructors[i].getModifiers())) {
						constructors[i].setAccessible(true);
					}
					return (constructors[i].newInstance());
				}
			}
			
			throw (new ConversionException (new StringBuilder("Cannot construct ").append(type.getName()).toString()));
		}
		catch (Exception e)
		{
			throw (new ConversionException (new StringBuilder("Cannot construct ").append(type.getName()).toString()));
		}
	}
}
