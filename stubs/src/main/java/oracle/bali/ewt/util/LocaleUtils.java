// Stand-in for the outside UI toolkit's oracle.bali.ewt.util.LocaleUtils: locale helpers of the widgets.
// Written from its callers.
package oracle.bali.ewt.util;

import java.awt.ComponentOrientation;
import java.util.Locale;

public class LocaleUtils
{
    public static final int DIRECTION_LEFT_TO_RIGHT = 1;
    public static final int DIRECTION_RIGHT_TO_LEFT = 2;

    public static int getReadingDirectionForLocale(Locale locale)
    {
        if (locale == null)
            locale = Locale.getDefault();
        return ComponentOrientation.getOrientation(locale).isLeftToRight() ? DIRECTION_LEFT_TO_RIGHT
                                                                           : DIRECTION_RIGHT_TO_LEFT;
    }
}
