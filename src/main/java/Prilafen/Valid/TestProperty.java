/*
 * Provides a property test that always passes, plus the type metadata its _GetType returns through
 * the nested TestPropertyAttrib.
 */
package Prilafen.Valid;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class TestProperty extends Prilafen.Valid.TestBase implements Cloneable, ITypeableImplementable
{
	public TestProperty(Prilafen.Services.IOptions OptionsService)
	{
		super(OptionsService);
	}
	

    /**
     * Returns true without reading or changing TestData, so the result and differences stay as the
     * caller left them.
     */
    public boolean PerformTest(Prilafen.Valid.TestData TestData)
	{
		 boolean ret = false;
 
		 
		ret = true;
		return ret;
	}

	/**
	 * Returns the shared TestPropertyAttrib instance only when the runtime class is exactly
	 * TestProperty; a subclass instance gets null.
	 */
	public Type _GetType() throws ClassNotFoundException {
    Type type = null;
    if (TestProperty.thisClass == null)
      TestProperty.thisClass = Class.forName("Prilafen.Valid.TestProperty");
    if (TestProperty.thisClass == ((Object) this).getClass())
      type = TestPropertyAttrib._INSTANCE;
    return type;
  }
	
	public static final long serialVersionUID = 13303790L;

  public static final long versionSignature = 1592598101L;

  private static Class thisClass;

  public TestProperty(ITypeable proxy)
  {
    super(proxy);
  }

  /**
   * Registers metadata for PerformTest, the options constructor and the type name; no fields,
   * properties or events are registered.
   */
  public static class TestPropertyAttrib extends TypeInfo implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1592598101L;

    public static final TestPropertyAttrib _INSTANCE = createTestPropertyAttrib();

    public void createMethodData()
    {
      ParameterInfo[] pinfos = null;
      // Slot 0 describes the boolean return value and slot 1 the testData parameter.
      pinfos = new ParameterInfo[2];
      pinfos[0] = TypeInfo.createParameterInfo(null,"System.Boolean",0,0);
      pinfos[1] = TypeInfo.createParameterInfo("testData","Prilafen.Valid.TestData",1,0);
      addMethodData("PerformTest",null,198,0,null,null,pinfos);
    }

    public void createConstructorData()
    {
      ParameterInfo[] pinfos = null;
      pinfos = new ParameterInfo[2];
      pinfos[1] = TypeInfo.createParameterInfo("options","Prilafen.Services.IOptions",1,0);
      addConstructorData(".ctor",6278,0,null,null,pinfos);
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
      addTypeData("Prilafen.Valid.TestProperty","Framework",1048577,null);
    }

    public TestPropertyAttrib()
    {
    }

    public TestPropertyAttrib(ITypeable proxy)
    {
      super(proxy);
    }

    public static TestPropertyAttrib createTestPropertyAttrib() {
      return new TestPropertyAttrib();
    }
  }

}
