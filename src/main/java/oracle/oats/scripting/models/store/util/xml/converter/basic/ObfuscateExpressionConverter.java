package oracle.oats.scripting.models.store.util.xml.converter.basic;

import oracle.oats.util.BinaryUtil;
import oracle.oats.scripting.models.expressions.ObfuscateExpression;
import oracle.oats.utilities.xmlStream.IO.Xml2ObjectReader;
import oracle.oats.utilities.xmlStream.converter.ConversionException;
import oracle.oats.utilities.xmlStream.converter.basic.AbstractSingleValueConverter;
import oracle.oats.utilities.xmlStream.core.ConversionContext;

public class ObfuscateExpressionConverter extends AbstractSingleValueConverter {

	/*
	 * (non-Javadoc)
	 * 
	 * @see oracle.oats.utilities.xmlStream.converter.basic.AbstractSingleValueConverter#fromString(java.lang.String)
	 */
	public Object fromString(String str) {
		ObfuscateExpression instance = new ObfuscateExpression(str);
		return instance;
	}

	@Override
	@SuppressWarnings("unchecked")
	public boolean canConvert(Class type, ConversionContext context) {
		try {
			type.asSubclass(ObfuscateExpression.class);
			return true;
		} catch (ClassCastException e) {
			return false;
		}
	}

	@Override
	public Object unmarshalElement(Xml2ObjectReader reader,
			ConversionContext ctx) throws ConversionException {
		try {
			// The value is decoded from hex to bytes, and the bytes are then read as UTF-8 text.
			String str = new String(BinaryUtil.hexString2Binary(reader.getValue()), "UTF-8");
			return fromString(str);
		} catch (Exception e) {
			e.printStackTrace();
			// If hex decoding or charset decoding fails, the undecoded element text is used as it
			// is.
			return fromString(reader.getValue());
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * oracle.oats.utilities.xmlStream.converter.basic.AbstractSingleValueConverter
	 * #marshalText(java.lang.Object, oracle.oats.utilities.xmlStream.core.ConversionContext)
	 */
	@Override
	public String marshalText(Object obj, ConversionContext ctxt) throws ConversionException {
		// A null object is written as the text "null", as String.valueOf gives.
		return String.valueOf(obj);
	}
}
