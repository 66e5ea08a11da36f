/*
 * Wraps an int identifier with package-private constructors (default zero, from an int, copied
 * from another ProxyID, or parsed from decimal text) and a sign-aware increment.
 */
package oracle.apps.fnd.tcf;

import oracle.apps.fnd.common.VersionInfo;

public class ProxyID{

  public static final String RCS_ID="$Header: ProxyID.java 115.2 99/07/17 00:38:36 porting ship  $";
  public static final boolean RCS_ID_RECORDED =
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf");
  
	private int mID;
   private static Integer mInt=new Integer(0);

   ProxyID(){
     this.mID=0;
     return;
   }
   
   ProxyID(int i){
     this.mID=i;
     return;
   }
   
   ProxyID(ProxyID i){
     this.mID=i.toInt();
     return;
   }
	
   ProxyID(String i){
   // Integer.parseInt throws NumberFormatException for null or non-decimal text such as "12a".
   this.mID=Integer.parseInt(i);
	 return;
  }
   
  public boolean equals(ProxyID i){
    if (this.mID!=i.mID)
      return false;
    else
      return true;
  }

	public String toString(){
	  return Integer.toString(mID);
  }
    
  int toInt(){
    return this.mID;
  }    
	
  /**
   * Only the sign of i matters. A positive i adds one to a value of zero or above, and a negative
   * i subtracts one from a value of zero or below; any other case leaves mID alone, e.g. mID 5
   * with i -3 stays 5.
   */
  void increment(int i){
     if((i>0)&(this.mID>=0))
	this.mID++;
     else if((i<0)&(this.mID<=0))
	this.mID--;
     return;
  }
}
