/*
 * Builds a window with an input text area, a Format button and an output text area, side by side,
 * and preloads the input area with the contents of demo.in. Pressing the button runs the input
 * text through a CodeFormatter and shows the result in the output area. Closing the window ends
 * the program.
 */
import com.ibm.cf.CodeFormatter;

import java.awt.Button;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

public class Demo {

  private static final String TITLE = "CodeFormatter Demo";
  private static final String FONT_NAME = "Monospaced";
  private static final String DEMO_FILE_NAME = "demo.in";
  private static final int FONT_SIZE = 12;

  // private members
  
  private CodeFormatter cf = new CodeFormatter();
  private TextArea sourceArea = new TextArea();
  private TextArea targetArea = new TextArea();
  private Button formatBtn = new Button("Format");


  // constructor
  
  public Demo() {

    Frame frame = new Frame(TITLE);
    frame.setLayout(new GridBagLayout());
    frame.setFont(new Font(FONT_NAME, Font.PLAIN, FONT_SIZE));

    frame.addWindowListener(
      new WindowAdapter() {
        public void windowClosing(WindowEvent e) {
          System.exit(0);
        }
      }
    );

    // If demo.in is missing or unreadable, getFileContent returns an empty string, so the input
    // area starts blank.
    sourceArea.setText(getFileContent(DEMO_FILE_NAME));
    
    Panel btnPanel = new Panel(new GridBagLayout());
    
    // One constraints object is reused for every add. GridBagLayout copies it on each add, so
    // later changes leave earlier components unaffected.
    GridBagConstraints gbc = new GridBagConstraints();
    btnPanel.add(formatBtn, gbc);
    formatBtn.addActionListener(
      new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          StringReader sr = new StringReader(sourceArea.getText());
          StringWriter sw = new StringWriter();
          cf.formatCode(sr, sw);
          targetArea.setText(sw.toString());
        }
      }
    );
    
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 1;
    gbc.weighty = 1;
    frame.add(sourceArea, gbc);
    // With zero horizontal weight, the button panel keeps its preferred width and the two text
    // areas share any extra width.
    gbc.fill = GridBagConstraints.NONE;
    gbc.weightx = 0;
    frame.add(btnPanel, gbc);
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 1;
    frame.add(targetArea, gbc);
    
    frame.pack();
    frame.show();
  }
  
  
  public String getFileContent(String fileName) {

    try (BufferedReader buffRead = new BufferedReader(new FileReader(fileName))) {
      StringWriter sw = new StringWriter();
      PrintWriter printer = new PrintWriter(sw);
      String nextLine;
      // readLine drops line terminators and println adds the platform separator back, so the
      // result ends with one even if the file did not.
      while ((nextLine = buffRead.readLine()) != null) 
        printer.println(nextLine);
      printer.flush();
      return sw.toString();
    }
    catch (IOException e) {
    }
    
    return "";
  }

  public static void main(String[] args) {
    new Demo();
  }
}
