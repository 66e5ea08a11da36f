/*
 * Builds a child-axis test iterator from the first step after opPos in a PathCompiler, setting the
 * node test and then the predicates from that step.
 */
package oracle.oats.scripting.modules.basic.xpath.api.internal.walkers;

import javax.xml.transform.TransformerException;

import oracle.oats.scripting.modules.basic.xpath.api.internal.compiler.PathCompiler;

import org.apache.xpath.axes.ChildTestIterator;
import org.apache.xpath.compiler.OpMap;

public class PathChildTestIterator extends ChildTestIterator {
	static final long serialVersionUID = -7936835957960705722L;

	public PathChildTestIterator(PathCompiler compiler, int opPos, int analysis) throws TransformerException {
		super(null);
		setLocPathIterator(this);
		int firstStepPos = OpMap.getFirstChildPos(opPos);
		int whatToShow = compiler.getWhatToShow(firstStepPos);

		// Name and namespace are passed only when whatToShow shares bits with the mask and is not
		// -1; otherwise the test checks node type alone.
		if ((0x1043 & whatToShow) == 0 || whatToShow == -1) {
			initNodeTest(whatToShow);
		} else {
			initNodeTest(whatToShow, compiler.getStepNS(firstStepPos), compiler.getStepLocalName(firstStepPos));
		}
		initPredicateInfo(compiler, firstStepPos);
	}
}
