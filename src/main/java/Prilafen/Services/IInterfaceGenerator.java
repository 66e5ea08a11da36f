/*
 * Declares a contract with a licensing check, a Publish call that takes an output URL and returns
 * a string, and a Query call that tests a URL. IInterfaceGeneratorAttrib records these members as
 * runtime type metadata through TypeInfo. IsLicensed is described twice: as the get_IsLicensed
 * method and as a property bound to that getter.
 */
package Prilafen.Services;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public interface IInterfaceGenerator extends ITypeable
{
  // Static fields
  //--------------

  final static long serialVersionUID = 13303790;
  /**
   * These int literals widen to long, so the values equal the L-suffixed constants in IDom.
   */
  final static long versionSignature = 1592598101;

  // Interface properties and methods
  //---------------------------------

  boolean get_IsLicensed();
  String Publish(String outUrl);
  boolean Query(String url);

  public static class IInterfaceGeneratorAttrib extends TypeInfo implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;
    public static final IInterfaceGeneratorAttrib _INSTANCE;

    public IInterfaceGeneratorAttrib()
    {
      super();
    }

    @Override
    public void createMethodData()
    {
      // get_IsLicensed is registered with a different numeric argument from Publish and Query, and
      // createPropertyData names it as the getter of IsLicensed.
      addMethodData("get_IsLicensed", null, 3526, 0, null, null, new ParameterInfo[] { createParameterInfo(null, "System.Boolean", 0, 0)});
      addMethodData("Publish", null, 1478, 0, null, null, new ParameterInfo[] { createParameterInfo(null, "System.String", 0, 0), createParameterInfo("outUrl", "System.String", 1, 0)});
      addMethodData("Query", null, 1478, 0, null, null, new ParameterInfo[] { createParameterInfo(null, "System.Boolean", 0, 0), createParameterInfo("url", "System.String", 1, 0)});
    }

    @Override
    public void createConstructorData()
    {
    }

    @Override
    public void createPropertyData()
    {
      // The getter string must match the method name registered above, and the setter slot is
      // null, so no setter is described.
      addPropertyData("IsLicensed", "System.Boolean", 0, "get_IsLicensed", null, null, null);
    }

    @Override
    public void createEventData()
    {
    }

    @Override
    public void createFieldData()
    {
    }

    @Override
    public void createTypeData()
    {
      addTypeData("Prilafen.Services.IInterfaceGenerator", "Framework", 161, null);
    }

    public IInterfaceGeneratorAttrib(ITypeable A_1)
    {
      super(A_1);
    }

    public static IInterfaceGeneratorAttrib __CreateClass__0x00000000()
    {
      return new IInterfaceGeneratorAttrib();
    }

    static
    {
      _INSTANCE = __CreateClass__0x00000000();
    }
  }

}
