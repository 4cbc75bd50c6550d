/*
 * Base class for indentation plugins: subclasses load themselves, check validity and reformat an
 * input stream into an output stream.
 */
import java.io.InputStream;
import java.io.OutputStream;

public abstract class NekjeIndentClass
{

	protected String url;

	protected String name;

	public abstract void loadPlugin();
	public abstract void parse(InputStream in, OutputStream out);
	public abstract boolean isValid();
	
	public void setURL(String s)
	{
		url = s;
	}
	
	public void setClassName(String s)
	{
		name = s;
	}

}
