package Prilafen.DataObjects;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

/**
 * Options are read by an integer key, with one getter per value type. A key should be read through
 * the getter that matches its type.
 */
public interface IVUOptions extends ITypeable {
  long serialVersionUID = 13303790L;
  long versionSignature = 1592598101L;
  /// <summary>
  /// Gets the integer Value of the specified option.
  /// </summary>
  /// <param name="option">The option for which to get the Value.</param>
  /// <returns>The Value of the option</returns>
  public int GetOptionInt(int option);
  /// <summary>
  /// Gets the Boolean Value of the specified option.
  /// </summary>
  /// <param name="option">The option for which to get the Value.</param>
  /// <returns>The Value of the option</returns>
  public boolean GetOptionBool(int option);
  /// <summary>
  /// Gets the string Value of the specified option.
  /// </summary>
  /// <param name="option">The option for which to get the Value.</param>
  /// <returns>The Value of the option</returns>
  public String GetOptionString(int option);
  /// <summary>
  /// Gets the double Value of the specified option.
  /// </summary>
  /// <param name="option">The option for which to get the Value.</param>
  /// <returns>The Value of the option</returns>
  public double GetOptionDouble(int option);
  /// <summary>
  /// Gets the Boolean Value of the specified option for a virtual user at run time.
  /// </summary>
  /// <param name="option">The option for which to get the Value.</param>
  /// <param name="vuId">The virtual user for which to get the Value.</param>
  /// <returns>An Option (set or unset) that is being checked in real time</returns>
  public boolean GetRuntimeOptionBool(int option, int vuId);
  /// <summary>
  /// Gets the delay to wait before an action.
  /// </summary>
  /// <param name="recordedDelay">The delay that was recorded before the action</param>
  /// <returns>The delay that will be made</returns>
  public double GetDelayTime(double recordedDelay);
  /**
   * Describes the methods of IVUOptions to the runtime type system. Each addMethodData entry must
   * match a method declared above by name and parameter order, so change both together.
   */
  class IVUOptionsAttrib extends TypeInfo implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;
    /**
     * One shared descriptor, built when the class loads and reused by every lookup.
     */
    public static final IVUOptionsAttrib _INSTANCE = (IVUOptionsAttrib.__CreateClass__0x00000000());
    public IVUOptionsAttrib()
    {
    }
    public void createMethodData()
    {
      ParameterInfo[] parms = null;
      ParameterInfo ret = null;
      // Slot 0 of each parms array holds the return type. Parameters start at slot 1, matching the
      // position number passed to createParameterInfo.
      ret = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
      parms = new ParameterInfo[2];
      parms[0] = ret;
      // The Java signature takes an int, but the metadata records the option as AgentOptionsEnum.
      // Callers must pass values of that enum.
      parms[1] = TypeInfo.createParameterInfo("option", "Prilafen.DataObjects.AgentOptionsEnum", 1, 0);
      this.addMethodData("GetOptionInt", null, 1478, 0, null, null, parms);
      ret = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
      parms = new ParameterInfo[2];
      parms[0] = ret;
      parms[1] = TypeInfo.createParameterInfo("option", "Prilafen.DataObjects.AgentOptionsEnum", 1, 0);
      this.addMethodData("GetOptionBool", null, 1478, 0, null, null, parms);
      ret = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
      parms = new ParameterInfo[2];
      parms[0] = ret;
      parms[1] = TypeInfo.createParameterInfo("option", "Prilafen.DataObjects.AgentOptionsEnum", 1, 0);
      this.addMethodData("GetOptionString", null, 1478, 0, null, null, parms);
      ret = TypeInfo.createParameterInfo(null, "System.Double", 0, 0);
      parms = new ParameterInfo[2];
      parms[0] = ret;
      parms[1] = TypeInfo.createParameterInfo("option", "Prilafen.DataObjects.AgentOptionsEnum", 1, 0);
      this.addMethodData("GetOptionDouble", null, 1478, 0, null, null, parms);
      ret = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
      parms = new ParameterInfo[3];
      parms[0] = ret;
      parms[1] = TypeInfo.createParameterInfo("option", "Prilafen.DataObjects.AgentOptionsEnum", 1, 0);
      // vuId is parameter position 2, so this array needs three slots: the return plus two
      // parameters.
      parms[2] = TypeInfo.createParameterInfo("vuId", "System.Int32", 2, 0);
      this.addMethodData("GetRuntimeOptionBool", null, 1478, 0, null, null, parms);
      ret = TypeInfo.createParameterInfo(null, "System.Double", 0, 0);
      parms = new ParameterInfo[2];
      parms[0] = ret;
      parms[1] = TypeInfo.createParameterInfo("recordedDelay", "System.Double", 1, 0);
      this.addMethodData("GetDelayTime", null, 1478, 0, null, null, parms);
    }
    public void createConstructorData()
    {
    }
    public void createPropertyData()
    {
    }
    public void createEventData()
    {
    }
    public void createFieldData()
    {
    }
    public void createTypeData()
    {
      this.addTypeData("Prilafen.DataObjects.IVUOptions", "Framework", 161, null);
    }
    public IVUOptionsAttrib(ITypeable A_1)
    {
      super(A_1);
    }
    public static IVUOptionsAttrib __CreateClass__0x00000000(){
      return new IVUOptionsAttrib();
    }
  }
}
