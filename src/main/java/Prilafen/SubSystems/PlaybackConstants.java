/*
 * Holds two public string constants and a nested attrib that describes the class's public
 * no-argument constructor, the two fields and the type as metadata. _GetType loads the class by
 * name once, caches it, and hands out the shared description only when the instance's runtime
 * class is exactly this one.
 */
package Prilafen.SubSystems;

import clr.compiler.ITypeableImplementable;

public class PlaybackConstants extends system.Object implements Cloneable, ITypeableImplementable {

    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1592598101L;

    /**
     * These field names are repeated as strings in createFieldData, so renaming one means changing
     * it there as well.
     */
    public static final String ACTION_TIME = "Time";
    
    public static final String ACTION_DEBUG = "Debug";

    public static class PlaybackConstantsAttrib extends clr.compiler.TypeInfo
            implements Cloneable {

        public static final long serialVersionUID = 13303790L;

        public static final long versionSignature = 1592598101L;

        /**
         * This shared description instance is created when the class is initialised and is what
         * _GetType returns.
         */
        public static final PlaybackConstantsAttrib _INSTANCE = __CreateClass__0x00000000();

        @Override
        public void createMethodData() {
        }

        @Override
        public void createConstructorData() {
            // The constructor takes no parameters and returns nothing, so a single empty slot is
            // enough.
            system.Reflection.ParameterInfo[] _param;

            _param = new system.Reflection.ParameterInfo[1];

            // 6278: public, hide-by-sig, special name, runtime special name
            addConstructorData(".ctor",
                    6278,
                    0,
                    null,
                    null,
                    _param);
        }

        @Override
        public void createPropertyData() {
        }

        @Override
        public void createEventData() {
        }

        @Override
        public void createFieldData() {
            // 32854: public static literal with default value
            addFieldData("ACTION_TIME",
                    "System.String",
                    32854,
                    null);

            addFieldData("ACTION_DEBUG",
                    "System.String",
                    32854,
                    null);
        }

        @Override
        public void createTypeData() {
            // 1048577: public, before-field-init
            addTypeData("Prilafen.SubSystems.PlaybackConstants",
                    "Framework",
                    1048577,
                    null);
        }

        public PlaybackConstantsAttrib() {
        }

        public PlaybackConstantsAttrib(final clr.compiler.ITypeable type) {
            super(type);
        }

        public static PlaybackConstantsAttrib __CreateClass__0x00000000() {
            return new PlaybackConstantsAttrib();
        }

    }

    /**
     * This Class object is filled on the first _GetType call and reused afterwards, and it is the
     * only mutable state in the class.
     */
    private static Class thisClass = null;

    public PlaybackConstants() {
        super();
    }

    /**
     * The class is loaded by its string name, so a renamed package or class needs this string
     * changed too, or the call throws ClassNotFoundException.
     */
    public system.Type _GetType() throws java.lang.ClassNotFoundException {
        if (thisClass == null) {
            thisClass = Class.forName("Prilafen.SubSystems.PlaybackConstants");
        }

        // type info only for this exact class, not for subclasses
        boolean isThisClass = (thisClass == this.getClass());
        if (isThisClass) {
            return PlaybackConstantsAttrib._INSTANCE;
        } else {
            return null;
        }
    }

    /**
     * This passes a typeable through to the system.Object base instead of using the default
     * constructor.
     */
    public PlaybackConstants(final clr.compiler.ITypeable type) {
        super(type);
    }
}
