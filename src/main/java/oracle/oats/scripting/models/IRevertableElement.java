package oracle.oats.scripting.models;

/**
 * Interface that is implemented by ModelElements that support "reverting"
 * back to the original data.
 *
 */
public interface IRevertableElement
{
    /**
     * Reverts the current command to its original data
     * @param recordedModel the Model of recorded data
     */
    void revertToRecordedData(RecordedModel recordedModel);

    /**
     * Tells whether the parent of this element handles the revert.
     * @return true if the parent of this element is responsible for deleting it,
     * false otherwise
     */
    boolean willParentHandleRevert();
 }
