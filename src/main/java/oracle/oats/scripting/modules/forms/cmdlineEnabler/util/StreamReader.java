package oracle.oats.scripting.modules.forms.cmdlineEnabler.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;

/**
 * Drains a process stream on its own thread; {@link #getResult()} gives the text read once the
 * thread has been joined.
 */
public class StreamReader extends Thread {

    private final InputStream is;
    private final StringWriter writer = new StringWriter();

    public StreamReader(InputStream is) {
        this.is = is;
    }

    @Override
    public void run() {
        try {
            int c;
            while ((c = is.read()) != -1)
                writer.write(c);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getResult() {
        return writer.toString();
    }
}
