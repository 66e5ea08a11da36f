/*
 * Operator kinds for joining, comparing, modifying and combining path conditions.
 */
package oracle.oats.scripting.modules.basic.xpath.api.internal.path;

public enum Operator
{
    AND, OR, MODIFY, EQUALS, NOTEQUALS, GT, GTE, LT, LTE, UNION, UNKNOWN, META, NEG
}
