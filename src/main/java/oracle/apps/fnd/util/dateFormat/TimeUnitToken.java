/*
 * Holds one element from Scanner: a type number, the source text, a case code and the input flag
 * passed to DateFormatToken. Type 0 ends input, 48 marks unmatched text, and any other value
 * indexes the DateConstants tables.
 */
package oracle.apps.fnd.util.dateFormat;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A sub class of DateFormatToken class  that stores the month/day/... name
 */

class TimeUnitToken extends
    DateFormatToken {

  public static final String RCS_ID = "$Header: TimeUnitToken.java 120.0 2005/05/07 11:20:31 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.dateFormat");

  public TimeUnitToken(int theType, String theValue, int theCase,
                       boolean inputCheck) {

      super(inputCheck);

      type = theType;
      value = theValue;
      caseType = theCase;

  }

  /**
   * Passes true as the input flag and leaves caseType at 0.
   */
  public TimeUnitToken(int theType, String theValue) {

      super(true);

      type = theType;
      value = theValue;

  }

  public TimeUnitToken(int theType) {

      super(true);

      type = theType;
      value = "";

  }

  public int getType() {

      return type;
  }

  public String getValue() {
      return value;
  }

  public int getCase() {
      return caseType;
  }

  public void setCase(int theCase) {
     caseType = theCase;
  }

  /**
   * A one-shot flag: the first call returns true and any later call returns false, so a caller can
   * spot a repeated TH; setSP works the same way.
   */
  public boolean setTH() {
    if ( THSet )
        return false;

    THSet = true;
    return true;
  }

  public boolean setSP() {
    if ( SPSet )
        return false;

    SPSet = true;
    return true;
  }

  public boolean getTH() {

    return THSet;

  }

  public boolean getSP() {

    return SPSet;

  }

  private boolean THSet = false;
  private boolean SPSet = false;

  private String value;
  private int caseType;
  private int type; //contains the type of information, e.g. month, week date
}

/* End of TimeUnitToken.java */
