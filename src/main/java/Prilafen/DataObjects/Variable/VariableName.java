/*
 * Hands out sequential names of the form var followed by a counter held in one static field shared
 * by every caller. A nested TypeInfo subclass registers that generator's metadata. _GetType
 * returns the shared metadata only when the runtime class is exactly VariableName.
 */
package Prilafen.DataObjects.Variable;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class VariableName extends system.Object implements Cloneable, ITypeableImplementable
{
   public static final long serialVersionUID = 13303790L;
   public static final long versionSignature = 1592598101L;
   private static Class thisClass;
   /**
    * Holds the number in the last name handed out; being static, it is shared by every caller
    * rather than kept per instance.
    */
   private static int m_value;

   protected VariableName()
   {
      // Because NewName increments before formatting, setting the counter to -1 makes the next
      // call yield var0.
      m_value = -1;
   }

   static public String NewName()
   {
      String strret = null;
      // The increment comes first, so the name carries the new value: with m_value at 4 the call
      // sets it to 5 and returns var5. If the protected constructor never ran, the field starts at
      // Java's default 0 and the first name is var1.
      m_value++;
      strret = StringStaticWrapper.Concat("var", String.valueOf(m_value));
      return strret;
   }

   public VariableName(ITypeable extObj)
   {
      super(extObj);
   }

   public Type _GetType() throws ClassNotFoundException
   {
      Type attrInfo = null;
      // The Class object is looked up by name once and cached for later calls.
      if (thisClass == null)
      {
         thisClass = Class.forName("Prilafen.DataObjects.Variable.VariableName");
      }
      // Subclasses get null here, so the shared metadata describes only VariableName itself.
      if (thisClass != this.getClass())
      {

      }
      else
      {
         attrInfo = VariableNameAttrib._INSTANCE;
      }
      return attrInfo;
   }

   public static class VariableNameAttrib extends TypeInfo implements Cloneable
   {
      public static final long serialVersionUID = 13303790L;
      public static final long versionSignature = 1592598101L;
      public static final VariableNameAttrib _INSTANCE;

      static
      {
         _INSTANCE = createClass();
      }

      public void createMethodData()
      {
         // Slot 0 holds the String return type, and NewName takes no arguments, so there are no
         // further slots.
         ParameterInfo[] param = new ParameterInfo[1];
         param[0] = createParameterInfo(null, "System.String", 0, 0);
         addMethodData("NewName", null, 150, 0, null, null, param);
      }

      public void createConstructorData()
      {
         ParameterInfo[] param = new ParameterInfo[1];
         // The single null slot stands for the constructor's result, so the registered constructor
         // takes no parameters.
         addConstructorData(".ctor", 6276, 0, null, null, param);
      }

      public void createPropertyData()
      {
      }

      public void createEventData()
      {
      }

      public void createFieldData()
      {
         addFieldData("m_value", "System.Int32", 17, null);
      }

      public void createTypeData()
      {
         addTypeData("Prilafen.DataObjects.Variable.VariableName", "Framework", 1048577, null);
      }

      public VariableNameAttrib()
      {
      }

      public VariableNameAttrib(ITypeable obj)
      {
         super(obj);
      }

      public static VariableNameAttrib createClass()
      {
         return new VariableNameAttrib();
      }

   }

}
