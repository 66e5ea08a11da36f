/*
 * Loads the guest account once, into the GUEST singleton built when the class initialises, from
 * the GUEST_USER_PWD profile read through a temporary WebAppsContext. The constructor reads the
 * profile, parses it as username/password, validates the password and looks up the user id. It
 * throws RuntimeException at the first failure, which surfaces as a class initialisation error.
 * The isGuest helpers compare against the loaded name, ignoring case, or against the loaded id.
 */
package oracle.apps.fnd.common;

import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.apps.fnd.security.SessionManager;
import oracle.apps.fnd.security.UserPwd;

/**
 * Guest user information and validation. The user name/pwd is
 * obtained from the value in the database profile "GUEST_USER_PWD"
 * (see <code>Const.GUEST_USER_PWD</code>). The value of the profile
 * must be of the form "username/password".
 *
 */
public class Guest implements DatabaseClass
{
    public static final String RCS_ID =
        "$Header: Guest.java 120.3 2006/05/17 16:53:48 rnix noship $";
    public static final String RCS_ID_RECORDED =
    VersionInfo.recordVersion(RCS_ID, Guest.class);
    private final String mName;
    private final String mPwd;
    private final String mSlashName;
    private final int mUserId;

    
    public static final Guest GUEST = new Guest();
    private Guest()
    {
        WebAppsContext ctx = null;
        try {
            ctx = new WebAppsContext();
            ErrorStack errs = ctx.getErrorStack();
            // Clears earlier messages so that any message counted next comes from the profile
            // read.
            errs.clear();
            String m = ctx.getProfileStore().getProfile(Const.GUEST_USER_PWD);
            if (errs.getMessageCount() > 0) {
                throw new RuntimeException(errs.getAllMessages());
            }

            UserPwd up;
            try {
                up = new UserPwd(m);
            } catch (IllegalArgumentException e) {
                throw new RuntimeException("Undefined guest user or invalid guest user format: " + m);
            }

            SessionManager.AuthStatusCode valid = ctx.getSessionManager().validatePwd(up);
            // Null means validation itself failed, rather than a mismatch, so the error stack text
            // is reported.
            if (valid == null) {
                throw new RuntimeException(errs.getAllMessages());
            }
            if (valid == SessionManager.AuthStatusCode.INVALID) {
                throw new RuntimeException("Guest user/pwd does not exist or match: " + up.getUsername());
            }

            mName = up.getUsername();
            mPwd = up.getPassword();
            mSlashName = up.toString();

            // -1 is how a missing user comes back, and it is turned into a failure here.
            mUserId = ctx.getUserIdFromName(mName);
            if (mUserId == -1) {
                throw new RuntimeException("Unable to get userid for guest user " + mName);
            }
        } finally {
            // The context is freed whether construction succeeds or throws.
            if (ctx != null) { ctx.freeWebAppsContext(); }
        }
    }
    public String getUser() { return mName; }
    public String getPwd() { return mPwd; }
    public String getUserPwd() { return mSlashName; }
    public String toString() { return mSlashName; }

    /**
     * Any use of GUEST runs class initialisation first, so this call can fail if the guest setup
     * fails.
     */
    public static boolean isGuest(String pName) { return GUEST.mName.equalsIgnoreCase(pName); }
    public static boolean isGuest(int pUserId) { return GUEST.mUserId == pUserId; }
}
