package oracle.oats.scripting.modules.basic.xpath.api.internal.compiler;

import javax.xml.transform.TransformerException;

import org.apache.xml.utils.PrefixResolver;
import org.apache.xpath.compiler.XPathParser;
import org.w3c.dom.Node;

/**
 * Reads an object path (an XPath whose prefixes, such as "web:" or "ie:", name the kind of
 * object) into the operations of a PathCompiler. Every prefix stands for itself, so no namespace
 * declarations are needed.
 */
public class PathParser extends XPathParser {

	private static final PrefixResolver PREFIXES_AS_THEMSELVES = new PrefixResolver() {
		public String getNamespaceForPrefix(String prefix) {
			return prefix;
		}

		public String getNamespaceForPrefix(String prefix, Node context) {
			return prefix;
		}

		public String getBaseIdentifier() {
			return null;
		}

		public boolean handlesNullPrefixes() {
			return false;
		}
	};

	public PathParser() {
		super(null, null);
	}

	public void initXPath(PathCompiler compiler) throws PathCompileException {
		try {
			initXPath(compiler, compiler.getExpression(), PREFIXES_AS_THEMSELVES);
		} catch (PathCompileException e) {
			throw e;
		} catch (TransformerException e) {
			throw new PathCompileException(e.getMessage(), e);
		} catch (RuntimeException e) {
			throw new PathCompileException(String.valueOf(e.getMessage()), e);
		}
	}
}
