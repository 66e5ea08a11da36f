/*
 * Rebuilds LiteralBoolean values from XML. It uses the element's text first or, when that yields
 * null, an m_value child that has already been converted to a Boolean.
 */
package oracle.oats.scripting.models.store.util.xml.converter.basic;

import java.util.Map;

import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.utilities.xmlStream.IO.Xml2ObjectReader;
import oracle.oats.utilities.xmlStream.converter.ConversionException;
import oracle.oats.utilities.xmlStream.converter.basic.AbstractSingleValueConverter;
import oracle.oats.utilities.xmlStream.core.ConversionContext;

public class LiteralBooleanConverter extends AbstractSingleValueConverter {

	public Object fromString(String str) {
		try {
			return new LiteralBoolean(str);
		} catch (Exception e) {
			// A constructor failure yields null instead of an exception, which leaves
			// unmarshalChildren a chance to build the value.
			return null;
		}				
	}

	@SuppressWarnings( { "unchecked", "unused" })
	public boolean canConvert(Class classType, ConversionContext context) {
		try {
			classType.asSubclass(LiteralBoolean.class);
			return true;
		} catch (ClassCastException e) {
			return false;
		}
	}

	public Object unmarshalElement(Xml2ObjectReader reader, ConversionContext context) throws ConversionException {
		return fromString(reader.getValue());
	}		
	
	public Object unmarshalChildren(Xml2ObjectReader reader, ConversionContext context, Object result, Map<String,Object> children) throws ConversionException
	{				
		
		Boolean new_value = null;
		try
		{
			// If the m_value child is not a Boolean, the cast throws and the result is returned
			// unchanged.
			new_value = (Boolean)children.get("m_value");
		}
		catch(Exception ex)
		{
			return result;
		}
		
		// This only replaces a null result. For example, text whose constructor call fails gives
		// null, and an m_value child of true then yields LiteralBoolean(true). A non-null result
		// from the text always wins.
		if(result==null && new_value!=null){
			return new LiteralBoolean(new_value.booleanValue());					
		}		
				
		return result;
	}				
}
