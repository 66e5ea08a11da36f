package oracle.dss.thin.beans;


/**
 * A bean of a web page whose state is kept between requests as a string.
 */
public interface ThinBean
{
    public String getState();
    public void setState(String state);
    public String getThinBeanName();
}
