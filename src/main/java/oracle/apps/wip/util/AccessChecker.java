package oracle.apps.wip.util;

/**
 * Every non-null function name is reported accessible.
 */
public class
  AccessChecker
{

// <properties>
// </properties>


// <static methods>
// </static methods>


// <constants>
  public static final String  RCS_ID = "$Header: AccessChecker.java 120.1 2005/06/02 13:06:16 appldev  $";
// </constants>


// <variables>
// </variables>


// <constructors>

// </constructors>


// <private methods>
// </private methods>


// <protected methods>
// </protected methods>


// <public methods>

  public boolean
  functionIsAccessible(String function)
  {
    // A null function name fails the assertion.
    Debug.ourAssert(function != null);

    return true;
  }

// </public methods>


// <inner classes>
// </inner classes>

}
