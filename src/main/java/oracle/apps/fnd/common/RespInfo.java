package oracle.apps.fnd.common;

/**
 * <B>This class stores the responsibility information.</B>
 *
 */

public class RespInfo
{
 /** RespInfo's versioning information. */

  public static final String RCS_ID="$Header: RespInfo.java 120.0 2005/05/07 09:29:19 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");


   /**
    * Each constructor sets only its own fields; the four-argument one leaves mSecgpId at 0 and
    * mSecgpKey null.
    */
   int mAppId;
   int mRespId;
   int mSecgpId;

   String mRespKey;
   String mRespName;
   String mSecgpKey;

   /**
    * Never set by a constructor; null until setVersion is called.
    */
   String m_version;
     
   /** Construct a RespInfo using the application, responsibility, and
    ** name.
    *
    * @param AppId        Application identifier.
    * @param RespId       Responsibility identifier.
    * @param RespKey      Responsibility key.
    * @param RespName     Responsibility name.
    */

  public RespInfo( int AppId, int RespId, String RespKey,
                   String RespName )
   {
      mAppId = AppId;
      mRespId = RespId;
      mRespKey = RespKey;
      mRespName = RespName;
   }

   /** Construct a RespInfo using the application, responsibility,
    ** name, secgp_id, and secgp_key provided.
    *
    * @param AppId        Application identifier.
    * @param RespId       Responsibility identifier.
    * @param RespKey      Responsibility key.
    * @param RespName     Responsibility name.
    * @param SecgpId      Security group identifier.
    * @param SecgpKey     Security group key.
    */

  public RespInfo( int AppId, int RespId, String RespKey,
                   String RespName, int SecgpId, String SecgpKey )
   {
      mAppId = AppId;
      mRespId = RespId;
      mRespKey = RespKey;
      mRespName = RespName;
      mSecgpId = SecgpId;
      mSecgpKey = SecgpKey;
   }

   /** Return the responsibility's application identifier.
    *
    * @return  Application identifier.
    */

  public int getAppId()       { return mAppId; }

   /** Return the responsibility identifier.
    *
    * @return  Responsibility identifier.
    */

  public int getRespId()      { return mRespId; }

   /** Return the responsibility's security group identifier.
    *
    * @return  Security group identifier.
    */

  public int getSecgpId()     { return mSecgpId; }

   /** Return the responsibility's security group key.
    *
    * @return  Security group key.
    */

  public String getSecgpKey() { return mSecgpKey; }

   /** Return the responsibility key.
    *
    * @return Responsibility key.
    */

  public String getRespKey()       { return mRespKey; }

   /** Return the responsibility name.
    *
    * @return Responsibility name.
    */

  public String getResponsibilityName()  { return mRespName; }
   /** Return a string representation of this responsibility.
    *
    *  @return String representation of this responsibility.
    */

   public String dump()
   {
      // The two ids are appended separately, divided by a comma, so AppId 1 and RespId 20 print
      // "1,20". No other separators appear between fields.
      StringBuffer buff = new StringBuffer();
      buff.append(mAppId);
      buff.append(',');
      buff.append(mRespId);
      buff.append(mRespKey);
      buff.append(mRespName);

      return buff.toString();
   }

   public String getVersion() {return m_version;}
   public void setVersion(String version) { m_version = version; }
};
