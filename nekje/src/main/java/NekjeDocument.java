/*
 * Extends the syntax-highlighting document with Java editing help: it reads the declared class
 * name and the word at the caret, and it auto-indents typed newlines and braces. The insertString
 * override handles only exact "\n", "{" and "}" inputs, so pasted text passes through unchanged.
 * Indentation comes from getRowIndent for the current row and from getPreviousIndent for the
 * matching opening brace.
 */
import java.util.StringTokenizer;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.ElementIterator;

import org.syntax.jedit.SyntaxDocument;

/**
* Erweiterte Swing-Document-Klasse für Nekje
*/

public class NekjeDocument extends SyntaxDocument
{

		/**
		 * Returns the token after the first "class" or "interface", or "" if there is none. For
		 * example, "public class Foo {" gives "Foo". If the keyword ends one element, the search
		 * goes on in the next element.
		 */
		public String getClassName() {
				String ret = "";

				ElementIterator eli = new ElementIterator(this);
				boolean keywordReached = false;

				Element elem = eli.first();
				while (elem != null && (!keywordReached || ret.length() < 1)) {
						int start = elem.getStartOffset();
						int end = elem.getEndOffset();

						try {
								StringTokenizer st = new StringTokenizer(getText(start,end-start)," {}\t\n\r\f");
								while (st.hasMoreTokens()) {
										String token = st.nextToken();
										if (keywordReached) {
												ret = token;
												break;
										} else if (token.equals("class") || token.equals("interface")) {
												keywordReached = true;
										}
								}
						} catch (BadLocationException e) {
								break;
						}
						elem = eli.next();
				}
				return ret;
		}

		/**
		 * Returns the last token that starts at or before the caret column of the line. Example:
		 * in "foo.bar(x)" with the caret on "b" (point 4), foo starts at 0, bar at 4 and x at 8,
		 * so "bar" is returned.
		 */
		public String getCurrentToken(int offs)
		{
				int begin = getRowStart(offs);
				int end = getRowEnd(offs);
				String ret = "";
				String s = "";
				int lastIndex = 0;
				int searchIndex;
				int point = offs-begin;

				try {
						s = getText(begin,end-begin);
						StringTokenizer st = new StringTokenizer(s," ;,.(){}[]=<>!%\"\t\n\r\f");
						while (st.hasMoreTokens()) {
								String token = st.nextToken();
								searchIndex = s.indexOf(token,lastIndex);
								lastIndex = searchIndex + token.length();
								if (searchIndex > point) break;
								ret = token;
						}

				} catch (BadLocationException e) {
						ret = "";
				}
				return ret;
		}

		public int getRowStart(int offs)
		{
				return getParagraphElement(offs).getStartOffset();
		}

		public int getRowEnd(int offs)
		{
				return getParagraphElement(offs).getEndOffset();
		}

		/**
		 * Inserts an indented brace pair with an empty tabbed line between. The returned caret,
		 * dot+len+3, sits after "{", the newline, the indent and the tab. The text is not a single
		 * "{", so insertString adds nothing to it.
		 */
		public int insertParagraph(int dot)
		{
				String ret = getRowIndent(getRowStart(dot),dot);
				String newline = "\n";
				int len = ret.length();
				try {
						insertString(dot,"{"+newline+ret+"\t"+newline+ret+"}",null);
						return (dot + len + 3);
				} catch (BadLocationException e) {
						return dot;
				}
		}

		/**
		 * Inserts a template and puts the current row's indent after each newline. The returned
		 * caret is column characters into the template, plus the indents added before that point.
		 * Example: "if () {\n}" with column 4 returns dot+4, just inside the parentheses.
		 */
		public int insertBlock(String s, int dot, int column)
		{
				int length = 0;
				int schemeLength = column;
				// returnDelims is true, so each "\n" comes back as its own token; that is what the
				// endsWith check below detects.
				StringTokenizer st = new StringTokenizer(s,"\n",true);
				String header = getRowIndent(getRowStart(dot),dot);
				int headLength = header.length();
				String buffer = "";

				while (st.hasMoreTokens()) {
						String line = st.nextToken();
						int len = line.length();
						buffer = buffer + line;
						if (schemeLength > 0) {
								if (schemeLength-len >= 0) {
										length += len;
										schemeLength -= len;
								} else {
										length += schemeLength;
										schemeLength = -1;
								}
						}
						if (line.endsWith("\n")) {
								buffer = buffer+header;
								if (schemeLength >= 0) length += headLength;
						}
						if (schemeLength == 0) schemeLength = -1;
				}
				try {
						insertString(dot,buffer,null);
				} catch (BadLocationException e) {}
				return dot+length;
		}

		public void insertString(int offset, String source, AttributeSet a) throws BadLocationException
		{
				String newline = "\n";

				if (source.equals(newline)) {
						int rowStart = getRowStart(offset);
						if (rowStart < offset) {
								// A newline typed after text repeats the leading whitespace of the
								// current row.
								source += getRowIndent(rowStart,offset);
						}
				} else if (source.equals("{")) {
						int rowStart = getRowStart(offset);
						if (rowStart < offset) {
								source += newline + "\t" + getRowIndent(rowStart,offset);
						}
				} else if (source.equals("}")) {
						int rowStart = getRowStart(offset);
						String block = getText(rowStart,offset-rowStart);
						// The indent comes from the matching opening-brace line and is computed
						// before any whitespace is removed.
						String indentBlock = getPreviousIndent(offset);
						// On a blank row the leading whitespace is replaced, so the brace lines up
						// with its opening line. Otherwise the brace is moved to a new line.
						if (isWhitespaceString(block)) {
								if (block != null && block.length() > 0) {
										remove(rowStart,offset-rowStart);
										offset = rowStart;
								}
								source = indentBlock + "}" + newline + indentBlock;
						} else {
								source = newline + indentBlock + "}" + newline + indentBlock;
						}
				}

				super.insertString(offset,source,a);
		}

		public boolean isWhitespaceString(String s)
		{
				for (int i=0;i<s.length();++i) {
						if (!Character.isWhitespace(s.charAt(i))) return false;
				}
				return true;
		}

		/**
		 * Walks lines upward from the caret line, and each line containing "}" skips one later "{"
		 * line. The indent of the first unmatched "{" line is returned, or "" if there is none. A
		 * line with both braces counts only as an opening line.
		 */
		public String getPreviousIndent(int dot)
		{
				Element root = getDefaultRootElement();
				int curLineNr = root.getElementIndex(dot);
				int nrSkip = 0;

				for (int i = curLineNr; i >= 0; --i) {
						Element line = root.getElement(i);
						int start = line.getStartOffset();
						int end = line.getEndOffset();
						try {
								String content = getText(start,end-start);
								if (content.indexOf('{') >= 0) {
										if (nrSkip > 0) {
												--nrSkip;
										} else {
												return getRowIndent(start,end);
										}
								} else if (content.indexOf('}') >= 0) {
										++nrSkip;
								}
						} catch (BadLocationException e) {
								return "";
						}
				}
				return "";
		}

		/**
		 * Returns the run of leading tabs and spaces between start and end.
		 */
		public String getRowIndent(int start, int end)
		{
				String buffer = null;
				int i = 0;
				try {
						buffer = getText(start,end-start);
						while (i < (end-start) && (buffer.charAt(i) == '\t' || buffer.charAt(i) == ' ')) ++i;
				} catch (BadLocationException e) {
						i = 0;
				}
				return buffer.substring(0,i);
		}
}
