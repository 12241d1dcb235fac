/*
 * An interface for matching the part of a character sequence between start and end, which records
 * its details in a MatchData, with getResult returning the matcher's associated value.
 */
package unnamed;

public interface TextMatcher {
  boolean matches(CharSequence s, int start, int end, MatchData result);

  Object getResult();
}
