/*
 * Declares accessors for one multipart post field: name and value, plus file name, file location
 * and content type for an uploaded part, the last three settable from a string or an expression.
 */
package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.expressions.Expression;

public interface IMultiPartPostNameValueElement
{
    public Expression getName();
    public Expression getValue();
    public void setName(Expression value);
    public void setValue(Expression value);

    public Expression getFileName();
    public void setFileName(String value);
    public void setFileName(Expression value);
    
    public Expression getFileLocation();
    public void setFileLocation(String value);
    public void setFileLocation(Expression value);
    
    public Expression getContentType();
    public void setContentType(String value);
    public void setContentType(Expression value);
}
