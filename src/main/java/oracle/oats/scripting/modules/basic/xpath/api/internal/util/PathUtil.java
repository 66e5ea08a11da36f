package oracle.oats.scripting.modules.basic.xpath.api.internal.util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.TransformerException;

import oracle.oats.scripting.modules.basic.xpath.api.exception.XPathException;
import oracle.oats.scripting.modules.basic.xpath.api.internal.InternalPath;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Attribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.AttributeGroup;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.AttributeType;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.FunctionAttribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.IAttribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Operator;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Path;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegment;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegments;

/**
* Class which provides utility methods which can be used to parse an XPath path.
*/
public class PathUtil {

	private static final String SINGLE_QUOTE = "'";
	private static final String DOUBLE_QUOTE = "\"";
	private static final String QUOTE = "\"";
	private static final String XML_SINGLE_QUOTE = "&apos;";
	private static final String XML_QUOTE = "&quot;";

	/**
	* Returns a list of <code>PathSegments</code>.
	* @param path A <code>Path</code> to be parsed.
	* @return A list of <code>PathSegments</code>.
	*/
	public static PathSegments parsePath(Path path) throws TransformerException,
			XPathException {
		PathSegments results = parsePath(path.getValue());
		return results;
	}

	/**
	* Returns a list of <code>PathSegments</code>.
	* @param path A string representation of the path who's segments and related attributes will be returned.
	* @return A list of <code>PathSegments</code>.
	*/
	public static PathSegments parsePath(String path) throws TransformerException,
			XPathException {
		PathSegments segments = new InternalPath(path).getUIPath();

		// Quote entities are decoded in place on every segment's attributes, including nested
		// groups. Callers therefore see decoded values, and printing re-encodes them.
		for (PathSegment segment : segments)
			parseAttributeValue(segment.getAttributes());

		return segments;
	}

	/**
	* Parses a string representation of an <code>AttributeGroup</code> and returns the equivalent <code>AttributeGroup</code> object.
	* @param attr A string representation of an <code>AttributeGroup</code> to parse.
	* @return an <code>AttributeGroup</code> which is the parsed result
	*/
	public static AttributeGroup parseAttributeGroup(String attr)
			throws TransformerException, XPathException {
		return InternalPath.getAttributeGroup(attr);
	}

	/**
	* Prints out the string content of a collection of path segments.
	* @param segments A <code>PathSegments</code> collection to print out.
	* @result A string which represents the string content of the path segments.
	*/
	public static String printPath(PathSegments segments) {
		return printPath(segments, false);
	}

	/**
	* Prints out the string content of a collection of path segments.
	* @param segments A <code>PathSegments</code> collection to print out.
	* @param isRegexPath Indicates whether or not to format as a regular expression string.
	* @result A string which represents the string content of the path segments.
	*/
	public static String printPath(PathSegments segments,
			boolean isRegexPath) {
		StringBuilder sb = new StringBuilder();
		// A null collection prints as an empty string.
		if (segments == null) return sb.toString();

		for (PathSegment segment : segments) {
			sb.append(PathUtil.printPathSegment(segment, isRegexPath));
		}
		return sb.toString();
	}

	/**
	* Returns the string content of an attribute.
	* @param attribute The <code>IAttribute</code> to print out.
	* @result A string representing the specified attribute.
	*/
	public static String printAttribute(IAttribute attribute) {
		// Treated as the last attribute, so no trailing and/or operator is printed.
		return printAttribute(attribute, true);
	}

	/**
	* Returns the string content of an operator.
	* @param op The <code>Operator</code> to print out.
	* @return the string contents related to the specified operator.
	*/
	public static String printOperator(Operator op) {
		switch (op) {
			case AND:
				return "and";
			case OR:
				return "or";
			case MODIFY:
				// Unlike the other operators, MODIFY is padded with spaces so that it does not
				// merge with the operands around it.
				return " mod ";
			case EQUALS:
				return "=";
			case NOTEQUALS:
				return "!=";
			case GT:
				return ">";
			case GTE:
				return ">=";
			case LT:
				return "<";
			case LTE:
				return "<=";
			case UNION:
				return "|";
			default:
				// Also reached for a null-free operator that this switch does not list. A null
				// operator throws NullPointerException before the switch is entered.
				return "<Unknown>";
		}
	}
	/**
	* Returns the string content of a path segment.
	* @param pathSegment The <code>PathSegment</code> to print out.
	* @return A string which represents the specified path segment.
	*/
	public static String printPathSegment(PathSegment pathSegment) {
		return printPathSegment(pathSegment, false);
	}

	/**
	* Returns the string content of a path segment.
	* @param pathSegment The <code>PathSegment</code> to print out.
	* @param isRegexPath Indicates whether or not the attribute brackets are
	*                    escaped for use in a regular expression.
	* @return A string which represents the specified path segment.
	*/
	public static String printPathSegment(PathSegment pathSegment,
			boolean isRegexPath) {
		// Path references are emitted by name alone, with no leading slash, predicates or result
		// index.
		if (pathSegment.isPathRef())
			return pathSegment.getName();
		else {
			StringBuilder sb = new StringBuilder();

			sb.append("/");

			// A slash segment contributes only "/". Its name is not printed, so two slash segments
			// in a row render as "//".
			if (!pathSegment.isSlash()) {
				if (pathSegment.isAttribute())
					sb.append('@');
				sb.append(pathSegment.getName());
			}
			if (pathSegment.getAttributes() != null
					&& (!pathSegment.getAttributes().isEmpty())) {
				// In regex mode the predicate brackets are escaped so they match literally. The
				// result-index brackets below are never escaped, so [2] remains a regex character
				// class.
				if (isRegexPath) {
					sb.append("\\[");
				} else {
					sb.append('[');
				}

				sb.append(printAttributes(pathSegment.getAttributes()));

				if (isRegexPath) {
					sb.append("\\]");
				} else {
					sb.append(']');
				}
			}
			// The result index is appended after the attribute predicate, for example
			// /div[@id='x'][2].
			if (pathSegment.hasResultIndex()) {
				sb.append('[');
				sb.append(pathSegment.getResultIndex());
				sb.append(']');
			}
			return sb.toString();
		}
	}

	/**
	* Returns the string content of a path expression which represents the terminal segment of a path.
	* @param path The path to parse.
	* @return A string which represents the terminal segment of the specified path.
	*/
	public static String getPrimaryAttribute(String path) {
		// Any parse or traversal exception turns into null. Null is also returned for a path with
		// no segments, so callers cannot tell the two apart.
		try {
			PathSegments pathSegments = parsePath(new Path(path));
			if (pathSegments.size() == 0)
				return null;

			PathSegment segment = pathSegments.get(pathSegments.size() - 1);

			List<IAttribute> attrs = segment.getAttributes();

			// With no predicate on the terminal segment, the segment name is returned in place of
			// an attribute.
			if (attrs.size() == 0)
				return segment.getName();

			// Descends through the first element of nested groups until a plain Attribute is
			// reached. A first element that is neither an Attribute nor an AttributeGroup fails
			// the cast. An empty group ends the loop and makes the get below throw. Both cases end
			// in the catch and return null.
			while (attrs.size() != 0) {
				IAttribute attr = attrs.get(0);

				if (attr instanceof Attribute)
					return attr.toString();
				else
					attrs = ((AttributeGroup) attr).getAttributes();
			}
			// This is reached only after the loop exits on an empty list, so the get throws and
			// the method returns null.
			return attrs.get(0).toString();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	* Returns the string content of all of the attributes of the terminal segment of the specified path.
	* @param path The <code>Path</code> whose terminal segment will be parsed.
	* @return A string representing the values of the terminal segment of the specified path.
	*/
	public static String getPathAttribute(String path) {
		try {
			PathSegments pathSegments = parsePath(new Path(path));
			if (pathSegments.size() == 0)
				return null;

			PathSegment segment = pathSegments.get(pathSegments.size() - 1);

			List<IAttribute> attrs = segment.getAttributes();

			if (attrs.size() == 0)
				return segment.getName();
			StringBuilder sb = new StringBuilder();
			IAttribute attr;
			boolean isLastAttr;
			int i;

			// Only plain Attributes are printed, so groups and function attributes in the terminal
			// segment are skipped. The last-attribute flag still follows the full list index. If
			// the final element is not an Attribute, the last printed Attribute keeps its trailing
			// operator.
			for (i = 0; i < attrs.size(); i++) {
				isLastAttr = (i == (attrs.size() - 1) ? true : false);
				attr = attrs.get(i);
				if (attr instanceof Attribute) {
					sb.append(printAttribute(attr, isLastAttr));
					if (!isLastAttr)
						sb.append(" ");
				}
			}
			return sb.toString();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	* Returns the string content of the specified path representing a readable format of the path.
	* @param path The path to be parsed.
	* @return A string representing the readable format of the specified path.
	*/
	public static String getReadableAttribute(String path) {
		try {
			PathSegments pathSegments = parsePath(new Path(path));
			if (pathSegments.size() == 0)
				return null;

			PathSegment segment = pathSegments.get(pathSegments.size() - 1);

			List<IAttribute> attrs = segment.getAttributes();

			if (attrs.size() == 0)
				return segment.getName();
			return printAttributes(attrs);

		} catch (Exception e) {
			return null;
		}
	}

	/**
	* Returns the name of the terminal segment of the path.
	* @param path The path to parse.
	* @return The name of the terminal segment of the specified path.
	*/
	public static String getPrimarySegmentName(String path) {
		try {
			PathSegments pathSegments = parsePath(new Path(path));
			if (pathSegments.size() > 0)
				return pathSegments.get(pathSegments.size() - 1).getName();
			return null;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	* Returns the string value of a terminal segments attribute value within an xPath.
	* @param path The xPath to retrieve the value from.
	* @return The value of a terminal segment's attribute value from the specified xPath.
	*/
	public static String getPrimaryAttributeValue(String path) {
		try {
			PathSegments pathSegments = parsePath(new Path(path));
			if (pathSegments.size() == 0)
				return null;

			PathSegment segment = pathSegments.get(pathSegments.size() - 1);

			List<IAttribute> attrs = segment.getAttributes();

			// Unlike the sibling methods, this returns null rather than the segment name when
			// there are no attributes.
			if (attrs.size() == 0)
				return null;

			// Same descent as getPrimaryAttribute, but this returns the raw value of the first
			// nested Attribute rather than its printed form.
			while (attrs.size() != 0) {
				IAttribute attr = attrs.get(0);

				if (attr instanceof Attribute)
					return ((Attribute) attr).getValue();
				else
					attrs = ((AttributeGroup) attr).getAttributes();
			}
			return attrs.get(0).toString();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	* Returns the distinct, non-null names of the specified attributes.
	*/
	public static List<String> getRequiredAttribute(List<Attribute> attributes) {
		List<String> requiredAttributes = new ArrayList<String>();
		// A null input gives an empty, modifiable list, never null.
		if (attributes != null) {
			for (Attribute attr : attributes) {
				String name = attr.getName();
				// The first occurrence of each name keeps its position. Null names and repeated
				// names are dropped.
				if ((name != null) && (!requiredAttributes.contains(name)))
					requiredAttributes.add(name);
			}
			return requiredAttributes;
		} else
			return requiredAttributes;
	}

	/**
	 * Walks groups recursively; FunctionAttribute values are left as they are.
	 */
	private static void parseAttributeValue(List<IAttribute> attributes) {
		for (IAttribute attr : attributes) {
			if (attr instanceof Attribute) {
				Attribute attribute = (Attribute) attr;
				// Decode the XML-encoded single and double quotes
				// (&apos; and &quot;) in the attribute value.
				attribute.setValue(xmlDecode(attribute.getValue()));
			} else if (attr instanceof AttributeGroup) {
				AttributeGroup group = (AttributeGroup) attr;
				parseAttributeValue(group.getAttributes());
			}
		}
	}

	private static String printAttribute(IAttribute attribute,
			boolean isLastAttribute) {
		StringBuilder sb = new StringBuilder();

		if (attribute instanceof Attribute) {
			Attribute attr = (Attribute) attribute;

			if (attr.getAttributeOrChildNode())
				sb.append("@");

			sb.append(attr.getName());
			sb.append(printOperator(attr.getOperator()));
			sb.append(printAttributeValue(attr));
		} else if (attribute instanceof AttributeGroup) {
			// Groups print their members recursively inside parentheses, and each member carries
			// its own trailing operator.
			sb.append('(');
			sb.append(printAttributes(((AttributeGroup) attribute)
					.getAttributes()));
			sb.append(')');
		} else if (attribute instanceof FunctionAttribute) {
			FunctionAttribute func = (FunctionAttribute) attribute;

			sb.append(func.getFunction().toString());
			sb.append(printOperator(func.getOperator()));
			sb.append(printFunctionAttributeValue(func));
		}

		// The and/or operator is written after every attribute except the last. AND is the default
		// when none is set, so a list of three plain attributes prints as a='1' and b='2' and
		// c='3'.
		Operator op = attribute.getAndOrOperator();

		if (!isLastAttribute) {
			if (op != null)
				sb.append(' ').append(printOperator(op));
			else
				sb.append(' ').append(printOperator(Operator.AND));
		}
		return sb.toString();
	}

	private static String printAttributeValue(Attribute attr) {
		if (attr.getValueType() == AttributeType.NumberLit)
			return attr.getValue();

		StringBuilder sb = new StringBuilder();

		// The value is surrounded by double quotes if it contains a single
		// quote, otherwise by single quotes. Quotes inside the value are
		// XML-encoded.
		if (attr.getValue().indexOf(SINGLE_QUOTE) >= 0) {

			sb.append(QUOTE);
			String value = attr.getValue();
			sb.append(xmlEncode(value));
			sb.append(QUOTE);
		} else {
			sb.append(SINGLE_QUOTE);
			String value = attr.getValue();
			sb.append(xmlEncode(value));
			sb.append(SINGLE_QUOTE);
		}
		return sb.toString();
	}

	private static String xmlEncode(String value) {
		// Each quote character is replaced by its XML entity, so a printed value never holds a raw
		// quote that could close the surrounding literal early. For example, it's becomes
		// it&apos;s.
		String fEncoded = value.replace(SINGLE_QUOTE, XML_SINGLE_QUOTE).replace(
				DOUBLE_QUOTE, XML_QUOTE);
		return fEncoded;
	}

	private static String xmlDecode(String value) {
		// Decoding replaces "&apos;" first, then "&quot;", which mirrors xmlEncode so that parsing
		// a printed value gives back the original quotes.
		String fDecoded = value.replace(XML_SINGLE_QUOTE, SINGLE_QUOTE).replace(
				XML_QUOTE, DOUBLE_QUOTE);
		return fDecoded;
	}

	/*
	 * Function attribute values are quoted like attribute values, but the
	 * quotes inside the value are not XML-encoded.
	 */
	private static String printFunctionAttributeValue(FunctionAttribute func) {
		if (func.getValueType() == AttributeType.NumberLit)
			return func.getValue();
		// The same quote choice as printAttributeValue is made, but the value is appended
		// unencoded. A value holding both quote kinds is therefore emitted as written.
		if (func.getValue().indexOf(SINGLE_QUOTE) >= 0) {
			return new StringBuilder(DOUBLE_QUOTE).append(func.getValue())
					.append(DOUBLE_QUOTE).toString();
		} else {
			return new StringBuilder(SINGLE_QUOTE).append(func.getValue())
					.append(SINGLE_QUOTE).toString();
		}

	}

	private static String printAttributes(List<IAttribute> attributes) {
		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < attributes.size(); i++) {
			IAttribute attr = attributes.get(i);
			boolean isLastAttr = (i == (attributes.size() - 1) ? true : false);

			sb.append(printAttribute(attr, isLastAttr));
			if (!isLastAttr)
				sb.append(' ');
		}
		return sb.toString();
	}

	/**
	* Splits the name of the class or XMLTag into 2 strings.
	* The first string is the name space prefix. The second string is the class or XML Tag name.
	* Note: If string does not contain a name space prefix, the first string returned will be of zero length.
	* @param name The name of the class or tag.
	* @return An array of strings with the prefix in string[0] and the class or XmlTag name in string[1]
	*/
	public static String[] splitNamespaceAndTestClass(String name) {

		// Null input gives two empty strings rather than null.
		if (name == null)
			return new String[] { "", "" };

		// Splits only at the first colon. For example, a:b:c gives "a" and "b:c", and a leading
		// ":x" gives "" and "x".
		int colonIndex = name.indexOf(':');
		String[] retValues = new String[2];

		if (colonIndex != -1) {
			retValues[0] = name.substring(0, colonIndex);
			retValues[1] = name.substring(colonIndex + 1);
		} else {
			retValues[0] = "";
			retValues[1] = name;
		}

		return retValues;
	}

	/**
	* Enumerates through the <code>rawAttributes</code> collection and then adds all of the nested <code>Attribute</code> elements to the <code>attributes</code> collection.
	* @param rawAttributes The raw data to parse and enumerate.
	* @param attributes A collection to which all of the <code>Attribute</code> instances to be added.
	*/
	public static void enumerateAttributes(List<IAttribute> rawAttributes,
			List<Attribute> attributes) {
		// A null argument on either side makes this a no-op. Attributes are appended in
		// depth-first order, and FunctionAttributes are skipped.
		if ((rawAttributes == null) || (attributes == null))
			return;

		for (IAttribute attr : rawAttributes) {
			if (attr instanceof Attribute) {
				attributes.add((Attribute) attr);
			} else if (attr instanceof AttributeGroup) {
				AttributeGroup group = (AttributeGroup) attr;
				enumerateAttributes(group.getAttributes(), attributes);
			}
		}
	}

	/**
	* Enumerates through the <code>rawAttributes</code> collection and then adds all of the nested <code>Attribute</code> and <code>FunctionAttribute</code> elements to the <code>attributes</code> collection.
	* @param rawAttributes The raw data to parse and enumerate.
	* @param attributes A collection to which all of the <code>Attribute</code> and <code>FunctionAttribute</code> instances to be added.
	*/
	public static void enumerateIAttributes(List<IAttribute> rawAttributes,
			List<IAttribute> attributes) {
		if ((rawAttributes == null) || (attributes == null))
			return;

		for (IAttribute attr : rawAttributes) {
			// FunctionAttributes are kept here, unlike enumerateAttributes. Groups are flattened
			// depth-first and are not added themselves.
			if (attr instanceof Attribute || attr instanceof FunctionAttribute) {
				attributes.add(attr);
			} else if (attr instanceof AttributeGroup) {
				AttributeGroup group = (AttributeGroup) attr;
				enumerateIAttributes(group.getAttributes(), attributes);
			}
		}
	}}
