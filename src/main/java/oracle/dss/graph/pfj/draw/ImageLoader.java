package oracle.dss.graph.pfj.draw;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;

/** Loads an image and lets a caller wait until it is complete or failed (at most ten seconds). */
public class ImageLoader implements ImageObserver
{
    private static final long TIMEOUT = 10000L;

    private final Image m_image;
    private boolean m_bDone;
    private boolean m_bLoaded;

    public ImageLoader(Image image)
    {
        m_image = image;
    }

    public void start()
    {
        if (Toolkit.getDefaultToolkit().prepareImage(m_image, -1, -1, this))
            finish(true);
    }

    /** Waits for the image; true when it loaded. */
    public synchronized boolean waitFor()
    {
        long end = System.currentTimeMillis() + TIMEOUT;
        while (!m_bDone)
        {
            long left = end - System.currentTimeMillis();
            if (left <= 0)
                break;
            try
            {
                wait(left);
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return m_bLoaded;
    }

    public boolean imageUpdate(Image img, int flags, int x, int y, int width, int height)
    {
        if ((flags & (ALLBITS | FRAMEBITS)) != 0)
        {
            finish(true);
            return false;
        }
        if ((flags & (ERROR | ABORT)) != 0)
        {
            finish(false);
            return false;
        }
        return true;
    }

    private synchronized void finish(boolean bLoaded)
    {
        m_bLoaded = bLoaded;
        m_bDone = true;
        notifyAll();
    }
}
