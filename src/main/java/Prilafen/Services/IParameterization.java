/*
 * Declares a service contract for parameterization operations and a nested TypeInfo subclass that
 * describes that contract as runtime metadata. The metadata class registers every interface method
 * with a ParameterInfo array: slot 0 describes the return value and is left null for void methods,
 * and slots 1 to n describe the parameters in declaration order. createTypeData registers the
 * interface's full name. LoadExpressions alone is registered with an attribute key, and
 * methodAttr_12_p_2 answers attribute queries by reporting ParamArrayAttribute. A single shared
 * instance is built eagerly when the nested class initializes.
 */
package Prilafen.Services;

import Prilafen.DataObjects.Databank.DatabankGroupCollection;
import Prilafen.DataObjects.Scripts.Property;
import Prilafen.DataObjects.Variable.Variable;
import Prilafen.DataObjects.Variable.VariableCollection;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.ObjectRefWrapper;
import system.ParamArrayAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Every method except Reset takes an Object id as its first argument; Reset takes no arguments.
 */
public interface IParameterization extends IService, ITypeable {
  /**
   * Interface fields are implicitly public static final; the nested class repeats both values
   * unchanged.
   */
  long serialVersionUID = 13303790L;

  long versionSignature = 1592598101L;

  void Register(Object id, boolean active);

  void Release(Object id);

  Object Evaluate(Object id, String text);

  String Substitution(Object id, Property pro);

  void RegisterDatabankGroups(Object id, DatabankGroupCollection dbgroups);

  void RegisterVariables(Object id, VariableCollection varColn);

  void AddVariable(Object id, Variable var);

  void LoadDatabanks(Object id);

  boolean AdvanceDatabanks(Object id);

  void GotoDatabankIteration(Object id, int iteration);

  int GetDatabankIterationNumber(Object id);

  /**
   * The metadata for this method carries an attribute key, so its types array is the only
   * parameter described with an extra attribute.
   */
  void LoadExpressions(Object id, system.Type[] types);

  void AddExpression(Object id, system.Type type);

  Object EvaluateExpression(Object id, String expr);

  void Reset();

  /**
   * Java has no by-reference parameters, so the looked-up value comes back through the
   * ObjectRefWrapper, separately from the boolean return.
   */
  boolean GetValue(Object id, String varName, ObjectRefWrapper value);

  boolean SetValue(Object id, String varName, String value);

  public static class IParameterizationAttrib extends TypeInfo  implements java.lang.Cloneable{
  
    public static final long serialVersionUID = 13303790L;
    
    public static final long versionSignature = 1592598101L;
    
    /**
     * Built through the static factory during class initialization, so every use of _INSTANCE
     * shares one metadata object.
     */
    public static final IParameterizationAttrib _INSTANCE = createIParameterizationAttrib();
    
    public IParameterizationAttrib( ) {
      super();
    }
    
    /**
     * Each array is one longer than the method's parameter count because slot 0 is reserved for
     * the return value; the third argument to createParameterInfo repeats the slot index. For
     * example, Register has two parameters, so it gets a three-slot array: slot 0 stays null
     * (void), slot 1 is id and slot 2 is active.
     */
    public void createMethodData() {
      Object customAttrs = null;
      Object paramAttrs = null;
      Object customAttrs0 = null;
      Object customAttrs1 = null;
      Object customAttrs2 = null;
      Object customAttrs3 = null;
      Object customAttrs4 = null;
      Object customAttrs5 = null;
      Object customAttrs6 = null;
      Object customAttrs7 = null;
      Object customAttrs8 = null;
      Object customAttrs9 = null;
      Object customAttrs10 = null;
      Object customAttrs11 = null;
      Object customAttrs12 = null;
      Object customAttrs13 = null;
      Object customAttrs14 = null;
      // Method: Register, Params: 2
      ParameterInfo[] params0 = new ParameterInfo[3];
      params0[1] = TypeInfo.createParameterInfo("id", "System.Object", 1, 0);
      params0[2] = TypeInfo.createParameterInfo("active", "System.Boolean", 2, 0);
      this.addMethodData("Register", null, 1478, 0, null, null, params0);
      // Method: Release, Params: 1
      ParameterInfo[] params1 = new ParameterInfo[2];
      params1[1] = TypeInfo.createParameterInfo("id", "System.Object", 1, 0);
      this.addMethodData("Release", null, 1478, 0, null, null, params1);
      // Method: Evaluate, Params: 2
      ParameterInfo[] params2 = new ParameterInfo[3];
      // Non-void methods fill slot 0 with an unnamed entry at position 0 that carries the return
      // type, here System.Object.
      params2[0] = TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
      params2[1] = TypeInfo.createParameterInfo("id", "System.Object", 1, 0);
      params2[2] = TypeInfo.createParameterInfo("varName", "System.String", 2, 0);
      this.addMethodData("Evaluate", null, 1478, 0, null, null, params2);
      // Method: Substitution, Params: 2
      ParameterInfo[] params3 = new ParameterInfo[3];
      params3[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
      params3[1] = TypeInfo.createParameterInfo("id", "System.Object", 1, 0);
      params3[2] = TypeInfo.createParameterInfo("data", "Prilafen.DataObjects.Scripts.Property", 2, 0);
      this.addMethodData("Substitution", null, 1478, 0, null, null, params3);
      // Method: RegisterDatabankGroups, Params: 2
      ParameterInfo[] params4 = new ParameterInfo[3];
      params4[1] = TypeInfo.createParameterInfo("id", "System.Object", 1, 0);
      params4[2] = TypeInfo.createParameterInfo("groups", "Prilafen.DataObjects.Databank.DatabankGroupCollection", 2, 0);
      this.addMethodData("RegisterDatabankGroups", null, 1478, 0, null, null, params4);
      // Method: RegisterVariables, Params: 2
      ParameterInfo[] params5 = new ParameterInfo[3];
      params5[1] = TypeInfo.createParameterInfo("id", "System.Object", 1, 0);
      params5[2] = TypeInfo.createParameterInfo("variables", "Prilafen.DataObjects.Variable.VariableCollection", 2, 0);
      this.addMethodData("RegisterVariables", null, 1478, 0, null, null, params5);
      // Method: AddVariable, Params: 2
      ParameterInfo[] params6 = new ParameterInfo[3];
      params6[1] = TypeInfo.createParameterInfo("id", "System.Object", 1, 0);
      params6[2] = TypeInfo.createParameterInfo("variable", "Prilafen.DataObjects.Variable.Variable", 2, 0);
      this.addMethodData("AddVariable", null, 1478, 0, null, null, params6);
      // Method: LoadDatabanks, Params: 1
      ParameterInfo[] params7 = new ParameterInfo[2];
      params7[1] = TypeInfo.createParameterInfo("id", "System.Object", 1, 0);
      this.addMethodData("LoadDatabanks", null, 1478, 0, null, null, params7);
      // Method: AdvanceDatabanks, Params: 1
      ParameterInfo[] params8 = new ParameterInfo[2];
      params8[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
      params8[1] = TypeInfo.createParameterInfo("id", "System.Object", 1, 0);
      this.addMethodData("AdvanceDatabanks", null, 1478, 0, null, null, params8);
      // Method: GotoDatabankIteration, Params: 2
      ParameterInfo[] params9 = new ParameterInfo[3];
      params9[1] = TypeInfo.createParameterInfo("id", "System.Object", 1, 0);
      params9[2] = TypeInfo.createParameterInfo("iterationNumber", "System.Int32", 2, 0);
      this.addMethodData("GotoDatabankIteration", null, 1478, 0, null, null, params9);
      // Method: GetDatabankIterationNumber, Params: 1
      ParameterInfo[] params10 = new ParameterInfo[2];
      params10[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
      params10[1] = TypeInfo.createParameterInfo("id", "System.Object", 1, 0);
      this.addMethodData("GetDatabankIterationNumber", null, 1478, 0, null, null, params10);
      // Method: LoadExpressions, Params: 2
      ParameterInfo[] params11 = new ParameterInfo[3];
      params11[1] = TypeInfo.createParameterInfo("id", "System.Object", 1, 0);
      params11[2] = TypeInfo.createParameterInfo("types", "System.Type[]", 2, 0);
      // This is the only registration with a non-null sixth argument, the key string that links
      // LoadExpressions to the attribute method below.
      this.addMethodData("LoadExpressions", null, 1478, 0, null, "methodAttr_12_p_", params11);
      // Method: AddExpression, Params: 2
      ParameterInfo[] params12 = new ParameterInfo[3];
      params12[1] = TypeInfo.createParameterInfo("id", "System.Object", 1, 0);
      params12[2] = TypeInfo.createParameterInfo("type", "System.Type", 2, 0);
      this.addMethodData("AddExpression", null, 1478, 0, null, null, params12);
      // Method: EvaluateExpression, Params: 2
      ParameterInfo[] params13 = new ParameterInfo[3];
      params13[0] = TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
      params13[1] = TypeInfo.createParameterInfo("id", "System.Object", 1, 0);
      params13[2] = TypeInfo.createParameterInfo("expression", "System.String", 2, 0);
      this.addMethodData("EvaluateExpression", null, 1478, 0, null, null, params13);
      // Method: Reset, Params: 0
      ParameterInfo[] params14 = new ParameterInfo[1];
      this.addMethodData("Reset", null, 1478, 0, null, null, params14);
      // Method: GetValue, Params: 3
      ParameterInfo[] params15 = new ParameterInfo[4];
      params15[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
      params15[1] = TypeInfo.createParameterInfo("id", "System.Object", 1, 0);
      params15[2] = TypeInfo.createParameterInfo("varName", "System.String", 2, 0);
      // This is the only parameter registered with a nonzero last argument; in the Java signature
      // it corresponds to the ObjectRefWrapper.
      params15[3] = TypeInfo.createParameterInfo("varValue", "System.String", 3, 32770);
      this.addMethodData("GetValue", null, 1478, 0, null, null, params15);
      // Method: SetValue, Params: 3
      ParameterInfo[] params16 = new ParameterInfo[4];
      params16[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
      params16[1] = TypeInfo.createParameterInfo("id", "System.Object", 1, 0);
      params16[2] = TypeInfo.createParameterInfo("varName", "System.String", 2, 0);
      params16[3] = TypeInfo.createParameterInfo("newValue", "System.String", 3, 0);
      this.addMethodData("SetValue", null, 1478, 0, null, null, params16);
    }
    
    /**
     * Constructor, property, event and field data register nothing for this interface.
     */
    public void createConstructorData() {
    }
    
    public void createPropertyData() {
    }
    
    public void createEventData() {
    }
    
    public void createFieldData() {
    }
    
    public void createTypeData() {
      // Registers the interface under its full dotted name in the "Framework" group.
      this.addTypeData("Prilafen.Services.IParameterization", "Framework", 161, null);
    }
    
    // Looked up by name through the "methodAttr_12_p_" key registered for LoadExpressions
    public Object[] methodAttr_12_p_2(system.Type attributeType, boolean bDefined) {
      // Every Throwable, checked or not, goes to rethrow, so the method declares no exceptions.
      try  {
        Object obj = null;
        // The array always has exactly one slot, whatever the query.
        Object[] attributes = new Object[1];
        // The ParamArrayAttribute type is resolved only on the first call and stored in the static
        // cache for later calls.
        if (cachedParamArrayType == null) {
          // Class.forName needs a Java class name, so the System-style type name is first
          // converted with TypeUtils.getJavaClassName.
          cachedParamArrayType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.ParamArrayAttribute")));
        }
        // IsAssignableFrom matches when the requested type is ParamArrayAttribute itself or one of
        // its base types, so asking for System.Attribute also matches.
        if (attributeType.IsAssignableFrom(cachedParamArrayType)) {
          // When bDefined is false, the caller receives a fresh attribute instance; when it is
          // true, the slot holds a boxed true instead.
          if (bDefined == false) {
            attributes[0] = createParamArrayAttribute();
          }
          else {
            if (attributeType != null) {
              attributes[0] = Boxer.Box(true);
            }
          }
        }
        // When the requested type does not match, the caller gets the one-element array with a
        // null slot, not an empty array.
        return attributes;
      }
      catch (Throwable ___ex) {
        // rethrow never returns normally; writing it as a throw expression lets the compiler treat
        // this branch as ending the method.
        throw rethrow(___ex);
      }
    }
    
    /**
     * This is a static field, so every IParameterizationAttrib instance shares the resolved type.
     */
    private static system.Type cachedParamArrayType;
    
    /**
     * Passes the given ITypeable straight to the TypeInfo constructor.
     */
    public IParameterizationAttrib(ITypeable arg) {
      super(arg);
    }
    
    public static IParameterizationAttrib createIParameterizationAttrib() {
      return new IParameterizationAttrib();
    }
    
    /**
     * Each call returns a new ParamArrayAttribute; nothing is cached.
     */
    public static ParamArrayAttribute createParamArrayAttribute() {
      return new ParamArrayAttribute();
    }
    
    /**
     * The unchecked cast to T, inferred as an unchecked type at each call site, lets checked
     * exceptions pass through without being wrapped or declared. The RuntimeException return type
     * exists only so callers can write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
      throw (T)t;
    }
  }
}
