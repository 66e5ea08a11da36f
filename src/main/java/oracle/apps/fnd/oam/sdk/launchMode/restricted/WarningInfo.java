package oracle.apps.fnd.oam.sdk.launchMode.restricted;

/**
 * The warning shown while the applications run in restricted (maintenance) mode.
 */
public class WarningInfo
{
  private final String mComments;

  public WarningInfo(String comments)
  {
    mComments = comments;
  }

  public String getCommentsText()
  {
    return mComments;
  }
}
