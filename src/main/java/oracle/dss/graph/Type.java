package oracle.dss.graph;

import java.util.Vector;

/**
 * A graph type as the type chooser offers it (bar, pie, line ...): its id and name, the images
 * that show it, its subtypes, and whether it can be drawn in 3D and flat.
 */
public class Type
{
    public int id;
    public String name;
    public String image;
    public String exampleImage;
    public Vector subtypes;
    public boolean supports3D;
    public boolean supportsNon3D;

    public Type(int id, String name, String image, String exampleImage, Vector subtypes, boolean supports3D, boolean supportsNon3D)
    {
        this.id = id;
        this.name = name;
        this.image = image;
        this.exampleImage = exampleImage;
        this.subtypes = subtypes;
        this.supports3D = supports3D;
        this.supportsNon3D = supportsNon3D;
    }
}
