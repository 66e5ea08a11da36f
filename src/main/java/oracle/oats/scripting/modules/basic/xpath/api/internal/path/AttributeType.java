package oracle.oats.scripting.modules.basic.xpath.api.internal.path;

/**
 * Represents the type of an attribute's value, including the following types:
 * <ul>
 * <li>StringLit represents string. E.g. Name='John'.
 * <li>NumberLit represents number. E.g. Age=21.
 * <li>NULL represents a missing value.
 * </ul>
 * 
 */
public enum AttributeType
{
    /**
     * NULL pairs with Attribute.NULL_VALUE_STRING for values that are absent.
     */
    StringLit, NumberLit, NULL
}
