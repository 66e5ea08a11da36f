/*
 * Maps the class of a Xalan expression node to the Operator constant that the path callbacks use.
 */
package oracle.oats.scripting.modules.basic.xpath.api.internal.util;

import org.apache.xpath.axes.UnionPathIterator;

import oracle.oats.scripting.modules.basic.xpath.api.internal.operations.Meta;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Operator;

import org.apache.xpath.Expression;
import org.apache.xpath.operations.And;
import org.apache.xpath.operations.Equals;
import org.apache.xpath.operations.Gt;
import org.apache.xpath.operations.Gte;
import org.apache.xpath.operations.Lt;
import org.apache.xpath.operations.Lte;
import org.apache.xpath.operations.Mod;
import org.apache.xpath.operations.Neg;
import org.apache.xpath.operations.NotEquals;
import org.apache.xpath.operations.Or;

public class OpsHelper {
    /**
     * The instanceof checks run in order and the first match returns, so a class extending two
     * listed types maps to the earlier one. An unlisted class, or null (instanceof is false for
     * null), gives UNKNOWN. A union path iterator gives UNION, and the project's Meta operation
     * gives META.
     */
    public static Operator getOp(Expression expr) {
        if (expr instanceof And) {
            return Operator.AND;
        }
        if (expr instanceof Or) {
            return Operator.OR;
        }
        if (expr instanceof Equals) {
            return Operator.EQUALS;
        }
        if (expr instanceof NotEquals) {
            return Operator.NOTEQUALS;
        }
        if (expr instanceof Gt) {
            return Operator.GT;
        }
        if (expr instanceof Lt) {
            return Operator.LT;
        }
        if (expr instanceof Gte) {
            return Operator.GTE;
        }
        if (expr instanceof Lte) {
            return Operator.LTE;
        }
        if (expr instanceof UnionPathIterator) {
            return Operator.UNION;
        }
        if (expr instanceof Mod) {
            return Operator.MODIFY;
        }
        if (expr instanceof Meta) {
            return Operator.META;
        }
        if (expr instanceof Neg) {
            return Operator.NEG;
        }
        return Operator.UNKNOWN;
    }

}
