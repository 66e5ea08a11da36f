/*
 * Lets a class marshal itself by writing its fields through a PersistableWriter and restoring them
 * through a PersistableReader. readFrom must read the same types in the same order that writeTo
 * wrote them, because the frames carry no type names.
 */
package oracle.apps.jtf.clientUtil;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Interface implemented by classes with custom marshaling needs
 *
 *
 */
public interface Persistable
{
  public final static String RCS_ID = "$Header: Persistable.java 115.0 2000/01/05 13:44:37 pkm ship      $";

  // Version.
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.clientUtil");

  public void writeTo(PersistableWriter persistableWriter) throws IOException;

  public void readFrom(PersistableReader persistableReader) throws
    IOException, ClassNotFoundException;
}
