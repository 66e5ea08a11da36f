package oracle.xdo.parser.schema;

import java.util.ArrayList;
import java.util.List;

/**
 * Compiles an XML Schema pattern into an XSDRegexVM program. The VM matches a sequence of
 * literals, '.', character classes and repetitions; alternatives stand at the top of the
 * program and each must take the whole value. So groups with alternatives are multiplied out
 * into top-level alternatives, and alternatives of single characters under a repetition become
 * one character class.
 */
class XSDRegexCompiler
{
  private static final int MAXALT = 512;
  private static final int UNBOUNDED = 0xFFFF;

  private String re;
  private int pos;
  private List classes;

  /** A piece of a sequence: a literal character, any character, a class or a repetition. */
  private static class Elem
  {
    char kind;          // 'A' literal, '.' any, '[' class, 'R' repetition
    char ch;
    XSDCharClass cls;
    List body;          // for 'R': one sequence of Elem
    int min, max;
  }

  XSDRegexProgram compile(String pattern) throws XSDException
  {
    re = pattern;
    pos = 0;
    classes = new ArrayList();
    List alts = regExp();
    if (pos < re.length())
      error("unexpected '" + re.charAt(pos) + "'");
    StringBuffer prog = new StringBuffer();
    if (alts.size() == 1)
    {
      emitSeq(prog, (List) alts.get(0));
      prog.append('E').append((char) 0).append((char) 0);
    }
    else
    {
      for (int a = 0; a < alts.size(); a++)
      {
        StringBuffer b = new StringBuffer();
        emitSeq(b, (List) alts.get(a));
        b.append('E').append((char) 0).append((char) 0);
        int step = a == alts.size() - 1 ? 0 : b.length() + 3;
        prog.append('|').append((char) 0).append((char) step).append(b);
      }
    }
    char[] instr = new char[prog.length()];
    prog.getChars(0, instr.length, instr, 0);
    return new XSDRegexProgram(instr, (XSDCharClass[]) classes.toArray(new XSDCharClass[classes.size()]));
  }

  private void error(String msg) throws XSDException
  {
    throw new XSDException(24000, "invalid pattern " + re + ": " + msg);
  }

  // ---------------------------------------------------------------- emitting

  private int classIndex(XSDCharClass c)
  {
    classes.add(c);
    return classes.size() - 1;
  }

  private void emitSeq(StringBuffer b, List seq)
  {
    int i = 0;
    while (i < seq.size())
    {
      Elem e = (Elem) seq.get(i);
      switch (e.kind)
      {
        case 'A':
        {
          StringBuffer lit = new StringBuffer();
          while (i < seq.size() && ((Elem) seq.get(i)).kind == 'A')
            lit.append(((Elem) seq.get(i++)).ch);
          b.append('A').append((char) lit.length()).append((char) (3 + lit.length())).append(lit);
          continue;
        }
        case '.':
          b.append('.').append((char) 0).append((char) 3);
          break;
        case '[':
          b.append('[').append((char) 0).append((char) 4).append((char) classIndex(e.cls));
          break;
        default:
        {
          StringBuffer body = new StringBuffer();
          emitSeq(body, e.body);
          body.append('E').append((char) 0).append((char) 0);
          b.append('R').append((char) e.min).append((char) (4 + body.length())).append((char) e.max)
           .append(body);
        }
      }
      i++;
    }
  }

  // ---------------------------------------------------------------- parsing, as lists of alternatives

  private List regExp() throws XSDException
  {
    List alts = branch();
    while (pos < re.length() && re.charAt(pos) == '|')
    {
      pos++;
      alts.addAll(branch());
      if (alts.size() > MAXALT)
        error("too many alternatives");
    }
    return alts;
  }

  private List branch() throws XSDException
  {
    List alts = new ArrayList();
    alts.add(new ArrayList());
    while (pos < re.length() && re.charAt(pos) != '|' && re.charAt(pos) != ')')
      alts = product(alts, piece());
    return alts;
  }

  private List product(List a, List b) throws XSDException
  {
    if (a.size() * b.size() > MAXALT)
      error("too many alternatives");
    List r = new ArrayList();
    for (int i = 0; i < a.size(); i++)
      for (int j = 0; j < b.size(); j++)
      {
        List s = new ArrayList((List) a.get(i));
        s.addAll((List) b.get(j));
        r.add(s);
      }
    return r;
  }

  private List piece() throws XSDException
  {
    List atom = atom();
    if (pos >= re.length())
      return atom;
    char c = re.charAt(pos);
    int min, max;
    if (c == '?') { min = 0; max = 1; pos++; }
    else if (c == '*') { min = 0; max = UNBOUNDED; pos++; }
    else if (c == '+') { min = 1; max = UNBOUNDED; pos++; }
    else if (c == '{')
    {
      int close = re.indexOf('}', pos);
      if (close < 0) error("missing '}'");
      String q = re.substring(pos + 1, close);
      pos = close + 1;
      try
      {
        int comma = q.indexOf(',');
        if (comma < 0) min = max = Integer.parseInt(q.trim());
        else
        {
          min = Integer.parseInt(q.substring(0, comma).trim());
          String m = q.substring(comma + 1).trim();
          max = m.length() == 0 ? UNBOUNDED : Integer.parseInt(m);
        }
      }
      catch (NumberFormatException e)
      {
        error("invalid quantifier {" + q + "}");
        return null;
      }
      if (max < min) error("invalid quantifier {" + q + "}");
    }
    else
      return atom;
    List body;
    if (atom.size() == 1)
      body = (List) atom.get(0);
    else
    {
      XSDCharClass union = null;
      for (int i = 0; i < atom.size(); i++)
      {
        List s = (List) atom.get(i);
        if (s.size() != 1 || ((Elem) s.get(0)).kind == 'R')
          error("alternatives under a quantifier must be single characters");
        XSDCharClass c1 = asClass((Elem) s.get(0));
        if (union == null) union = XSDCharClass.createRange(1, 0);
        union.appendClass(c1);
      }
      Elem e = new Elem();
      e.kind = '[';
      e.cls = union;
      body = new ArrayList();
      body.add(e);
    }
    Elem r = new Elem();
    r.kind = 'R';
    r.body = body;
    r.min = min;
    r.max = max;
    List seq = new ArrayList();
    seq.add(r);
    List res = new ArrayList();
    res.add(seq);
    return res;
  }

  private XSDCharClass asClass(Elem e)
  {
    if (e.kind == '[') return e.cls;
    if (e.kind == 'A') return XSDCharClass.createRange(e.ch, e.ch);
    return XSDCharClass.createNegClass(XSDCharClass.createRange('\n', '\n'));
  }

  private static List one(Elem e)
  {
    List s = new ArrayList();
    s.add(e);
    List r = new ArrayList();
    r.add(s);
    return r;
  }

  private static Elem lit(char c)
  {
    Elem e = new Elem();
    e.kind = 'A';
    e.ch = c;
    return e;
  }

  private static Elem cls(XSDCharClass c)
  {
    Elem e = new Elem();
    e.kind = '[';
    e.cls = c;
    return e;
  }

  private List atom() throws XSDException
  {
    char c = re.charAt(pos++);
    switch (c)
    {
      case '(':
      {
        List r = regExp();
        if (pos >= re.length() || re.charAt(pos) != ')') error("missing ')'");
        pos++;
        return r;
      }
      case '.':
      {
        Elem e = new Elem();
        e.kind = '.';
        return one(e);
      }
      case '[':
        return one(cls(charClassExpr()));
      case '\\':
      {
        Object o = escape();
        return one(o instanceof Character ? lit(((Character) o).charValue()) : cls((XSDCharClass) o));
      }
      case '?': case '*': case '+': case '{': case '}': case ')': case ']':
        error("unexpected '" + c + "'");
      default:
        return one(lit(c));
    }
  }

  /** After '\': a single character (Character) or a class. */
  private Object escape() throws XSDException
  {
    if (pos >= re.length()) error("'\\' at the end");
    char c = re.charAt(pos++);
    switch (c)
    {
      case 'n': return new Character('\n');
      case 'r': return new Character('\r');
      case 't': return new Character('\t');
      case 's': case 'S': case 'i': case 'I': case 'c': case 'C': case 'd': case 'D': case 'w': case 'W':
        return XSDCharClass.createEscClass(c);
      case 'p': case 'P':
      {
        int close = re.indexOf('}', pos);
        if (pos >= re.length() || re.charAt(pos) != '{' || close < 0) error("invalid \\" + c);
        String name = re.substring(pos + 1, close);
        pos = close + 1;
        return XSDCharClass.createCatClass(c == 'P', category(name));
      }
      default:
        if ("\\|.-^?*+{}()[]".indexOf(c) >= 0)
          return new Character(c);
        error("invalid escape \\" + c);
        return null;
    }
  }

  private int category(String name) throws XSDException
  {
    String[] names = {"Lu", "Ll", "Lt", "Lm", "Lo", "Mn", "Mc", "Me", "Nd", "Nl", "No", "Zs", "Zl", "Zp",
                      "Cc", "Cf", "Co", "Cn", "Pc", "Pd", "Ps", "Pe", "Pi", "Pf", "Po", "Sm", "Sc", "Sk", "So"};
    int[] types = {Character.UPPERCASE_LETTER, Character.LOWERCASE_LETTER, Character.TITLECASE_LETTER,
                   Character.MODIFIER_LETTER, Character.OTHER_LETTER, Character.NON_SPACING_MARK,
                   Character.COMBINING_SPACING_MARK, Character.ENCLOSING_MARK, Character.DECIMAL_DIGIT_NUMBER,
                   Character.LETTER_NUMBER, Character.OTHER_NUMBER, Character.SPACE_SEPARATOR,
                   Character.LINE_SEPARATOR, Character.PARAGRAPH_SEPARATOR, Character.CONTROL,
                   Character.FORMAT, Character.PRIVATE_USE, Character.UNASSIGNED,
                   Character.CONNECTOR_PUNCTUATION, Character.DASH_PUNCTUATION, Character.START_PUNCTUATION,
                   Character.END_PUNCTUATION, Character.INITIAL_QUOTE_PUNCTUATION,
                   Character.FINAL_QUOTE_PUNCTUATION, Character.OTHER_PUNCTUATION, Character.MATH_SYMBOL,
                   Character.CURRENCY_SYMBOL, Character.MODIFIER_SYMBOL, Character.OTHER_SYMBOL};
    int mask = 0;
    for (int i = 0; i < names.length; i++)
      if (names[i].equals(name) || name.length() == 1 && names[i].charAt(0) == name.charAt(0))
        mask |= 1 << types[i];
    if (mask == 0)
      error("unknown category " + name);
    return mask;
  }

  /** After '[': positive or negative group, with an optional subtraction, through ']'. */
  private XSDCharClass charClassExpr() throws XSDException
  {
    boolean neg = pos < re.length() && re.charAt(pos) == '^';
    if (neg) pos++;
    XSDCharClass set = XSDCharClass.createRange(1, 0);
    boolean first = true;
    while (true)
    {
      if (pos >= re.length()) error("missing ']'");
      char c = re.charAt(pos);
      if (c == ']' && !first) { pos++; break; }
      if (c == '-' && pos + 1 < re.length() && re.charAt(pos + 1) == '[')
      {
        pos += 2;
        XSDCharClass sub = charClassExpr();
        if (pos >= re.length() || re.charAt(pos) != ']') error("missing ']'");
        pos++;
        XSDCharClass base = neg ? XSDCharClass.createNegClass(set) : set;
        return XSDCharClass.createSubtractionClass(base, sub);
      }
      first = false;
      pos++;
      XSDCharClass item;
      int from;
      if (c == '\\')
      {
        Object o = escape();
        if (!(o instanceof Character))
        {
          set.appendClass((XSDCharClass) o);
          continue;
        }
        from = ((Character) o).charValue();
      }
      else
        from = c;
      int to = from;
      if (pos + 1 < re.length() && re.charAt(pos) == '-' && re.charAt(pos + 1) != '[' && re.charAt(pos + 1) != ']')
      {
        pos++;
        char d = re.charAt(pos++);
        if (d == '\\')
        {
          Object o = escape();
          if (!(o instanceof Character)) error("invalid range");
          to = ((Character) o).charValue();
        }
        else
          to = d;
        if (to < from) error("invalid range");
      }
      set.appendClass(XSDCharClass.createRange(from, to));
    }
    return neg ? XSDCharClass.createNegClass(set) : set;
  }
}
