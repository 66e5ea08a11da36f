package oracle.oats.scripting.modules.browser.api.result;

import oracle.oats.scripting.modules.basic.api.StepResult;

/**
 * tweak the BrowserResult
 */
public class BrowserResult extends StepResult {

  /**
   * Creates a new <code>BrowserResult</code> with the given step name,
   * typed as an other result.
   * 
   * @param stepName the name of the step
   */
  public BrowserResult(String stepName) {

    super(stepName);
    
    // Every browser result is typed as OtherResult regardless of the step.
    setResultType(ResultType.OtherResult);
  }

  /**
   * serialVersionUID
   */
  private static final long serialVersionUID = 1L;

}
