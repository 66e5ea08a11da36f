package oracle.apps.wip.util;

import java.util.Date;

/** Given the difference between the database's sysdate and java time, gives you official time. */
public class
  Clock
{

// <properties>
// </properties>


// <static methods>
// </static methods>


// <constants>
  public static final String  RCS_ID = "$Header: Clock.java 120.0 2005/05/25 08:32:52 appldev noship $";
// </constants>


// <variables>
  private long officialMinusJavaConstructionTime;
// </variables>


// <constructors>

  public
  Clock(Date officialTime)
  {
    // The offset is fixed at construction; later local clock changes shift the reported time.
    long javaTime = System.currentTimeMillis();

    // For example an official 1000 against a local 900 gives +100, and a later local 950 reads as
    // 1050.
    officialMinusJavaConstructionTime = officialTime.getTime() - javaTime;
  }

// </constructors>


// <private methods>
// </private methods>


// <protected methods>
// </protected methods>


// <public methods>

  public long
  getSysdate()
  {
    long javaTime = System.currentTimeMillis();

    return javaTime + officialMinusJavaConstructionTime;
  }

// </public methods>


// <inner classes>
// </inner classes>

}
