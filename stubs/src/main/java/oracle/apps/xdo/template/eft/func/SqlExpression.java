// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds
// only six of its classes): the SQL-like expression language of fixed-format templates, read
// into a postfix list of components.
package oracle.apps.xdo.template.eft.func;

import java.io.IOException;
import java.io.Reader;
import java.util.Vector;

/**
 * Reads an expression into the grammar stack, in postfix order:
 * <pre>
 *   expr    := and (OR and)*          and  := compare (AND compare)*
 *   compare := concat (cmpop concat)?  concat := sum ('||' sum)*
 *   sum     := term (('+'|'-') term)*  term := unary (('*'|'/') unary)*
 *   unary   := '-' unary | primary
 *   primary := number | 'string' | NULL | name '(' [expr (',' expr)*] ')' | name | '(' expr ')'
 * </pre>
 * A name is a column (letters, digits, _ . / and a [predicate]).
 */
public class SqlExpression {
  private String text;
  private int pos;
  private Vector stack = new Vector();

  public SqlExpression(Reader reader) {
    ReInit(reader);
  }

  public void ReInit(Reader reader) {
    StringBuffer b = new StringBuffer();
    try {
      int c;
      while ((c = reader.read()) != -1) b.append((char) c);
    } catch (IOException e) {
      throw new TokenMgrError(e.getMessage());
    }
    text = b.toString();
    pos = 0;
    stack = new Vector();
  }

  public Vector getGrammerStack() {
    return stack;
  }

  public void parse() throws ParseException {
    expr();
    skip();
    if (pos < text.length())
      throw new ParseException("unexpected '" + text.charAt(pos) + "' at " + pos);
  }

  private void skip() {
    while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
  }

  private boolean accept(String s) {
    skip();
    if (text.regionMatches(true, pos, s, 0, s.length())) {
      boolean word = Character.isLetter(s.charAt(0));
      int end = pos + s.length();
      if (word
          && end < text.length()
          && (Character.isLetterOrDigit(text.charAt(end)) || text.charAt(end) == '_')) return false;
      pos = end;
      return true;
    }
    return false;
  }

  private void expr() throws ParseException {
    and();
    while (accept("OR")) {
      and();
      stack.addElement(new SqlExpLogic("OR"));
    }
  }

  private void and() throws ParseException {
    compare();
    while (accept("AND")) {
      compare();
      stack.addElement(new SqlExpLogic("AND"));
    }
  }

  private void compare() throws ParseException {
    concat();
    String[] ops = {"<>", "!=", "<=", ">=", "=", "<", ">"};
    for (int i = 0; i < ops.length; i++) {
      if (accept(ops[i])) {
        concat();
        stack.addElement(new SqlExpLogic(ops[i]));
        return;
      }
    }
  }

  private void concat() throws ParseException {
    sum();
    while (accept("||")) {
      sum();
      stack.addElement(new SqlExpCalculation("||"));
    }
  }

  private void sum() throws ParseException {
    term();
    while (true) {
      if (accept("+")) {
        term();
        stack.addElement(new SqlExpCalculation("+"));
      } else if (accept("-")) {
        term();
        stack.addElement(new SqlExpCalculation("-"));
      } else return;
    }
  }

  private void term() throws ParseException {
    unary();
    while (true) {
      if (accept("*")) {
        unary();
        stack.addElement(new SqlExpCalculation("*"));
      } else if (accept("/")) {
        unary();
        stack.addElement(new SqlExpCalculation("/"));
      } else return;
    }
  }

  private void unary() throws ParseException {
    if (accept("-")) {
      stack.addElement(new SqlExpComponent("0", 24));
      unary();
      stack.addElement(new SqlExpCalculation("-"));
      return;
    }
    primary();
  }

  private void primary() throws ParseException {
    skip();
    if (pos >= text.length()) throw new ParseException("unexpected end of expression");
    char c = text.charAt(pos);
    if (c == '(') {
      pos++;
      expr();
      if (!accept(")")) throw new ParseException("missing ')'");
      return;
    }
    if (c == '\'') {
      StringBuffer b = new StringBuffer();
      pos++;
      while (true) {
        if (pos >= text.length()) throw new ParseException("unterminated string");
        char d = text.charAt(pos++);
        if (d == '\'') {
          if (pos < text.length() && text.charAt(pos) == '\'') {
            b.append('\'');
            pos++;
            continue;
          }
          break;
        }
        b.append(d);
      }
      stack.addElement(new SqlExpComponent(b.toString(), 18));
      return;
    }
    if (Character.isDigit(c) || c == '.') {
      int start = pos;
      while (pos < text.length()
          && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) pos++;
      stack.addElement(new SqlExpComponent(text.substring(start, pos), 24));
      return;
    }
    if (Character.isLetter(c) || c == '_') {
      int start = pos;
      while (pos < text.length()) {
        char d = text.charAt(pos);
        if (Character.isLetterOrDigit(d) || d == '_' || d == '.') pos++;
        else if (d == '[') {
          int e = text.indexOf(']', pos);
          if (e < 0) throw new ParseException("missing ']'");
          pos = e + 1;
        } else break;
      }
      String name = text.substring(start, pos);
      if (accept("(")) {
        int count = 0;
        if (!accept(")")) {
          do {
            expr();
            count++;
          } while (accept(","));
          if (!accept(")")) throw new ParseException("missing ')' after arguments of " + name);
        }
        stack.addElement(new SqlExpFunction(name, count));
      } else if (name.equalsIgnoreCase("NULL")) stack.addElement(new SqlExpComponent("", 18));
      else stack.addElement(new SqlExpComponent(name, 2000));
      return;
    }
    throw new TokenMgrError("invalid character '" + c + "' at " + pos);
  }
}
