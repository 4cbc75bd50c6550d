/*
 * Loads named code snippets from a text source given as a URL or a file path and keeps them in
 * file order. Each line starting with "[" opens a snippet whose following lines form its text.
 * getCode looks a snippet up by key, while size and getKeyAt let callers enumerate the keys.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

public class NekjeCodeSnippets
{
 /**
  * Stays null when the file argument is null or empty or no source could be opened; size then
  * reports 0.
  */
 private Vector vSnippets=null;

 public NekjeCodeSnippets(String file)
 {
  loadCodeSnippets(file);
 }

 /**
  * The source is tried as a URL first and, if that fails, as a plain file path; if both fail only
  * the error is printed.
  */
 public void loadCodeSnippets(String file)
 {
  if (file != null)
  {
   if (file.length() > 0)
   { BufferedReader in=null;
     try
     { URL url=new URL(file);
       in=new BufferedReader(new InputStreamReader((InputStream)url.getContent()));
     }
     catch (Exception e)
     { // keine URL
       try
       { in=new BufferedReader(new FileReader(file));
       }
       catch (Exception ioe)
       { System.err.println(ioe.toString());
       }
     }
     // "[main]" followed by "a" and "b" yields key "main" with value "a\nb\n", and a header
     // without "]" uses the rest of the line as key.
     if (in != null)
     { String line;
       String key=null;
       String value="";
       String delim="[";
       vSnippets=new Vector();
       try
       { while ((line=in.readLine()) != null)
         {  if (line.startsWith(delim))
            { if (key != null)
              { vSnippets.addElement(new CodeSnippet(key,value));
                key=null;
                value="";
              }
              if (key == null)
              { int ende=line.indexOf(']');
                key=line.substring(1,(ende >= 0) ? ende : line.length());
              }
            }
            else
            { value=value+line+"\n";
            }
         }
       } 
       catch (IOException e)
       {
       }
       // The last snippet has no following header, so it is flushed here.
       if (key != null)
       { vSnippets.addElement(new CodeSnippet(key,value));
       }
       try 
       { in.close();
       } 
       catch (IOException e)
       {
       }
     }
   }
  }
 }

 /**
  * Linear search in file order, so with duplicate keys the first one wins; an unknown key or
  * unloaded snippets give "".
  */
 public String getCode(String key)
 {
  if (vSnippets != null)
  {
   Enumeration enumeration=vSnippets.elements();
   while (enumeration.hasMoreElements())
   { CodeSnippet snippet=(CodeSnippet)enumeration.nextElement();
     if (key.equals(snippet.getKey()))
     { return snippet.getValue();
     }
   }   
  }
  return "";
 }

 public int size()
 {
  if (vSnippets == null)
  { return 0;
  }
  return vSnippets.size();
 }

 /**
  * Index i follows file order and must lie between 0 and size()-1.
  */
 public String getKeyAt(int i)
 {
  CodeSnippet snippet=(CodeSnippet)vSnippets.elementAt(i);
  if (snippet != null)
  { return snippet.getKey();
  }
  return null;
 }

}
