package oracle.sysman.forms.common;

/**
 *This class holds the dbtiming and server side timing for a given message block.
 *
 */

public class MsgBlock
{
  /** holds the description object that would be used*/
  public String description = null;

  /** holds the time spent in terminal hook data to be printed*/
  public long timing = 0;

  /** holds the time spend by the db for this msg block*/
  public long dbTime = 0;  
  
  /** hold the round trip time for this msg block*/
  public long roundTripTime = 0;
  
  /** holds the server time only for this msg block*/
  public long serverTime = 0;
  
  
  /** holds true if we are a logon msg block*/
  public boolean isLogin = false;
  
  /** hold true if we are a start of a playback file */
  public boolean isInit = false;
  
  /** hold true if this is the commit sequence */
  public boolean isCommit = false;
  
  public void print()
  {        
   System.out.print("MsgBlock \t"+timing);
   System.out.print("\t"+dbTime);
   System.out.print("\t"+serverTime);
   System.out.print("\t"+roundTripTime);
   System.out.println("");
  }

}
