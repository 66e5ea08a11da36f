/*
 * Stores Literal values as text. marshalText encodes the literal's UTF-8 bytes through BinaryUtil,
 * and unmarshalElement decodes them back as UTF-8 into a new Literal.
 */
package oracle.oats.scripting.models.store.util.xml.converter.basic;

import oracle.oats.util.BinaryUtil;
import java.io.UnsupportedEncodingException;

import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.utilities.xmlStream.IO.Xml2ObjectReader;
import oracle.oats.utilities.xmlStream.converter.ConversionException;
import oracle.oats.utilities.xmlStream.converter.basic.AbstractSingleValueConverter;
import oracle.oats.utilities.xmlStream.core.ConversionContext;

public class LiteralConverter extends AbstractSingleValueConverter {

	public Object fromString(String str) {
		return new Literal(str);
	}

	@SuppressWarnings( { "unchecked", "unused" })
	public boolean canConvert(Class classType, ConversionContext context) {
		try {
			classType.asSubclass(Literal.class);
			return true;
		} catch (ClassCastException e) {
			return false;
		}
	}

	public Object unmarshalElement(Xml2ObjectReader reader, ConversionContext context) throws ConversionException {
		try {
			// Decoding as UTF-8 matches the bytes written by marshalText. Any failure, including
			// text that was never encoded, falls back to using the raw value.
			return fromString(new String(BinaryUtil.hexString2Binary(reader.getValue()),"UTF-8"));
		} catch(Exception ex) {
			ex.printStackTrace();
			return fromString(reader.getValue());
		}
	}

	public String marshalText(Object obj, ConversionContext context) throws ConversionException {
		String str = String.valueOf(obj);
		if(str == null)
			return null;
		
		try {
			return BinaryUtil.binary2HexString(str.getBytes("UTF-8"), true);
		} catch(UnsupportedEncodingException ex) {
			// Only reached if the platform lacks UTF-8, in which case the default-charset bytes
			// are encoded instead.
			return BinaryUtil.binary2HexString(str.getBytes(), true);
		}
	}
}
