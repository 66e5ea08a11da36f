package oracle.oats.jms;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.EOFException;
import java.io.IOException;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.MessageEOFException;

/**
 * Wrapper for BytesMessage to manipulate the data in the message more easily.
 * Supports both reading and writing.
 */
public class BytesMessageDataWrapper implements DataInput, DataOutput {
    /**
     * Every read and write goes straight to this message, so reads and writes share the message's
     * own cursor and read-only or write-only mode; the wrapper keeps no buffer or position of its
     * own.
     */
    private final BytesMessage msg;

    /**
     * A null message is rejected here so that every later call can use msg without checking it.
     */
    public BytesMessageDataWrapper(final BytesMessage msg) {
        if (msg == null) {
            throw new NullPointerException("BytesMessage cannot be null for BytesMessageDataWrapper.");
        }
        this.msg = msg;
    }

    /**
     * Write the byte to the BytesMessage.
     * @param b    the <code>byte</code>.
     * @throws IOException if an I/O error occurs.
     */
    public void write(final int b) throws IOException {
        try {
            // Only the low 8 bits of b are kept, as DataOutput requires; for example 321 is
            // written as the byte 65.
            msg.writeByte((byte) b);
        }
        catch (JMSException ex) {
            // The JMSException is kept as the cause so callers that only know DataOutput still see
            // the JMS failure.
            throw new IOException(ex);
        }
    }

    /**
     * Write the byte[] to the BytesMessage.
     * @param b    the data.
     * @throws IOException if an I/O error occurs.
     */
    public void write(final byte[] b) throws IOException {
        try {
            msg.writeBytes(b);
        }
        catch (JMSException ex) {
            throw new IOException(ex);
        }
    }

    /**
     * Write len bytes from b to the BytesMessage starting at off.
     * @param b    the data.
     * @param off  the start offset in the data.
     * @param len  the number of bytes to write.
     * @throws IOException if an I/O error occurs.
     */
    public void write(final byte[] b, final int off, final int len) throws IOException {
        try {
            msg.writeBytes(b, off, len);
        }
        catch (JMSException ex) {
            throw new IOException(ex);
        }
    }
    
    // DataOutput implementation

    /**
     * Write boolean to the BytesMessage.
     * @param v    the boolean to be written.
     * @throws IOException if an I/O error occurs.
     */
    public void writeBoolean(boolean v) throws IOException {
        try {
            msg.writeBoolean(v);
        }
        catch (JMSException ex) {
            throw new IOException(ex);
        }
    }

    /**
     * Writes a byte to the BytesMessage as a 1 byte value.
     * @param v    the byte value to be written.
     * @throws IOException if an I/O error occurs.
     */
    public void writeByte(int v) throws IOException {
        try {
            // The cast keeps the low 8 bits, so values above 127 come back negative from readByte
            // and need readUnsignedByte to get the original 0 to 255 value.
            msg.writeByte((byte) v);
        }
        catch (JMSException ex) {
            throw new IOException(ex);
        }
    }

    /**
     * Writes a short to the BytesMessage as a 2 byte value.
     * @param v    the short value to be written.
     * @throws IOException if an I/O error occurs.
     */
    public void writeShort(int v) throws IOException {
        try {
            // Only the low 16 bits are kept; for example 65537 is written as 1.
            msg.writeShort((short) v);
        }
        catch (JMSException ex) {
            throw new IOException(ex);
        }
    }

    /**
     * Write a char to the BytesMessage as a 2 byte value, high byte first.
     * @param v    the char value to be written.
     * @throws IOException if an I/O error occurs.
     */
    public void writeChar(int v) throws IOException {
        try {
            // The cast keeps the low 16 bits, giving the same two bytes as DataOutput.writeChar.
            msg.writeChar((char) v);
        }
        catch (JMSException ex) {
            throw new IOException(ex);
        }
    }

    /**
     * Write an int to the BytesMessage as four bytes, high byte first.
     * @param v    the integer value to be written.
     * @throws IOException if an I/O error occurs.
     */
    public void writeInt(int v) throws IOException {
        try {
            msg.writeInt(v);
        }
        catch (JMSException ex) {
            throw new IOException(ex);
        }
    }

    /**
     * Write a long to the BytesMessage as eight bytes, high byte first.
     * @param v    the long value to be written.
     * @throws IOException if an I/O error occurs.
     */
    public void writeLong(long v) throws IOException {
        try {
            msg.writeLong(v);
        }
        catch (JMSException ex) {
            throw new IOException(ex);
        }
    }

    /**
     * Write a float to the stream as a 4 byte quantity, high byte first.
     * @param v    the float value to be written.
     * @throws IOException if an I/O error occurs.
     */
    public void writeFloat(float v) throws IOException {
        try {
            msg.writeFloat(v);
        }
        catch (JMSException ex) {
            throw new IOException(ex);
        }
    }

    /**
     * Write a double to the stream as a 8 byte quantity, high byte first.
     * @param v    the double value to be written.
     * @throws IOException if an I/O error occurs.
     */
    public void writeDouble(double v) throws IOException {
        try {
            msg.writeDouble(v);
        }
        catch (JMSException ex) {
            throw new IOException(ex);
        }
    }

    /**
     * Write a string as bytes to the BytesMessage.
     * Every character in the string must fit in a single byte.
     * @param s    the <code>String</code> containing the data to be written.
     * @throws IOException if an I/O error occurs.
     */
    public void writeBytes(final String s) throws IOException {
        try {
            // A null string throws NullPointerException here before anything is written; an empty
            // string writes nothing.
            for (int i = 0; i < s.length(); ++i) {
                // Each char keeps only its low byte, so characters above 255 are changed; for
                // example 'Ā' (256) is written as 0. Because this loop writes bytes one at a time,
                // a failure part way through leaves the earlier bytes already in the message.
                msg.writeByte((byte) s.charAt(i));
            }
        }
        catch (JMSException ex) {
            throw new IOException(ex);
        }
    }

    /**
     * Write a string as chars (2 bytes per char) to the BytesMessage.
     * @param s    the <code>String</code> containing the data to be written.
     * @throws IOException if an I/O error occurs.
     */
    public void writeChars(final String s) throws IOException {
        try {
            for (int i = 0; i < s.length(); ++i) {
                // As with writeBytes, a failure part way through leaves the chars before it
                // already written.
                msg.writeChar(s.charAt(i));
            }
        }
        catch (JMSException ex) {
            throw new IOException(ex);
        }
    }

    /**
     * Writes a String to the BytesMessage using UTF-8 encoding (Java optimized) in a machine-independent manner.
     * @param s    the <code>String</code> containing the data to be written.
     * @throws IOException if an I/O error occurs.
     */
    public void writeUTF(final String s) throws IOException {
        try {
            msg.writeUTF(s);
        }
        catch (JMSException ex) {
            throw new IOException(ex);
        }
    }
    
    // DataInput implementation    
    
    /**
     * Read bytes into an array from the BytesMessage.
     * @param b    the buffer into which the data is read.
     * @throws IOException if an I/O error occurs.
     */
    public void readFully(final byte[] b) throws IOException {
        try {
            // readBytes returns -1 at the end of the message and otherwise the number of bytes
            // copied, which can be less than b.length; either case gives the EOFException below.
            int len = msg.readBytes(b);
            if (len != b.length) {
               throw new EOFException("Stream ended after reading " + len + "chars into array of size " + b.length);
            }
        }
        catch (JMSException ex) {
            throw new IOException(ex);
        }
    }

    /**
     * Read len bytes from the BytesMessage into the buffer b at the supplied offset.
     * @param b    the buffer into which the data is read.
     * @param off  the start offset of the data.
     * @param len  the number of bytes to read.
     * @throws IOException if an I/O error occurs.
     */
    public void readFully(byte[] b, int off, int len) throws IOException {
        try {
            // These checks match the bounds rules of DataInput.readFully and fail before any byte
            // is consumed from the message.
            if (off < 0) {
                throw new IndexOutOfBoundsException("Offset is negative: " + off);
             }
             if (len < 0) {
                 throw new IndexOutOfBoundsException("Length is negative: " + len);
             }
             // off + len is computed in int, so very large values can overflow to a negative sum
             // and pass this check; the array store below then throws instead.
             if ((off + len) > b.length) {
                 throw new IndexOutOfBoundsException("Offset + Length is greater than input array length: " + (off + len) + "; " + b.length);
             }
             for (int i = off; i < off + len; ++i) {
                 // Bytes are read one at a time, so on end of message the bytes already stored
                 // stay in b and are also gone from the message.
                 b[i] = msg.readByte();
             }
        }
        catch (MessageEOFException ex) {
            throw new EOFException(ex.getMessage());
        }
        catch (JMSException ex) {
            throw new IOException(ex);
        }
    }
    
    /**
     * Make an attempt to skip over n bytes in the BytesMessage while reading.
     * @param n    the number of bytes to be skipped.
     * @return the number of bytes skipped (may be 0 if the end of the stream has been reached).
     * @throws IOException if an I/O error occurs.
     */
    public int skipBytes(int n) throws IOException {
        // The buffer is as long as n, so a negative n throws NegativeArraySizeException and a very
        // large n allocates that much memory. The skipped bytes are copied into it and then
        // discarded.
        byte[] buf = new byte[n];
        try {
            int read = msg.readBytes(buf);
            // readBytes signals the end of the message with -1
            return read < 0 ? 0 : read;
        }
        catch (JMSException ex) {
            throw new IOException(ex);
        }
     }

    /**
     * Reads 1 byte from the BytesMessage and converts the byte to a boolean that is <code>true</code> if the byte is non-zero.
     * @return the <code>boolean</code> value read.
     * @throws IOException if an I/O error occurs.
     */
    public boolean readBoolean() throws IOException {
        try {
            return msg.readBoolean();
        }
        catch (MessageEOFException ex) {
            throw new EOFException(ex.getMessage());
        }
        catch (JMSException ex) {
            throw new IOException(ex);
        }
    }

    /**
     * Reads a signed 8-bit value from the BytesMessage as a byte.
     * @return the next byte from the BytesMessage.
     * @throws IOException if an I/O error occurs.
     */
    public byte readByte() throws IOException {
        try {
            return msg.readByte();
        }
        catch (MessageEOFException ex) {
            throw new EOFException(ex.getMessage());
        }
        catch (JMSException ex) {
            throw new IOException(ex);
        }
    }

    /**
     * Reads an unsigned 8-bit value from the BytesMessage.
     * @return the next byte from the BytesMessage as unsigned value.
     * @throws IOException if an I/O error occurs.
     */
    public int readUnsignedByte() throws IOException {
        try {
            // The mask turns the signed byte into 0 to 255; for example byte -1 becomes 255.
            return 0xFF & msg.readByte();
        }
        catch (MessageEOFException ex) {
            throw new EOFException(ex.getMessage());
        }
        catch (JMSException ex) {
            throw new IOException(ex);
        }
    }

    /**
     * Reads a signed 16-bit value from the BytesMessage.
     * @return the next two bytes from the BytesMessage as a signed 16-bit value.
     * @throws IOException if an I/O error occurs.
     */
    public short readShort() throws IOException {
        try {
            return msg.readShort();
        }
        catch (MessageEOFException ex) {
            throw new EOFException(ex.getMessage());
        }
        catch (JMSException ex) {
            throw new IOException(ex);
        }
    }

    /**
     * Reads a unsigned 16-bit value from the BytesMessage.
     * @return the next two bytes from the BytesMessage as a unsigned 16-bit value.
     * @throws IOException if an I/O error occurs.
     */
    public int readUnsignedShort() throws IOException {
        try {
            // BytesMessage contains this at MSB
            int MSB = (0xFF & msg.readByte());
            // And this at LSB
            int LSB = (0xFF & msg.readByte());
            // Shift MSB by 2^8 and add LSB
            return (MSB << 8) | LSB;
        }
        catch (MessageEOFException ex) {
            throw new EOFException(ex.getMessage());
        }
        catch (JMSException ex) {
            throw new IOException(ex);
        }
    }

    /**
     * Reads a 2-byte Unicode char from the BytesMessage.
     * @return the next two bytes from the BytesMessage as a Unicode char.
     * @throws IOException if an I/O error occurs.
     */
    public char readChar() throws IOException {
        try {
            return msg.readChar();
        }
        catch (MessageEOFException ex) {
            throw new EOFException(ex.getMessage());
        }
        catch (JMSException ex) {
            throw new IOException(ex);
        }
    }

    /**
     * Reads a signed 32-bit value from the BytesMessage.
     * @return the next 4 bytes from the BytesMessage as a signed 32-bit value.
     * @throws IOException if an I/O error occurs.
     */
    public int readInt() throws IOException {
        try {
            return msg.readInt();
        }
        catch (MessageEOFException ex) {
            throw new EOFException(ex.getMessage());
        }
        catch (JMSException ex) {
            throw new IOException(ex);
        }
    }

    /**
     * Reads a signed 64-bit value from the BytesMessage.
     * @return the next 8 bytes from the BytesMessage as a signed 64-bit value.
     * @throws IOException if an I/O error occurs.
     */
    public long readLong() throws IOException {
        try {
            return msg.readLong();
        }
        catch (MessageEOFException ex) {
            throw new EOFException(ex.getMessage());
        }
        catch (JMSException ex) {
            throw new IOException(ex);
        }
    }

    /**
     * Reads a float from the BytesMessage.
     * @return the next 4 bytes from the BytesMessage as a float.
     * @throws IOException if an I/O error occurs.
     */
    public float readFloat() throws IOException {
        try {
            return msg.readFloat();
        }
        catch (MessageEOFException ex) {
            throw new EOFException(ex.getMessage());
        }
        catch (JMSException ex) {
            throw new IOException(ex);
        }
    }

    /**
     * Reads a double from the BytesMessage.
     * @return the next 8 bytes from the BytesMessage as a double.
     * @throws IOException if an I/O error occurs.
     */
    public double readDouble() throws IOException {
        try {
            return msg.readDouble();
        }
        catch (MessageEOFException ex) {
            throw new EOFException(ex.getMessage());
        }
        catch (JMSException ex) {
            throw new IOException(ex);
        }
    }

    /**
     * Reads bytes from the BytesMessage, one character per byte, until a newline character (<code>'\n'</code>) is encountered or the end of the stream is reached.
     * Carriage returns are dropped.
     * @return the line that was read, or <code>null</code> if the end of the message is reached before any byte is read.
     * @throws IOException if an I/O error occurs.
     */
    public String readLine() throws IOException {
        StringBuilder sb = new StringBuilder();
        boolean eof = false;
        boolean readAny = false;
        try {
            char ch;
            // read a single byte as a character
            while ((ch = (char)(0xFF & msg.readByte())) != '\n') {
                readAny = true;
                // Carriage returns are dropped wherever they occur in the line, not only just
                // before the newline.
                if (ch != '\r') {
                    sb.append(ch);
                }
            }
        }
        catch (MessageEOFException ex) {
            // end of message ends the line
            eof = true;
        }
        catch (JMSException ex) {
            throw new IOException(ex);
        }
        // Only the end of the message reached before any byte is read gives null; an empty line
        // between two newlines gives an empty string.
        return (eof && !readAny) ? null : sb.toString();
    }

    /**
     * Reads a string from the BytesMessage in UTF-8 encoding format.
     * @return the next string from the BytesMessage.
     * @throws IOException if an I/O error occurs.
     */
    public String readUTF() throws IOException {
        try {
            return msg.readUTF();
        }
        catch (MessageEOFException ex) {
            throw new EOFException(ex.getMessage());
        }
        catch (JMSException ex) {
            throw new IOException(ex);
        }
    }
    
    /**
     * Prints how int values are narrowed to bytes and widened back with and without the 0xFF mask,
     * the same conversions the read and write methods rely on.
     */
    public static void main(String[] args) {
        int a = 120;
        int b = -120;
        int c = 321;
        
        byte Ba = (byte) a;
        byte Bb = (byte) b;
        byte Bc = (byte) c;
        
        System.out.println(Integer.toBinaryString(a));
        System.out.println(Integer.toBinaryString(b));
        System.out.println(Integer.toBinaryString(c));
        System.out.println(Integer.toBinaryString(Ba));
        System.out.println(Integer.toBinaryString(Bb));
        System.out.println(Integer.toBinaryString(Bc));
        
        System.out.println((byte)a);
        System.out.println((byte)b);
        System.out.println((byte)c);
        
        System.out.println(Integer.toBinaryString(0xFF & Bc));
        System.out.println(0xFF & Bc);
        System.out.println((char)Bc);
        System.out.println((char)(0xFF & Bc));
        System.out.println((int)(char)(0xFF & Bc));
    }
}
