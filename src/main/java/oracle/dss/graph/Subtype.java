package oracle.dss.graph;

/**
 * A subtype of a graph type (clustered, stacked, percent ...): its id, name and description and
 * the images that show it in 3D and flat.
 */
public class Subtype
{
    public int id;
    public String name;
    public String description;
    public String image3D;
    public String image;

    public Subtype(int id, String name, String description, String image3D, String image)
    {
        this.id = id;
        this.name = name;
        this.description = description;
        this.image3D = image3D;
        this.image = image;
    }
}
