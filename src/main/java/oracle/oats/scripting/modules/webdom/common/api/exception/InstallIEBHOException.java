package oracle.oats.scripting.modules.webdom.common.api.exception;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.webdom.common.api.internal.i18n.WebDomUtilResources;

/**
 * Raised while installing the browser helper; each ErrorCode maps to one localized resource key
 * used as both message and error code.
 */
public class InstallIEBHOException extends AbstractScriptException {
    private static final long serialVersionUID = 1L;

    public static enum ErrorCode {
        ERROR_SAVE_DLL_VERSION,
        ERROR_SAVE_UNREG_COMMAND,
        ERROR_RETRIEVE_DLL_VERSION,
        ERROR_RUN_REGASM_COMMAND,
        ERROR_INSTALL_DOTNET,
        ERROR_REG_DOTNET,
        ERROR_COPY_TOOLBAR_FILES;
    }

    /**
     * Unlike the other exceptions here, the component is this package path rather than "webdom".
     */
    private static final String COMPONENT_ID = "oracle.oats.scripting.modules.webdom.common.api.internal.api";

    /**
     * Creates a new InstallIEBHOException with specified error code, using the
     * localized error message corresponding to that code.
     *
     * @param code the error code
     */
    public InstallIEBHOException(ErrorCode code) {
        // The localized message must be computed inside the super call, so init runs afterwards to
        // set component, code and title.
        super(WebDomUtilResources.getLocalizedMessage(getErrorCodeId(code)));
        init(code);
    }

    /**
     * Creates a new InstallIEBHOException with specified error code and cause
     * exception, using the localized error message corresponding to that code.
     *
     * @param code the error code
     * @param cause the cause exception
     */
    public InstallIEBHOException(ErrorCode code, Throwable cause) {
        super(WebDomUtilResources.getLocalizedMessage(getErrorCodeId(code)), cause);
        init(code);
    }

    /**
     * Overwrites the fields set by the superclass constructor; must run after super so these
     * values win.
     */
    private void init(ErrorCode code) {
        m_component = COMPONENT_ID;
        m_errorCode = getErrorCodeId(code);
        m_title = WebDomUtilResources.INSTALL_IE_BHO_EXCEPTION_TITLE;
    }

    /**
     * Maps each enum value to its resource key; a new ErrorCode without a case falls through to
     * the general install error key. A null code throws NullPointerException at the switch.
     */
    private static String getErrorCodeId(ErrorCode code) {
        switch (code) {
            case ERROR_SAVE_DLL_VERSION:
                return WebDomUtilResources.ERROR_SAVE_DLL_VERSION;
            case ERROR_SAVE_UNREG_COMMAND:
                return WebDomUtilResources.ERROR_SAVE_UNREG_COMMAND;
            case ERROR_RETRIEVE_DLL_VERSION:
                return WebDomUtilResources.ERROR_RETRIEVE_DLL_VERSION;
            case ERROR_RUN_REGASM_COMMAND:
                return WebDomUtilResources.ERROR_RUN_REGASM_COMMAND;
            case ERROR_INSTALL_DOTNET:
                return WebDomUtilResources.ERROR_INSTALL_DOTNET;
            case ERROR_REG_DOTNET:
                return WebDomUtilResources.ERROR_REG_DOTNET;
            case ERROR_COPY_TOOLBAR_FILES:
                return WebDomUtilResources.ERROR_COPY_TOOLBAR_FILES;
            default:
                return WebDomUtilResources.ERROR_INSTALL_IEBHO_GENERAL;
        }
    }
}
