import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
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
  
  static Class classForName(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException x) {
			throw new NoClassDefFoundError(x.getMessage());
		}
	}
  
  /* ============== Ausgelagerte Methoden ====================== */
  public void loadPlugin () {
  	if ((url != null) && (name != null)) {
  		try {
  		URL clUrl = new URL(url);
  		ClassLoader clLoader = new URLClassLoader(new URL[] {clUrl});
  		indentClass = clLoader.loadClass(name);
  		indentObject = indentClass.newInstance();
  		Class[] pTypes = new Class[] { readerClass != null ? readerClass : (readerClass = classForName("java.io.Reader")), 
  		                               writerClass != null ? writerClass : (writerClass = classForName("java.io.Writer"))};
  		parse = indentClass.getMethod("formatCode", pTypes);
  		int step = 4;
  		Class[] sTypes = new Class[] {int.class };
  		indentationStep = indentClass.getMethod("setIndentationStep", sTypes);
  		Object[] o = new Object[]{ new Integer(step) };
  		indentationStep.invoke(indentObject, o);
  		valid = true;
  		} catch (Exception e) {System.err.println(e.toString()); }
  	}
  }
  
  public boolean isValid () {
  	return valid;
  }
  
  static Class readerClass, writerClass;
  
  public void parse(InputStream in, OutputStream out) {
    char cbuf[] = new char[20];
    InputStreamReader br=new InputStreamReader(in);
    OutputStreamWriter or = new OutputStreamWriter(out);
    try {
  		Object[] o = new Object[] { br, or };
  		parse.invoke(indentObject, o);
  		or.flush();
  	} catch (Exception e) {throw new RuntimeException(e);}

  }

}
