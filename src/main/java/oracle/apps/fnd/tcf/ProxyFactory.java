/*
 * Declares a factory contract whose implementations turn a name string into a Proxy through
 * newProxy.
 */
package oracle.apps.fnd.tcf;

import oracle.apps.fnd.common.VersionInfo;

public interface ProxyFactory{
   public static final String RCS_ID="$Header: ProxyFactory.java 115.1 99/07/17 00:38:30 porting ship  $";
   public static final boolean RCS_ID_RECORDED=
     VersionInfo.recordClassVersion
		(RCS_ID, "oracle.apps.fnd.tcf");
   public Proxy newProxy(String name);
   
}
