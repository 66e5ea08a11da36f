package oracle.oats.scripting.models.expressions;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResourceFileExpression extends Expression {
	private byte[] content;

	private String relativeFilePath;

	private String charset;

	private boolean needTransform=false;

	/**
	 * Create a ResourceFileExpression. Note: a ResourceFileExpression is either created
	 * from file contents, or created by translating a resourceFile function.
	 * 
	 * @param contents
	 *            file contents.
	 * @param filePath
	 *            file path.
	 * @param charset
	 * 			  file charset        
	 * @param needTransform
	 *            whether the file data need to transform when replay
	 *        
	 */
	public ResourceFileExpression(byte[] contents, String filePath, String charset, boolean needTransform) 
	{
		content = contents;
		relativeFilePath = filePath;
		this.charset=charset;
		this.needTransform=needTransform;
	}
	
	/**
	 * Get the file contents of the variable.
	 * 
	 * @return the variable's contents.
	 */
	public byte[] getContent() 
	{
		return content;
	}
	
	public void clearContent()
	{
		content=null;
	}

	@Override
	public Expression load(String from) throws MalformedExpressionException 
	{
		// Bytes use the platform default charset, and the path stays null, so save and toString
		// lose the source.
		return new ResourceFileExpression(from.getBytes(), null, null, true);
	}

	@Override
	public String save() 
	{
		// Always null; the content is not written back as a string.
		return null;
	}
	
	public void setFilePath(String filePath)
	{
		this.relativeFilePath=filePath;
	}

	public String getFilePath() 
	{
		return relativeFilePath;
	}
	
	public String getCharset() 
	{
		return charset;
	}
	
	public boolean isNeedTransform()
	{
		return needTransform;
	}

	@Override
	public Object getAdapter(Class clazz) 
	{
		if (clazz == ResourceFileExpression.class)
			return this;
		if (clazz == Literal.class)
			return new Literal(toString());
		return super.getAdapter(clazz);
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if(obj instanceof ResourceFileExpression)
		{
			ResourceFileExpression expr=(ResourceFileExpression)obj;
			boolean result;
			
			// Compares the byte arrays and path strings by value; hashCode uses the path to match.
			if(Arrays.equals(expr.content,this.content)&&Objects.equals(expr.relativeFilePath,this.relativeFilePath))
			{
				result=true;
			}
			else
			{
				result=false;
			}
			
			return result;
		}
		else
		{
			return false;
		}
	}
	
	@Override
	public int hashCode()
	{
		return Objects.hashCode(relativeFilePath);
	}
	
	private String absolutePath;
	
	public void setAbsolutePath(String absolutePath) 
	{
		this.absolutePath = absolutePath;
	}

	public static String RESOURCE_FILE_FOLDER="resources";
	
	public static final String TMP_EXTENSION = ".tmp";
	
	public static final String RSC_EXTENSION = ".rsc";
	
	public static final String RSC_TMP_EXTENSION = ".rsc.tmp";
	
	/**
	 * Get the absolute path, preferring an existing temporary copy of the file.
	 */
	public String getAbsolutePath() {
		if (absolutePath == null)
			return absolutePath;

		// A path already ending in .tmp is returned as given, so .tmp is never appended twice.
		if (absolutePath.endsWith(TMP_EXTENSION) )
			return absolutePath;
		
		File tmpFile = new File(absolutePath + TMP_EXTENSION);
		if (tmpFile.exists()) {
			String tmpPath = absolutePath + TMP_EXTENSION;
			return tmpPath;
		} 
		return absolutePath;
	}
	
	
	
	@Override
	public String toString() 
	{
		return new StringBuilder("in resource file(").append(relativeFilePath).append(")").toString();
	}
	
	public String toResourceFileFunction()
	{
		String filePath=getFilePath();
		String charset=getCharset();
		
		StringBuilder resourceFileString=new StringBuilder();
		resourceFileString.append("{{@resourceFile(");
		
		if (filePath!=null)
		{
			resourceFileString.append(filePath);
		}
		// The charset slot must be filled before the flag, so the default charset stands in when
		// none is set.
		if (needTransform)
		{
			if (charset!=null)
			{
				resourceFileString.append(", ").append(charset);
			}
			else
			{
				resourceFileString.append(", ").append(Charset.defaultCharset().name());
			}
			resourceFileString.append(", ").append("true");
		}
		else if (charset!=null)
		{
			resourceFileString.append(", ").append(charset);
		}
		
		resourceFileString.append(")}}");
		
		return resourceFileString.toString();
	}
	
	/**
	 * Group 1 is the path, 2 the charset, 3 the transform flag; commas inside the path are not
	 * allowed.
	 */
	private static Pattern RESOURCE_FILE_PATTERN=Pattern.compile("^\\{\\{@resourceFile\\(([^,]*)(?:\\s*,\\s*([^,]*))?(?:\\s*,\\s*([^,]*))?\\)\\}\\}$");
	
	/**
	 * Determine whether an expression string is the format of resourceFile function.
	 * @param expr Expression string need to be judged.
	 * @return If the match is successful, return <code>true</code>; otherwise, return
	 *         <code>false</code>.
	 */
	public static boolean matchResourceFilePattern(String expr)
	{
		Matcher m=RESOURCE_FILE_PATTERN.matcher(expr);
		
		return m.find();
	}
	
	/**
	 * Get a file expression by an expression string.
	 * @param resourceFileString the file expression string.
	 * @return if file expression exits, return <code>ResourceFileExpression</code>
	 *         object; otherwise, return <code>null</code>.
	 */
	public static ResourceFileExpression createResourceFileExpression(String resourceFileString)
	{
		Matcher m=RESOURCE_FILE_PATTERN.matcher(resourceFileString);
		
		if(m.find())
		{
			String filePath=m.group(1);
			String charset=m.group(2);
			// A missing or non-"true" third argument gives false.
			boolean needTransform=Boolean.valueOf( m.group(3));
			
			ResourceFileExpression fileExpr=new ResourceFileExpression(null, filePath, charset, needTransform);
			
			return fileExpr;
		}
		else
		{
			return null;
		}
	}
}
