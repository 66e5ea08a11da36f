/*
 * Wraps a file path string; save returns it and load builds a new instance from the text
 * unchanged. It overrides neither getAdapter nor toString, so it inherits the base adapter and the
 * identity-based string.
 */
package oracle.oats.scripting.models.expressions;

public class File extends Expression {

    private final String m_filePath;

    @SuppressWarnings("unused")
    private File() {
        this.m_filePath = "";
    }

    public File(String filePath) {
        this.m_filePath = filePath;
    }

    public String getFilePath() {
        return m_filePath;
    }

    /*
     * (non-Javadoc)
     * 
     * @see oracle.oats.scripting.models.expressions.Expression#load(java.lang.String)
     */
    @SuppressWarnings("rawtypes")
    @Override
    public Expression load(String sFrom) throws MalformedExpressionException {
        return new File(sFrom);
    }

    /*
     * (non-Javadoc)
     * 
     * @see oracle.oats.scripting.models.expressions.Expression#save()
     */
    @Override
    public String save() {
        return m_filePath;
    }

}
