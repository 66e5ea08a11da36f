/*
 * Range model whose text is the current value as a percentage. It uses either a supplied
 * NumberFormat plus a suffix or the locale's percent format.
 */
package oracle.apps.wip.util;

import java.awt.FontMetrics;
import java.text.NumberFormat;
import java.util.Locale;

import oracle.ewt.meter.BoundedRangeModelImpl;
import oracle.ewt.meter.StringRangeModel;

public class PercentageRangeModel extends BoundedRangeModelImpl
    implements StringRangeModel
{
    public PercentageRangeModel()
    {
        super(0, 100, 50);
    }

    public PercentageRangeModel(NumberFormat format, String percent)
    {
        super(0, 100, 50);
        this.format = format;
        this.percent = percent;
    }

    public void setValue(double value)
    {
        // _value keeps the fraction for getStringValue while the base model gets it truncated, so
        // 42.7 is shown as 42.7 but stored as 42.
        this._value = value;
        super.setValue((int)value);
    }

    public void setValue(int value)
    {
        this._value = value;
        super.setValue(value);
    }

    public String getStringValue(Locale locale)
    {
        if (format != null)
            return format.format(_value) + percent;
        // Percent instances multiply by 100, so the value is divided by 100 first to show 50 as 50%.
        return NumberFormat.getPercentInstance(locale).format(_value / 100);
    }

    public String getMaximumLengthString(Locale l, FontMetrics fontMetrics)
    {
        // A fixed string used as the widest text, whatever the locale or font.
        return "1,000,000,000,000%";
    }
    private NumberFormat format;
    private double _value;
    private String percent = "%";
    public static final String RCS_ID = "$Header: PercentageRangeModel.java 120.0 2005/05/25 08:16:57 appldev noship $";
}
