/*
 * Writes virtual user log rows to a tab-separated file named after the given base name plus
 * ".csv". The file starts with a header line, and a ".txt" file is created alongside it. open must
 * succeed before logContent writes anything, and logContent returns false until then and again
 * after close. Message and content fields are wrapped in double quotes, with inner quotes doubled.
 * Every row is flushed as soon as it is written.
 */
package oracle.oats.jagent.cntlproxy.vudisplay;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import oracle.oats.util.TimeUtil;

public final class VUDisplayLog
{
    public VUDisplayLog(final String name)
    {
        m_name = name;
    }

    public boolean open()
    {
        try
        {
            // Cleared first so that if a reopen fails part way, logContent refuses to write.
            m_opened = false;

            m_csv = new File(m_name + ".csv");
            // FileOutputStream truncates any existing file; the header is flushed at once so the
            // file holds it even if no row is ever logged.
            m_csvOut = new BufferedOutputStream(new FileOutputStream(m_csv));

            m_csvOut.write(("VU#\tIteration\tTime\tScript Name\tInstance Name\tAgent Name\tMessage Type\tMessage\tContent\tContent Type\tLevel\r\n")
                    .getBytes());
            m_csvOut.flush();

            m_txt = new File(m_name + ".txt");
            // The text file is created and opened here and its stream is closed in close.
            m_txtOut = new BufferedOutputStream(new FileOutputStream(m_txt));

            m_opened = true;
            return true;
        }
        catch (final IOException e)
        {
            return false;
        }
    }

    private String escapeQuotes(final String s)
    {
        if (s == null)
        {
            return "";
        }
        if (s.indexOf("\"") < 0)
        {
            // There are no double quotes, so they don't need to be escaped
            return s;
        }
        // Each quote is doubled, so a"b becomes a""b, the CSV form for a quote inside a quoted
        // field.
        final StringBuilder stringBuffer = new StringBuilder();
        for (int i = 0; i < s.length(); i++)
        {
            char ch = s.charAt(i);
            if (ch == '\"')
            {
                stringBuffer.append("\"\"");
            }
            else
            {
                stringBuffer.append(s.charAt(i));
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Doubles each double quote byte in the given bytes; null becomes an empty array.
     */
    private byte[] escapeQuoteBytes(final byte[] b)
    {
        if (b == null)
        {
            return new byte[0];
        }
        final ByteArrayOutputStream out = new ByteArrayOutputStream(b.length);
        for (final byte x : b)
        {
            out.write(x);
            // In UTF-8 the byte value of a double quote never appears inside a multi-byte
            // character, so only real quotes are doubled; bytes x" become x"".
            if (x == '\"')
            {
                out.write(x);
            }
        }
        return out.toByteArray();
    }

    public boolean logContent(final long iteration,
                                final int vuid,
                                final String scriptName,
                                final String instanceName,
                                final String agentName,

                                final String messageType,
                                final String message,
                                final byte[] content,
                                final String contentType,
                                final long time,
                                final String level,
                                final int orderId)
    {
        // Nothing is written before open succeeds or after close.
        if (!m_opened)
            return false;
        try
        {
            // Fields go out in the header's column order, separated by tabs and encoded with the
            // platform default charset through getBytes.
            m_csvOut.write(("VUser: " + vuid).getBytes());
            m_csvOut.write('\t');

            m_csvOut.write(String.valueOf(iteration).getBytes());
            m_csvOut.write('\t');

            m_csvOut.write(TimeUtil.UnixTimeToNiceString(time).getBytes());
            m_csvOut.write('\t');

            m_csvOut.write((escapeQuotes(scriptName)).getBytes());
            m_csvOut.write('\t');

            m_csvOut.write((escapeQuotes(instanceName)).getBytes());
            m_csvOut.write('\t');

            m_csvOut.write((escapeQuotes(agentName)).getBytes());
            m_csvOut.write('\t');

            m_csvOut.write((escapeQuotes(messageType)).getBytes());
            m_csvOut.write('\t');

            // Message and Content are the only quoted fields; doubling their inner quotes lets a
            // reader find the closing quote.
            m_csvOut.write('\"');
            m_csvOut.write((escapeQuotes(message)).getBytes());
            m_csvOut.write('\"');
            m_csvOut.write('\t');
            m_csvOut.write('\"');

            // Content bytes are written with each quote inside them doubled.
            m_csvOut.write(escapeQuoteBytes(content));
            m_csvOut.write('\"');
            m_csvOut.write('\t');

            m_csvOut.write((escapeQuotes(contentType)).getBytes());
            m_csvOut.write('\t');

            m_csvOut.write((level).getBytes());
            m_csvOut.write('\t');

            m_csvOut.write((String.valueOf(orderId)).getBytes());

            m_csvOut.write("\r\n".getBytes());
            // Each row is flushed so it reaches the file at once; an IOException part way through
            // leaves a partial row and returns false.
            m_csvOut.flush();
            return true;
        }
        catch (final IOException e)
        {
            return false;
        }
    }

    public boolean close()
    {
        try
        {
            // If closing the csv stream fails, close returns false at once, leaving the txt stream
            // open and m_opened still set.
            if (m_csvOut != null)
                m_csvOut.close();
        }
        catch (final IOException e)
        {
            return false;
        }
        try
        {
            if (m_txtOut != null)
                m_txtOut.close();
        }
        catch (final IOException e)
        {
            return false;
        }
        // Cleared only after both streams close, so later logContent calls return false.
        m_opened = false;
        return true;
    }

    private String m_name;
    private File m_csv;
    private OutputStream m_csvOut;
    private File m_txt;
    private OutputStream m_txtOut;

    private boolean m_opened;
}
