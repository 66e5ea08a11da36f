package oracle.apps.fnd.common;

/**
 * What the profile cache knows of a profile option: its name, at which levels it may be set,
 * and how its values are validated.
 */
public class ProfileObject
{
  private String mName;
  private boolean mSiteEnabled;
  private boolean mAppEnabled;
  private boolean mRespEnabled;
  private boolean mUserEnabled;
  private ProfileValidationObject mValidation;

  public ProfileObject(String name, boolean siteEnabled, boolean appEnabled,
                       boolean respEnabled, boolean userEnabled,
                       ProfileValidationObject validation)
  {
    mName = name;
    mSiteEnabled = siteEnabled;
    mAppEnabled = appEnabled;
    mRespEnabled = respEnabled;
    mUserEnabled = userEnabled;
    mValidation = validation;
  }

  public String getName() { return mName; }

  public boolean isSiteEnabled() { return mSiteEnabled; }

  public boolean isAppEnabled() { return mAppEnabled; }

  public boolean isRespEnabled() { return mRespEnabled; }

  public boolean isUserEnabled() { return mUserEnabled; }

  public ProfileValidationObject getProfileValidationObject() { return mValidation; }
}
