/*
 * Declares the message identifiers used by the repeater control tool. Each constant is a
 * ResourceID built from the shared FACILITY and a key string spelled exactly like the field's own
 * name. The identifiers are grouped as a banner, display labels, log lookup messages, proxy
 * prompts and file status, input validation errors, and HTTP or connection outcomes. Interface
 * fields are implicitly public, static and final, so every constant is created once when the
 * interface is initialized and is shared by all users.
 */
package oracle.sysman.ccr.repeaterctl;

import oracle.sysman.ccr.common.ResourceID;

public interface RepeaterControlMsgID
{
  /**
   * Every identifier below is built from this facility name, so changing it changes the lookup for
   * all of them at once.
   */
  public final static String FACILITY = "oracle.sysman.ccr.repeaterctl.RepeaterCtl";

  public final static ResourceID OCM_REPEATER_BANNER = new ResourceID(FACILITY, "OCM_REPEATER_BANNER");

  /**
   * Labels, one for each setting the tool displays: install root, version, proxy host, port and
   * user, logging level and log file location.
   */
  public final static ResourceID OCM_REPEATERCTL_LABEL_INSTALLROOT = new ResourceID(FACILITY,
    "OCM_REPEATERCTL_LABEL_INSTALLROOT");
  public final static ResourceID OCM_REPEATERCTL_LABEL_VERSION = new ResourceID(FACILITY,
    "OCM_REPEATERCTL_LABEL_VERSION");
  public final static ResourceID OCM_REPEATERCTL_LABEL_PROXYHOST = new ResourceID(FACILITY,
    "OCM_REPEATERCTL_LABEL_PROXYHOST");
  public final static ResourceID OCM_REPEATERCTL_LABEL_PROXYPORT = new ResourceID(FACILITY,
    "OCM_REPEATERCTL_LABEL_PROXYPORT");
  public final static ResourceID OCM_REPEATERCTL_LABEL_PROXYUSER = new ResourceID(FACILITY,
    "OCM_REPEATERCTL_LABEL_PROXYUSER");
  public final static ResourceID OCM_REPEATERCTL_LABEL_LOGGINGLEVEL = new ResourceID(FACILITY,
    "OCM_REPEATERCTL_LABEL_LOGGINGLEVEL");
  public final static ResourceID OCM_REPEATERCTL_LABEL_LOGFILELOCATION = new ResourceID(FACILITY,
    "OCM_REPEATERCTL_LABEL_LOGFILELOCATION");

  /**
   * Messages for when the log file, or the information needed to find it, cannot be located.
   */
  public final static ResourceID OCM_REPEATERCTL_LOGFILE_NOTFOUND = new ResourceID(FACILITY,
    "OCM_REPEATERCTL_LOGFILE_NOTFOUND");
  public final static ResourceID OCM_REPEATERCTL_LOGINFO_NOTFOUND = new ResourceID(FACILITY,
    "OCM_REPEATERCTL_LOGINFO_NOTFOUND");

  /**
   * Messages for the proxy configuration dialogue: the unknown and none values, instructions, the
   * proxy and password prompts, a failed read from standard input, the saved notice, and file
   * write or read errors.
   */
  public final static ResourceID OCMR_REPEATERCTL_UNKNOWN = new ResourceID(FACILITY, "OCMR_REPEATERCTL_UNKNOWN");
  public final static ResourceID OCMR_REPEATERCTL_PROXY_INSTR = new ResourceID(FACILITY,
    "OCMR_REPEATERCTL_PROXY_INSTR");
  public final static ResourceID OCMR_REPEATERCTL_NONE = new ResourceID(FACILITY,
    "OCMR_REPEATERCTL_NONE");
  public final static ResourceID OCMR_REPEATERCTL_PROMPT_PROXY = new ResourceID(FACILITY,
    "OCMR_REPEATERCTL_PROMPT_PROXY");
  public final static ResourceID OCMR_REPEATERCTL_PROMPT_PRXOYPWD = new ResourceID(FACILITY,
    "OCMR_REPEATERCTL_PROMPT_PRXOYPWD");
  public final static ResourceID OCMR_REPEATERCTL_E_STDIN_READ = new ResourceID(FACILITY,
    "OCMR_REPEATERCTL_E_STDIN_READ");
  public final static ResourceID OCMR_REPEATERCTL_SAVED = new ResourceID(FACILITY,
    "OCMR_REPEATERCTL_SAVED");
  public final static ResourceID OCMR_REPEATERCTL_E_WRITEFILE = new ResourceID(FACILITY,
    "OCMR_REPEATERCTL_E_WRITEFILE");
  public final static ResourceID OCMR_REPEATERCTL_E_READFILE = new ResourceID(FACILITY,
    "OCMR_REPEATERCTL_E_READFILE");

  /**
   * Messages for rejected input: a bad install root, a malformed proxy specification, a host that
   * cannot be resolved, a bad port, a missing password, and a failed connection.
   */
  public final static ResourceID OCMR_REPEATERCTL_INVALID_INSTALLROOT = new ResourceID(FACILITY,
    "OCMR_REPEATERCTL_INVALID_INSTALLROOT");
  public final static ResourceID OCMR_REPEATERCTL_INVALID_PROXY_SPECIFICATION = new ResourceID(FACILITY,
    "OCMR_REPEATERCTL_INVALID_PROXY_SPECIFICATION");
  public final static ResourceID OCMR_REPEATERCTL_UNKNOWN_HOST = new ResourceID(FACILITY,
    "OCMR_REPEATERCTL_UNKNOWN_HOST");
  public final static ResourceID OCMR_REPEATERCTL_INVALID_PORT = new ResourceID(FACILITY,
    "OCMR_REPEATERCTL_INVALID_PORT");
  public final static ResourceID OCMR_REPEATERCTL_PWD_MISSING = new ResourceID(FACILITY,
    "OCMR_REPEATERCTL_PWD_MISSING");
  public final static ResourceID OCMR_REPEATERCTL_CONNECT_FAILED = new ResourceID(FACILITY,
    "OCMR_REPEATERCTL_CONNECT_FAILED");

  /**
   * Messages for HTTP outcomes: client timeout, forbidden, internal error, proxy authentication,
   * an unknown status, not found at the services or the proxy, and an unknown connection failure.
   */
  public final static ResourceID OCMR_HTTP_CLIENT_TIMEOUT = new ResourceID(FACILITY,
    "OCMR_HTTP_CLIENT_TIMEOUT");
  public final static ResourceID OCMR_HTTP_FORBIDDEN = new ResourceID(FACILITY,
    "OCMR_HTTP_FORBIDDEN");
  public final static ResourceID OCMR_HTTP_INTERNAL_ERROR = new ResourceID(FACILITY,
    "OCMR_HTTP_INTERNAL_ERROR");
  public final static ResourceID OCMR_HTTP_PROXY_AUTH = new ResourceID(FACILITY,
    "OCMR_HTTP_PROXY_AUTH");
  public final static ResourceID OCMR_HTTP_UNKNOWN = new ResourceID(FACILITY,
    "OCMR_HTTP_UNKNOWN");
  public final static ResourceID OCMR_SERVICES_HTTP_NOT_FOUND = new ResourceID(FACILITY,
    "OCMR_SERVICES_HTTP_NOT_FOUND");
  public final static ResourceID OCMR_PROXY_HTTP_NOT_FOUND = new ResourceID(FACILITY,
    "OCMR_PROXY_HTTP_NOT_FOUND");
  public final static ResourceID OCMR_CONNECT_UNKNOWN = new ResourceID(FACILITY,
    "OCMR_CONNECT_UNKNOWN");

} // end RepeaterControlMsgID
