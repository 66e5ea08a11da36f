/*
 * Converts FileExpression values to and from one text value, storing the expression's string form
 * encoded by BinaryUtil and decoding it on read.
 */
package oracle.oats.scripting.models.store.util.xml.converter.basic;

import oracle.oats.util.BinaryUtil;
import oracle.oats.scripting.models.expressions.FileExpression;
import oracle.oats.utilities.xmlStream.IO.Xml2ObjectReader;
import oracle.oats.utilities.xmlStream.converter.ConversionException;
import oracle.oats.utilities.xmlStream.converter.basic.AbstractSingleValueConverter;
import oracle.oats.utilities.xmlStream.core.ConversionContext;

public class FileExpressionConverter extends AbstractSingleValueConverter {

	public Object fromString(String str) {
		return new FileExpression(str);
	}

	@SuppressWarnings( { "unchecked", "unused" })
	public boolean canConvert(Class classType, ConversionContext context) {
		try {
			// True for FileExpression and any of its subclasses; asSubclass throws for every other
			// class.
			classType.asSubclass(FileExpression.class);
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
			// When the text cannot be decoded, the raw value becomes the file expression's string,
			// so text written without encoding still reads back.
			return fromString(reader.getValue());
		}
	}

	public String marshalText(Object obj, ConversionContext context) throws ConversionException {
		String str = String.valueOf(obj);
		if(str == null)
			return null;
		
		return BinaryUtil.binary2HexString(str.getBytes(), true);
	}	
}
