/*
 * Declares a licensing service contract whose methods take an int feature code, plus a host-ID
 * query and a feature-list getter, and nests a TypeInfo subclass that describes the same members
 * as CLR-style metadata. The metadata class registers each method with descriptors for its return
 * value and parameters. It exposes get_Licenses as the Licenses property and records the type
 * name, while constructors, events and fields register nothing. One shared metadata instance is
 * built when the nested class is initialized.
 */
package Prilafen.Services;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public interface ILicensing extends IService, ITypeable
{
    /**
     * The interface and its nested metadata class carry identical serialVersionUID and
     * versionSignature values, and interface fields are implicitly public static final.
     */
    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1592598101L;

    public void DisableFeature(int feature);

    public void EnableFeature(int feature);

    public String GetFeatureOption(int feature, String option);

    public boolean IsLicensable(int feature);

    public boolean ClaimLicense(int feature);

    public void ReleaseLicense(int feature);

    public String GetHostID();

    public int DaysUntilMaintenanceExpiration(int feature);

    /**
     * This getter is also the accessor named for the Licenses property in createPropertyData, so a
     * rename must change both string references.
     */
    public int[] get_Licenses();
        
    public static class ILicensingAttrib extends TypeInfo implements Cloneable
    {
        /**
         * Built eagerly through the static factory below when the nested class is initialized, so
         * every user shares this one metadata object.
         */
        public static final ILicensingAttrib _INSTANCE = createILicensingAttrib();

        public ILicensingAttrib()
        {

        }

        // Slot 0 of each parameter array describes the return value; void methods leave it empty
        @Override
        public void createMethodData()
        {
            ParameterInfo[] params = null;

            // Each array is one longer than the parameter count, and the third argument of
            // createParameterInfo matches the slot index (1 for feature here).
            params = new ParameterInfo[] { null, null };
            // Each int feature parameter is described as Prilafen.DataObjects.LicenseEnum, not as a
            // plain int.
            params[1] = createParameterInfo("feature", "Prilafen.DataObjects.LicenseEnum", 1, 0);
            addMethodData("DisableFeature", null, 1478, 0, null, null, params);

            params = new ParameterInfo[] { null, null };
            params[1] = createParameterInfo("feature", "Prilafen.DataObjects.LicenseEnum", 1, 0);
            addMethodData("EnableFeature", null, 1478, 0, null, null, params);

            // GetFeatureOption needs three slots: the String result, then feature and option in
            // declaration order.
            params = new ParameterInfo[] { null, null, null };
            params[0] = createParameterInfo(null, "System.String", 0, 0);
            params[1] = createParameterInfo("feature", "Prilafen.DataObjects.LicenseEnum", 1, 0);
            params[2] = createParameterInfo("option", "System.String", 2, 0);
            addMethodData("GetFeatureOption", null, 1478, 0, null, null, params);

            params = new ParameterInfo[] { null, null };
            params[0] = createParameterInfo(null, "System.Boolean", 0, 0);
            params[1] = createParameterInfo("feature", "Prilafen.DataObjects.LicenseEnum", 1, 0);
            addMethodData("IsLicensable", null, 1478, 0, null, null, params);

            params = new ParameterInfo[] { null, null };
            params[0] = createParameterInfo(null, "System.Boolean", 0, 0);
            params[1] = createParameterInfo("feature", "Prilafen.DataObjects.LicenseEnum", 1, 0);
            addMethodData("ClaimLicense", null, 1478, 0, null, null, params);

            params = new ParameterInfo[] { null, null };
            params[1] = createParameterInfo("feature", "Prilafen.DataObjects.LicenseEnum", 1, 0);
            addMethodData("ReleaseLicense", null, 1478, 0, null, null, params);

            // GetHostID takes no arguments, so its array holds only the return slot.
            params = new ParameterInfo[] { null };
            params[0] = createParameterInfo(null, "System.String", 0, 0);
            addMethodData("GetHostID", null, 1478, 0, null, null, params);

            params = new ParameterInfo[] { null, null };
            params[0] = createParameterInfo(null, "System.Int32", 0, 0);
            params[1] = createParameterInfo("feature", "Prilafen.DataObjects.LicenseEnum", 1, 0);
            addMethodData("DaysUntilMaintenanceExpiration", null, 1478, 0, null, null, params);

            params = new ParameterInfo[] { null };
            params[0] = createParameterInfo(null, "Prilafen.DataObjects.LicenseEnum[]", 0, 0);
            // This getter is registered with 3526, while the ordinary methods above use 1478.
            addMethodData("get_Licenses", null, 3526, 0, null, null, params);

        }

        @Override
        public void createConstructorData()
        {

        }

        @Override
        public void createPropertyData()
        {
            // Only get_Licenses is named as an accessor, which matches the interface declaring no
            // set_Licenses.
            addPropertyData("Licenses", "Prilafen.DataObjects.LicenseEnum[]", 0, "get_Licenses", null, null,
                null);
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
            // The registered name must stay equal to this interface's package plus simple name.
            addTypeData("Prilafen.Services.ILicensing", "Framework", 161, null);
        }

        public ILicensingAttrib(ITypeable typeable)
        {
            // Wraps an existing ITypeable through the TypeInfo constructor, unlike the no-argument
            // form used for _INSTANCE.
            super(typeable);
        }

        public static ILicensingAttrib createILicensingAttrib()
        {
            return new ILicensingAttrib();
        }

        public static final long serialVersionUID = 13303790L;

        public static final long versionSignature = 1592598101L;

    }
}
