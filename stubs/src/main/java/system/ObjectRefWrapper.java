// Stand-in for the converter's by-reference ("ref"/"out") argument holder.
package system;

public class ObjectRefWrapper extends Object
{
    private java.lang.Object value;

    public ObjectRefWrapper() {}

    public ObjectRefWrapper(java.lang.Object value) { this.value = value; }

    public java.lang.Object getValue() { return value; }

    public void setValue(java.lang.Object value) { this.value = value; }

    @Override
    public String toString() { return value == null ? "" : value.toString(); }
}
