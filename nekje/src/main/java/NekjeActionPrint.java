/*
 * Prints the current tab's document, bound to Ctrl+P. A painter paginates the document, a Book
 * wraps it for the printer job, and after the user confirms the print dialog the job runs on a
 * background thread.
 */
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

public class NekjeActionPrint extends NekjeAction
{
 public NekjeActionPrint(NekjeWBPanel workBench)
 {
  super(workBench);
  putValues("Drucken...","file_print.gif","Aktueller Quelltext wird ausgedruckt.");
  setAccelerator(KeyEvent.VK_P, InputEvent.CTRL_MASK);
 }

 public void actionPerformed(ActionEvent evt)
 {
  if (wbRef.hasTab())
  {
   printEditorText();
  }
 }

 /**
  * Builds the pageable before showing the dialog, so the dialog can offer a page range.
  */
 protected void printEditorText()
 {
  NekjeDocument doc=wbRef.getCurrentDocument();
  PrinterJob printerJob=PrinterJob.getPrinterJob();
  PageFormat pageFormat=printerJob.defaultPage();
  Book book=new Book();
  NekjeDocumentPainter docPainter=new NekjeDocumentPainter(doc,pageFormat,true);
  // Every page uses the printer's default page format, and the page count comes from the painter
  // laid out for that format.
  book.append(docPainter,pageFormat,docPainter.calculatePageCount());
  printerJob.setPageable(book);
  // The dialog returns false when the user cancels, and then nothing is printed.
  if (printerJob.printDialog())
  {
   // Printing runs on its own thread so this handler returns while the job is still being sent.
   Thread printThread=new Thread()
                           {
                            public void run()
                            {
                             try
                             { printerJob.print();
                             }
                             catch (Exception e)
                             {
                             }
                            }
                           };
   printThread.start();
  }
 }

}
