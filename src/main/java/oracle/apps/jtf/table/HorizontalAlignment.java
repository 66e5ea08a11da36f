package oracle.apps.jtf.table;

import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.util.LocaleUtils;

/**
 * Typesafe enumeration of alignments. Instances are compared by identity, and END is replaced
 * whenever the reading direction changes.
 */
public final class HorizontalAlignment
{
    public static final String RCS_ID =
    "$Header: HorizontalAlignment.java 115.0 1999/12/30 11:53:58 buildusr ship      $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,  "oracle.apps.jtf.table" );

    /**
     * Instructs the display layer to use a default alignment.
     */
    public static final HorizontalAlignment DEFAULT   =
        new HorizontalAlignment(HorizontalAlignment.DEFAULT_ALIGNMENT, 0);


    /** Aligns the data to the left of the layout area. */
    public static final HorizontalAlignment LEFT      =
        new HorizontalAlignment(HorizontalAlignment.LEFT_ALIGNMENT,
                                1);

    /** Aligns the data in the center of the layout area. */
    public static final HorizontalAlignment CENTER    =
        new HorizontalAlignment(HorizontalAlignment.CENTER_ALIGNMENT,
                                3);

    /** Aligns the data to the right of the layout area. */
    public static final HorizontalAlignment RIGHT     =
        new HorizontalAlignment(HorizontalAlignment.RIGHT_ALIGNMENT,
                                2);

    /**
     * Aligns the data to the start of the layout area.
     */
    public static final HorizontalAlignment START     =
        new HorizontalAlignment(HorizontalAlignment.START_ALIGNMENT,
                                0);

    /**
     * Aligns the data to the end of the layout area, where the end of
     * the area is defined by the reading direction.
     */

    // Not final: reassigned when the reading direction changes.
    public static       HorizontalAlignment END       =
        new HorizontalAlignment(HorizontalAlignment.END_ALIGNMENT,
                                2);

    /**
     * alignment must be a valid index into s_names and s_alignments.
     */
    private
    HorizontalAlignment(int alignment, int appearanceJust)
    {
        m_alignment             = alignment;
        m_appearanceJustification    = appearanceJust;
    }

    int
    getAppearanceJustification()
    {
        return m_appearanceJustification;
    }

    public
    String
    toString()
    {
        return s_names[m_alignment];
    }

    /**
     * Accepts the names toString returns, ignoring surrounding blanks and case, so " l " gives
     * LEFT. Null or an unknown name gives DEFAULT.
     */
    public static
    HorizontalAlignment
    fromString(String valueName)
    {
        HorizontalAlignment result = DEFAULT;
        if(valueName != null)
        {
            valueName = valueName.trim().
                        toUpperCase();
            for(int i = 0; i < s_names.length; i++)
            {
                if(valueName.equals(s_names[i]))
                {
                     result = s_alignments[i];
                     break;
                }
            }
        }
        return result;
    }

    // update locale
    static
    void
    updateLocale(Locale oldLocale,
                 Locale newLocale)
    {
        int readingDirection =
            LocaleUtils.getReadingDirectionForLocale(newLocale);
        updateAlignment(readingDirection);
    }

    // update reading direction
    static
    void
    updateReadingDirection(int readingDirection)
    {
        updateAlignment(readingDirection);
    }

    // update alignment; reading direction 2 is right to left
    private static
    void
    updateAlignment(int readingDirection)
    {
        // For reading direction 2, END gets justification 1, the same as LEFT; otherwise it gets
        // 2, the same as RIGHT. Code that kept an earlier END reference still holds the old
        // instance.
        if(readingDirection == 2)
            END = new HorizontalAlignment(END_ALIGNMENT, 1);
        else
            END = new HorizontalAlignment(END_ALIGNMENT, 2);

        // Make sure array has the correct "end" instance in it:
        for(int i = 0; i < s_names.length; i++)
            if(s_names[i].equals("E"))
            {
                // Keeps fromString("E") returning the current END.
                s_alignments[i] = END;
                break;
            }
    }

    private int m_alignment;
    private int m_appearanceJustification;

    // Indices into s_names and s_alignments.
    private static final
    int DEFAULT_ALIGNMENT = 0;

    private static
    final int LEFT_ALIGNMENT = 1;

    private static
    final int CENTER_ALIGNMENT = 2;

    private static
    final int RIGHT_ALIGNMENT = 3;

    private static
    final int START_ALIGNMENT = 4;

    private static
    final int END_ALIGNMENT = 5;

    /**
     * Order must match the index constants and s_names. The array must stay declared after the
     * instances it lists, or static initialization would store nulls.
     */
    private static
    final HorizontalAlignment s_alignments[] =
    {
        DEFAULT, LEFT, CENTER, RIGHT, START, END
    };

    // Names returned by toString and accepted by fromString:
    private static final String s_names[] =
    { "DEFAULT", "L", "C", "R", "S", "E"};
}
