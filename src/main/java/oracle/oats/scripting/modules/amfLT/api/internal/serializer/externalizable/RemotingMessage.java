package oracle.oats.scripting.modules.amfLT.api.internal.serializer.externalizable;

/**
 * A call of a remote method: the service (source) and the operation; the body holds the
 * arguments.
 */
public class RemotingMessage extends Message
{
  private String operation;
  private String source;

  public String getOperation() { return operation; }
  public void setOperation(String operation) { this.operation = operation; }
  public String getSource() { return source; }
  public void setSource(String source) { this.source = source; }
}
