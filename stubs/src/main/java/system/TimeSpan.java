// Stand-in for the converted class library's System.TimeSpan (a struct), held in milliseconds.
package system;

public class TimeSpan extends ValueType implements Comparable<TimeSpan>
{
    private long millis;

    public TimeSpan() {}

    public TimeSpan(long millis) { this.millis = millis; }

    /** (days, hours, minutes, seconds, milliseconds) */
    public void __Ctor__(int days, int hours, int minutes, int seconds, int milliseconds)
    {
        millis = (((days * 24L + hours) * 60L + minutes) * 60L + seconds) * 1000L + milliseconds;
    }

    public void __Copy__(TimeSpan other) { millis = other.millis; }

    public int get_Milliseconds() { return (int) (millis % 1000L); }
    public int get_Seconds() { return (int) (millis / 1000L % 60L); }
    public int get_Minutes() { return (int) (millis / 60000L % 60L); }
    public int get_Hours() { return (int) (millis / 3600000L % 24L); }
    public int get_Days() { return (int) (millis / 86400000L); }
    public double get_TotalMilliseconds() { return millis; }
    public double get_TotalSeconds() { return millis / 1000.0; }

    public int CompareTo(TimeSpan other) { return compareTo(other); }

    public int compareTo(TimeSpan other) { return Long.compare(millis, other.millis); }

    @Override
    public boolean equals(java.lang.Object o) { return o instanceof TimeSpan && ((TimeSpan) o).millis == millis; }

    @Override
    public int hashCode() { return Long.valueOf(millis).hashCode(); }
}
