/*
 * Builds a single-step iterator from a PathCompiler, taking its axis, node test and predicates
 * from the first step after opPos.
 */
package oracle.oats.scripting.modules.basic.xpath.api.internal.walkers;

import javax.xml.transform.TransformerException;

import oracle.oats.scripting.modules.basic.xpath.api.internal.compiler.PathCompiler;

import org.apache.xpath.axes.OneStepIterator;
import org.apache.xpath.axes.WalkerFactory;

    public class PathOneStepIterator extends OneStepIterator
    {
      static final long serialVersionUID = 4623710779664998283L;

      public PathOneStepIterator(PathCompiler compiler, int opPos, int analysis)
        throws TransformerException
      {
        // Java requires the superclass call to come first, so the first step position is computed
        // here for the axis lookup as well as on the lines below.
        super(null, WalkerFactory.getAxisFromStep(compiler, PathCompiler.getFirstChildPos(opPos)));
        setLocPathIterator(this);
        int firstStepPos = PathCompiler.getFirstChildPos(opPos);
        int whatToShow = compiler.getWhatToShow(firstStepPos);

        // A whatToShow of -1, or one with no bits in the mask, gets a type-only test with no
        // namespace or local name.
        if ((0x1043 & whatToShow) == 0 || whatToShow == -1)
            initNodeTest(whatToShow);
        else
        {
          initNodeTest(whatToShow,
                            compiler.getStepNS(firstStepPos),
                            compiler.getStepLocalName(firstStepPos));
        }
        initPredicateInfo(compiler, firstStepPos);
      }
    }
