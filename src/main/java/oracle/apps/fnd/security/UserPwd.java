/*
 * Holds a username and password, taken either as separate values or from one "user/password"
 * string, with the username uppercased.
 */
package oracle.apps.fnd.security;

import oracle.apps.fnd.metadata.DatabaseClass;

/*
    Immutable class
    getUsername() returns immutable object
*/

public class UserPwd implements Cloneable, DatabaseClass {
    public static final String RCS_ID="$Header: UserPwd.java 120.4 2006/07/07 04:16:51 asmith noship $";

    private String mUsername;
    private String mPassword;

    // username may be given as "user/password", in which case password is ignored
    public UserPwd (String username, String password) {
        if (username == null)
            throw new IllegalArgumentException("Null Username");
        // Splits at the first slash, so the password may contain slashes: "app/x/y" gives user
        // "APP" and password "x/y"; the password argument is then ignored and may be null.
        int i = username.indexOf ("/");
        if ( i != -1) {
           mUsername = username.substring (0, i).toUpperCase();
           mPassword = username.substring(i + 1);
        } else {
           mUsername = username.toUpperCase();
           if (password == null)
               throw new IllegalArgumentException("Null Password");
           mPassword = password;
        }
    }

    public UserPwd(String userPwd) {
        this(userPwd, null);
    }

    public String getUsername() {
        return mUsername;
    }

    public String getPassword() {
        return mPassword;
    }

    public Object clone(){
        try{
            UserPwd userPwd = (UserPwd) super.clone();
            // These reassign the references that super.clone already copied.
            userPwd.mUsername = mUsername; // immutable object
            userPwd.mPassword = mPassword; // immutable object
            return userPwd;
        } catch (CloneNotSupportedException e) {
            // Not reached, since the class implements Cloneable.
            throw new InternalError();
        }
    }

    public String toString() {
       // Rebuilds the "USER/password" form that the one-argument constructor parses.
       return getUsername() + "/" + getPassword();
    }
}
