/*
 * Stores five timing values for a request, one double each for DNS lookup, connect, first byte,
 * redirect and complete, through plain getters and setters with no range checks. The fields have
 * no initializers, so each reads 0.0 until set, and a value is kept exactly as given, negatives
 * and NaN included. The nested ThinRequestTimersAttrib describes the no-argument constructor, the
 * five properties, their accessor methods and the private fields to the clr.compiler type system
 * by name, and _GetType returns its single shared instance. ThinRequestResult holds an object of
 * this class in its RequestTimers property.
 */
package Prilafen.DataObjects;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ThinRequestTimers extends system.Object implements Cloneable, ITypeableImplementable {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;
    /**
     * Class object for this type, filled on the first _GetType call and shared by all instances.
     */
    private static Class thisClassCache;

    /**
     * This class fixes no unit; it keeps whatever double the caller passes to set_DNSLookup.
     */
    private double m_dnsLookup;

    private double m_connect;

    private double m_firstByte;

    private double m_redirect;

    private double m_complete;

    /**
     * Leaves all five timers at Java's default 0.0, so a timer that was never set looks the same
     * as one set to 0.0.
     */
    public ThinRequestTimers() {
        super();
    }

    public double get_DNSLookup() {
        double result = 0.0;
        result = this.m_dnsLookup;
        return result;
    }

    public void set_DNSLookup(final double value) {
        this.m_dnsLookup = value;
    }

    public double get_Connect() {
        double result = 0.0;
        result = this.m_connect;
        return result;
    }

    public void set_Connect(final double value) {
        this.m_connect = value;
    }

    public double get_FirstByte() {
        double result = 0.0;
        result = this.m_firstByte;
        return result;
    }

    public void set_FirstByte(final double value) {
        this.m_firstByte = value;
    }

    public double get_Redirect() {
        double result = 0.0;
        result = this.m_redirect;
        return result;
    }

    public void set_Redirect(final double value) {
        this.m_redirect = value;
    }

    public double get_Complete() {
        double result = 0.0;
        result = this.m_complete;
        return result;
    }

    public void set_Complete(final double value) {
        this.m_complete = value;
    }

    // Type info is only returned for this exact class, not for subclasses.
    @Override
    public Type _GetType() throws ClassNotFoundException {
        // Looked up by name once; if the lookup throws ClassNotFoundException the cache stays null
        // and the next call retries.
        if (thisClassCache == null) {
            thisClassCache = Class.forName("Prilafen.DataObjects.ThinRequestTimers");
        }
        // Maps the exact-class check to 1 or 0 and 1 to _INSTANCE, so a direct ThinRequestTimers
        // gets ThinRequestTimersAttrib._INSTANCE.
        return ((thisClassCache != this.getClass() ? 0 : 1) != 0 ? ThinRequestTimersAttrib._INSTANCE : null);
    }

    /**
     * Hands the ITypeable to system.Object and sets no timers, so all five stay 0.0.
     */
    public ThinRequestTimers(final ITypeable A_1) {
        super(A_1);
    }

    public static class ThinRequestTimersAttrib extends TypeInfo implements Cloneable {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;
        /**
         * Built once when the nested class is initialized and returned by every _GetType call on a
         * ThinRequestTimers.
         */
        public static final ThinRequestTimersAttrib _INSTANCE = createAttrib();

        public ThinRequestTimersAttrib() {
            super();
        }

        @Override
        public void createMethodData() {
            Object getDNSLookup_Del = null;
            Object setDNSLookup_Del = null;
            Object getConnect_Del = null;
            Object setConnect_Del = null;
            Object getFirstByte_Del = null;
            Object setFirstByte_Del = null;
            Object getRedirect_Del = null;
            Object setRedirect_Del = null;
            Object getComplete_Del = null;
            Object setComplete_Del = null;
            // Each getter entry has a single slot 0 for the System.Double return value; each
            // setter entry has two, slot 0 left null and slot 1 for value at position 1.
            ParameterInfo[] getDNSLookupInfos = new ParameterInfo[1];
            getDNSLookupInfos[0] = TypeInfo.createParameterInfo(null, "System.Double", 0, 0);
            super.addMethodData("get_DNSLookup", null, 2182, 0, null, null, getDNSLookupInfos);
            ParameterInfo[] setDNSLookupInfos = new ParameterInfo[2];
            setDNSLookupInfos[1] = TypeInfo.createParameterInfo("value", "System.Double", 1, 0);
            super.addMethodData("set_DNSLookup", null, 2182, 0, null, null, setDNSLookupInfos);
            ParameterInfo[] getConnectInfos = new ParameterInfo[1];
            getConnectInfos[0] = TypeInfo.createParameterInfo(null, "System.Double", 0, 0);
            super.addMethodData("get_Connect", null, 2182, 0, null, null, getConnectInfos);
            ParameterInfo[] setConnectInfos = new ParameterInfo[2];
            setConnectInfos[1] = TypeInfo.createParameterInfo("value", "System.Double", 1, 0);
            super.addMethodData("set_Connect", null, 2182, 0, null, null, setConnectInfos);
            ParameterInfo[] getFirstByteInfos = new ParameterInfo[1];
            getFirstByteInfos[0] = TypeInfo.createParameterInfo(null, "System.Double", 0, 0);
            super.addMethodData("get_FirstByte", null, 2182, 0, null, null, getFirstByteInfos);
            ParameterInfo[] setFirstByteInfos = new ParameterInfo[2];
            setFirstByteInfos[1] = TypeInfo.createParameterInfo("value", "System.Double", 1, 0);
            super.addMethodData("set_FirstByte", null, 2182, 0, null, null, setFirstByteInfos);
            ParameterInfo[] getRedirectInfos = new ParameterInfo[1];
            getRedirectInfos[0] = TypeInfo.createParameterInfo(null, "System.Double", 0, 0);
            super.addMethodData("get_Redirect", null, 2182, 0, null, null, getRedirectInfos);
            ParameterInfo[] setRedirectInfos = new ParameterInfo[2];
            setRedirectInfos[1] = TypeInfo.createParameterInfo("value", "System.Double", 1, 0);
            super.addMethodData("set_Redirect", null, 2182, 0, null, null, setRedirectInfos);
            ParameterInfo[] getCompleteInfos = new ParameterInfo[1];
            getCompleteInfos[0] = TypeInfo.createParameterInfo(null, "System.Double", 0, 0);
            super.addMethodData("get_Complete", null, 2182, 0, null, null, getCompleteInfos);
            ParameterInfo[] setCompleteInfos = new ParameterInfo[2];
            setCompleteInfos[1] = TypeInfo.createParameterInfo("value", "System.Double", 1, 0);
            super.addMethodData("set_Complete", null, 2182, 0, null, null, setCompleteInfos);
        }

        @Override
        public void createConstructorData() {
            Object ctor_Del = null;
            // A one-slot array with slot 0 left null describes the constructor that takes no
            // parameters.
            ParameterInfo[] constructorInfos = new ParameterInfo[1];
            super.addConstructorData(".ctor", 6278, 0, null, null, constructorInfos);
        }

        @Override
        public void createPropertyData() {
            // Property names differ from field names, for example DNSLookup against m_dnsLookup;
            // they are linked only through the getter and setter names given here.
            super.addPropertyData("DNSLookup", "System.Double", 0, "get_DNSLookup", "set_DNSLookup", null, null);
            super.addPropertyData("Connect", "System.Double", 0, "get_Connect", "set_Connect", null, null);
            super.addPropertyData("FirstByte", "System.Double", 0, "get_FirstByte", "set_FirstByte", null, null);
            super.addPropertyData("Redirect", "System.Double", 0, "get_Redirect", "set_Redirect", null, null);
            super.addPropertyData("Complete", "System.Double", 0, "get_Complete", "set_Complete", null, null);
        }

        @Override
        public void createEventData() {
        }

        @Override
        public void createFieldData() {
            // These strings must equal the private field names declared above.
            super.addFieldData("m_dnsLookup", "System.Double", 1, null);
            super.addFieldData("m_connect", "System.Double", 1, null);
            super.addFieldData("m_firstByte", "System.Double", 1, null);
            super.addFieldData("m_redirect", "System.Double", 1, null);
            super.addFieldData("m_complete", "System.Double", 1, null);
        }

        @Override
        public void createTypeData() {
            // The type name matches the string passed to Class.forName in _GetType.
            super.addTypeData("Prilafen.DataObjects.ThinRequestTimers", "Framework", 1048577, null);
        }

        public ThinRequestTimersAttrib(final ITypeable A_1) {
            super(A_1);
        }

        public static ThinRequestTimersAttrib createAttrib() {
            return new ThinRequestTimersAttrib();
        }
    }

}
