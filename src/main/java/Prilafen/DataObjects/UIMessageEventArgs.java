/*
 * Carries a UI message as event arguments: an int message code and an optional array of extra
 * arguments, both in public fields. The constructor stores the code and, only when the array is
 * non-empty, gives Args an array of its own. The nested UIMessageEventArgsAttrib describes the
 * constructor and the two fields to the clr.compiler type system. It also answers attribute
 * queries on the constructor's args parameter by reporting a ParamArrayAttribute for it.
 */
package Prilafen.DataObjects;

import clr.System.ArrayOps.CopyTo;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.EventArgs;
import system.ParamArrayAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public class UIMessageEventArgs extends EventArgs implements Cloneable, ITypeableImplementable {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;
    private static Class thisClassCache;

    /**
     * An int here, described in the metadata as Prilafen.DataObjects.UIMessageEnum.
     */
    public int Message;

    /**
     * Null when the constructor got an empty array, so readers must check for null rather than for
     * length 0.
     */
    public Object[] Args;

    public UIMessageEventArgs(final int msg, final Object[] args) {
        super();
        this.Message = msg;
        // A null args throws NullPointerException here; for an empty array the branch is skipped
        // and Args stays null. For three arguments, Args becomes a new length-3 array handed to
        // CopyTo with start index 0, so it is never the caller's array object.
        if (args.length > 0) {
            this.Args = new Object[args.length];
            CopyTo.CopyTo(args, this.Args, 0);
        }
    }

    // Type info is only returned for this exact class, not for subclasses.
    @Override
    public Type _GetType() throws ClassNotFoundException {
        if (thisClassCache == null) {
            thisClassCache = Class.forName("Prilafen.DataObjects.UIMessageEventArgs");
        }
        return ((thisClassCache != this.getClass() ? 0 : 1) != 0 ? UIMessageEventArgsAttrib._INSTANCE : null);
    }

    public UIMessageEventArgs(final ITypeable A_1) {
        super(A_1);
    }

    public static class UIMessageEventArgsAttrib extends TypeInfo implements Cloneable {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;
        public static final UIMessageEventArgsAttrib _INSTANCE = createAttrib();
        private static Type paramArrayAttributeType;

        public UIMessageEventArgsAttrib() {
            super();
        }

        @Override
        public void createMethodData() {
        }

        @Override
        public void createConstructorData() {
            Object ctor_Del = null;
            // Slot 1 describes msg and slot 2 describes args, each at its matching position; slot
            // 0 stays null.
            ParameterInfo[] constructorInfos = new ParameterInfo[3];
            constructorInfos[1] = TypeInfo.createParameterInfo("msg", "Prilafen.DataObjects.UIMessageEnum", 1, 0);
            constructorInfos[2] = TypeInfo.createParameterInfo("args", "System.Object[]", 2, 0);
            // This string is the prefix of constrAttr_1_p_2, whose suffix 2 is the slot that
            // describes args.
            super.addConstructorData(".ctor", 6278, 0, null, "constrAttr_1_p_", constructorInfos);
        }

        @Override
        public void createPropertyData() {
        }

        @Override
        public void createEventData() {
        }

        @Override
        public void createFieldData() {
            super.addFieldData("Message", "Prilafen.DataObjects.UIMessageEnum", 6, null);
            super.addFieldData("Args", "System.Object[]", 6, null);
        }

        @Override
        public void createTypeData() {
            super.addTypeData("Prilafen.DataObjects.UIMessageEventArgs", "Framework", 1048577, null);
        }

        // Attributes of the constructor's second parameter (the params array).
        public Object[] constrAttr_1_p_2(final Type attribType, final boolean isDefined) {
            // Returns a one-element array whose element stays null unless attribType is assignable
            // from ParamArrayAttribute; then it holds a new ParamArrayAttribute when isDefined is
            // false, or a boxed true when isDefined is true.
            try {
                Object[] attributes = null;
                attributes = new Object[1];
                // The ParamArrayAttribute type is resolved once and cached in a static field
                // shared by all calls.
                if (UIMessageEventArgsAttrib.paramArrayAttributeType == null) {
                    UIMessageEventArgsAttrib.paramArrayAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.ParamArrayAttribute")));
                }
                if (attribType.IsAssignableFrom(UIMessageEventArgsAttrib.paramArrayAttributeType)) {
                    if (!isDefined) {
                        attributes[0] = createParamArrayAttribute();
                    } else if (attribType != null) {
                        attributes[0] = Boxer.Box(true);
                    }
                }
                return attributes;
            } catch (Throwable thrown) {
                // Any throwable, including ClassNotFoundException from the lookup above, leaves
                // unchanged through rethrow.
                throw rethrow(thrown);
            }
        }

        public UIMessageEventArgsAttrib(final ITypeable A_1) {
            super(A_1);
        }

        public static UIMessageEventArgsAttrib createAttrib() {
            return new UIMessageEventArgsAttrib();
        }

        public static ParamArrayAttribute createParamArrayAttribute() {
            return new ParamArrayAttribute();
        }

        // Rethrows any throwable, including checked ones, without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
            // T is erased, so the cast never fails at runtime and the original throwable
            // propagates as-is; the RuntimeException return type only lets callers write throw
            // rethrow(...).
            throw (T) thrown;
        }

    }

}
