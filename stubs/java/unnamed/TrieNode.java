// Stand-in for EmojiCompat's MetadataRepo.Node: a trie node keyed by code point; data is set where an emoji ends.
package unnamed;

import android.util.SparseArray;

public final class TrieNode {
    public SparseArray<TrieNode> children;
    public GlyphInfo data;
}
