/*
 * Declares a localization service contract that covers string translation with substitution
 * values, translation of a form or a set of controls, resource-file selection, language listing
 * and reset. A nested TypeInfo describes these members as CLR-style metadata. Besides registering
 * methods, properties and the type, the metadata class supplies attribute lookups for the two
 * Object[] parameters that mark them with ParamArrayAttribute. createMethodData links I18n and the
 * array overload of GuiI18n to those lookups by a name prefix. The attribute type is resolved with
 * Class.forName on first use and cached in static fields.
 */
package Prilafen.Services;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.ParamArrayAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public interface ILocalization extends IService, ITypeable
{
    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1592598101L;

    /**
     * vars is a plain array in Java, but the metadata flags it with ParamArrayAttribute, so
     * CLR-side callers can treat it as a params argument.
     */
    public String I18n(String str, Object[] vars);

	public void GuiI18n(Object form);

	/**
	 * Both GuiI18n overloads share a name and differ only by Object versus Object[]; the metadata
	 * tells them apart by parameter descriptor and by the attribute lookup on the array form.
	 */
	public void GuiI18n(Object[] controls);

	public boolean SetResourceFile(String file);

	public String[] ListKnownLanguages();

	public String get_CurrentLanguage();

	public String get_DefaultLanguage();

	public void Reset();
	
    public static class ILocalizationAttrib extends TypeInfo implements Cloneable
    {
        /**
         * Created eagerly when the nested class is initialized, giving one shared metadata object.
         */
        public static final ILocalizationAttrib _INSTANCE = createILocalizationAttrib();

        public ILocalizationAttrib()
        {

        }

        // Attribute lookup for the "vars" parameter of I18n (ParamArray)
        public Object[] methodAttr_1_p_2(Type _t, boolean creat) {
            // The method name is the "methodAttr_1_p_" prefix given to I18n in createMethodData
            // plus 2, which is the slot of vars.
            try {
                // Slot 0 stays null unless _t is assignable from the ParamArrayAttribute type, so
                // asking for an unrelated attribute type yields {null}.
                Object[] ret=new Object[1];

                // The lookup repeats only until it first succeeds; a ClassNotFoundException from
                // Class.forName is rethrown unchecked by sneakyThrow.
                if (paramArrayAttrType==null)
                    paramArrayAttrType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.ParamArrayAttribute")));

                if (_t.IsAssignableFrom(Type.GetTypeFromHandle(paramArrayAttrType))) {
                    // With creat false the caller gets a fresh attribute instance; with creat true
                    // it gets only a boxed true.
                    if (!creat)
                        ret[0] = createParamArrayAttribute();
                    else if ((_t)!=null)
                        ret[0] = Boxer.Box(true);
                }

                return ret;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        // Attribute lookup for the "controls" parameter of GuiI18n(Object[]) (ParamArray)
        public Object[] methodAttr_3_p_1(Type _t, boolean creat) {
            // Mirrors methodAttr_1_p_2 with its own cache and factory; the name combines the
            // prefix "methodAttr_3_p_" with slot 1 of controls.
            try {
                Object[] ret=new Object[1];

                if (paramArrayAttrType2==null)
                    paramArrayAttrType2 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.ParamArrayAttribute")));

                if (_t.IsAssignableFrom(Type.GetTypeFromHandle(paramArrayAttrType2))) {
                    if (!creat)
                        ret[0] = createParamArrayAttribute2();
                    else if ((_t)!=null)
                        ret[0] = Boxer.Box(true);
                }

                return ret;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        // Cached System.ParamArrayAttribute types
        private static Type paramArrayAttrType;
        private static Type paramArrayAttrType2;

        public static ParamArrayAttribute createParamArrayAttribute() {
            // Each call returns a new instance, and the two factories behave identically.
            return new ParamArrayAttribute();
        }

        public static ParamArrayAttribute createParamArrayAttribute2() {
            return new ParamArrayAttribute();
        }

        // Slot 0 of each parameter array describes the return value; void methods leave it empty
        @Override
        public void createMethodData()
        {
            ParameterInfo[] params = null;

            params = new ParameterInfo[] { null, null, null };
            params[0] = createParameterInfo(null, "System.String", 0, 0);
            params[1] = createParameterInfo("str", "System.String", 1, 0);
            params[2] = createParameterInfo("vars", "System.Object[]", 2, 0);
            // Keep this prefix in step with the methodAttr_1_p_ method names, because it is the
            // only link from I18n to its vars attribute lookup.
            addMethodData("I18n", null, 1478, 0, null, "methodAttr_1_p_", params);

            params = new ParameterInfo[] { null, null };
            params[1] = createParameterInfo("form", "System.Object", 1, 0);
            addMethodData("GuiI18n", null, 1478, 0, null, null, params);

            params = new ParameterInfo[] { null, null };
            params[1] = createParameterInfo("controls", "System.Object[]", 1, 0);
            // The array overload points at methodAttr_3_p_, while the Object overload registered
            // just above passes null and so has no attribute lookup.
            addMethodData("GuiI18n", null, 1478, 0, null, "methodAttr_3_p_", params);

            params = new ParameterInfo[] { null, null };
            params[0] = createParameterInfo(null, "System.Boolean", 0, 0);
            params[1] = createParameterInfo("file", "System.String", 1, 0);
            addMethodData("SetResourceFile", null, 1478, 0, null, null, params);

            params = new ParameterInfo[] { null };
            params[0] = createParameterInfo(null, "System.String[]", 0, 0);
            addMethodData("ListKnownLanguages", null, 1478, 0, null, null, params);

            params = new ParameterInfo[] { null };
            params[0] = createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_CurrentLanguage", null, 3526, 0, null, null, params);

            params = new ParameterInfo[] { null };
            params[0] = createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_DefaultLanguage", null, 3526, 0, null, null, params);

            params = new ParameterInfo[] { null };
            // Reset has no return value and no parameters, so its single return slot stays null.
            addMethodData("Reset", null, 1478, 0, null, null, params);

        }

        @Override
        public void createConstructorData()
        {

        }

        @Override
        public void createPropertyData()
        {
            // Both language properties are getter-only, each tied to a get_ method registered with
            // 3526 in createMethodData.
            addPropertyData("CurrentLanguage", "System.String", 0, "get_CurrentLanguage", null, null, null);

            addPropertyData("DefaultLanguage", "System.String", 0, "get_DefaultLanguage", null, null, null);
        }

        @Override
        public void createEventData() {
        }

        @Override
        public void createFieldData()
        {

        }

        @Override
        public void createTypeData()
        {
            // The registered name must stay equal to this interface's package plus simple name.
            addTypeData("Prilafen.Services.ILocalization", "Framework", 161, null);
        }

        public ILocalizationAttrib(ITypeable typeable)
        {
            super(typeable);
        }

        public static ILocalizationAttrib createILocalizationAttrib()
        {
            return new ILocalizationAttrib();
        }

        // Rethrows any throwable without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
        {
            // The cast to T is erased at runtime, so the original throwable propagates unchanged
            // and no RuntimeException is ever returned; callers write "throw sneakyThrow(...)"
            // only to satisfy the compiler.
            throw (T) thrown;
        }

        public static final long serialVersionUID = 13303790L;

        public static final long versionSignature = 1592598101L;
    }
}
