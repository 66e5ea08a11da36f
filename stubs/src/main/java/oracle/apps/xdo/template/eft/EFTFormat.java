// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds
// only six of its classes).
package oracle.apps.xdo.template.eft;

public class EFTFormat {
  /** The data format of a field: its format, input and output types (-1 none), and its default padding. */
  protected int formatType = -1;

  protected int inputType = -1;
  protected int outputType = 1;
  protected EFTPadding defaultPadding = new EFTPadding(" ", false);

  public EFTFormat(int formatType, int inputType, int outputType, EFTPadding defaultPadding) {
    this.formatType = formatType;
    this.inputType = inputType;
    this.outputType = outputType;
    if (defaultPadding != null) this.defaultPadding = defaultPadding;
  }

  public int getFormatType() {
    return formatType;
  }

  public int getInputType() {
    return inputType;
  }

  public int getOutputType() {
    return outputType;
  }

  public EFTPadding getDefaultPadding() {
    return defaultPadding;
  }

  /** Numbers (format type 0) are written without decimals; other values as they are. */
  public String wrapExpression(String expression) {
    return formatType == 0 ? "ROUND(" + expression + ")" : expression;
  }

  public String addWrapperForConversion(
      String expression, int length, int codeLength, String padding) {
    return expression;
  }
}
