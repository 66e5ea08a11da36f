/*
 * Shared contract for attribute conditions: the joining and/or operator, and cloning.
 */
package oracle.oats.scripting.modules.basic.xpath.api.internal.path;

public interface IAttribute extends Cloneable
{
    Operator getAndOrOperator();

    void setAndOrOperator(Operator andOrOperator);

    IAttribute clone();
}
