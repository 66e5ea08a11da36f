/*
 * Contract for an ordering test of an item against a page number.
 */
package oracle.pharm.oc.jle;

public interface OcjleLessThan
{
    public boolean lessThan( Object p_item, int p_page );
}
