/*
 * Holds one recorded Forms message: its method, name, value, two flags, and a map of named
 * parameter values with a parallel map of their types. addParameters splits a raw quoted,
 * comma-separated argument string. It names each value from the Parameters annotation on the
 * matching method of the element class, found by reflection. Status bar, window change and capture
 * form messages get fixed handling.
 */
package oracle.oats.scripting.modules.formsFT.common.api.internal.type;

import static oracle.oats.scripting.modules.formsFT.common.api.internal.constant.FormsFTConstant.ACTION_CAPTUREFORM;
import static oracle.oats.scripting.modules.formsFT.common.api.internal.constant.FormsFTConstant.ACTION_WINDOWCHANGE;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.formsFT.common.api.elements.AbstractComponent;
import oracle.oats.scripting.modules.formsFT.common.api.elements.OneBasedIndex;
import oracle.oats.scripting.modules.formsFT.common.api.elements.StatusBar;
import oracle.oats.scripting.modules.functionalTest.api.TestOperator;

public class MessageData {
  
  public static final String MESSAGE_PREFIX_FORMS = "OracleForms.";

  public String getMethod() {
    return method;
  }

  public void setMethod(String method) {
    this.method = method;
  }

  public boolean isMulti() {
    return multi;
  }

  public void setMulti(boolean multi) {
    this.multi = multi;
  }

  public boolean isHidden() {
    return hidden;
  }

  public void setHidden(boolean hidden) {
    this.hidden = hidden;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * Returns the live map rather than a copy, so changes a caller makes affect this object.
   */
  public Map<String, String> getParameters() {
    return parameters;
  }
  
  public Map<String, Class<?>> getParameterTypes() {
      return parameterTypes;
    }

  /**
   * Turns each backslash-quote pair into a plain quote, so say \"hi\" is stored as say "hi". A
   * null value is stored as null.
   */
  private void addParameter(String parameter, String value) {
    //Raw text might have escaped quotes.
    if(value != null)
      value = value.replaceAll("\\\\\"", "\"");
    this.parameters.put(parameter, value);
  }
  
  private void addParameterType(String parameter, Class<?> type) {
    this.parameterTypes.put(parameter, type);
  }
  
  

  public void addParameters(String methodName, String parameterString) {
    // Does nothing unless name, methodName and parameterString are all non-null, so name must be
    // set first.
    if(this.name != null && methodName != null && parameterString != null) {
      
      String testOpName = TestOperator.class.getName();
      String[] segs = testOpName.split("\\.");
      String testOpShortName = segs[segs.length - 1];
      int testOpPos = parameterString.indexOf(testOpShortName);
      String testOP = null;
      // The operator is split off only when its simple class name appears after position 0. For
      // a", TestOperator.X, parameterString becomes a and testOP keeps TestOperator.X.
      if(testOpPos > 0){
        testOP = parameterString.substring(testOpPos);
        segs = parameterString.split("\"[\\s]*,[\\s]*" + testOpShortName.substring(0, 1).toUpperCase());
        parameterString = segs[0];
      }
      
      String ELEM_PKG_NAME=AbstractComponent.class.getPackage().getName();
      String first=name.substring(0,1);
      // The name with its first character upper-cased, in the package of AbstractComponent, so
      // button maps to that package's Button class.
      String className=ELEM_PKG_NAME+"."+name.replaceFirst(first, first.toUpperCase());
      // Splits on quote, comma, quote, allowing spaces around the comma, into at most eight
      // pieces. The eighth piece keeps the rest unsplit.
      String[] parameters = parameterString.split("\"[\\s]*,[\\s]*\"", 8);
      if(!StatusBar.class.getName().equals(className))
      {
   // Only support String type
        Class[] parameterTypes = new Class[parameters.length];
      // Every value starts typed as String, and the last one as TestOperator when an operator was
      // split off. getMethod may then overwrite these with the declared types of the matched
      // method.
      for(int i = 0; i<parameterTypes.length;i++){
        parameterTypes[i] = String.class;
        if(testOP != null && i == (parameterTypes.length - 1))
            parameterTypes[i] = TestOperator.class;
      }
      // Any failure below is printed and ends processing, with pairs already added kept. Failures
      // include an unknown class, no matching method, a missing annotation, a count mismatch, or a
      // non-numeric one-based value.
      try {
        // Need get parameter name from annotation.  
        String[] parameterNames = null;
        String[] oneBasedParameterNames = null;
        if(!ACTION_WINDOWCHANGE.equals(methodName) && !ACTION_CAPTUREFORM.equals(methodName))
        {
          Class<?> clazz = Class.forName(className);
          Method method = getMethod(clazz, methodName, parameterTypes);
          Parameters methodParams = method.getAnnotation(Parameters.class);
          parameterNames = methodParams.ids();
          OneBasedIndex oneBased = method.getAnnotation(OneBasedIndex.class);
          if(oneBased != null)
            oneBasedParameterNames = oneBased.ids();
        }
        else
        {
          parameterNames = new String[]{"title"};
        }
        if(parameterNames != null && parameterNames.length > 0){
          // Values must match the annotated names one for one. For example, three ids with two
          // values throw before anything is stored.
          if(parameterNames.length != parameters.length){
            throw new Exception("Parameters mismatch: Parameter[" + parameterNames.length + "]<>" + "Value-[" + parameters.length + "]");
          }
          for(int i = 0; i< parameterNames.length; i++){
            String value = parameters[i];
            if(oneBasedParameterNames != null && oneBasedParameterNames.length > 0){
              for(int j = 0; j < oneBasedParameterNames.length; j ++){
                if (parameterNames[i].equals(oneBasedParameterNames[j])){
                  // A value whose name is listed in OneBasedIndex is raised by one, so 2 is stored
                  // as 3.
                  value = String.valueOf(Integer.valueOf(value.toString()).intValue() + 1);
                  break;
                }
              }
            }
            addParameter(parameterNames[i], value);
            addParameterType(parameterNames[i],parameterTypes[i]);
          }
        }
      } catch (Exception e) {
          e.printStackTrace();
      } 
    }
    else
    {
      // A status bar message stores the first value as statusText, with a fixed testName and a
      // matchOption of 0 typed as Short.
      String statusBarText = parameters[0];
      addParameter("testName", "FormsFT AutoValidation: Verify StatusBar text value");
      addParameterType("testName", String.class);
      addParameter("statusText", statusBarText);
      addParameterType("statusText", String.class);
      addParameter("matchOption", "0");
      addParameterType("matchOption", Short.class);
    }
     
    }
  }

/**
 * Picks the first public method with the requested name and arity, ignoring the types passed in.
 * It copies that method's declared types into the caller's array and returns null when nothing
 * matches.
 */
private Method getMethod(Class<?> clazz, String name, Class[] parameterTypes) {
  Method[] ms =  clazz.getMethods();
  for(Method method: ms){
    if(method.getName().equals(name)){
      Class[] cz = method.getParameterTypes();
      if(cz.length == parameterTypes.length){
        for(int i = 0; i < cz.length; i++){
          parameterTypes[i] = cz[i];
        }
        return method;
      }
    }
  }
  return null;
}

  /**
   * Merges into the existing map instead of replacing it. Existing keys are overwritten, and
   * parameterTypes is not touched.
   */
  public void setParameters(Map<String, String> parameters) {
    this.parameters.putAll(parameters);
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }
  
  public int getParameterSize(){
    if(this.parameters == null)
      return 0;
    
    return this.parameters.size();
  }
  
  private String method;
  private boolean multi;
  private boolean hidden;
  private String name;
  private String value;
  private Map<String, String> parameters = new HashMap<String, String>();
  private Map<String, Class<?>> parameterTypes = new HashMap<String, Class<?>>();
}
