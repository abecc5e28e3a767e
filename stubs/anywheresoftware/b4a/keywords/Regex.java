// Stand-in for the B4A runtime's Regex keyword (anywheresoftware.b4a.keywords), written from its callers.
package anywheresoftware.b4a.keywords;

import java.util.regex.Pattern;

import anywheresoftware.b4a.AbsObjectWrapper;

public class Regex {
	public static MatcherWrapper Matcher(String pattern, String text) {
		MatcherWrapper m = new MatcherWrapper();
		m.setObject(Pattern.compile(pattern).matcher(text));
		return m;
	}

	public static String[] Split(String pattern, String text) {
		return text.length() == 0 ? new String[0] : Pattern.compile(pattern).split(text);
	}

	public static class MatcherWrapper extends AbsObjectWrapper<java.util.regex.Matcher> {
		public boolean Find() {
			return getObject().find();
		}
	}
}
