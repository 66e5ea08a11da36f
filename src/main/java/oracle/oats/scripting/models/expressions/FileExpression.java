/*
 * Holds a file name string. toString, getFilename and save return it, and load wraps new text
 * unchanged, so equality through Expression.equals compares names.
 */
package oracle.oats.scripting.models.expressions;

public class FileExpression extends Expression {

    private final String m_filename;

    /**
     * Blank instance for reflective creation in Expression.load.
     */
    private FileExpression() {
        this.m_filename = "";
    }

    public FileExpression(String sFilename) {
        this.m_filename = sFilename;
    }

    public FileExpression(java.io.File file) {
        // Only the last path element is kept, so a file at /tmp/a/b.txt is stored as b.txt and the
        // directory is lost.
        this(file.getName());
    }

    public String getFilename() {
        return m_filename;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Object getAdapter(Class clazz) {

        if (clazz == FileExpression.class)
            return this;
        return super.getAdapter(clazz);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return m_filename;
    }

    /*
     * (non-Javadoc)
     * 
     * @see oracle.oats.scripting.models.expressions.Expression#load(java.lang.String)
     */
    @SuppressWarnings("rawtypes")
    @Override
    public Expression load(String sFilename) throws MalformedExpressionException {
        return new FileExpression(sFilename);
    }

    /*
     * (non-Javadoc)
     * 
     * @see oracle.oats.scripting.models.expressions.Expression#save()
     */
    @Override
    public String save() {
        return m_filename;
    }
}
