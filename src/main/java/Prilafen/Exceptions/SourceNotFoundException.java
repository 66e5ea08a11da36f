/*
 * Signals that a SourceLocator could not be resolved, keeping the locator so a handler can read
 * back which source failed. A nested TypeInfo subclass registers the getter, constructor,
 * read-only SourceLocator property and backing field as metadata. Through methodAttr_1 it also
 * reports a DebuggerHiddenAttribute on the getter. _GetType returns that shared metadata only when
 * the runtime class is exactly SourceNotFoundException.
 */
package Prilafen.Exceptions;

import Prilafen.DataObjects.Transform.SourceLocator;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Diagnostics.DebuggerHiddenAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public class SourceNotFoundException extends ExceptionBase implements Cloneable, ITypeableImplementable
{
   public static final long serialVersionUID = 13303790L;
   public static final long versionSignature = 1592598101L;
   private static Class thisClass;
   /**
    * Stored as given; a null locator is accepted and returned unchanged by the getter.
    */
   private SourceLocator m_sl;

   /**
    * No message is passed to ExceptionBase, so the detail of the failure lives only in the
    * locator.
    */
   public SourceNotFoundException(SourceLocator sl)
   {
      m_sl = sl;
   }

   public SourceLocator get_SourceLocator()
   {
      SourceLocator propRet = null;
      propRet = m_sl;
      return propRet;
   }

   public Type _GetType() throws ClassNotFoundException
   {
      Type attrInfo = null;
      if (thisClass == null)
      {
         thisClass = Class.forName("Prilafen.Exceptions.SourceNotFoundException");
      }
      // Subclasses get null, matching the pattern in ExceptionBase, so this metadata describes
      // only this exact class.
      if (thisClass != this.getClass())
      {

      }
      else
      {
         attrInfo = SourceNotFoundExceptionAttrib._INSTANCE;
      }
      return attrInfo;
   }

   public SourceNotFoundException(ITypeable extObj)
   {
      super(extObj);
   }

   public static class SourceNotFoundExceptionAttrib extends TypeInfo implements Cloneable
   {
      public static final long serialVersionUID = 13303790L;
      public static final long versionSignature = 1592598101L;
      public static final SourceNotFoundExceptionAttrib _INSTANCE;
      /**
       * Cached Type of DebuggerHiddenAttribute, resolved on the first methodAttr_1 call and reused
       * after.
       */
      private static Type debuggerHiddenType;

      static
      {
         _INSTANCE = createClass();
      }

      public SourceNotFoundExceptionAttrib()
      {
      }

      public void createMethodData()
      {
         ParameterInfo[] param = new ParameterInfo[1];
         param[0] = createParameterInfo(null, "Prilafen.DataObjects.Transform.SourceLocator", 0, 0);
         // The name methodAttr_1 links this getter to the callback below, which supplies its
         // custom attributes.
         addMethodData("get_SourceLocator", null, 2182, 0, "methodAttr_1", null, param);
      }

      public void createConstructorData()
      {
         ParameterInfo[] param = new ParameterInfo[2];
         param[1] = createParameterInfo("sl", "Prilafen.DataObjects.Transform.SourceLocator", 1, 0);
         addConstructorData(".ctor", 6278, 0, null, null, param);
      }

      public void createPropertyData()
      {
         // Only a getter name is given and the setter slot is null, so the property is read-only
         // in the metadata.
         addPropertyData("SourceLocator", "Prilafen.DataObjects.Transform.SourceLocator",
                         0, "get_SourceLocator", null, null, null);
      }

      public void createEventData()
      {
      }

      public void createFieldData()
      {
         addFieldData("m_sl", "Prilafen.DataObjects.Transform.SourceLocator", 1, null);
      }

      public void createTypeData()
      {
         addTypeData("Prilafen.Exceptions.SourceNotFoundException", "Framework", 1048577, null);
      }


      /**
       * Answers an attribute query for get_SourceLocator: with isDefined false it returns
       * attribute instances, and with isDefined true it reports only whether one applies. The
       * result always has one slot, which stays null when attribType cannot hold a
       * DebuggerHiddenAttribute.
       */
      public Object[] methodAttr_1(Type attribType, boolean isDefined)
      {
         try
         {
            Object[] customAttributes = new Object[1];
            Object obj = null;
            customAttributes = new Object[1];
            if (debuggerHiddenType == null)
            {
               debuggerHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
            }
            // Matches when a DebuggerHiddenAttribute could be stored in attribType, for instance
            // when attribType is that attribute or one of its base types.
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType)))
            {
               if (!isDefined)
               {
                  // A fresh attribute object is created on each instance query rather than shared.
                  obj = createDebuggerHiddenAttribute();
                  customAttributes[0] = obj;
               }
               else if (attribType != null)
               {
                  // For existence queries the slot carries a boxed true instead of an attribute
                  // object.
                  customAttributes[0] = Boxer.Box(true);
               }
            }
            return customAttributes;
         }
         catch (Throwable thrown)
         {
            // Any failure, including ClassNotFoundException from the type lookup, passes through
            // rethrow, so callers see the original throwable without this method declaring it.
            throw rethrow(thrown);
         }
      }

      public SourceNotFoundExceptionAttrib(ITypeable obj)
      {
         super(obj);
      }

      public static SourceNotFoundExceptionAttrib createClass()
      {
         return new SourceNotFoundExceptionAttrib();
      }

      public static DebuggerHiddenAttribute createDebuggerHiddenAttribute()
      {
         return new DebuggerHiddenAttribute();
      }

      // Rethrows any throwable unchanged without declaring it
      private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
      {
         // The cast is unchecked and erased, so the throwable is thrown as is. The method never
         // returns normally, which lets callers write throw rethrow(...) to satisfy the compiler.
         throw (T) thrown;
      }

   }

}
