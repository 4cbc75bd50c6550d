/**
 * Holds a key string and a value string, fixed at construction and only read back.
 */
public class CodeSnippet
{
 private String key;
 private String value;

 public CodeSnippet(String key,String value)
 {
  this.key=key;
  this.value=value;
 }

 public String getKey()
 {
  return key;
 }

 public String getValue()
 {
  return value;
 }

}
