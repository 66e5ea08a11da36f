package oracle.apps.wip.util;

import java.io.Serializable;

/**
 * This class encapsulates all of the user settings. User settings are those
 * internal settings for identifying the user.
 */

public class UserSetting implements Serializable 
{
   /**
    * Instances are Serializable and hold the user's password in plain fields, so any serialized
    * copy carries it.
    */
   public static final String RCS_ID = "$Header: UserSetting.java 120.0 2005/05/25 08:07:46 appldev noship $";

   /**
    * Default constructor.
    */
   public UserSetting() {}
   
   /**
    * Constructor that initializes all of the settings.
    * 
    * @param dbcFile A DBC file (WIP specific)
    * @param gatewayUserId An application user name and (possibly) password, of the form USER_NAME/PASSWORD
    * @param databaseName The connect string of the user's database
    * @param userId The user id
    * @param userName The user name
    * @param userPassword The user's password
    * @param foundationName The application foundation
    * @param responsibilityId The user's responsibility
    * @param responsibilityApplId The user's responsibility application id
    * @param securityGroupId The user's security group id
    */
   public UserSetting (String dbcFile, String gatewayUserId, String databaseName, 
         long userId, String userName, String userPassword, String foundationName, 
         long responsibilityId, long responsibilityApplId, long securityGroupId)
     {
        // Values are stored as given; a null gatewayUserId makes getGatewayUserName and
        // getGatewayUserPassword throw NullPointerException.
        this.dbcFile = dbcFile;
        this.gatewayUserId = gatewayUserId;
        this.databaseName = databaseName;
        this.userId = userId;
        this.userName = userName;
        this.userPassword = userPassword;
        this.foundationName = foundationName;
        this.responsibilityId = responsibilityId;
        this.responsibilityApplId = responsibilityApplId;
        this.securityGroupId = securityGroupId;
     }
   
   /**
    * A DBC file name (WIP specific)
    */
   private String dbcFile;
   
   /**
    * A name (and possibly password) of the form NAME/PASSWORD,
    * to be used when creating a gateway user name object.
    */
   private String gatewayUserId = "";

   /**
    * The connect string of the user's database.
    */
   private String databaseName = "";
   
   /**
    * The user id
    */
   private long userId = 0;

   /**
    * The user name
    */
   private String userName = "";

   /**
    * The user's password
    */
   private String userPassword = "";
   
   /**
    * The application foundation
    */
   private String foundationName = "";
   
   /**
    * The user's responsibility id
    */
   private long responsibilityId = 0;

   /**
    * The user's responsibility application id
    */
   private long responsibilityApplId = 0;
   
   /**
    * The user's security group id
    */
   private long securityGroupId = 0;
   
   /** Sets the DBC file name */
   public void setDBCFile (String DBCFile) { dbcFile = DBCFile; }
   
   /** Returns the DBC file name */
   public String getDBCFile () { return dbcFile; }
   
   /** Sets the gateway user id */
   public void setGatewayUserId (String gatewayUserId) { this.gatewayUserId = gatewayUserId; }
   
   /** Returns the gateway user id */
   public String getGatewayUserId () { return gatewayUserId; }
   
   /** Sets the database name */
   public void setDatabaseName (String databaseName) { this.databaseName = databaseName; }
   
   /** Returns the database name */
   public String getDatabaseName () { return databaseName; }
   
   /** Sets the user id */
   public void setUserId (long userId) { this.userId = userId; }
   
   /** Returns the user id */
   public long getUserId () { return userId; }
   
   /** Sets the user name */
   public void setUserName (String userName) { this.userName = userName; }
   
   /** Returns the user name */
   public String getUserName () { return userName; }
   
   /** Sets the user password */
   public void setUserPassword (String password) { this.userPassword = password; }
   
   /** Returns the user password */
   public String getUserPassword () { return userPassword; }
   
   /** Sets the application foundation */
   public void setFoundationName (String foundationName) { this.foundationName = foundationName; }
   
   /** Returns the application foundation */
   public String getFoundationName () { return foundationName; }
   
   /** Sets the user's responsibility id */
   public void setResponsibilityId (long responsibilityId) { this.responsibilityId = responsibilityId; }
   
   /** Returns the user's responsibility id */
   public long getResponsibilityId () { return responsibilityId; }
   
   /** Sets the user's responsibility application id */
   public void setResponsibilityApplicationId (long responsibilityApplId) { this.responsibilityApplId = responsibilityApplId; }
   
   /** Returns the user's responsibility application id */
   public long getResponsibilityApplicationId () { return responsibilityApplId; }
   
   /** Sets the user's security group id */
   public void setSecurityGroupId (long securityGroupId) { this.securityGroupId = securityGroupId; }
   
   /** Returns the user's security group id */
   public long getSecurityGroupId () { return securityGroupId; }

   /**
    * Dismantles the gatewayUserId and returns the gatewayUserName.<br>
    *
    * gatewayUserId is used for constructing an application user.<br>
    *
    * @return word up to(excluding) the slash symbol from gatewayUserId,
    *         or the whole gatewayUserId if there is no slash.
    *
    * @see     gatewayUserId
    * @see     getGatewayUserPassword
    */
    public String
   getGatewayUserName ()
    {
      String userName = "";
      // Splits at the first slash only: "SCOTT/a/b" gives name "SCOTT" and password "a/b".
      int    ind      = gatewayUserId.indexOf("/");

      // A leading slash gives an empty name.
      if (ind >= 0)
       userName = gatewayUserId.substring(0, ind);
      else
       userName = gatewayUserId;

    return (userName);
    }

   /**
    * Dismantles the gatewayUserId and returns the gatewayUserPassword.<br>
    *
    * The password component is part of the gatewayUserId prefixed by a slash.<br>
    * If there is a password given with gatewayUserId, this function returns that.<br>
    *
    * It returns an empty string if there is no password attached to the gatewayUserId.<br>
    *
    * @return everything after the slash symbol in gatewayUserId.
    *
    * @see     gatewayUserId
    * @see     getGatewayUserName
    */
    public String
   getGatewayUserPassword ()
    {
      String userPwd = "";
      int    ind     = gatewayUserId.indexOf("/");

      // Without a slash the password is empty; a trailing slash also gives an empty password.
      if (ind >= 0)
       userPwd = gatewayUserId.substring(ind+1);

    return (userPwd);
    }

   /**
    * Returns all of the user settings in a formatted string
    */
   public String toString()
   {
    StringBuffer buffer = new StringBuffer ();
    
    // dbcFile is not included in this output.
    buffer.append("User settings:")
          .append("\n   gatewayUserId = ").append(getGatewayUserName()).append("/*****")
          .append("\n   databaseName = ").append(databaseName)
          .append("\n   userId = ").append(userId)
          .append("\n   userName = ").append(userName)
          .append("\n   userPassword = *****")
          .append("\n   foundationName = ").append(foundationName)
          .append("\n   responsibilityId = ").append(responsibilityId)
          .append("\n   responsibilityApplId = ").append(responsibilityApplId)
          .append("\n   securityGroupId = ").append(securityGroupId)
          .append("\n   (derived)gatewayUserName = ").append(getGatewayUserName())
          .append("\n   (derived)gatewayUserPassword = ******");
    
    return buffer.toString();
   }
   
}
