package oracle.oats.util;

import java.io.IOException;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.apache.log4j.Logger;

/**
 * This util class creates a JAAS subject for a user by logging in
 * with the given username and password.
 */
public class KerberosUtil  {
	
	/**  OID used to indicate that Kerberos V5 is used for GSSAPI authentication. */
    public static final String KERBEROS_V5_OID = "1.2.840.113554.1.2.2";
	
    private static final Logger s_logger = Logger.getLogger(KerberosUtil.class.getName()); 
    
	/**
	 * try to create login context for sso user
	 * @param username
	 * @param password
	 * @return
	 */
	public static javax.security.auth.Subject getSubjectForUser( String username, String password ) {
		LoginContext lc = null;
		try {
			lc = new LoginContext("OpenScript",  new LoginCallbackHandler( username, password ));
		} catch (LoginException le) {
			s_logger.error("Cannot create LoginContext. " + le.getMessage());
			return null;
		} catch (SecurityException se) {
			s_logger.error("Cannot create LoginContext. " + se.getMessage());
			return null;
		}
		try {
			lc.login();
		} catch (LoginException le) {
			s_logger.error("Authentication failed:" +  le.getMessage());
			return null;
		}
		return lc.getSubject();
	}
	
	 /**
     * CallbackHandler implementation supplying a fixed username and password.
     */
    static class LoginCallbackHandler implements CallbackHandler {
    	
        private final String password;        
        private final String username;
        
        public LoginCallbackHandler(String username, String password){
        	this.username = username;
        	this.password = password;
        }

        @Override
        public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException {        	
            for (Callback callback : callbacks) {
                
                if (callback instanceof NameCallback && username != null) {
                    NameCallback nc = (NameCallback)callback;
                    nc.setName(username);
                } else if (callback instanceof PasswordCallback) {
                    PasswordCallback pc = (PasswordCallback)callback;
                    pc.setPassword(password.toCharArray());
                } else {
                    throw new UnsupportedCallbackException
                        (callback, "Unrecognized Callback");
                }
            }
        }
    }


}
