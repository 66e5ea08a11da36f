package oracle.oats.scripting.models;

/**
 * Interface for adding a screen shot to a scripting element.
 *
 */
public interface IScreenShot
{

    /**
     * Provides the file name to be used when saving a screen shot
     */
    String getScreenShotFilename();

    /**
     * Sets the screenShot as the data for this command
     */
    void setScreenShot(byte[] imagedata);

    /**
     * Returns the identifier for this scripting element.
     */
    int getId();
}
