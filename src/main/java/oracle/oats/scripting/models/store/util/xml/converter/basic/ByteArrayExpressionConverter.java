/*
 * Reads and writes ByteArrayExpression values as one text value. marshalText passes the value's
 * string form through BinaryUtil, and unmarshalElement reverses that, falling back to the raw text
 * when decoding fails.
 */
package oracle.oats.scripting.models.store.util.xml.converter.basic;

import oracle.oats.util.BinaryUtil;
import oracle.oats.scripting.models.expressions.ByteArrayExpression;
import oracle.oats.utilities.xmlStream.IO.Xml2ObjectReader;
import oracle.oats.utilities.xmlStream.converter.ConversionException;
import oracle.oats.utilities.xmlStream.converter.basic.AbstractSingleValueConverter;
import oracle.oats.utilities.xmlStream.core.ConversionContext;

public class ByteArrayExpressionConverter extends AbstractSingleValueConverter {

	public Object fromString(String str) {
		return new ByteArrayExpression(str.getBytes());
	}

	@SuppressWarnings( { "unchecked", "unused" })
	public boolean canConvert(Class classType, ConversionContext context) {
		try {
			// asSubclass throws ClassCastException unless classType is ByteArrayExpression or a
			// subclass, so the result covers the whole type family.
			classType.asSubclass(ByteArrayExpression.class);
			return true;
		} catch (ClassCastException e) {
			return false;
		}
	}

	public Object unmarshalElement(Xml2ObjectReader reader, ConversionContext context) throws ConversionException {
		try {
			return fromString(new String(BinaryUtil.hexString2Binary(reader.getValue())));
		} catch(Exception ex) {
			ex.printStackTrace();
			// Any decoding exception falls back to treating the stored text as the plain value, so
			// text that was never encoded still loads.
			return fromString(reader.getValue());
		}
	}

	public String marshalText(Object obj, ConversionContext context) throws ConversionException {
		return BinaryUtil.binary2HexString(String.valueOf(obj).getBytes(), true);
	}
	
}
