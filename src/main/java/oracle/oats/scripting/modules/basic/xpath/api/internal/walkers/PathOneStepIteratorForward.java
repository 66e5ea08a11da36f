/*
 * Builds a forward-axis single-step iterator from a PathCompiler, with its axis, node test and
 * predicates all read from the first step after opPos.
 */
package oracle.oats.scripting.modules.basic.xpath.api.internal.walkers;

import javax.xml.transform.TransformerException;

import oracle.oats.scripting.modules.basic.xpath.api.internal.compiler.PathCompiler;

import org.apache.xpath.axes.OneStepIteratorForward;
import org.apache.xpath.axes.WalkerFactory;

    public class PathOneStepIteratorForward extends OneStepIteratorForward
    {
      static final long serialVersionUID = -1576936606178190566L;

      public PathOneStepIteratorForward(PathCompiler compiler, int opPos, int analysis)
        throws TransformerException
      {
        // Java requires the superclass call first, so the axis is looked up from the first step
        // position before firstStepPos is assigned below.
        super(WalkerFactory.getAxisFromStep(compiler, PathCompiler.getFirstChildPos(opPos)));
        setLocPathIterator(this);
        int firstStepPos = PathCompiler.getFirstChildPos(opPos);
        int whatToShow = compiler.getWhatToShow(firstStepPos);

        if ((0x1043 & whatToShow) == 0 || whatToShow == -1)
            initNodeTest(whatToShow);
        else
        {
          initNodeTest(whatToShow,
                            compiler.getStepNS(firstStepPos),
                            compiler.getStepLocalName(firstStepPos));
        }
        // Predicates are set up last, after the node test is in place, from the same step
        // position.
        initPredicateInfo(compiler, firstStepPos);
      }
    }
