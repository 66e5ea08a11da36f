/*
 * Holds an item's corner coordinates plus rotation and frozen strings as fixed values, derives
 * width and height from the corners, and writes everything out as a single self-closing Geometry
 * XML element.
 */
package oracle.pharma.oc.gle.flt;

public class OcgleFltGeometry
{
    private double upperleftx;
    private double upperlefty;
    private double lowerrightx;
    private double lowerrighty;
    private String rotation;
    private String frozen;

    public OcgleFltGeometry(double ux, double uy, double lx, double ly, String r, String f)
    {
        upperleftx = ux;
        upperlefty = uy;
        lowerrightx = lx;
        lowerrighty = ly;
        rotation = r;
        frozen = f;
    }

    public String getXML()
    {
        // Doubles are appended in Double.toString form and the strings as they are, so corners
        // (10,20) and (110,70) give UpperLeftX="10.0" through LowerRightY="70.0", and a null
        // rotation is written as null.
        StringBuffer buf = new StringBuffer(256);
        buf.append("<").append("Geometry").append(" ");
        buf.append("UpperLeftX").append("=").append("\"").append(upperleftx).append("\"").append(" ");
        buf.append("UpperLeftY").append("=").append("\"").append(upperlefty).append("\"").append(" ");
        buf.append("LowerRightX").append("=").append("\"").append(lowerrightx).append("\"").append(" ");
        buf.append("LowerRightY").append("=").append("\"").append(lowerrighty).append("\"").append(" ");
        buf.append("Rotation").append("=").append("\"").append(rotation).append("\"").append(" ");
        buf.append("Frozen").append("=").append("\"").append(frozen).append("\"").append(" ");
        buf.append("/>");
        return buf.toString();
    }

    public double getUpperLeftX()
    {
        return upperleftx;
    }

    public double getUpperLeftY()
    {
        return upperlefty;
    }

    public double getLowerRightX()
    {
        return lowerrightx;
    }

    public double getLowerRightY()
    {
        return lowerrighty;
    }

    public String getRotation()
    {
        return rotation;
    }

    public String getFrozen()
    {
        return frozen;
    }

    public double getHeight()
    {
        // Plain difference of the corners: an upper-left y of 20 and a lower-right y of 70 give
        // 50, and swapped corners give a negative result.
        return lowerrighty - upperlefty;
    }
    
    public double getWidth()
    {
        // Same rule along x: 10 and 110 give 100.
        return lowerrightx - upperleftx;
    }
}
