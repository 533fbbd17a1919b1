// Stand-in for EmojiCompat's EmojiProcessor.ProcessorSm: the walk state while matching code points against the emoji trie.
package unnamed;

public final class EmojiMatcher {
    /** 1: default (no candidate), 2: walking a candidate. */
    public int state = 1;
    public final TrieNode root;
    public TrieNode currentNode;
    /** The node of the last completed match. */
    public TrieNode flushNode;
    public int currentDepth;
    public int lastCodePoint;

    public EmojiMatcher(TrieNode root) {
        this.root = root;
        this.currentNode = root;
    }

    public void reset() {
        state = 1;
        currentNode = root;
        currentDepth = 0;
    }

    /** True when the last code point read was the emoji presentation selector U+FE0F. */
    public boolean hasPresentationSelector() {
        return lastCodePoint == 0xFE0F;
    }
}
