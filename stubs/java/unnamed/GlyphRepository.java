// Stand-in for EmojiCompat's MetadataRepo: the root of the emoji trie.
package unnamed;

public final class GlyphRepository {
    public final TrieNode root;

    public GlyphRepository(TrieNode root) {
        this.root = root;
    }
}
