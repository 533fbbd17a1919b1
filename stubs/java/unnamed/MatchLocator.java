// Stand-in for the Kotlin function that finds the next delimiter for DelimitedRangesSequence.
package unnamed;

import kotlin.Pair;

public interface MatchLocator {
    /** The next match at or after startIndex as (start index, length), or null when there is none. */
    Pair find(CharSequence input, int startIndex);
}
