/*
 * Converts object arrays: each element becomes a CollectionItem keyed by its index, and on reading
 * the items are sorted by that index and copied into a new array of the element type. The element
 * class is taken from the JVM array class name, which is also how canConvert decides whether the
 * type is a loadable object array.
 */
package oracle.oats.utilities.xmlStream.converter.collection;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import oracle.oats.utilities.xmlStream.IO.Xml2ObjectReader;
import oracle.oats.utilities.xmlStream.IO.XmlIOUtils;
import oracle.oats.utilities.xmlStream.converter.ConversionException;
import oracle.oats.utilities.xmlStream.core.ConversionContext;

public class ArrayConverter extends AbstractCollectionConverter {

	@Override
	protected List<CollectionItem> marshallItems(Object obj,
			ConversionContext context) throws ConversionException {
		List<CollectionItem> return_list = new ArrayList<CollectionItem> ();
		
		for (int i=0; i<((Object [])obj).length; i++)
		{
			return_list.add(new CollectionItem (i, ((Object []) obj)[i]));
		}
		
		return (return_list);
	}

	@Override
	public boolean canConvert(Class class_type, ConversionContext context) {
		if (XmlIOUtils.getEscapedName(class_type.getName()).indexOf("__array__")==-1)
		{
			return (false);
		}
		else
		{
			try
			{
				// For String[] the class name is [Ljava.lang.String; and cutting two characters
				// from the front and one from the end leaves java.lang.String to load.
				if (Class.forName(class_type.getName().substring(2, class_type.getName().length()-1))==null)
				{
					return (false);
				}
				else
				{
					return(true);
				}
			}
			catch (ClassNotFoundException e)
			{
				return(false);
			}
		}
	}

	@Override
	public Object unmarshalChildren(Xml2ObjectReader reader,
			ConversionContext context, Object result,
			Map<String, Object> children) throws ConversionException {

		//retrieve all the CollectionItemValue
		Object [] items = children.values().toArray();
		List<CollectionItem> item_list = new ArrayList<CollectionItem> ();
		for (Object item: items)
		{
			item_list.add((CollectionItem) item);
		}
		
		//sort the children by the index
		Collections.sort(item_list);
		
		//get the element type
		String class_name = reader.getNodeName();
		
		try
		{
			// The node name is cut the same way as in canConvert, so it must carry the JVM array
			// class name; the array's size equals the number of children, so zero children gives
			// an empty array.
			Class class_obj = Class.forName(class_name.substring(2, class_name.length()-1));
			Object [] return_array = (Object []) Array.newInstance(class_obj, item_list.size());
			
			for (int i=0; i<item_list.size(); i++)
			{
				return_array[i] = item_list.get(i).getValueObject();
			}
			
			return (return_array);
		}
		catch (ClassNotFoundException e)
		{
			throw (new ConversionException (new StringBuilder("Cannot instantiate array:").append(class_name).toString()));
		}
	}

	@Override
	public Object unmarshalElement(Xml2ObjectReader reader,
			ConversionContext context) throws ConversionException {		
		return (null);//the array is created in unmarshalChildren, once its size is known
	}
}
