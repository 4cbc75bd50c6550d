/*
 * Loads a formatter class at run time from a URL through its own class loader, creates an
 * instance, and finds its formatCode(Reader, Writer) and setIndentationStep(int) methods by
 * reflection. loadPlugin must succeed before parse is used. It sets the indentation step to 4 and
 * marks the wrapper valid, while any failure is printed and leaves valid false. parse wraps the
 * byte streams in a reader and writer that use the default charset, invokes formatCode on the
 * loaded instance and flushes the output.
 */
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;

public class CodeFormatterPluginWrapper extends NekjeIndentClass {
  
  // =========== Nekje Initialisierung ====================
  
  protected String cName;      	// Name der Implementierung in der externen Klassenbibliothek
  
  // =========== zum Laden der Implementierung ====================
  
  protected Class indentClass;
  protected Object indentObject;
  protected Method parse;
  protected Method indentationStep;
  
  protected boolean valid = false;
  
  /* ============== Ausgelagerte Methoden ====================== */
  public void loadPlugin () {
  	// Both inherited values must be set; otherwise nothing is loaded and valid stays false.
  	if ((url != null) && (name != null)) {
  		try {
  		URL clUrl = new URL(url);
  		ClassLoader clLoader = new URLClassLoader(new URL[] {clUrl});
  		indentClass = clLoader.loadClass(name);
  		indentObject = indentClass.newInstance();
  		Class[] pTypes = new Class[] { Reader.class, Writer.class };
  		parse = indentClass.getMethod("formatCode", pTypes);
  		int step = 4;
  		Class[] sTypes = new Class[] {int.class };
  		indentationStep = indentClass.getMethod("setIndentationStep", sTypes);
  		Object[] o = new Object[]{ new Integer(step) };
  		indentationStep.invoke(indentObject, o);
  		// Reached only after the class, both methods and the step call have all succeeded.
  		valid = true;
  		} catch (Exception e) {System.err.println(e.toString()); }
  	}
  }
  
  public boolean isValid () {
  	return valid;
  }
  
  /**
   * Needs a successful loadPlugin first; otherwise the parse Method is null and the resulting
   * exception surfaces as a RuntimeException.
   */
  public void parse(InputStream in, OutputStream out) {
    InputStreamReader reader=new InputStreamReader(in);
    OutputStreamWriter writer = new OutputStreamWriter(out);
    try {
  		Object[] o = new Object[] { reader, writer };
  		parse.invoke(indentObject, o);
  		// Pushes buffered characters through to out; neither stream is closed.
  		writer.flush();
  	} catch (Exception e) {throw new RuntimeException(e);}

  }

}
