/*
 * Declares the contract for an options service that keeps settings in named groups, reads and
 * writes those groups against a directory, and gets or sets typed values keyed by an int option
 * identifier, each with a default-value counterpart. The nested IOptionsAttrib mirrors every
 * interface member as runtime type data by passing name strings and parameter descriptions to
 * inherited add calls. Because those strings are not checked by the compiler, any change to a
 * signature here must be repeated by hand in the matching metadata entry below.
 */
package Prilafen.Services;

import Prilafen.DataObjects.IVUOptions;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Collections.ArrayList;
import system.Drawing.Rectangle;
import system.Reflection.ParameterInfo;

/**
 * Extending ITypeable is what pairs this interface with the TypeInfo subclass nested at the end of
 * the file.
 */
public interface IOptions extends Prilafen.Services.IService, ITypeable
{
  /**
   * Interface fields are implicitly public static final; both values are repeated in
   * IOptionsAttrib and should be kept equal to them.
   */
  long serialVersionUID = 13303790L;
  long versionSignature = 1592598101L;
  void Reset();
  void Dump();
  /**
   * The global variants below take only a directory, while these take a group name as well.
   */
  void ReadGroup(String directory, String groupName);
  void ReadGlobalGroup(String directory);
  void WriteGroup(String directory, String groupName);
  void WriteGlobalGroup(String directory);
  void ReadAllGroups(String directory);
  void WriteAllGroups(String directory);
  void ReadDefaultGroups(String directory);
  void CreateGroup(String newGroupName);
  /**
   * Differs from CreateGroup only in its name; the shown code gives no other contract.
   */
  void CreateGroupFromDefaults(String newGroupName);
  void RemoveGroup(String groupName);
  void RenameGroup(String oldGroupName, String newGroupName);
  String[] GetGroupNames();
  boolean GroupExists(String groupName);
  void SetActiveGroup(String groupName);
  void ResetActiveGlobalGroup();
  void ResetActiveScriptGroup();
  /**
   * The option identifier is a plain int here, so any int compiles; the metadata types it as an
   * enum.
   */
  boolean IsGlobalOption(int optionName);
  /**
   * Java picks the overload by argument type at compile time: SetOption(id, 5) and SetOption(id,
   * 'a') take the int version, SetOption(id, 5L) widens to the double version, and an Integer
   * object is unboxed to the int version.
   */
  void SetOption(int optionName, String optionValue);
  void SetOption(int optionName, int optionValue);
  void SetOption(int optionName, double optionValue);
  void SetOption(int optionName, boolean optionValue);
  void SetOption(int optionName, Rectangle optionValue);
  void SetOptionToDefaultValue(int optionName);
  /**
   * No generic getter exists, so the caller must know each option's value type and call the
   * matching typed method.
   */
  String GetOptionString(int optionName);
  int GetOptionInteger(int optionName);
  double GetOptionDouble(int optionName);
  boolean GetOptionBool(int optionName);
  Rectangle GetOptionRectangle(int optionName);
  /**
   * These mirror the five getters above one for one, keyed by the same int identifier.
   */
  String GetDefaultOptionString(int optionName);
  int GetDefaultOptionInteger(int optionName);
  double GetDefaultOptionDouble(int optionName);
  boolean GetDefaultOptionBool(int optionName);
  Rectangle GetDefaultOptionRectangle(int optionName);
  ArrayList GetActiveOptionList();
  /**
   * Two overloads share this name, taking either two group names or a single one; the metadata
   * registers both under the same name.
   */
  ArrayList GetDifferences(String firstGroupName, String secondGroupName);
  ArrayList GetDifferences(String groupName);
  /**
   * The get_ prefix matches the property getter name linked to VUOptions in createPropertyData.
   */
  IVUOptions get_VUOptions();

  /**
   * Cloneable is declared but no clone override appears in this class.
   */
  public static class IOptionsAttrib extends TypeInfo implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;
    /**
     * Built through the factory with the no-arg constructor, so this shared instance carries no
     * subclass instance.
     */
    public static final IOptionsAttrib _INSTANCE = __CreateClass__0x00000000();

    /**
     * Hands the implementing object to TypeInfo, unlike the no-arg form used by _INSTANCE.
     */
    public IOptionsAttrib(final ITypeable subclassInstance)
    {
      super(subclassInstance);
    }

    public IOptionsAttrib()
    {
    }

    /**
     * Only this factory feeds _INSTANCE; it returns a new object on each call.
     */
    public static IOptionsAttrib __CreateClass__0x00000000()
    {
      return new IOptionsAttrib();
    }

    // 1478: public | virtual | hidebysig | newslot | abstract; 3526 adds specialname.
    // Slot 0 of each parameter array describes the return value (null for void).
    public void createMethodData()
    {
      // Entries follow the interface's declaration order, and the return slot counts toward the
      // array, so a no-argument void method still gets a one-element array.
      addMethodData("Reset", null, 1478, 0, null, null, new ParameterInfo[]{
          null
          });
      addMethodData("Dump", null, 1478, 0, null, null, new ParameterInfo[]{
          null
          });
      // The position argument equals the array index: directory is 1 and groupName is 2, while the
      // return slot uses 0.
      addMethodData("ReadGroup", null, 1478, 0, null, null, new ParameterInfo[]{
          null, TypeInfo.createParameterInfo("directory", "System.String", 1, 0), TypeInfo.createParameterInfo("groupName", "System.String", 2, 0)
          });
      addMethodData("ReadGlobalGroup", null, 1478, 0, null, null, new ParameterInfo[]{
          null, TypeInfo.createParameterInfo("directory", "System.String", 1, 0)
          });
      addMethodData("WriteGroup", null, 1478, 0, null, null, new ParameterInfo[]{
          null, TypeInfo.createParameterInfo("directory", "System.String", 1, 0), TypeInfo.createParameterInfo("groupName", "System.String", 2, 0)
          });
      addMethodData("WriteGlobalGroup", null, 1478, 0, null, null, new ParameterInfo[]{
          null, TypeInfo.createParameterInfo("directory", "System.String", 1, 0)
          });
      addMethodData("ReadAllGroups", null, 1478, 0, null, null, new ParameterInfo[]{
          null, TypeInfo.createParameterInfo("directory", "System.String", 1, 0)
          });
      addMethodData("WriteAllGroups", null, 1478, 0, null, null, new ParameterInfo[]{
          null, TypeInfo.createParameterInfo("directory", "System.String", 1, 0)
          });
      addMethodData("ReadDefaultGroups", null, 1478, 0, null, null, new ParameterInfo[]{
          null, TypeInfo.createParameterInfo("directory", "System.String", 1, 0)
          });
      addMethodData("CreateGroup", null, 1478, 0, null, null, new ParameterInfo[]{
          null, TypeInfo.createParameterInfo("newGroupName", "System.String", 1, 0)
          });
      addMethodData("CreateGroupFromDefaults", null, 1478, 0, null, null, new ParameterInfo[]{
          null, TypeInfo.createParameterInfo("newGroupName", "System.String", 1, 0)
          });
      addMethodData("RemoveGroup", null, 1478, 0, null, null, new ParameterInfo[]{
          null, TypeInfo.createParameterInfo("groupName", "System.String", 1, 0)
          });
      addMethodData("RenameGroup", null, 1478, 0, null, null, new ParameterInfo[]{
          null, TypeInfo.createParameterInfo("oldGroupName", "System.String", 1, 0), TypeInfo.createParameterInfo("newGroupName", "System.String", 2, 0)
          });
      // A method with no parameters and a return value has only its slot 0 entry, with a null
      // name.
      addMethodData("GetGroupNames", null, 1478, 0, null, null, new ParameterInfo[]{
          TypeInfo.createParameterInfo(null, "System.String[]", 0, 0)
          });
      addMethodData("GroupExists", null, 1478, 0, null, null, new ParameterInfo[]{
          TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0), TypeInfo.createParameterInfo("groupName", "System.String", 1, 0)
          });
      addMethodData("SetActiveGroup", null, 1478, 0, null, null, new ParameterInfo[]{
          null, TypeInfo.createParameterInfo("groupName", "System.String", 1, 0)
          });
      addMethodData("ResetActiveGlobalGroup", null, 1478, 0, null, null, new ParameterInfo[]{
          null
          });
      addMethodData("ResetActiveScriptGroup", null, 1478, 0, null, null, new ParameterInfo[]{
          null
          });
      // The Java signatures take an int for optionName, but the metadata records it as
      // Prilafen.DataObjects.OptionsEnum. Callers going through this metadata see the enum type,
      // not int.
      addMethodData("IsGlobalOption", null, 1478, 0, null, null, new ParameterInfo[]{
          TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0), TypeInfo.createParameterInfo("optionName", "Prilafen.DataObjects.OptionsEnum", 1, 0)
          });
      // The five SetOption entries share a name and differ only in the slot 2 type, which is how
      // the overloads stay distinct in this metadata.
      addMethodData("SetOption", null, 1478, 0, null, null, new ParameterInfo[]{
          null, TypeInfo.createParameterInfo("optionName", "Prilafen.DataObjects.OptionsEnum", 1, 0), TypeInfo.createParameterInfo("optionValue", "System.String", 2, 0)
          });
      addMethodData("SetOption", null, 1478, 0, null, null, new ParameterInfo[]{
          null, TypeInfo.createParameterInfo("optionName", "Prilafen.DataObjects.OptionsEnum", 1, 0), TypeInfo.createParameterInfo("optionValue", "System.Int32", 2, 0)
          });
      addMethodData("SetOption", null, 1478, 0, null, null, new ParameterInfo[]{
          null, TypeInfo.createParameterInfo("optionName", "Prilafen.DataObjects.OptionsEnum", 1, 0), TypeInfo.createParameterInfo("optionValue", "System.Double", 2, 0)
          });
      addMethodData("SetOption", null, 1478, 0, null, null, new ParameterInfo[]{
          null, TypeInfo.createParameterInfo("optionName", "Prilafen.DataObjects.OptionsEnum", 1, 0), TypeInfo.createParameterInfo("optionValue", "System.Boolean", 2, 0)
          });
      addMethodData("SetOption", null, 1478, 0, null, null, new ParameterInfo[]{
          null, TypeInfo.createParameterInfo("optionName", "Prilafen.DataObjects.OptionsEnum", 1, 0), TypeInfo.createParameterInfo("optionValue", "System.Drawing.Rectangle", 2, 0)
          });
      // Takes only the enum-typed identifier, with a null return slot because the Java method is
      // void.
      addMethodData("SetOptionToDefaultValue", null, 1478, 0, null, null, new ParameterInfo[]{
          null, TypeInfo.createParameterInfo("optionName", "Prilafen.DataObjects.OptionsEnum", 1, 0)
          });
      addMethodData("GetOptionString", null, 1478, 0, null, null, new ParameterInfo[]{
          TypeInfo.createParameterInfo(null, "System.String", 0, 0), TypeInfo.createParameterInfo("optionName", "Prilafen.DataObjects.OptionsEnum", 1, 0)
          });
      addMethodData("GetOptionInteger", null, 1478, 0, null, null, new ParameterInfo[]{
          TypeInfo.createParameterInfo(null, "System.Int32", 0, 0), TypeInfo.createParameterInfo("optionName", "Prilafen.DataObjects.OptionsEnum", 1, 0)
          });
      addMethodData("GetOptionDouble", null, 1478, 0, null, null, new ParameterInfo[]{
          TypeInfo.createParameterInfo(null, "System.Double", 0, 0), TypeInfo.createParameterInfo("optionName", "Prilafen.DataObjects.OptionsEnum", 1, 0)
          });
      addMethodData("GetOptionBool", null, 1478, 0, null, null, new ParameterInfo[]{
          TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0), TypeInfo.createParameterInfo("optionName", "Prilafen.DataObjects.OptionsEnum", 1, 0)
          });
      addMethodData("GetOptionRectangle", null, 1478, 0, null, null, new ParameterInfo[]{
          TypeInfo.createParameterInfo(null, "System.Drawing.Rectangle", 0, 0), TypeInfo.createParameterInfo("optionName", "Prilafen.DataObjects.OptionsEnum", 1, 0)
          });
      // The default getters repeat the return types of the current-value getters from 159 to 171
      // in the same order.
      addMethodData("GetDefaultOptionString", null, 1478, 0, null, null, new ParameterInfo[]{
          TypeInfo.createParameterInfo(null, "System.String", 0, 0), TypeInfo.createParameterInfo("optionName", "Prilafen.DataObjects.OptionsEnum", 1, 0)
          });
      addMethodData("GetDefaultOptionInteger", null, 1478, 0, null, null, new ParameterInfo[]{
          TypeInfo.createParameterInfo(null, "System.Int32", 0, 0), TypeInfo.createParameterInfo("optionName", "Prilafen.DataObjects.OptionsEnum", 1, 0)
          });
      addMethodData("GetDefaultOptionDouble", null, 1478, 0, null, null, new ParameterInfo[]{
          TypeInfo.createParameterInfo(null, "System.Double", 0, 0), TypeInfo.createParameterInfo("optionName", "Prilafen.DataObjects.OptionsEnum", 1, 0)
          });
      addMethodData("GetDefaultOptionBool", null, 1478, 0, null, null, new ParameterInfo[]{
          TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0), TypeInfo.createParameterInfo("optionName", "Prilafen.DataObjects.OptionsEnum", 1, 0)
          });
      addMethodData("GetDefaultOptionRectangle", null, 1478, 0, null, null, new ParameterInfo[]{
          TypeInfo.createParameterInfo(null, "System.Drawing.Rectangle", 0, 0), TypeInfo.createParameterInfo("optionName", "Prilafen.DataObjects.OptionsEnum", 1, 0)
          });
      addMethodData("GetActiveOptionList", null, 1478, 0, null, null, new ParameterInfo[]{
          TypeInfo.createParameterInfo(null, "System.Collections.ArrayList", 0, 0)
          });
      // Slot 0 here is the ArrayList return type; the two GetDifferences entries differ by
      // parameter count.
      addMethodData("GetDifferences", null, 1478, 0, null, null, new ParameterInfo[]{
          TypeInfo.createParameterInfo(null, "System.Collections.ArrayList", 0, 0), TypeInfo.createParameterInfo("firstGroupName", "System.String", 1, 0), TypeInfo.createParameterInfo("secondGroupName", "System.String", 2, 0)
          });
      addMethodData("GetDifferences", null, 1478, 0, null, null, new ParameterInfo[]{
          TypeInfo.createParameterInfo(null, "System.Collections.ArrayList", 0, 0), TypeInfo.createParameterInfo("groupName", "System.String", 1, 0)
          });
      // This entry uses 3526 rather than 1478 because it backs the VUOptions property registered
      // in createPropertyData.
      addMethodData("get_VUOptions", null, 3526, 0, null, null, new ParameterInfo[]{
          TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.IVUOptions", 0, 0)
          });
    }

    /**
     * An interface has no constructors, so nothing is registered here.
     */
    public void createConstructorData()
    {
    }

    public void createPropertyData()
    {
      // Ties the VUOptions property to the get_VUOptions entry by name; the interface declares no
      // matching setter, so no setter name is passed.
      addPropertyData("VUOptions", "Prilafen.DataObjects.IVUOptions", 0, "get_VUOptions", null, null, null);
    }

    /**
     * The interface declares no events, so this stays empty.
     */
    public void createEventData()
    {
    }

    /**
     * The two constants on the interface are not registered here as field data.
     */
    public void createFieldData()
    {
    }

    public void createTypeData()
    {
      // 161: public | interface | abstract
      addTypeData("Prilafen.Services.IOptions", "Framework", 161, null);
    }
  }
}
