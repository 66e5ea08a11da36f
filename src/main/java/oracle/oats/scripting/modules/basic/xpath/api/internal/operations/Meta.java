package oracle.oats.scripting.modules.basic.xpath.api.internal.operations;

import javax.xml.transform.TransformerException;

import org.apache.xpath.objects.XBoolean;
import org.apache.xpath.objects.XObject;
import org.apache.xpath.operations.Operation;

/**
 * Implements the meta operator, which always evaluates to true.
 * 
 */
public class Meta extends Operation
{

    /**
     * Fixed serial version so serialized forms stay compatible while the class shape is unchanged.
     */
    static final long serialVersionUID = 5009471154238918201L;

    /**
     * Apply the operation to two operands, and return the result.
     * 
     * @param left
     *            reference to the evaluated left operand, ignored.
     * @param right
     *            reference to the evaluated right operand, ignored.
     * @return always {@link XBoolean#S_TRUE}.
     * 
     * @throws javax.xml.transform.TransformerException
     */
    public XObject operate(XObject left, XObject right) throws javax.xml.transform.TransformerException
    {

        // Both operands are ignored, so any meta expression matches every node it is applied to.
        return XBoolean.S_TRUE;
    }

}
