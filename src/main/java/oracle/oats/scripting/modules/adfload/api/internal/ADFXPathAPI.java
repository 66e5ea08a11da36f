/*
 * Solves DOM-type ADF variables against one content segment by streaming its tags through the
 * htmlparser Lexer. The constructor turns each variable that belongs to the given segment into an
 * AdfVariableMatcher. solveVariables then offers every start tag to the remaining matchers,
 * appends what they solve to the caller's list, drops fulfilled matchers, and stops once none are
 * left. Because the matcher list is pruned in place, a second solveVariables call on the same
 * instance only looks for variables still unsolved.
 */
package oracle.oats.scripting.modules.adfload.api.internal;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.adfload.api.exceptions.AdfloadException;
import oracle.oats.scripting.modules.http.api.exceptions.HTMLParserException;

import org.htmlparser.Node;
import org.htmlparser.PrototypicalNodeFactory;
import org.htmlparser.lexer.Lexer;
import org.htmlparser.nodes.TagNode;

public class ADFXPathAPI {

  protected List<AdfVariableMatcher> m_variableMatchers = new ArrayList<AdfVariableMatcher>();

  protected final String m_content;

  public static final String ATTR_ID = "id";

  public static final String ATTR_NAME = "name";
  
  /**
   * One node factory shared by every matcher this instance creates.
   */
  private PrototypicalNodeFactory factory = new PrototypicalNodeFactory();

  public ADFXPathAPI(List<InternalAdfVariable> variablesToSolve, String content,
      int segmentIndex) throws AdfloadException {
    m_content = content;
    // initialize the matcher
    initializeMatcher(variablesToSolve, segmentIndex);

  }

  private void initializeMatcher(List<InternalAdfVariable> variablesToBeSolved,
      int segmentIndex) throws AdfloadException {
    if (variablesToBeSolved == null || variablesToBeSolved.size() == 0)
      return;
    for (InternalAdfVariable variable : variablesToBeSolved) {
      if (variable.getXPath() == null)
        continue;
      // A segment index of -1 means the variable applies to any segment, so a copy bound to this
      // segment is matched and the caller's variable is left unchanged. For example, with
      // segmentIndex 2 a -1 variable is matched as segment 2, while one fixed to segment 1 is
      // skipped.
      if (variable.getSegmentIndex() == -1) {
        InternalAdfVariable newVariable = new InternalAdfVariable(
            variable.getName(), variable.getType(), segmentIndex,
            variable.getXPath(), variable.getValue(),
            variable.getVariableIndex(), variable.getEncodeOption());
        variable = newVariable;
      } else if (variable.getSegmentIndex() != segmentIndex)
        continue;

      AdfVariableMatcher adfMatcher = null;
      try {
        adfMatcher = new AdfVariableMatcher(variable, factory);
      } catch (Exception e) {
        // Any failure while building a matcher aborts construction as a cause-only
        // AdfloadException.
        throw new AdfloadException(e);
      }
      m_variableMatchers.add(adfMatcher);
    }
  }

  public void solveVariables(List<InternalAdfVariable> variables) throws AdfloadException {
	  if (m_variableMatchers.isEmpty() == false) {
	      Lexer lexer = new Lexer(m_content);
	      try
	      {
	        Node node = lexer.nextNode(false);
	        while (node != null) {
	          if (node instanceof TagNode) {
	            TagNode tagNode = (TagNode) node;
	            // End tags are skipped, so only opening tags reach the matchers.
	            if (!tagNode.isEndTag()) {
	              List<InternalAdfVariable> solvedVars = matchNode(tagNode);
	              if (solvedVars != null & !solvedVars.isEmpty()) {
	                // add to current solved variables
	                variables.addAll(solvedVars);

	                // change to the new matchers list when solving successfully one
	                // variable
	                List<AdfVariableMatcher> newMatchers = new ArrayList<AdfVariableMatcher>();
	                // Rebuilding the list keeps only matchers not yet fulfilled, so later tags are
	                // checked against fewer matchers.
	                for (AdfVariableMatcher matcher : m_variableMatchers) {
	                  if (!matcher.isFulfilled()) {
	                    newMatchers.add(matcher);
	                  }
	                }
	                m_variableMatchers = newMatchers;
	              }
	            }
	          }
	          // break directly, remaining variable will not exist
	          if (m_variableMatchers.isEmpty())
	            break;
	          node = lexer.nextNode(false);
	        }
	      }
	      catch(Exception e) {
	    	throw new AdfloadException(e);
	      }
	    }
  }

  protected List<InternalAdfVariable> matchNode(TagNode node) throws AdfloadException {
    List<InternalAdfVariable> solvedVars = new ArrayList<InternalAdfVariable>();

    InternalAdfVariable solvedVar = null;
    InternalAdfVariable tempVar = null;
    for (AdfVariableMatcher matcher : m_variableMatchers) {
    	try {
    		tempVar = matcher.matchNode(node);    		
    	}
    	catch(HTMLParserException e) {
    		throw new AdfloadException(e);
    	}
      // The first matcher that returns a value adds it. After that, another matcher's result is
      // added only if that matcher reports itself fulfilled.
      if ((tempVar != null) && (solvedVar == null)) {
        solvedVar = tempVar;
        solvedVars.add(solvedVar);
      } else if (matcher.isFulfilled()) {
        solvedVars.add(tempVar);
      }
    }
    return solvedVars;
  }

}
