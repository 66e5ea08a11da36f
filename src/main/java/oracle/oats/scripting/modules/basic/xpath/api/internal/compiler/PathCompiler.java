package oracle.oats.scripting.modules.basic.xpath.api.internal.compiler;

import javax.xml.transform.TransformerException;

import oracle.oats.scripting.modules.basic.xpath.api.internal.function.FuncLocalName;
import oracle.oats.scripting.modules.basic.xpath.api.internal.function.FuncLocation;
import oracle.oats.scripting.modules.basic.xpath.api.internal.function.FuncNamespaceURI;
import oracle.oats.scripting.modules.basic.xpath.api.internal.function.FuncText;

import org.apache.xpath.Expression;
import org.apache.xpath.compiler.Compiler;

/**
 * Compiles the operations of one object path into expressions; the path functions (location,
 * text, local-name, namespace-uri) are the ones of this package's FunctionTable.
 */
public class PathCompiler extends Compiler {

	private final String m_expression;

	public PathCompiler(String expression) {
		super(null, null, createFunctionTable());
		m_expression = expression;
	}

	private static org.apache.xpath.compiler.FunctionTable createFunctionTable() {
		org.apache.xpath.compiler.FunctionTable table = new org.apache.xpath.compiler.FunctionTable();
		table.installFunction(FunctionKeywords.FUNC_LOCATION_STRING, FuncLocation.class);
		table.installFunction(FunctionKeywords.FUNC_TEXT_STRING, FuncText.class);
		table.installFunction(FunctionKeywords.FUNC_LOCAL_NAME_STRING, FuncLocalName.class);
		table.installFunction(FunctionKeywords.FUNC_NAMESPACE_RUI_STRING, FuncNamespaceURI.class);
		return table;
	}

	/** @return the path text being compiled */
	public String getExpression() {
		return m_expression;
	}

	/** Compiles the operation at the position; a malformed path gives a PathCompileException. */
	@Override
	public Expression compile(int opPos) throws PathCompileException {
		try {
			return super.compile(opPos);
		} catch (PathCompileException e) {
			throw e;
		} catch (TransformerException e) {
			throw new PathCompileException(e.getMessage(), e);
		}
	}
}
