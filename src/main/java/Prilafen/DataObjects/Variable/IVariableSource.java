/*
 * Declares a contract for objects that carry a Guid Id and can create named Variable instances. A
 * nested TypeInfo subclass registers that contract's methods, its Id property and its type name as
 * metadata. Its builder methods are instance methods that nothing in this file calls.
 */
package Prilafen.DataObjects.Variable;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Guid;
import system.Reflection.ParameterInfo;

public interface IVariableSource extends ITypeable
{
   static final long serialVersionUID = 13303790L;
   static final long versionSignature = 1592598101L;
   Guid get_Id();
   void set_Id(system.Guid value);
   public Variable CreateVariable(String name);
   public static class IVariableSourceAttrib extends TypeInfo implements Cloneable
   {
      public static final long serialVersionUID = 13303790L;
      public static final long versionSignature = 1592598101L;
      public static final IVariableSourceAttrib _INSTANCE;
      static
      {
         // Built once when the nested class initializes, so every reader shares one metadata
         // object.
         _INSTANCE = createClass();
      }

      public void createMethodData()
      {
         ParameterInfo[] param;
         // Slot 0 of each parameter array describes the return value and later slots the real
         // parameters, so each array is one larger than the argument count, for example size 2 for
         // CreateVariable's single name argument.
         param = new ParameterInfo[1];
         param[0] = createParameterInfo(null, "System.Guid", 0, 0);
         addMethodData("get_Id", null, 3526, 0, null, null, param);
         param = new ParameterInfo[2];
         // set_Id returns nothing, so slot 0 stays null and only the value parameter at position 1
         // is filled.
         param[1] = createParameterInfo("value", "System.Guid", 1, 0);
         addMethodData("set_Id", null, 3526, 0, null, null, param);
         param = new ParameterInfo[2];
         param[0] = createParameterInfo(null, "Prilafen.DataObjects.Variable.Variable", 0, 0);
         param[1] = createParameterInfo("name", "System.String", 1, 0);
         addMethodData("CreateVariable", null, 1478, 0, null, null, param);
      }

      public void createConstructorData()
      {
      }

      public void createPropertyData()
      {
         // Ties the Id property to the getter and setter names registered in createMethodData, so
         // those names must match exactly.
         addPropertyData("Id", "System.Guid", 0, "get_Id", "set_Id", null, null);
      }

      public void createEventData()
      {
      }

      public void createFieldData()
      {
      }

      public void createTypeData()
      {
         addTypeData("Prilafen.DataObjects.Variable.IVariableSource", "Framework", 161, null);
      }

      public IVariableSourceAttrib()
      {
      }

      public IVariableSourceAttrib(ITypeable obj)
      {
         super(obj);
      }

      public static IVariableSourceAttrib createClass()
      {
         return new IVariableSourceAttrib();
      }

   }

}
