/*
 * Stores string pairs in text files under the internal directory. _readmap parses a whole file
 * into an ordered map, _getdata looks one key up in it, and _savedata merges one pair in and
 * rewrites the file. Every call reads the file again; nothing is cached between calls.
 */
package ir.prisario.yas.chavooshi;

import anywheresoftware.b4a.BA;

public class mycode {
private static mycode mostCurrent = new mycode();
public static Object getObject() {
    // The code module has no activity class to return, so this always throws.
    throw new RuntimeException("Code module does not support this method.");
}
public anywheresoftware.b4a.keywords.Common __c = null;
// Each file in File.DirInternal holds "key=value" lines.
private static java.util.LinkedHashMap<String, String> _readmap(String _file) throws Exception{
java.util.LinkedHashMap<String, String> _m = new java.util.LinkedHashMap<String, String>();
java.io.File _f = new java.io.File(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_file);
if (_f.exists()) { 
java.io.BufferedReader _r = new java.io.BufferedReader(new java.io.InputStreamReader(new java.io.FileInputStream(_f),"UTF-8"));
for (String _line = _r.readLine(); _line != null; _line = _r.readLine()) { 
int _i = _line.indexOf('=');
// Splits at the first '=': "a=b=c" gives key "a" and value "b=c". A line with no '=' or a leading
// '=' is dropped, and a repeated key keeps its last value.
if (_i > 0) _m.put(_line.substring(0,_i),_line.substring(_i+1));
 };
_r.close();
 };
return _m;
}
public static String  _getdata(BA _ba,String _file,String _key) throws Exception{
String _value = _readmap(_file).get(_key);
// A missing file and a missing key both give "".
return _value == null ? "" : _value;
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _savedata(BA _ba,String _file,String _key,String _value) throws Exception{
java.util.LinkedHashMap<String, String> _m = _readmap(_file);
StringBuilder _sb = new StringBuilder();
// Re-putting an existing key keeps its place in the LinkedHashMap; a new key goes at the end.
_m.put(_key,_value);
for (java.util.Map.Entry<String, String> _e : _m.entrySet()) _sb.append(_e.getKey()).append('=').append(_e.getValue()).append('\n');
// Replaces the whole file with every pair, one "key=value" per line.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_file,_sb.toString());
return "";
}
}
