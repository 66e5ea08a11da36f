package oracle.dss.rules;

/**
 * Settings of which only some are set ("used"); merging copies the used settings of another
 * object of the same kind over this one's.
 */
public interface Mergeable extends Cloneable
{
    public void merge(Mergeable from);
    public boolean isAnythingOverridden();
    public void clearUsedBits();
    public Object clone();
}
