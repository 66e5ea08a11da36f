package oracle.dss.util;

/**
 * A dimension and the members known for it, addressed by index in state strings.
 */
public interface MemberContext
{
    public static final char ENTRY_SEPARATOR = ',';
    public static final String ENTRY_SEPARATOR_S = String.valueOf(ENTRY_SEPARATOR);
    public static final char DIMENSION_SEPARATOR = '=';
    public static final String DIMENSION_SEPARATOR_S = String.valueOf(DIMENSION_SEPARATOR);
    public static final char MEMBER_SEPARATOR = '.';
    public static final String MEMBER_SEPARATOR_S = String.valueOf(MEMBER_SEPARATOR);

    public String getDimID();
    public String getMemberID(int index);
    public int getMemberIndex(String memberID);
    public int getMemberCount();
}
