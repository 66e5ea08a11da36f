/*
 * Translates a character set name from one naming scheme to another by choosing one
 * DefaultCharsetMap lookup from the source and target codes. Only the six pairings of distinct
 * codes are dispatched; every other case returns the name unchanged.
 */
package oracle.apps.fnd.i18n.common.util;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.util.resources.map.DefaultCharsetMap;

/**
 *  Maps character set names between naming schemes
 *  based on the definitions stored locally in the
 *  oracle.apps.fnd.i18n.common.util.resources.map package.
 */
class DefaultCharsetMapper extends CharsetMapper
{
  public final static String RCS_ID = "$Header: DefaultCharsetMapper.java 120.0 2005/05/07 08:31:10 devuser noship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.util");


   // charset types: 10 = Oracle, 11 = Java, 12 = IANA
   public String getCharset (int source, int target, String name) {
     // The input name is the fallback: a null name, equal codes or an unknown code return it as
     // passed. Example: source 10 and target 11 call getJavaCharsetFromOracle, while source 10 and
     // target 10 hit the default branch and return name.
     String  toBeReturned = name;
     if (name != null) {
       switch (source) {
         case 10:
           switch(target) {
             case 11:
               toBeReturned = DefaultCharsetMap.getJavaCharsetFromOracle(name);
               break;
             case 12:
               toBeReturned = DefaultCharsetMap.getIANACharsetFromOracle(name);
               break;
             default: break;
           }
           break;
         case 11:
           switch(target) {
             case 10:
               toBeReturned = DefaultCharsetMap.getOracleCharsetFromJava(name);
               break;
             case 12:
               toBeReturned = DefaultCharsetMap.getIANACharsetFromJava(name);
               break;
             default: break;
           }
           break;
         case 12:
           switch(target) {
             case 11:
               toBeReturned = DefaultCharsetMap.getJavaCharsetFromIANA(name);
               break;
             case 10:
               toBeReturned = DefaultCharsetMap.getOracleCharsetFromIANA(name);
               break;
             default: break;
           }
           break;
         default: break;
       }
     }
     // Whatever the chosen DefaultCharsetMap lookup returns is passed back as is.
     return toBeReturned;
   }
}
