/*
 * Writes a ModelElementData whose type matches a configured name as one flat XML element, with its
 * type, id, parent id and selected expression attributes stored as XML attributes, and reads such
 * elements back. The type mapping lists which attrs entries to carry and the wrapper class each
 * holds, which picks the literal class on both sides. Objects that are not ModelElementData, and
 * elements of other types, go to a shared reflection converter. The element and text steps always
 * do, and only the child steps are skipped for matched elements.
 */
package oracle.oats.scripting.models.store.util.xml.converter.basic;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.models.expressions.LiteralDouble;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.models.expressions.LiteralLong;
import oracle.oats.scripting.models.modelStores.ModelElementData;
import oracle.oats.utilities.xmlStream.IO.Xml2ObjectReader;
import oracle.oats.utilities.xmlStream.converter.ConversionException;
import oracle.oats.utilities.xmlStream.converter.Converter;
import oracle.oats.utilities.xmlStream.converter.ReflectionConverter;
import oracle.oats.utilities.xmlStream.converter.ReflectionProvider;
import oracle.oats.utilities.xmlStream.core.ConversionContext;

import org.jdom.Attribute;
import org.jdom.Element;

public class MappingConverter implements Converter {

	/**
	 * This type name is compared with ModelElementData.type.toString() to decide whether this
	 * converter handles an element itself.
	 */
	private String m_classType = null;
	/**
	 * Maps attrs keys to wrapper class names such as java.lang.Integer. Keys whose type is not
	 * String, Integer, Boolean, Double or Long are never written or read. If the map is null, only
	 * the three fixed attributes are handled.
	 */
	private Map<String, String> m_typeMapping = null;
	/**
	 * One instance is shared by every MappingConverter and handles all objects this converter does
	 * not handle itself.
	 */
	private final static ReflectionConverter m_refConverter = new ReflectionConverter(
			new ReflectionProvider());

	private final static String ATTR_ID = "id";
	private final static String ATTR_PARENTID = "parentId";
	private final static String ATTR_ELEMENT_TYPE = "elementType";

	public MappingConverter(String classType, Map<String, String> typeMapping) {
		m_classType = classType;
		m_typeMapping = typeMapping;
	}

	@Override
	@SuppressWarnings({"unused", "unchecked"})
	public boolean canConvert(Class classType, ConversionContext context) {
		// Matches ModelElementData exactly, not its subclasses; whether a given element is handled
		// here is decided later by its type.
		if (ModelElementData.class.equals(classType))
			return true;
		return false;
	}

	@Override
	public int getXmlType(ConversionContext context) {
		return 1;
	}

	@Override
	public List<Attribute> marshalAttributes(Object obj,
			ConversionContext context) throws ConversionException {
		if (!(obj instanceof ModelElementData))
			return m_refConverter.marshalAttributes(obj, context);
		// A null type, or a type other than m_classType, falls back to reflection, so elements of
		// other types keep their reflection form.
		if (((ModelElementData) obj).type == null
				|| (!((ModelElementData) obj).type.toString().equals(
						m_classType)))
			return m_refConverter.marshalAttributes(obj, context);

		List<Attribute> attributes = new ArrayList<Attribute>();
		Attribute attr = context.getDomFactory().attribute(ATTR_ELEMENT_TYPE,
				m_classType);
		attributes.add(attr);

		ModelElementData elementData = (ModelElementData) obj;
		Attribute attrID = context.getDomFactory().attribute(ATTR_ID,
				String.valueOf(elementData.id));
		attributes.add(attrID);

		Attribute attrParentID = context.getDomFactory().attribute(
				ATTR_PARENTID, String.valueOf(elementData.parentId));
		attributes.add(attrParentID);

		if (m_typeMapping != null) {
			Iterator<String> keys_interator = m_typeMapping.keySet().iterator();
			while (keys_interator.hasNext()) {
				String fieldName = keys_interator.next();
				String valueStr = null;
				// Worked case: with the mapping {url: java.lang.String, count: java.lang.Integer},
				// a Literal under url is written as url=its value and a LiteralInt 5 under count
				// as count="5". A missing entry or a value of the wrong literal class throws
				// inside the try, and that field is left out.
				try {
					Expression value = (Expression) (elementData.attrs
							.get(fieldName));
					String type = m_typeMapping.get(fieldName);
					if (type.equals(String.class.getName()))
						valueStr = ((Literal) value).getValue();
					else if (type.equals(Integer.class.getName()))
						valueStr = ((LiteralInt) value).getStringValue();
					else if (type.equals(Boolean.class.getName()))
						valueStr = ((LiteralBoolean) value).getStringValue();
					else if (type.equals(Double.class.getName()))
						valueStr = ((LiteralDouble) value).getStringValue();
					else if (type.equals(Long.class.getName()))
						valueStr = ((LiteralLong) value).getStringValue();
					if (valueStr != null) {
						Attribute attribute = context.getDomFactory()
								.attribute(fieldName, valueStr);
						attributes.add(attribute);
					}
				} catch (Exception ex) {
				}
			}
			return attributes;

		}
		return attributes;
	}

	@Override
	public Map<String, Object> marshalChildren(Object obj,
			ConversionContext context) throws ConversionException {
		// Matched elements return null here because their data was already written as attributes;
		// all other elements get reflection children.
		if (((ModelElementData) obj).type != null
				&& ((ModelElementData) obj).type.toString().equals(m_classType))
			return null;
		return m_refConverter.marshalChildren(obj, context);
	}

	@Override
	public Object unmarshalAttributes(Xml2ObjectReader reader,
			ConversionContext context, Object result)
			throws ConversionException {
		if (!(result instanceof ModelElementData))
			return m_refConverter.unmarshalAttributes(reader, context, result);
		ModelElementData elementData = (ModelElementData) result;

		// Elements read without elementType, or with another type, go to reflection, mirroring the
		// check in marshalAttributes.
		String elementType = reader.getAttribute(ATTR_ELEMENT_TYPE);
		if (elementType == null || !elementType.equals(m_classType)) {
			return m_refConverter.unmarshalAttributes(reader, context, result);
		}

		elementData.type = new ModelElementType(elementType);

		// id and parentId must both be present and numeric for matched elements; otherwise
		// Integer.parseInt throws NumberFormatException out of this method.
		String id = reader.getAttribute(ATTR_ID);
		elementData.id = Integer.parseInt(id);

		String parentId = reader.getAttribute(ATTR_PARENTID);
		elementData.parentId = Integer.parseInt(parentId);

		if (m_typeMapping != null) {
			// Every XML attribute is tried, but only names in the mapping produce a value. For id,
			// parentId, elementType or any unmapped name, the lookup gives null, the equals call
			// throws, and the attribute is skipped. For example, count="5" mapped to
			// java.lang.Integer puts LiteralInt(5) under count.
			for (Iterator i = reader.getAttributeNames(); i.hasNext();) {
				String attribute_name = i.next().toString();
				String valueStr = reader.getAttribute(attribute_name);
				Object o = null;
				try {
					String type = m_typeMapping.get(attribute_name);
					if (type.equals(String.class.getName()))
						o = new Literal(valueStr);
					else if (type.equals(Integer.class.getName()))
						o = new LiteralInt(Integer.parseInt(valueStr));
					else if (type.equals(Boolean.class.getName()))
						o = new LiteralBoolean(Boolean.parseBoolean(valueStr));
					else if (type.equals(Double.class.getName()))
						o = new LiteralDouble(Double.parseDouble(valueStr));
					else if (type.equals(Long.class.getName()))
						o = new LiteralLong(Long.parseLong(valueStr));
					if (o != null)
						((ModelElementData) result).attrs.put(attribute_name, o);
				} catch (Exception ex) {
				}
			}
		}
		return result;
	}

	@Override
	public Object unmarshalChildren(Xml2ObjectReader reader,
			ConversionContext context, Object result,
			Map<String, Object> children) throws ConversionException {
		// For matched elements, any child values are ignored and the result built from attributes
		// is returned.
		if (((ModelElementData) result).type.toString().equals(m_classType)) {

			return result;
		}
		return m_refConverter.unmarshalChildren(reader, context, result,
				children);
	}

	@Override
	public Element marshalElement(Object obj, ConversionContext context)
			throws ConversionException {
		return m_refConverter.marshalElement(obj, context);
	}

	@Override
	public String marshalText(Object obj, ConversionContext context)
			throws ConversionException {
		return m_refConverter.marshalText(obj, context);
	}

	@Override
	public Object unmarshalElement(Xml2ObjectReader reader,
			ConversionContext context) throws ConversionException {
		return m_refConverter.unmarshalElement(reader, context);
	}

	@Override
	public Object unmarshalText(Xml2ObjectReader reader,
			ConversionContext context, Object result)
			throws ConversionException {
		return m_refConverter.unmarshalText(reader, context, result);
	}
}
