/*
 * Fills script variables from one ADF response body. Each requested variable goes either to the
 * rich-component path, which searches an AdfComponentModel built from the content, or to the DOM
 * path handled by InternalADFVariablesSolver. Every solved value passes through
 * getLastValueByEncodeOption before it is stored under the variable's name. All DOM variables are
 * solved and stored before any component variable is looked at, so a component failure leaves the
 * DOM results already set.
 */
package oracle.oats.scripting.modules.adfload.api.internal;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.adfload.api.AdfLoadService;
import oracle.oats.scripting.modules.adfload.api.AdfVariable;
import oracle.oats.scripting.modules.adfload.api.exceptions.AdfloadException;
import oracle.oats.scripting.modules.adfload.api.internal.model.AdfComponentModel;
import oracle.oats.scripting.modules.adfload.api.internal.model.AdfComponentSearcher;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.EncodingException;
import oracle.oats.scripting.modules.http.api.HTTPService;
import oracle.oats.scripting.modules.http.api.internal.EncodingUtil;
import oracle.oats.scripting.modules.http.api.internal.InternalEncodeOptions;
import oracle.oats.scripting.modules.http.api.internal.URLUtil;

public class AdfSolveUtl
{
  public static void internalHandleAdfVariables(String adfContent,
                                                List<AdfVariable> pathsToSolve,
                                                Variables variables) throws AbstractScriptException
  {
    List<InternalAdfVariable> componentVariables = new ArrayList<InternalAdfVariable>();
    List<InternalAdfVariable> domVariables = new ArrayList<InternalAdfVariable>();

    // parse the adfs and bind with internal
    for (AdfVariable adfVar : pathsToSolve) {
      // Only RICHCOMPONENT goes to the component model; every other type, including LINK and
      // INPUT, is solved from the DOM.
      if (adfVar.getType() == AdfLoadService.VariableType.RICHCOMPONENT) {
        componentVariables.add(adfVar.getInternalAdfVariable());
      } else
        domVariables.add(adfVar.getInternalAdfVariable());
    }
    
    // Distinguish two types of parsing and if one type of parsing failed, only throw one error
    if (!domVariables.isEmpty()) {
      List<InternalAdfVariable> solveVariables = InternalADFVariablesSolver.getInstance()
          .solveVariables(adfContent, domVariables);
      // A count that differs from the request count triggers a name check. If nothing was solved,
      // the error names the first DOM variable; otherwise it names the first requested variable
      // whose name appears in no solved result. If every name is present despite the size
      // difference, no error is thrown.
      if (solveVariables.size() != domVariables.size()) {
        if (solveVariables.isEmpty())
          throw AdfloadException.solveDomXPathError(domVariables.get(0).getXPath(),
              domVariables.get(0).getName());
        else
          for (InternalAdfVariable domVariable : domVariables) {
            boolean isSolved = false;
            for (InternalAdfVariable solveVariable : solveVariables) {
              if (domVariable.getName().equals(solveVariable.getName())) {
                isSolved = true;
                break;
              }
            }
            if (!isSolved)
              throw AdfloadException.solveDomXPathError(domVariable.getXPath(),
                  domVariable.getName());
          }
      }
      for (InternalAdfVariable solveVariable : solveVariables) {
        HTTPService.EncodeOptions encodeOption = solveVariable.getEncodeOption();
        String lastValue = AdfSolveUtl.getLastValueByEncodeOption(solveVariable.getValue(),
                                                                  solveVariable.getXPath(),
                                                                  encodeOption);
        // When two solved variables share a name, the later one overwrites the earlier.
        variables.set(solveVariable.getName(), lastValue);
      }
    }

    // if component parsing failed, only throw one error
    if (!componentVariables.isEmpty()) {
      // The model is built once from the full content and reused for every component variable.
      AdfComponentModel model = new AdfComponentModel(adfContent);
      for (InternalAdfVariable componentVariable : componentVariables) {
        String value = "";
        try {
          value = AdfComponentSearcher.solveValueWithXPath(model.getRootNode(),
                                                           componentVariable.getXPath());
        } catch (AdfloadException e) {
          // The searcher's own message is replaced by one naming the XPath and the variable, and
          // the first failing variable ends the loop.
          throw AdfloadException.SolveXPathErrorWithName(componentVariable.getXPath(),
              componentVariable.getName());
        }
        HTTPService.EncodeOptions encodeOption = componentVariable.getEncodeOption();
        String lastValue = AdfSolveUtl.getLastValueByEncodeOption(value,
                                                                  componentVariable.getXPath(),
                                                                  encodeOption);
        variables.set(componentVariable.getName(), lastValue);
      }
    }
  }
  
  /**
   * Normalizes a solved value for storage. When the XPath matches URLUtil's URL pattern and the
   * value is non-null, it is first passed through stripDotFromUrlString. A null or None option
   * returns the value as is, and XMLDecode applies one XML decode. Any other option XML-decodes
   * the raw ADF value first and then applies that option, so the value is decoded once and encoded
   * once.
   */
  private static String getLastValueByEncodeOption(String lastValue, String xpath, HTTPService.EncodeOptions encodeOption) throws EncodingException, AdfloadException  {
    boolean isURLPattern = URLUtil.isURLXPattern(xpath);
    if(isURLPattern && lastValue != null){
      lastValue = URLUtil.stripDotFromUrlString(lastValue);
    }
    if(encodeOption != null && encodeOption != HTTPService.EncodeOptions.None) { 
      // decode the ADF-related value first
      if(encodeOption != HTTPService.EncodeOptions.XMLDecode)
        lastValue = EncodingUtil.encode(lastValue, InternalEncodeOptions.XMLDecode);
      // use the encodeOption to encode the ADF value
      lastValue = EncodingUtil.encode(lastValue, encodeOption.toInternal());
    }
    return lastValue;
  }
}
