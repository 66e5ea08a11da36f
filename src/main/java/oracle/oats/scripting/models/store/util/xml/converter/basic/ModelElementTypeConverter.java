/*
 * Reads and writes ModelElementType as one text value, creating it from the element's text.
 */
package oracle.oats.scripting.models.store.util.xml.converter.basic;

import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.utilities.xmlStream.IO.Xml2ObjectReader;
import oracle.oats.utilities.xmlStream.converter.ConversionException;
import oracle.oats.utilities.xmlStream.converter.basic.AbstractSingleValueConverter;
import oracle.oats.utilities.xmlStream.core.ConversionContext;

public class ModelElementTypeConverter extends AbstractSingleValueConverter 
{
	public Object fromString(String str) 
	{
		// An absent or empty value is read as the recorded navigation element type, so an element
		// with no stored type still gets one.
		if (str == null || str.length() == 0)
			// create a recorded element
			str = "oracle.oats.scripting.modules.http.modelElements.recorded.RecordedNavElement";
		return new ModelElementType(str);
	}

	@SuppressWarnings( { "unused", "unchecked" })
	public boolean canConvert(Class classType, ConversionContext context) {
		// Uses an identity comparison, so unlike the expression converters it does not handle
		// subclasses of ModelElementType.
		if (classType == ModelElementType.class) {
			return true;
		}
		return false;
	}

	public Object unmarshalElement(Xml2ObjectReader reader, ConversionContext context) throws ConversionException {
		return fromString(reader.getValue());
	}	
}
