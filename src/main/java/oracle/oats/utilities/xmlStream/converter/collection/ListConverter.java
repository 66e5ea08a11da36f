/*
 * Converts List objects: marshallItems pairs each element with its position, and reading back
 * takes two steps. unmarshalElement builds the empty list, from the class the context binds to the
 * node name or an ArrayList when that is missing or an interface. unmarshalChildren then sorts the
 * items by position and appends each value to that list through a reflected add(Object).
 */
package oracle.oats.utilities.xmlStream.converter.collection;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.oats.utilities.xmlStream.IO.Xml2ObjectReader;
import oracle.oats.utilities.xmlStream.converter.ConversionException;
import oracle.oats.utilities.xmlStream.core.ConversionContext;

public class ListConverter extends AbstractCollectionConverter {

	@Override
	protected List<CollectionItem> marshallItems(Object obj,
			ConversionContext context) throws ConversionException {
		List<CollectionItem> return_list = new ArrayList<CollectionItem> ();
		
		int i = 0;
		// Positions follow the list's iterator, so the order written is the order the list
		// returns.
		Iterator item_iterator = ((List) obj).iterator();
		while (item_iterator.hasNext())
		{
			return_list.add(new CollectionItem (i++, item_iterator.next()));
		}
		
		return (return_list);
	}

	@Override
	public boolean canConvert(Class class_type, ConversionContext context) {
		try
		{
			// asSubclass throws ClassCastException when the type is not a List, so List itself and
			// any implementation are accepted.
			class_type.asSubclass(List.class);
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

		// result must be the non-null list built by unmarshalElement, since its runtime class
		// supplies the add method.
		Class list_subclass = result.getClass();
		try
		{
			Object [] items = children.values().toArray();
			List<CollectionItem> item_list = new ArrayList<CollectionItem>();
			for (Object item:items)
			{
				item_list.add((CollectionItem)item);
			}
			
			// The children map's values come in no guaranteed order; without this sort, items
			// would be appended out of sequence.
			Collections.sort(item_list);
			// Looking up add(Object) on the concrete class finds the erased List.add signature;
			// each reflection failure below is reported as a ConversionException naming that
			// class.
			Method add_method = list_subclass.getMethod("add", new Class[]{Object.class});
			for (CollectionItem item:item_list)
			{
				add_method.invoke(result, new Object[]{item.getValueObject()});
			}
			return (result);
		}
		catch (SecurityException e)
		{
			throw (new ConversionException (new StringBuilder("Cannot access add(Object obj) method of the class:").append(list_subclass.getName()).toString()));
		}
		catch (NoSuchMethodException e)
		{
			throw (new ConversionException (new StringBuilder("Method add(Object obj) doesn't exist in the class:").append(list_subclass.getName()).toString()));
		}
		catch (IllegalArgumentException e)
		{
			throw (new ConversionException (new StringBuilder("Illegal Argument for add(Object obj) method of the class:").append(list_subclass.getName()).toString()));
		}
		catch (IllegalAccessException e)
		{
			throw (new ConversionException (new StringBuilder("Illegal Access for add(Object obj) method of the class:").append(list_subclass.getName()).toString()));
		}
		catch (InvocationTargetException e)
		{
			throw (new ConversionException (new StringBuilder("Illegal Target for add(Object obj) method of the class:").append(list_subclass.getName()).toString()));
		}
	}

	@Override
	public Object unmarshalElement(Xml2ObjectReader reader,
			ConversionContext context) throws ConversionException {

		//get the class bound to the xml node; if there is none or it is an interface, create an ArrayList
		Class class_obj = context.getClassByAliasName(reader.getNodeName());
		// A null or interface class cannot be constructed, so ArrayList stands in; a concrete
		// class without a no-argument constructor fails in createInstance.
		if (class_obj != null && !class_obj.isInterface())
		{
			Object return_obj = createInstance(class_obj);
			return(return_obj);
		}
		else
		{
			Object return_obj = createInstance(ArrayList.class);
			return(return_obj);
		}
	}
}
