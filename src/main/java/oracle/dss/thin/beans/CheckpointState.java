package oracle.dss.thin.beans;


/**
 * A bean that keeps a checkpoint state beside its base state.
 */
public interface CheckpointState
{
}
