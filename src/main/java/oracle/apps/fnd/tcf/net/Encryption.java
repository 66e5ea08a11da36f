/*
 * Contract shared by the encrypting input and output streams: setEncryptKey installs the key bytes
 * that seed their keystream.
 */
package oracle.apps.fnd.tcf.net;

import oracle.apps.fnd.common.VersionInfo;

public interface Encryption {
    public static final String RCS_ID="$Header: Encryption.java 115.0 99/10/12 19:34:24 porting  $";
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.net");

    public void setEncryptKey(byte[] key);
}
