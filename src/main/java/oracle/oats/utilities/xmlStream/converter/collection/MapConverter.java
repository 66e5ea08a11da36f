/*
 * Converts Map objects: marshallItems wraps each key with its value. On reading, unmarshalElement
 * builds the empty map, from the class bound to the node name or a HashMap when that is missing or
 * an interface. unmarshalChildren then stores each item's key and value in it through a reflected
 * put(Object, Object).
 */
package oracle.oats.utilities.xmlStream.converter.collection;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.oats.utilities.xmlStream.IO.Xml2ObjectReader;
import oracle.oats.utilities.xmlStream.converter.ConversionException;
import oracle.oats.utilities.xmlStream.core.ConversionContext;

public class MapConverter extends AbstractCollectionConverter {

	@Override
	protected List<CollectionItem> marshallItems(Object obj,
			ConversionContext context) throws ConversionException {
		List<CollectionItem> return_list = new ArrayList<CollectionItem> ();
		
		// Order follows the map's key set, so a HashMap writes its entries in no fixed order and
		// the resulting entryN names carry no meaning for maps.
		Set key_element_set = ((Map) obj).keySet();
		for (Object key_element:key_element_set)
		{
			return_list.add(new CollectionItem (key_element, ((Map) obj).get(key_element)));
		}
		
		return (return_list);
	}

	@Override
	public boolean canConvert(Class class_type, ConversionContext context) {
		try
		{
			class_type.asSubclass(Map.class);
			return(true);
		}
		catch (ClassCastException e)
		{
			return(false);
		}
	}

	@Override
	public Object unmarshalChildren(Xml2ObjectReader reader,
			ConversionContext context, Object result,
			Map<String, Object> children) throws ConversionException {

		// result must be the non-null map from unmarshalElement; its runtime class supplies put.
		Class map_subclass = result.getClass();
		
		try
		{
			// No sorting is done here: entries are put in whatever order the children map yields,
			// and a repeated key keeps the last value put.
			Object [] items = children.values().toArray();
			// The erased Map.put signature takes two Object parameters, so this lookup finds it on
			// a Map class; each reflection failure becomes a ConversionException naming the class.
			Method put_method = map_subclass.getMethod("put", new Class[]{Object.class, Object.class});
			for (Object item:items)
			{
				put_method.invoke(result, new Object []{((CollectionItem)item).getKeyObject(), ((CollectionItem)item).getValueObject()});
			}
			return (result);
		}
		catch (SecurityException e)
		{
			throw (new ConversionException (new StringBuilder("Cannot access put(Object obj) method of the class:").append(map_subclass.getName()).toString()));
		}
		catch (NoSuchMethodException e)
		{
			throw (new ConversionException (new StringBuilder("Method put(Object obj) doesn't exist in the class:").append(map_subclass.getName()).toString()));
		}
		catch (IllegalArgumentException e)
		{
			throw (new ConversionException (new StringBuilder("Illegal Argument for put(Object obj) method of the class:").append(map_subclass.getName()).toString()));
		}
		catch (IllegalAccessException e)
		{
			throw (new ConversionException (new StringBuilder("Illegal Access for put(Object obj) method of the class:").append(map_subclass.getName()).toString()));
		}
		catch (InvocationTargetException e)
		{
			throw (new ConversionException (new StringBuilder("Illegal Target for put(Object obj) method of the class:").append(map_subclass.getName()).toString()));
		}
	}

	@Override
	public Object unmarshalElement(Xml2ObjectReader reader,
			ConversionContext context) throws ConversionException {
		//get the class bound to the xml node; if there is none or it is an interface, create a HashMap
		Class class_obj = context.getClassByAliasName(reader.getNodeName());
		// A null or interface class cannot be constructed, so HashMap stands in.
		if (class_obj != null && !class_obj.isInterface())
		{
			Object return_obj = createInstance(class_obj);
			return(return_obj);
		}
		else
		{
			Object return_obj = createInstance(HashMap.class);
			return(return_obj);
		}
	}
}
