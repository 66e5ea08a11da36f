package oracle.dss.graph.pfj.png;

/**
 * Raised when a PNG encoder or chunk is given a missing or unusable parameter.
 */
public class PNGInvalidParameterException
  extends PNGException
{
  public PNGInvalidParameterException(Object source, int errCode, String methodName, String errMsg)
  {
    super(source, errCode, methodName, errMsg);
  }

  public PNGInvalidParameterException(Object source, int errCode, String methodName, String errMsg, Exception nested)
  {
    super(source, errCode, methodName, errMsg, nested);
  }
}
