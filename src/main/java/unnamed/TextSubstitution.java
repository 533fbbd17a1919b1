/*
 * Holds a source string, its display text, a flag for whether the substitution is showing and an
 * optional layout cache. Equality compares all four fields, and hashCode mixes them in the same
 * order. Changing displayText, showingSubstitution or layoutCache therefore changes both, so an
 * instance must not be mutated while it sits in a hash set or serves as a map key.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TextSubstitution {
  public final String sourceText;
  public String displayText;
  public boolean showingSubstitution;
  public LayoutCache layoutCache;

  public TextSubstitution(String sourceText, String displayText) {
    this.sourceText = sourceText;
    this.displayText = displayText;
    this.showingSubstitution = false;
    this.layoutCache = null;
  }

  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof TextSubstitution)) return false;
    TextSubstitution other = (TextSubstitution) obj;
    if (!Intrinsics.areEqual(this.sourceText, other.sourceText)) return false;
    if (!Intrinsics.areEqual(this.displayText, other.displayText)) return false;
    if (this.showingSubstitution != other.showingSubstitution) return false;
    if (!Intrinsics.areEqual(this.layoutCache, other.layoutCache)) return false;
    return true;
  }

  public int hashCode() {
    // Starts from the source hash times 31, mixes in the display text and then the flag, and adds
    // the cache's hash, or 0 when it is null.
    int sum = HashMixer.mixBoolean(HashMixer.mixString(this.sourceText.hashCode() * 31, 31, this.displayText), 31, this.showingSubstitution);
    LayoutCache cache = this.layoutCache;
    return sum + (cache == null ? 0 : cache.hashCode());
  }

  public String toString() {
    // toString omits both strings and prints only the cache and the flag.
    return "TextSubstitution(layoutCache=" + this.layoutCache + ", isShowingSubstitution=" + this.showingSubstitution + ")";
  }
}
