/*
 * Holds the outcome of one request: a status code, a server response code, an error text, the
 * request and response involved, a source locator and a set of timers. Plain getters and setters
 * read and write private fields with no checks, so any value, null included, is stored as given.
 * The nested ThinRequestResultAttrib describes the same members to the clr.compiler type system
 * through name and type-name strings, and _GetType hands out its single shared instance. Its
 * method, property and field names must match the Java members exactly, so renaming one side means
 * renaming the other.
 */
package Prilafen.DataObjects;

import Prilafen.DataObjects.Scripts.Web.WebRequest;
import Prilafen.DataObjects.Scripts.Web.WebResponse;
import Prilafen.DataObjects.Transform.SourceLocator;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ThinRequestResult extends system.Object implements Cloneable, ITypeableImplementable {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;
    /**
     * Class object for this type, looked up on the first _GetType call and then reused; it is
     * static, so all instances share it.
     */
    private static Class thisClassCache;

    /**
     * Starts as the empty string rather than null after the status constructor, and stays so until
     * set_ErrorStr stores something else, null included.
     */
    private String m_errorStr;
    /**
     * A plain int here, though the type metadata below names it
     * Prilafen.DataObjects.ResponseCodeEnum; the status constructor starts it at 0.
     */
    private int m_serverResponseCode;
    /**
     * Taken from the constructor argument; the metadata lists it as
     * Prilafen.DataObjects.RequestStatusEnum rather than an int.
     */
    private int m_status;
    /**
     * Exposed through the PlaybackRequest property, not a WebRequest-named one; in the same way
     * m_webResponse is PlaybackResponse and m_sourceLocator is ProblemSourceLocator.
     */
    private WebRequest m_webRequest;

    private WebResponse m_webResponse;

    private SourceLocator m_sourceLocator;

    private ThinRequestTimers m_requestTimers;

    /**
     * The only constructor that takes data: every reference field starts null and the response
     * code 0, so a caller must use the setters to attach the request, response, locator and
     * timers.
     */
    public ThinRequestResult(final int status) {
        super();
        this.m_errorStr = "";
        this.m_serverResponseCode = 0;
        this.m_status = status;
        this.m_webRequest = null;
        this.m_webResponse = null;
        this.m_sourceLocator = null;
        this.m_requestTimers = null;
    }

    public String get_ErrorStr() {
        String result = null;
        result = this.m_errorStr;
        return result;
    }

    public void set_ErrorStr(final String value) {
        this.m_errorStr = value;
    }

    public int get_ServerResponseCode() {
        int result = 0;
        result = this.m_serverResponseCode;
        return result;
    }

    public void set_ServerResponseCode(final int value) {
        this.m_serverResponseCode = value;
    }

    public int get_Status() {
        int result = 0;
        result = this.m_status;
        return result;
    }

    public void set_Status(final int value) {
        this.m_status = value;
    }

    /**
     * Returns the very object stored by set_PlaybackRequest, not a copy; the other reference
     * getters behave the same way.
     */
    public WebRequest get_PlaybackRequest() {
        WebRequest result = null;
        result = this.m_webRequest;
        return result;
    }

    public void set_PlaybackRequest(final WebRequest value) {
        this.m_webRequest = value;
    }

    public WebResponse get_PlaybackResponse() {
        WebResponse result = null;
        result = this.m_webResponse;
        return result;
    }

    public void set_PlaybackResponse(final WebResponse value) {
        this.m_webResponse = value;
    }

    public SourceLocator get_ProblemSourceLocator() {
        SourceLocator result = null;
        result = this.m_sourceLocator;
        return result;
    }

    public void set_ProblemSourceLocator(final SourceLocator value) {
        this.m_sourceLocator = value;
    }

    public ThinRequestTimers get_RequestTimers() {
        ThinRequestTimers result = null;
        result = this.m_requestTimers;
        return result;
    }

    public void set_RequestTimers(final ThinRequestTimers value) {
        this.m_requestTimers = value;
    }

    // Type info is only returned for this exact class, not for subclasses.
    @Override
    public Type _GetType() throws ClassNotFoundException {
        // Looked up by name once; if Class.forName throws ClassNotFoundException the cache stays
        // null and the next call tries again.
        if (thisClassCache == null) {
            thisClassCache = Class.forName("Prilafen.DataObjects.ThinRequestResult");
        }
        // The identity test yields 1 or 0 and the outer ternary maps 1 to _INSTANCE, so a plain
        // ThinRequestResult gets ThinRequestResultAttrib._INSTANCE.
        return ((thisClassCache != this.getClass() ? 0 : 1) != 0 ? ThinRequestResultAttrib._INSTANCE : null);
    }

    /**
     * Passes the ITypeable straight to system.Object and sets none of this class's fields, so here
     * m_errorStr stays Java's default null instead of the empty string.
     */
    public ThinRequestResult(final ITypeable A_1) {
        super(A_1);
    }

    /**
     * Type description for ThinRequestResult, built from name strings that must line up with the
     * Java members.
     */
    public static class ThinRequestResultAttrib extends TypeInfo implements Cloneable {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;
        /**
         * Created once when the nested class is initialized; _GetType returns this one object for
         * every ThinRequestResult instance.
         */
        public static final ThinRequestResultAttrib _INSTANCE = createAttrib();

        public ThinRequestResultAttrib() {
            super();
        }

        @Override
        public void createMethodData() {
            Object getErrorStr_Del = null;
            Object setErrorStr_Del = null;
            Object getServerResponseCode_Del = null;
            Object setServerResponseCode_Del = null;
            Object getStatus_Del = null;
            Object setStatus_Del = null;
            Object getPlaybackRequest_Del = null;
            Object setPlaybackRequest_Del = null;
            Object getPlaybackResponse_Del = null;
            Object setPlaybackResponse_Del = null;
            Object getProblemSourceLocator_Del = null;
            Object setProblemSourceLocator_Del = null;
            Object getRequestTimers_Del = null;
            Object setRequestTimers_Del = null;
            // Getter arrays have one slot: slot 0 describes the return value, with a null name and
            // position 0.
            ParameterInfo[] getErrorStrInfos = new ParameterInfo[1];
            getErrorStrInfos[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            super.addMethodData("get_ErrorStr", null, 2182, 0, null, null, getErrorStrInfos);
            // Setter arrays have two slots: slot 0 stays null and slot 1 describes the value
            // parameter at position 1, so the third argument always equals the array index.
            ParameterInfo[] setErrorStrInfos = new ParameterInfo[2];
            setErrorStrInfos[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
            super.addMethodData("set_ErrorStr", null, 2182, 0, null, null, setErrorStrInfos);
            ParameterInfo[] getServerResponseCodeInfos = new ParameterInfo[1];
            // The int response code is described with an enum type name, not System.Int32;
            // set_ServerResponseCode below uses the same name.
            getServerResponseCodeInfos[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.ResponseCodeEnum", 0, 0);
            super.addMethodData("get_ServerResponseCode", null, 2182, 0, null, null, getServerResponseCodeInfos);
            ParameterInfo[] setServerResponseCodeInfos = new ParameterInfo[2];
            setServerResponseCodeInfos[1] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.ResponseCodeEnum", 1, 0);
            super.addMethodData("set_ServerResponseCode", null, 2182, 0, null, null, setServerResponseCodeInfos);
            ParameterInfo[] getStatusInfos = new ParameterInfo[1];
            getStatusInfos[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.RequestStatusEnum", 0, 0);
            super.addMethodData("get_Status", null, 2182, 0, null, null, getStatusInfos);
            ParameterInfo[] setStatusInfos = new ParameterInfo[2];
            setStatusInfos[1] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.RequestStatusEnum", 1, 0);
            super.addMethodData("set_Status", null, 2182, 0, null, null, setStatusInfos);
            ParameterInfo[] getPlaybackRequestInfos = new ParameterInfo[1];
            getPlaybackRequestInfos[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Scripts.Web.WebRequest", 0, 0);
            super.addMethodData("get_PlaybackRequest", null, 2182, 0, null, null, getPlaybackRequestInfos);
            ParameterInfo[] setPlaybackRequestInfos = new ParameterInfo[2];
            setPlaybackRequestInfos[1] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.Scripts.Web.WebRequest", 1, 0);
            super.addMethodData("set_PlaybackRequest", null, 2182, 0, null, null, setPlaybackRequestInfos);
            ParameterInfo[] getPlaybackResponseInfos = new ParameterInfo[1];
            getPlaybackResponseInfos[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Scripts.Web.WebResponse", 0, 0);
            super.addMethodData("get_PlaybackResponse", null, 2182, 0, null, null, getPlaybackResponseInfos);
            ParameterInfo[] setPlaybackResponseInfos = new ParameterInfo[2];
            setPlaybackResponseInfos[1] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.Scripts.Web.WebResponse", 1, 0);
            super.addMethodData("set_PlaybackResponse", null, 2182, 0, null, null, setPlaybackResponseInfos);
            ParameterInfo[] getProblemSourceLocatorInfos = new ParameterInfo[1];
            getProblemSourceLocatorInfos[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Transform.SourceLocator", 0, 0);
            super.addMethodData("get_ProblemSourceLocator", null, 2182, 0, null, null, getProblemSourceLocatorInfos);
            ParameterInfo[] setProblemSourceLocatorInfos = new ParameterInfo[2];
            setProblemSourceLocatorInfos[1] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.Transform.SourceLocator", 1, 0);
            super.addMethodData("set_ProblemSourceLocator", null, 2182, 0, null, null, setProblemSourceLocatorInfos);
            ParameterInfo[] getRequestTimersInfos = new ParameterInfo[1];
            getRequestTimersInfos[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.ThinRequestTimers", 0, 0);
            super.addMethodData("get_RequestTimers", null, 2182, 0, null, null, getRequestTimersInfos);
            ParameterInfo[] setRequestTimersInfos = new ParameterInfo[2];
            setRequestTimersInfos[1] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.ThinRequestTimers", 1, 0);
            super.addMethodData("set_RequestTimers", null, 2182, 0, null, null, setRequestTimersInfos);
        }

        @Override
        public void createConstructorData() {
            Object ctor_Del = null;
            // Only the int status constructor is described: slot 1 names its parameter status and
            // slot 0 stays null; the ITypeable constructor has no entry.
            ParameterInfo[] constructorInfos = new ParameterInfo[2];
            constructorInfos[1] = TypeInfo.createParameterInfo("status", "Prilafen.DataObjects.RequestStatusEnum", 1, 0);
            super.addConstructorData(".ctor", 6278, 0, null, null, constructorInfos);
        }

        @Override
        public void createPropertyData() {
            // Each property ties its getter and setter through the exact strings passed to
            // addMethodData in createMethodData.
            super.addPropertyData("ErrorStr", "System.String", 0, "get_ErrorStr", "set_ErrorStr", null, null);
            super.addPropertyData("ServerResponseCode", "Prilafen.DataObjects.ResponseCodeEnum", 0, "get_ServerResponseCode", "set_ServerResponseCode", null, null);
            super.addPropertyData("Status", "Prilafen.DataObjects.RequestStatusEnum", 0, "get_Status", "set_Status", null, null);
            super.addPropertyData("PlaybackRequest", "Prilafen.DataObjects.Scripts.Web.WebRequest", 0, "get_PlaybackRequest", "set_PlaybackRequest", null, null);
            super.addPropertyData("PlaybackResponse", "Prilafen.DataObjects.Scripts.Web.WebResponse", 0, "get_PlaybackResponse", "set_PlaybackResponse", null, null);
            super.addPropertyData("ProblemSourceLocator", "Prilafen.DataObjects.Transform.SourceLocator", 0, "get_ProblemSourceLocator", "set_ProblemSourceLocator", null, null);
            super.addPropertyData("RequestTimers", "Prilafen.DataObjects.ThinRequestTimers", 0, "get_RequestTimers", "set_RequestTimers", null, null);
        }

        @Override
        public void createEventData() {
        }

        @Override
        public void createFieldData() {
            // These strings are the private Java field names, so renaming a field means updating
            // its string here.
            super.addFieldData("m_errorStr", "System.String", 1, null);
            super.addFieldData("m_serverResponseCode", "Prilafen.DataObjects.ResponseCodeEnum", 1, null);
            super.addFieldData("m_status", "Prilafen.DataObjects.RequestStatusEnum", 1, null);
            super.addFieldData("m_webRequest", "Prilafen.DataObjects.Scripts.Web.WebRequest", 1, null);
            super.addFieldData("m_webResponse", "Prilafen.DataObjects.Scripts.Web.WebResponse", 1, null);
            super.addFieldData("m_sourceLocator", "Prilafen.DataObjects.Transform.SourceLocator", 1, null);
            super.addFieldData("m_requestTimers", "Prilafen.DataObjects.ThinRequestTimers", 1, null);
        }

        @Override
        public void createTypeData() {
            // The type name matches the string passed to Class.forName in _GetType.
            super.addTypeData("Prilafen.DataObjects.ThinRequestResult", "Framework", 1048577, null);
        }

        public ThinRequestResultAttrib(final ITypeable A_1) {
            super(A_1);
        }

        public static ThinRequestResultAttrib createAttrib() {
            return new ThinRequestResultAttrib();
        }
    }

}
