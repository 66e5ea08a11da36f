/*
 * Literal whose content is a byte array rather than text. It passes an empty string to the Literal
 * constructor and keeps the bytes in its own field, converting them through BinaryUtil to save,
 * load and read the value.
 */
package oracle.oats.scripting.models.expressions;

import oracle.oats.util.BinaryUtil;

public class ByteArrayExpression extends Literal {

    private final byte[] m_byteValue;

    /**
     * Expression.load creates this blank instance reflectively, then calls load on it to build the
     * real one.
     */
    private ByteArrayExpression() {
        this((byte[]) null);
    }

    public ByteArrayExpression(String value) throws Exception {
        this(BinaryUtil.convertToBytes(value));
    }

    public ByteArrayExpression(byte[] value) {
        super("");
        m_byteValue = value;
    }

    /**
     * @return m_byteValue
     */
    public byte[] getBytes() {
        return m_byteValue;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Object getAdapter(Class clazz) {
        if (clazz == ByteArrayExpression.class) {
            return this;
        }
        if (clazz == Literal.class) {
            return this;
        }
        return super.getAdapter(clazz);
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Expression load(String sFrom) throws MalformedExpressionException {
        try {
            return new ByteArrayExpression(BinaryUtil.convertToBytes(sFrom));
        } catch (Exception e) {
            throw new MalformedExpressionException(e.getMessage());
        }
    }

    @Override
    public String save() {
        return BinaryUtil.convertToPrintableString(m_byteValue);
    }

    @Override
    public String toString() {
        // Decodes the bytes with the platform default charset; this text is what Expression.equals
        // and hashCode compare.
        return new String(m_byteValue);
    }

    /**
     * @return String representing value if the byte[]
     */
    public String getValue() {
        return BinaryUtil.convertToString(m_byteValue, true);
    }
}
