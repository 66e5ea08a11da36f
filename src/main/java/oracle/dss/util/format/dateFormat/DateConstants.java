package oracle.dss.util.format.dateFormat;

/**
 * Tables of the Oracle-style date picture elements. Element type codes are the positions in
 * ELEMENTS plus one (1 "A.D." ... 47 "YYYY"); 48 marks an unknown element, 100 FM, 200 FX,
 * 300 SP, 400 TH, 1000 quoted text and 2000 punctuation.
 */
public class DateConstants
{
    /** The picture elements, in type-code order (type = index + 1). */
    public static final String[] ELEMENTS = {
        "A.D.", "A.M.", "AD", "AM", "B.C.", "BC", "CC", "D", "DAY", "DD",
        "DDD", "DY", "E", "EE", "HH", "HH12", "HH24", "I", "IW", "IY",
        "IYY", "IYYY", "J", "MI", "MM", "MON", "MONTH", "P.M.", "PM", "Q",
        "RM", "RR", "RRRR", "SCC", "SS", "SSSSS", "SY,YYY", "SYEAR", "SYYYY", "W",
        "WW", "Y", "Y,YYY", "YEAR", "YY", "YYY", "YYYY"
    };

    public static final int BAD_TOKEN = 48;
    public static final int FM = 100;
    public static final int FX = 200;
    public static final int SP = 300;
    public static final int TH = 400;
    public static final int QUOTED_LITERAL = 1000;
    public static final int PUNCTUATION_LITERAL = 2000;

    /** Whether each type code (index) may be used to parse input. */
    public static final boolean[] InputAllowed = new boolean[BAD_TOKEN + 1];

    static
    {
        int[] allowed = { 1, 2, 3, 4, 5, 6, 8, 9, 10, 11, 12, 15, 16, 17, 23, 24, 25, 26, 27, 28, 29,
                          32, 33, 35, 36, 37, 39, 42, 43, 45, 46, 47 };
        for (int i = 0; i < allowed.length; i++)
            InputAllowed[allowed[i]] = true;
    }

    /** Type codes of the elements that TH and SP cannot follow (words rather than numbers). */
    public static final int[] TokenFollowedByTHSP = { 1, 2, 3, 4, 5, 6, 9, 12, 14, 26, 27, 28, 29, 31, 38, 44 };

    /** Roman numerals of the months, January first. */
    public static final String[] MonthInRoman = { "i", "ii", "iii", "iv", "v", "vi", "vii", "viii", "ix", "x", "xi", "xii" };

    /** Number words: 0..20, the tens 30..90 at 21..27, then hundred, thousand, million. */
    public static final String[] NumSpelledOut = {
        "zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten",
        "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen", "seventeen", "eighteen",
        "nineteen", "twenty", "thirty", "forty", "fifty", "sixty", "seventy", "eighty", "ninety",
        "hundred", "thousand", "million"
    };

    /** Ordinal number words, at the same positions as NumSpelledOut. */
    public static final String[] NumInTH = {
        "zeroth", "first", "second", "third", "fourth", "fifth", "sixth", "seventh", "eighth", "ninth",
        "tenth", "eleventh", "twelfth", "thirteenth", "fourteenth", "fifteenth", "sixteenth",
        "seventeenth", "eighteenth", "nineteenth", "twentieth", "thirtieth", "fortieth", "fiftieth",
        "sixtieth", "seventieth", "eightieth", "ninetieth", "hundredth", "thousandth", "millionth"
    };
}
