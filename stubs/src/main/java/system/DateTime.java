// Stand-in for the converted class library's System.DateTime (a struct), held as epoch milliseconds.
package system;

public class DateTime extends ValueType
{
    private long millis;

    public DateTime() {}

    public DateTime(long millis) { this.millis = millis; }

    public static DateTime get_Now() { return new DateTime(System.currentTimeMillis()); }

    public void __Copy__(DateTime other) { millis = other.millis; }

    @Override
    public java.lang.Object __Clone__() { return new DateTime(millis); }

    public TimeSpan Subtract(DateTime other) { return new TimeSpan(millis - other.millis); }

    public DateTime Subtract(TimeSpan span) { return new DateTime(millis - (long) span.get_TotalMilliseconds()); }

    public DateTime Add(TimeSpan span) { return new DateTime(millis + (long) span.get_TotalMilliseconds()); }

    public long get_Ticks() { return millis * 10000L; }

    @Override
    public boolean equals(java.lang.Object o) { return o instanceof DateTime && ((DateTime) o).millis == millis; }

    @Override
    public int hashCode() { return Long.valueOf(millis).hashCode(); }

    @Override
    public String toString() { return new java.util.Date(millis).toString(); }
}
