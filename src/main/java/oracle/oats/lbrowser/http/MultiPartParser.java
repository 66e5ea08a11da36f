/*
 * Splits a MIME multipart string into its parts by feeding it line by line through a small state
 * machine. parse takes the boundary parameter from the content type, builds the opening and
 * closing delimiters, then passes each line to the current State together with a shared StoredInfo
 * buffer. The states record a part's Content-Type header and collect its body lines. Whenever a
 * transition lands on BodyPart or End and something has been stored, parse copies the buffer into
 * a Part, appends it to Parts and clears the buffer. The loop stops on End or when the input runs
 * out.
 */
package oracle.oats.lbrowser.http;

import org.apache.oro.text.regex.MatchResult;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.PatternMatcher;
import org.apache.oro.text.regex.PatternMatcherInput;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import oracle.oats.regexp.PatternSolver;

/**
 * The MultiPartParser is a parser for multi-part HTTP request and response(WSDL). 
 * <p>Currently, it just suports parsing MIME multi-part.
 * <p>A state machine is applied during on doing parsing.
 *
 */
public class MultiPartParser {
	
	private static final String EMPTY_STRING = "";
	
	private static final String CRLF = "\r\n";

	private enum State {
		
		Init {
			@Override
			public State accept(String line, String delimiter,
					String close_delimiter, StoredInfo info) {
				// Lines before the first delimiter form the preamble; they change nothing and are
				// dropped.
				if(delimiter.equals(line)) {
					return BodyPart;
				}else if( close_delimiter.equals(line) ) {
					return End;
				}else {
					return Init;
				}
			}
			
		},
		/**
		 * Entered right after a delimiter. A blank line here means the part has no headers, so its
		 * body starts at once; any other line is treated as a header by delegating to Headers.
		 */
		BodyPart {
			@Override
			public State accept(String line, String delimiter,
					String close_delimiter, StoredInfo info) {
				if(delimiter.equals(line)) {
					return BodyPart;
				}else if( close_delimiter.equals(line) ) {
					return End;
				}else if( EMPTY_STRING.equals(line) ){	// content
					return Body;
				}else {
					return Headers.accept(line, delimiter, close_delimiter, info);
				}
			}
			
		},
		Headers {
			@Override
			public State accept(String line, String delimiter,
					String close_delimiter, StoredInfo info) {
				if(delimiter.equals(line)) {
					return BodyPart;
				}else if( close_delimiter.equals(line) ) {
					return End;
				}else if( EMPTY_STRING.equals(line) ){	// content
					return Body;
				}else {
					// Header lines that are not Content-Type are ignored; if several appear, the
					// last one stored wins.
					String content_type = getContentType(line);
					if(content_type != null) {
						info.setContentType(content_type);
					}
					return Headers;
				}
			}
			
		},
		Body {
			@Override
			public State accept(String line, String delimiter,
					String close_delimiter, StoredInfo info) {
				if(delimiter.equals(line)) {
					// The CRLF appended after the final body line belongs to the delimiter line,
					// so it is trimmed before the part is flushed: body lines "a" and "b" are
					// stored as "a\r\nb\r\n" and end up as "a\r\nb".
					info.removeLastCRLF();
					return BodyPart;
				}else if( close_delimiter.equals(line) ) {
					info.removeLastCRLF();
					return End;
				}else {
					info.addContent(line);
					info.addContent(CRLF);
					return Body;
				}
			}
			
		},
		End {
			@Override
			public State accept(String line, String delimiter,
					String close_delimiter, StoredInfo info) {
				// End absorbs every further line, so the epilogue after the close delimiter is
				// never read into a part.
				return End;
			}
			
		};
		
		abstract State accept(String line, String delimiter, String close_delimiter, StoredInfo info);
		
	}
	
	
	/**
	 * Returns an empty Parts when content is null or empty or the content type has no boundary. A
	 * quoted boundary such as "\"xyz\"" becomes xyz, giving the delimiters "--xyz" and "--xyz--".
	 */
	public Parts parse(String content, String contentType) {
		Parts parts = new Parts();
		if ((content != null) && (!content.isEmpty())) {
			HeaderParser hp = new HeaderParser(contentType);
			String bonudar_value = hp.findValue("boundary");
			if(bonudar_value != null) {
				if(bonudar_value.startsWith("\"") && bonudar_value.endsWith("\"")) {
					bonudar_value = bonudar_value.substring(1, bonudar_value.length()-1);
				}
				try {
					String delimiter = "--" + bonudar_value;
					String close_delimiter = delimiter + "--";
					StoredInfo info = new StoredInfo();
					Part part = null;
					
					// readLine drops each line terminator, so body lines are rejoined with CRLF
					// whatever ending the input used.
					BufferedReader br = new BufferedReader(new StringReader(content));
			        String line = null;
			        State st = State.Init;
			        while( (line=br.readLine()) != null ) {
			        	State nst = st.accept(line, delimiter, close_delimiter, info);
			        	// The notEmpty check keeps the Init-to-BodyPart step and back-to-back
			        	// delimiters from producing empty parts; Body has already trimmed its
			        	// trailing CRLF by the time this runs.
			        	if( ((nst == State.BodyPart) || (nst == State.End)) && (info.notEmpty()) ) {
			        		part = new Part();
			        		part.setContent(info.getContent());
			        		part.setContentType(info.getContentType());
			        		parts.addPart(part);
			        		
			        		// Reset the stored information
			        		info.clear();
			        	}
			        	if(nst == State.End) {
			        		break;
			        	}
			        	st = nst;
			        }
				} catch (IOException e) {
					// Ignore it
				}
			}
		}
		return parts;
	}
	
	private static final class StoredInfo {
		private String contentType;
		private StringBuilder content = new StringBuilder();
		
		public void setContentType(String contentType) {
			this.contentType = contentType;
		}
		
		public String getContentType() {
			return this.contentType;
		}
		
		public void addContent(String content) {
			if (content == null) {
				return;
			}
			this.content.append(content);
		}
		
		/**
		 * Remove the last CRLF since it is PRE-CRLF for delimiter.
		 */
		private void removeLastCRLF() {
			// A body shorter than two characters, such as an empty one, is left unchanged.
			if((content == null) || (content.length() < 2)) {
				return;
			}
			int rawlength = content.length();
			content.setLength(rawlength - 2);
		}
		
		public String getContent() {
			return this.content.toString();
		}
		
		/**
		 * @return
		 *         true: Either content type or content is/are stored
		 *         false: None
		 */
		public boolean notEmpty() {
			// A part counts as stored if it has a content type or at least one body character.
			if((contentType == null) && ((content == null) || (content.length() <= 0))) {
				return false;
			}
			return true;
		}
		
		public void clear() {
			this.contentType = null;
			this.content = new StringBuilder();
		}
	}

	private static final Pattern pattern = PatternSolver.getPerlPattern("Content-Type: .*xml.*", Perl5Compiler.CASE_INSENSITIVE_MASK);
	/**
	 * True when any "Content-Type: " header in the text has "xml" somewhere after it on the line,
	 * case-insensitively; parse does not use it.
	 */
	public static boolean containsXmlContent(String content) {
		PatternMatcher m = new Perl5Matcher();
		PatternMatcherInput pmi = new PatternMatcherInput(content);
		return m.contains(pmi, pattern);
	}
	
	private static final Pattern contentTypePattern = PatternSolver.getPerlPattern("Content-Type: (.*)", Perl5Compiler.CASE_INSENSITIVE_MASK);
	/**
	 * matches requires the whole line to fit the pattern, with exactly one space after the colon;
	 * group 1 holds the rest of the line, so "content-type: text/xml" yields "text/xml".
	 */
	private static String getContentType(String value) {
		if ((value == null) || (value.isEmpty())) {
			return null;
		}
		PatternMatcher m = new Perl5Matcher();
		PatternMatcherInput pmi = new PatternMatcherInput(value);
		m.matches(pmi, contentTypePattern);
		MatchResult result = m.getMatch();
		if ((result != null) && (result.groups() >= 2)) {
			return result.group(1);
		}
		return null;
	}
	
	public static final class Parts {
		
		/**
		 * Parts are kept in the order their closing delimiters were reached.
		 */
		private List<Part> parts = new ArrayList<Part>();
		
		public int getLength() {
			return parts.size();
		}
		
		public Part getPart(int index) {
			return parts.get(index);
		}
		
		public void addPart(Part part) {
			parts.add(part);
		}
		
	}
	
	/**
	 * This class stores the content type and actual content of part.
	 */
	public static class Part {
		/**
		 * Holds the body without headers or the delimiter's CRLF; contentType stays null when the
		 * part had no Content-Type header.
		 */
		private String content;
		private String contentType;
		
		public String getContentType() {
			return contentType;
		}
		public void setContentType(String contentType) {
			this.contentType = contentType;
		}
		public String getContent() {
			return content;
		}
		public void setContent(String content) {
			this.content = content;
		}
		
	}
}
