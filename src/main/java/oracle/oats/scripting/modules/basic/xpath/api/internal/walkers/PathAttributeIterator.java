/*
 * Walks the attributes of the context node for one compiled path step. The constructor reads the
 * first step after opPos from the PathCompiler to set up the node test and then the predicates;
 * getNextNode then returns one attribute handle per call.
 */
package oracle.oats.scripting.modules.basic.xpath.api.internal.walkers;

import javax.xml.transform.TransformerException;

import oracle.oats.scripting.modules.basic.xpath.api.internal.compiler.PathCompiler;

import org.apache.xpath.axes.BasicTestIterator;

    public class PathAttributeIterator extends BasicTestIterator
    {
      static final long serialVersionUID = -8417986700712229686L;

      public PathAttributeIterator(PathCompiler compiler, int opPos, int analysis)
        throws TransformerException
      {
        super();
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
        initPredicateInfo(compiler, firstStepPos);
      }

      protected int getNextNode()
      {
        // A last-fetched value of -1 means nothing has been fetched yet, so the first attribute of
        // m_context is taken; later calls move on from the previously returned attribute, which is
        // stored for the next call.
        m_lastFetched = (-1 == m_lastFetched) ? m_cdtm.getFirstAttribute(m_context) : m_cdtm.getNextAttribute(m_lastFetched);
        return m_lastFetched;
      }

      public int getAxis() {
          return 2;
        }
    }
