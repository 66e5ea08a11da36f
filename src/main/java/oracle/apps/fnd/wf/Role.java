/*
 * Parses one tab-separated line into a role name and a display name, trimming trailing white space
 * from each.
 */
package oracle.apps.fnd.wf;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;

/*
 * Role.java
 */

public class Role
{
	public static final String RCS_ID="$Header: Role.java 120.0 2005/05/07 11:31:50 appldev ship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");


  String name;
  String dispName;

    public Role (String s)
    {
        super();

        // StringTokenizer skips empty tokens, so two tabs in a row count as one separator; fields
        // after the second are ignored.
        StringTokenizer st = new StringTokenizer(s, "\t");
        try
        {
            // Tab-separated fields, trailing white space trimmed
            name     = WFUtil.rtrimNext(st);
            dispName = WFUtil.rtrimNext(st);
        }
        catch(NoSuchElementException e)
        {
            // Fewer than two fields leaves the missing field null.
            WFUtil.error("Parsing error, not enough fields in the line: " + s);
        }
    }

}
