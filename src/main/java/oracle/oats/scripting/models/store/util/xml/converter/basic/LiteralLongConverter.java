/*
 * Rebuilds LiteralLong values from XML. The element text is tried first, and if that produces
 * null, an m_value child holding a Long is used.
 */
package oracle.oats.scripting.models.store.util.xml.converter.basic;

import java.util.Map;

import oracle.oats.scripting.models.expressions.LiteralLong;
import oracle.oats.utilities.xmlStream.IO.Xml2ObjectReader;
import oracle.oats.utilities.xmlStream.converter.ConversionException;
import oracle.oats.utilities.xmlStream.converter.basic.AbstractSingleValueConverter;
import oracle.oats.utilities.xmlStream.core.ConversionContext;

public class LiteralLongConverter extends AbstractSingleValueConverter {

	public Object fromString(String str) {
		try {
			// Returns null instead of propagating a constructor exception, so unmarshalChildren
			// can still build the value.
			return new LiteralLong(str);
		} catch (Exception e) {
			return null;
		}								
	}

	@SuppressWarnings( { "unchecked", "unused" })
	public boolean canConvert(Class classType, ConversionContext context) {
		try {
			classType.asSubclass(LiteralLong.class);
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
		Long new_value = null;
		try
		{
			// A child that is not a Long makes this cast throw, and the result from the text is
			// returned untouched.
			new_value = (Long)children.get("m_value");
		}
		catch(Exception ex)
		{
			return result;
		}
		
		// For example, a null result and an m_value of 7 give LiteralLong(7), while a null m_value
		// leaves the result null.
		if(result==null && new_value!=null){
			return new LiteralLong(new_value.longValue());					
		}		
				
		return result;
	}		
}
