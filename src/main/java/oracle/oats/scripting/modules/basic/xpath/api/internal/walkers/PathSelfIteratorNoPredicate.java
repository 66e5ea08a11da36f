/*
 * Provides a self-axis iterator without predicates that takes the same constructor arguments as
 * the other path iterators and only registers itself as its own location path iterator.
 */
package oracle.oats.scripting.modules.basic.xpath.api.internal.walkers;

import javax.xml.transform.TransformerException;

import oracle.oats.scripting.modules.basic.xpath.api.internal.compiler.PathCompiler;

import org.apache.xpath.axes.SelfIteratorNoPredicate;

  public class PathSelfIteratorNoPredicate extends SelfIteratorNoPredicate
  {
    static final long serialVersionUID = -4226887905279814201L;

    public PathSelfIteratorNoPredicate(PathCompiler compiler, int opPos, int analysis)
      throws TransformerException
    {
      super();
      setLocPathIterator(this);
    }
  }
