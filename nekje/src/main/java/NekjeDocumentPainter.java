/*
 * Prints a Swing document as monospaced text. repaginate splits the root element's lines into
 * pages by font height, and print selects a page and draws it through paintComponent, optionally
 * with line numbers. currentPage and mPreferredSize are set in print, and paintComponent depends
 * on both, so it must be called only after print.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;

public class NekjeDocumentPainter extends JComponent implements Printable {
    protected Document doc;
    protected PageFormat pFormat;
    protected ArrayList pages;
    protected Font font;
    protected boolean rowNumbers;
    private int currentPage;
    private Dimension mPreferredSize;

    public NekjeDocumentPainter(Document doc, PageFormat pFormat, boolean rowNumbers) {
        this.doc = doc;
        this.pFormat = pFormat;
        this.rowNumbers = rowNumbers;
        this.font = new Font("Monospaced", Font.PLAIN, 10);
        this.pages = this.repaginate(pFormat);
    }

    public Dimension getPreferredSize() {
        return this.mPreferredSize;
    }

    public int calculatePageCount() {
        if(this.pages == null) {
            this.pages = this.repaginate(this.pFormat);
        }
        return this.pages.size();
    }

    /**
     * Each line takes the font size in points as its height. Example: an imageable height of 648
     * and a 10-point font give 64 lines per page. The last page is always added, so the result has
     * at least one page.
     */
    public ArrayList repaginate(PageFormat pf) {
        int pageHeight = (int)pf.getImageableHeight();
        int rowHeight = this.font.getSize();
        Element root = this.doc.getDefaultRootElement();
        int linesCount = root.getElementCount();
        ArrayList<ArrayList> pages = new ArrayList<ArrayList>();
        int curHeight = 0;
        int i = 0;
        ArrayList<CodeLine> page = new ArrayList<CodeLine>();

        while(i < linesCount) {
            Element line = root.getElement(i);

            try {
                // Line numbers start at 1.
                CodeLine cl = new CodeLine(this.doc.getText(line.getStartOffset(), line.getEndOffset() - line.getStartOffset()), i + 1);
                if(curHeight + rowHeight > pageHeight) {
                    pages.add(page);
                    page = new ArrayList<CodeLine>();
                    curHeight = 0;
                }

                page.add(cl);
                curHeight += rowHeight;
                ++i;
            } catch (BadLocationException e) {
                break;
            }
        }
        pages.add(page);
        return pages;
    }

    public int print(Graphics g, PageFormat pFormat, int pIndex) throws PrinterException {
        // Compares by identity, so any different PageFormat object forces repagination.
        if(this.pFormat != pFormat) {
            this.pFormat = pFormat;
            this.pages = this.repaginate(pFormat);
        }
        // Returning NO_SUCH_PAGE past the end tells the printer job that printing is finished.
        if(pIndex >= this.pages.size()) {
            return Printable.NO_SUCH_PAGE;
        }
        this.currentPage = pIndex;
        Graphics2D g2d = (Graphics2D)g;
        g2d.translate(pFormat.getImageableX(), pFormat.getImageableY());
        this.mPreferredSize = new Dimension((int)pFormat.getImageableWidth(), (int)pFormat.getImageableHeight());
        this.paintComponent(g2d);
        return Printable.PAGE_EXISTS;
    }

    public void paintComponent(Graphics g) {
        Graphics2D g2d = (Graphics2D)g;
        // The line-number column is as wide as "00000: " plus 10 pixels.
        int numOffs = g.getFontMetrics().stringWidth("00000: ");
        int rowHeight = this.font.getSize();
        int horizontalOffs = 0;
        // The first baseline sits one row below the top, so the first line is not clipped.
        int verticalOffs = rowHeight;

        Rectangle2D.Float r = new Rectangle2D.Float(0.0F, 0.0F, this.mPreferredSize.width, this.mPreferredSize.height);
        g2d.setPaint(Color.white);
        g2d.fill(r);
        Iterator it = ((ArrayList)this.pages.get(this.currentPage)).iterator();
        g2d.setPaint(Color.black);
        g2d.setFont(this.font);

        while(it.hasNext()) {
            horizontalOffs = 0;
            CodeLine c = (CodeLine)it.next();
            String row = this.trimLine(c.getLine());

            if(this.rowNumbers) {
                g2d.drawString(c.getNumLine() + ":", horizontalOffs, verticalOffs);
                horizontalOffs += numOffs + 10;
            }

            g2d.drawString(row, horizontalOffs, verticalOffs);
            verticalOffs += this.font.getSize();
        }
    }

    /**
     * Expands each tab to four spaces and strips trailing characters below a space, such as the
     * line's newline. Example: "\tx\n" becomes "    x".
     */
    private String trimLine(String row) {
        StringBuffer sb = new StringBuffer();
        int index = 0;

        int i;
        for(i = 0; i < row.length(); ++i) {
            if(row.charAt(i) == '\t') {
                if(i > index) {
                    sb.append(row.substring(index, i));
                }
                sb.append("    ");
                index = i + 1;
            }
        }

        if(i > index) {
            sb.append(row.substring(index, i));
        }

        int j;
        for(j = sb.length() - 1; j >= 0; --j) {
            if(sb.charAt(j) >= ' ') {
                break;
            }
        }

        return sb.substring(0, j + 1);
    }

    /**
     * Holds one line's text with its 1-based line number for the page lists.
     */
    class CodeLine {
        private String line;
        private int numLine;

        public CodeLine(String l, int n) {
            this.line = l;
            this.numLine = n;
        }

        public String getLine() {
            return this.line;
        }

        public int getNumLine() {
            return this.numLine;
        }
    }
}
