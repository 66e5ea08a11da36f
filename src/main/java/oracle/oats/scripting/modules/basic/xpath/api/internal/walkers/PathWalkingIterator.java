package oracle.oats.scripting.modules.basic.xpath.api.internal.walkers;

import javax.xml.transform.TransformerException;

import oracle.oats.scripting.modules.basic.xpath.api.internal.compiler.PathCompiler;

import org.apache.xpath.ExpressionOwner;
import org.apache.xpath.axes.WalkingIterator;
import org.apache.xpath.compiler.OpMap;

    /**
     * Walking iterator whose walkers are loaded through PathPathWalkerFactory.
     */
    public class PathWalkingIterator extends WalkingIterator implements ExpressionOwner
    {
      static final long serialVersionUID = 9110225941815665906L;

      /**
       * Create a PathWalkingIterator object.
       *
       * @param compiler non-null reference to Compiler object that has
       *                 information about this path.
       * @param opPos The position of this iterator in the opcode list from the compiler.
       * @param shouldLoadWalkers true to load the walkers for this path.
       *
       * @throws TransformerException if error occurs during compilation
       */
      public PathWalkingIterator(PathCompiler compiler, int opPos, int analysis, boolean shouldLoadWalkers)
        throws TransformerException
      {
        super(null);
        setLocPathIterator(this);
        int firstStepPos = OpMap.getFirstChildPos(opPos);

        // When false, no walkers are attached here, so m_firstWalker keeps whatever value the
        // superclass gave it.
        if (shouldLoadWalkers)
        {
          m_firstWalker = PathPathWalkerFactory.loadWalkers(this, compiler, firstStepPos, 0);
          // The walk proceeds from m_lastUsedWalker, so both fields must point at the head of the
          // newly loaded chain.
          m_lastUsedWalker = m_firstWalker;
        }
      }
    }
