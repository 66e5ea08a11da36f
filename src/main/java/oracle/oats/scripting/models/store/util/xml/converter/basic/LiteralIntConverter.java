/*
 * Rebuilds LiteralInt values from XML. It takes the element text first and falls back to an
 * m_value child holding an Integer when the text yields nothing.
 */
package oracle.oats.scripting.models.store.util.xml.converter.basic;

import java.util.Map;

import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.utilities.xmlStream.IO.Xml2ObjectReader;
import oracle.oats.utilities.xmlStream.converter.ConversionException;
import oracle.oats.utilities.xmlStream.converter.basic.AbstractSingleValueConverter;
import oracle.oats.utilities.xmlStream.core.ConversionContext;

public class LiteralIntConverter extends AbstractSingleValueConverter {

	public Object fromString(String str) {
				
		try {
			// Any constructor exception returns null rather than propagating, so the child-based
			// path in unmarshalChildren can still supply the value.
			return new LiteralInt(str);
		} catch (Exception e) {
			return null;
		}		
	}

	@SuppressWarnings( { "unchecked", "unused" })
	public boolean canConvert(Class classType, ConversionContext context) {
		try {
			classType.asSubclass(LiteralInt.class);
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
		Integer new_value = null;
		try
		{
			// A child that is not an Integer makes this cast throw, and the result from the text
			// is returned as is.
			new_value = (Integer)children.get("m_value");
		}
		catch(Exception ex)
		{
			return result;
		}
		
		// A non-null result from the text is kept. For example, a null result with m_value 42
		// gives LiteralInt(42), while a missing m_value returns null.
		if(result==null && new_value!=null){
			return new LiteralInt(new_value.intValue());					
		}		
				
		return result;
	}			
}
