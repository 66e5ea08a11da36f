/*
 * Holds the two corner points of an item's bounds, together with its rotation and frozen flags as
 * strings, and writes them as a single Geometry XML element. Every field is set once in the
 * constructor and is only read afterwards.
 */
package oracle.pharma.oc.gle.dcm;

public class OcgleDcmGeometry{
  private String rotation;
  private String frozen;
  private double upperleftx;
  private double upperlefty;
  private double lowerrightx;
  private double lowerrighty;

  public OcgleDcmGeometry(double x1, double y1,
                          double x2, double y2,
                          String r, String f){
    upperleftx = x1;
    upperlefty = y1;
    lowerrightx = x2;
    lowerrighty = y2;
    rotation = r;
    frozen = f;
  }
  /**
   * Writes a self-closing element whose attributes always come in the same order. Doubles use
   * Java's default formatting, so 10 is written as "10.0", and a null rotation or frozen value is
   * written as "null".
   */
  public String getXML(){
    StringBuffer r = new StringBuffer(256);
    r.append("<").append("Geometry").append(" ");
    r.append("UpperLeftX").append("=").append("\"").append(upperleftx).append("\"").append(" ");
    r.append("UpperLeftY").append("=").append("\"").append(upperlefty).append("\"").append(" ");
    r.append("LowerRightX").append("=").append("\"").append(lowerrightx).append("\"").append(" ");
    r.append("LowerRightY").append("=").append("\"").append(lowerrighty).append("\"").append(" ");
    r.append("Rotation").append("=").append("\"").append(rotation).append("\"").append(" ");
    r.append("Frozen").append("=").append("\"").append(frozen).append("\"").append(" ");
    r.append("/>");

    return r.toString();

  }
  public double getUpperLeftX(){
    return upperleftx;
  }
  public double getUpperLeftY(){
    return upperlefty;
  }
  public double getLowerRightX(){
    return lowerrightx;
  }
  public double getLowerRightY(){
    return lowerrighty;
  }
  public String getRotation(){
    return rotation;
  }
  public String getFrozen(){
    return frozen;
  }

  /**
   * Measured from the upper-left to the lower-right corner; for example, upper-left y 10 and
   * lower-right y 40 give 30. If the corners are swapped, the result is negative.
   */
  public double getHeight() {
 	return lowerrighty - upperlefty;
  }

  public double getWidth() {
	return lowerrightx - upperleftx;
	}
}
