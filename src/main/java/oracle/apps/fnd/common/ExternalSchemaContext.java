/*
 * Wraps ExternalSchema with three constructors that pass their arguments straight to the
 * superclass, and adds a toString that labels the object with its hash code around the
 * superclass's own text.
 */
package oracle.apps.fnd.common;

import oracle.apps.fnd.security.ExternalSchema;

public class ExternalSchemaContext
  extends ExternalSchema
  implements Cloneable {

  public static final String RCS_ID =
            "$Header: ExternalSchemaContext.java 120.0 2005/05/07 09:28:07 appldev noship $";
  /**
   * Evaluated when the class initialises, so the header is recorded with VersionInfo as soon as
   * the class loads.
   */
  public static final String RCS_ID_RECORDED =
            VersionInfo.recordVersion(RCS_ID, ExternalSchemaContext.class);


  public ExternalSchemaContext(String pUser, String pPwd) {
    super(pUser, pPwd);
  }

  public ExternalSchemaContext(String pUser, String pPwd, String pHost,
                               String pPort, String pSid) {
    super(pUser, pPwd, pHost, pPort, pSid);
  }

  public ExternalSchemaContext(AppsContext pCtx, String pSchemaName) {
    super(pCtx, pSchemaName);
  }

  public String toString() {
    StringBuffer sb = new StringBuffer("[");
    // Prints the ExternalSchema class name rather than this subclass's name, then appends the
    // parent's toString inside.
    sb.append(ExternalSchema.class.getName()).append("@").append(Integer.
        toHexString(hashCode()));
    sb.append(" extends ").append(super.toString());
    sb.append(" {}]");
    return sb.toString();
  }

}
