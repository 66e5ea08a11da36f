package oracle.oats.scripting.modules.basic.xpath.api.internal.walkers;

import javax.xml.transform.TransformerException;

import org.apache.xpath.axes.AxesWalker;
import org.apache.xpath.axes.FilterExprWalker;
import org.apache.xpath.axes.WalkerFactory;
import org.apache.xpath.axes.WalkingIterator;
import org.apache.xpath.compiler.Compiler;
import org.apache.xpath.compiler.OpCodes;

/**
 * Builds the chain of walkers, one a step, for a PathWalkingIterator.
 */
public class PathPathWalkerFactory {

	/**
	 * Creates and links a walker for each step from stepOpCodePos to the end of the location path.
	 * Filter steps (variables, functions, groups) get a FilterExprWalker; every axis step gets an
	 * AxesWalker on the step's axis, which numbers predicate positions in its traversal order.
	 *
	 * @return the first walker of the chain, or null if the path has no steps
	 */
	static AxesWalker loadWalkers(WalkingIterator lpi, Compiler compiler, int stepOpCodePos, int stepIndex)
			throws TransformerException {
		AxesWalker firstWalker = null;
		AxesWalker prevWalker = null;
		int stepType;
		while (OpCodes.ENDOP != (stepType = compiler.getOp(stepOpCodePos))) {
			AxesWalker walker;
			switch (stepType) {
			case OpCodes.OP_VARIABLE:
			case OpCodes.OP_EXTFUNCTION:
			case OpCodes.OP_FUNCTION:
			case OpCodes.OP_GROUP:
				walker = new FilterExprWalker(lpi);
				break;
			default:
				walker = new AxesWalker(lpi, WalkerFactory.getAxisFromStep(compiler, stepOpCodePos));
			}
			walker.init(compiler, stepOpCodePos, stepType);
			walker.exprSetParent(lpi);
			if (firstWalker == null) {
				firstWalker = walker;
			} else {
				prevWalker.setNextWalker(walker);
				walker.setPrevWalker(prevWalker);
			}
			prevWalker = walker;
			stepOpCodePos = compiler.getNextStepPos(stepOpCodePos);
			if (stepOpCodePos < 0)
				break;
		}
		return firstWalker;
	}
}
