/*
 * Declares a contract of nine methods that take script or job descriptors, report a dirty flag and
 * act on the loaded content, and pairs it with a nested TypeInfo subclass that describes the same
 * methods as metadata. The metadata class builds one ParameterInfo array per method and registers
 * it with addMethodData. Slot 0 of each array is reserved for the return type, and later slots
 * hold the parameters in declaration order. Constructor, property, event and field descriptions
 * are all left empty because the interface declares none of them.
 */
package Prilafen.DataObjects;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public interface IVsaServer extends ITypeable {
  long serialVersionUID = 13303790L;
  long versionSignature = 1592598101L;
  public void LoadScript(VsaScriptInfo scriptInfo);
  public void LoadJob(VsaScriptInfo jobInfo);
  public boolean IsDirty();
  public void Unload();
  public void Save();
  public void Compile();
  public void CreateVsaAction(int pageIndex, String actionName);
  public void Rename(String newName);
  public void Destroy();
  class IVsaServerAttrib extends TypeInfo implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;
    /**
     * A single shared metadata instance, built when the nested class is initialized.
     */
    public static final IVsaServerAttrib _INSTANCE = (IVsaServerAttrib.__CreateClass__0x00000000());
    public IVsaServerAttrib()
    {
    }
    public void createMethodData()
    {
      ParameterInfo[] parms = null;
      ParameterInfo ret = null;
      // Void methods leave slot 0 null. In this interface only IsDirty fills it, with its Boolean
      // return type.
      parms = new ParameterInfo[2];
      parms[1] = TypeInfo.createParameterInfo("scriptInfo", "Prilafen.DataObjects.VsaScriptInfo", 1, 0);
      this.addMethodData("LoadScript", null, 1478, 0, null, null, parms);
      parms = new ParameterInfo[2];
      parms[1] = TypeInfo.createParameterInfo("jobInfo", "Prilafen.DataObjects.VsaScriptInfo", 1, 0);
      this.addMethodData("LoadJob", null, 1478, 0, null, null, parms);
      ret = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
      // A length of 1 means the method takes no parameters and the array holds only the return
      // slot.
      parms = new ParameterInfo[1];
      parms[0] = ret;
      this.addMethodData("IsDirty", null, 1478, 0, null, null, parms);
      parms = new ParameterInfo[1];
      this.addMethodData("Unload", null, 1478, 0, null, null, parms);
      parms = new ParameterInfo[1];
      this.addMethodData("Save", null, 1478, 0, null, null, parms);
      parms = new ParameterInfo[1];
      this.addMethodData("Compile", null, 1478, 0, null, null, parms);
      // Each parameter's recorded position matches its array index, so pageIndex goes at slot 1
      // with position 1 and actionName at slot 2 with position 2.
      parms = new ParameterInfo[3];
      parms[1] = TypeInfo.createParameterInfo("pageIndex", "System.Int32", 1, 0);
      parms[2] = TypeInfo.createParameterInfo("actionName", "System.String", 2, 0);
      this.addMethodData("CreateVsaAction", null, 1478, 0, null, null, parms);
      parms = new ParameterInfo[2];
      parms[1] = TypeInfo.createParameterInfo("newName", "System.String", 1, 0);
      this.addMethodData("Rename", null, 1478, 0, null, null, parms);
      parms = new ParameterInfo[1];
      this.addMethodData("Destroy", null, 1478, 0, null, null, parms);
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
      // Registers the interface's full name with the "Framework" string and the flag value 161,
      // the same value the IVUOptions metadata uses.
      this.addTypeData("Prilafen.DataObjects.IVsaServer", "Framework", 161, null);
    }
    public IVsaServerAttrib(ITypeable A_1)
    {
      super(A_1);
    }
    public static IVsaServerAttrib __CreateClass__0x00000000(){
      return new IVsaServerAttrib();
    }
  }
}
