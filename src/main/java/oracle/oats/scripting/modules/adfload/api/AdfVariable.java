/*
 * Public handle for one variable to solve. The constructor builds an InternalAdfVariable from its
 * arguments, and every getter reads straight from that object, so the wrapper holds no state of
 * its own.
 */
package oracle.oats.scripting.modules.adfload.api;

import oracle.oats.scripting.modules.adfload.api.internal.InternalAdfVariable;
import oracle.oats.scripting.modules.http.api.HTTPService;

public class AdfVariable
{

  private InternalAdfVariable m_baseVariable;

  public AdfVariable(String variableName, AdfLoadService.VariableType variableType, int segmentIndex,
                     String xpath, String variableValue, int variableIndex,
                     HTTPService.EncodeOptions encodeOption) {
    m_baseVariable = new InternalAdfVariable(variableName, variableType, segmentIndex, xpath,
                                             variableValue, variableIndex, encodeOption);
  }

  /**
   * Returns the held internal object itself, which AdfSolveUtl passes to the solvers, so the
   * wrapper and the solvers share that one instance.
   */
  public InternalAdfVariable getInternalAdfVariable()
  {
    return m_baseVariable;
  }

  public String getName() {
    return m_baseVariable.getName();
  }

  public AdfLoadService.VariableType getType() {
    return m_baseVariable.getType();
  }

  public HTTPService.EncodeOptions getEncodeOption() {
    return m_baseVariable.getEncodeOption();
  }

  public String getValue() {
    return m_baseVariable.getValue();
  }

  public String getXPath() {
    return m_baseVariable.getXPath();
  }

  public int getSegmentIndex()
  {
    return m_baseVariable.getSegmentIndex();
  }

  public int getVariableIndex()
  {
    return m_baseVariable.getVariableIndex();
  }

  public String getRootName()
  {
    return m_baseVariable.getRootName();
  }
}
