package oracle.oats.scripting.modules.adfload.api;

import java.util.Arrays;
import java.util.List;

import oracle.oats.scripting.modules.adfload.api.exceptions.AdfloadException;
import oracle.oats.scripting.modules.adfload.api.internal.ADFDownloadRresourceParser;
import oracle.oats.scripting.modules.adfload.api.internal.AdfSolveUtl;
import oracle.oats.scripting.modules.adfload.api.internal.SessionActivateValidator;
import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.ErrorRecoveryAction;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.IScriptService;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.NameValueData;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.annotations.APIElementType;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.http.api.HTTPService;
import oracle.oats.scripting.modules.http.api.HttpVarAttachedData;
import oracle.oats.scripting.modules.http.api.Response;
import oracle.oats.scripting.modules.http.api.internal.InternalParamUtil;

/**
 * The service to solve the AdfVariable. The AdfVariable solution will be
 * solved according to this procedure first, retrive AdfVariable's xpath first,
 * give the specified index, service will try to find the attribute value first,
 * if attribute value cannot be found, service will try to find the inner text
 * second. If nothing can be found, service will throw exception
 */
public class AdfLoadService implements IScriptService
{
  private HTTPService m_http; // the HTTPService to handle session based scenario

  /**
   * Enum to represent the type of variables
   */
  public enum VariableType {
    /**
     * Represent a link type of AdfVariable
     */
    LINK,
    /**
     * Represent a Form action type of AdfVariable
     */
    FORMACTION,
    /**
     * Represent a frame src type of AdfVariable
     */
    FRAMESRC,
    /**
     * Represent a input type of AdfVariable
     */
    INPUT,
    /**
     * Represent a textarea type of AdfVariable
     */
    TEXTAREA,
    /**
     * Represent a Option type of AdfVariable
     */
    OPTION,
    /**
     * Represent a adf rich component type of AdfVariable
     */
    RICHCOMPONENT
  }
  /**
   * The current virtual user
   */
  private IteratingVUser m_vu = null;

  /**
   * implement method for IScriptService
   * 
   * @param vu
   */
  public void setCurrentVUser(IteratingVUser vu) {
    // Only the first call wires up the HTTP service, the session validator and the download
    // parser; later calls only swap the virtual user, so the validator and parser are not added
    // twice.
    if (m_vu == null) {
      m_http = (HTTPService) vu.scriptServices.get(HTTPService.class);
      // add session based validator
      SessionActivateValidator actValidatior = new SessionActivateValidator();
      m_http.addValidator(actValidatior);
      m_http.getInternalService().addDownloadResourceParser(new ADFDownloadRresourceParser());
    }
    // Assigned after the null check so that check sees whether a user was ever set, not the new
    // one.
    m_vu = vu;
  }

  /**
   * To be removed. Validate the HTTP response to ensure it is good
   * @param response : the response to check
   * @throws AbstractScriptException : throws an exception if the response is not valid
   */
  @Deprecated
  public void validate(Response response) throws AbstractScriptException
  {
    // Depends on setCurrentVUser having run first; until then m_http is null.
    m_http.validate(response);
  }

  /**
   * To be removed. Get the current virtual user
   * @return : IteratingVUser
   */
  @Deprecated
  public IteratingVUser getCurrentVUSer()
  {
    return m_vu;
  }

  /**
   * Solve the group of adfs to retrive the adf values.
   * 
   * @param adfVariables
   *          the AdfVariable metadata to be filed, the return result will be
   *          stored into the variables
   * @throws AbstractScriptException
   *           if the specified xpath cannot be retrieved
   */
  @APIElementType(element = "oracle.oats.scripting.modules.adfload.modelElements.AdfVarGroupElement")
  public void solveGroupAdf(AdfVariable... adfVariables) throws AbstractScriptException
  {

    // A call with no arguments gives an empty list, and nothing is solved.
    List<AdfVariable> pathsToSolve = Arrays.asList(adfVariables);
    long startTime = System.currentTimeMillis();
    AttachedData attached = new AttachedData();

    try {
      handleAdfVariables(pathsToSolve);
    } catch (AdfloadException e) {
      // The exception message doubles as the step name; text from "using xpath" on is cut, along
      // with the character before it, so the step shows only the leading part.
      String stepName = e.getLocalizedMessage();
      if (stepName != null) {
        int stepNameIndex = stepName.indexOf("using xpath");
        if (stepNameIndex != -1) {
          // If the phrase were at index 0, this would be substring(0, -1) and would throw; the
          // message is expected to have text before it.
          stepName = stepName.substring(0, stepNameIndex - 1);
        }
        // The step is added before the result is recorded, so the failure shows under its own node
        // in the result tree.
        createNewStepResult(stepName, StepResult.ResultType.VariableResult);
      }
      // A FAIL result is set before handleException so the recovery handler sees the failure as
      // the last result.
      Result solveResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, e, attached,
                                                           e.getLocalizedMessage());
      m_vu.setLastResult(solveResult);

      /* Honor Recommended Action */
      ErrorRecoveryAction action = m_vu.handleException(e);
      // The recovery action sets the recorded result code; the exception is rethrown only when
      // the action is neither Warn nor Ignore.
      if (action == ErrorRecoveryAction.Warn) {
        solveResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, e, attached,
                                                      e.getLocalizedMessage());
        m_vu.setLastResult(solveResult);
      } else if (action == ErrorRecoveryAction.Ignore) {
        solveResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, e, attached,
                                                      e.getLocalizedMessage());
        m_vu.setLastResult(solveResult);
      } else {
        solveResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, e, attached,
                                                      e.getLocalizedMessage());
        m_vu.setLastResult(solveResult);
        throw e;
      }
      return;
    }
    // Reached only when every variable was solved, or when handleAdfVariables returned early
    // because the service or user is not set.
    Result solveResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, attached, "");
    m_vu.setLastResult(solveResult);
  }

  /**
   * Create a {@link StepResult} and add it to the result tree.
   * @param newStepName : the name of the created <link>StepResult</link>.
   * @param type The type of StepResult being created.
   * @return A parent StepResult that needs to be updated.
   *         The virtual user's top StepResult if the created StepResult was added directly to it.
   */
  protected StepResult createNewStepResult(String newStepName, StepResult.ResultType type)
  {
    // Returns the parent of the node the step was added to, or the user's top step when there was
    // no last step.
    StepResult pageResult = null;
    StepResult findResult = new StepResult(newStepName);
    findResult.setResultType(type);

    StepResult parentStepResult = null;

    // if the Step is new create a StepResult and add it to the current tree
    parentStepResult = m_vu.stepResult.getLastStepResult();
    // With no earlier step, the new step goes directly under the top result, and variable steps
    // get an empty name/value attachment of the HTTP variable type.
    if (parentStepResult != null) {
      // Find action are children of the last parent
      parentStepResult.addStep(findResult);

      // Set the page as the last page
      pageResult = parentStepResult.getParent();
    } else {
      // Find variables get added to the Attached Data
      if (type.equals(StepResult.ResultType.VariableResult)) {
        findResult.setAttachedData(new NameValueData(HttpVarAttachedData.DATA_TYPE));
      }

      m_vu.stepResult.addStep(findResult);
      // Set the page as the last page
      pageResult = m_vu.stepResult;
    }

    return pageResult;
  }

  /**
   * Get an AdfVariable instance
   * 
   * @param name
   *          A name of the variable filled with this value
   * @param xpath
   *          The xpath to retrive the specified value
   * @param variableValue
   *          The value of the adf variable, should use tab to separate same
   *          name properties, main use for testlab realtime mechanism
   * @param segmentIndex
   *          The segment index should now be focused for the current xpath
   * @param variableIndex
   *          The variable index should now be focused for the given name in specified xpath, this parameter is used to locate the specified attribute/adf property using index
   * @param variableType
   *          The type of the variable, different type will use different result
   *          element, see {@link VariableType}
   * @param encodeOption
   *          The additional encode option, this is just for the internal result
   *          storation format, this value will be encoded in a pre-defined
   *          encoding type for ADF procedure, and then use additional encode
   *          option to store it in the variables
   * @return the created AdfVariable
   * @throws AbstractScriptException
   */
  public AdfVariable getAdfVariable(String name, String xpath, String variableValue,
                                    int segmentIndex, int variableIndex, VariableType variableType,
                                    HTTPService.EncodeOptions encodeOption) throws AbstractScriptException
  {
    String tranXpath = xpath;
    // Variable references in the xpath are resolved now, using the current settings, so the stored
    // xpath is already concrete.
    tranXpath = InternalParamUtil.transform(xpath, m_vu.variables,
                                            m_vu.settings.getUseRecordedValue(),
                                            m_vu.settings.getIsUsingDatabank(), m_vu);
    return new AdfVariable(name, variableType, segmentIndex, tranXpath, variableValue,
                           variableIndex, encodeOption);
  }

  /**
   * handle AdfVariable
   * 
   * @param pathsToSolve
   * @throws AbstractScriptException
   */
  private void handleAdfVariables(List<AdfVariable> pathsToSolve) throws AbstractScriptException
  {

    // Silently does nothing when the service was never bound to a user; no variable is set and no
    // error is raised.
    if (m_http == null || m_vu == null || m_vu.variables == null)
      return;

    String adfContent = "";
    // Always reads the most recent HTTP response, so this must run right after the request whose
    // page holds the values.
    adfContent = m_http.getLastResponseContents();
    AdfSolveUtl.internalHandleAdfVariables(adfContent, pathsToSolve, m_vu.variables);
  }

}
