package oracle.dss.util;

/**
 * A data source whose dimension members can be listed, for member selection in a layout.
 */
public interface MemberListAccess
{
}
