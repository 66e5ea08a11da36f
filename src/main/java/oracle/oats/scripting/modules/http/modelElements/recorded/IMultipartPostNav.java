package oracle.oats.scripting.modules.http.modelElements.recorded;

/**
 * <code>IMultipartPostNav</code> is used to indicate that the recorded navigation element is a <code>MULTPART_POST</code> command
 * Client code can use this interface determine if the recorded element has actually been configured to be a <code>MULTPART_POST</code>
 * command.
 * Currently only RecordedMultipartPostElement implements this interface.
 */
public interface IMultipartPostNav {

}
