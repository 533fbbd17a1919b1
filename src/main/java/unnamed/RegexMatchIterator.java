/*
 * Walks an input and yields, as index ranges, the pieces between successive matches found by the
 * sequence's locator, ending with the piece after the last match. A three-state cursor drives it:
 * -1 means not yet computed, 1 means a range waits in pendingRange, and 0 means done. hasNext and
 * next compute lazily through advance.
 */
package unnamed;

import java.util.Iterator;
import kotlin.Pair;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class RegexMatchIterator implements Iterator, KMappedMarker {
	public final int kind;
	public final Object source;
	public int state;
	/**
	 * matchEnd is where the next piece starts, the end of the previous match; nextStart is where
	 * the next search begins, or -1 once the final piece has been produced.
	 */
	public int matchEnd;
	public int nextStart;
	public Object pendingRange;

	public RegexMatchIterator(IterationSource firstMatch, int limit, IterationCallback containsTarget, SourceContainer tail) {
		this.kind = 1;
		this.pendingRange = firstMatch;
		this.state = limit;
		this.source = tail;
		this.matchEnd = firstMatch.startIndex;
	}

	public RegexMatchIterator(SplitSequence sequence) {
		this.kind = 0;
		this.source = sequence;
		this.state = -1;
		// Both positions start at 0, clamped to the input length.
		this.nextStart = this.matchEnd = RangeUtils.coerceInt(0, 0, sequence.input.length());
	}

	@Override
	public final boolean hasNext() {
		switch (this.kind) {
			case 0:
				if (this.state == -1) {
					advance();
				}
				return this.state == 1;
			default:
				throw null;
		}
	}

	@Override
	public final Object next() {
		IntProgression range = null;
		switch (this.kind) {
			case 0:
				if (this.state == -1) {
					advance();
				}
				// next takes the pending range and resets state to -1, so the following call
				// searches again; state 0 raises no-such-element.
				if (this.state != 0) {
					range = (IntProgression) this.pendingRange;
					range.getClass();
					this.pendingRange = null;
					this.state = -1;
				} else  {
					Errors.noSuchElement();
				}
				return range;
			default:
				throw null;
		}
	}

	@Override
	public final void remove() {
		switch (this.kind) {
			case 0:
				throw new UnsupportedOperationException("Operation is not supported for read-only collection");
			default:
				throw new UnsupportedOperationException("Operation is not supported for read-only collection");
		}
	}

	public void advance() {
		SplitSequence sequence = (SplitSequence) this.source;
		CharSequence input = sequence.input;
		// A negative nextStart means the final piece was already produced, so iteration ends.
		if (this.nextStart < 0) {
			this.state = 0;
			this.pendingRange = null;
			return;
		}
		if (input.length() >= this.nextStart) {
			Pair matchResult = sequence.locator.find(input, this.nextStart);
			if (matchResult == null) {
				// With no further match, the last piece runs from matchEnd to the end of input
				// inclusive, and may be empty.
				this.pendingRange = new IntProgression(this.matchEnd, input.length() - 1, 1);
				this.nextStart = -1;
			} else {
				int matchStart = ((java.lang.Number) matchResult.getFirst()).intValue();
				int matchLength = ((java.lang.Number) matchResult.getSecond()).intValue();
				// For "a,b" with "," found at 1 (length 1), the piece is 0 until 1, matchEnd and
				// nextStart become 2, and the next call yields 2..2.
				this.pendingRange = RangeUtils.until(this.matchEnd, matchStart);
				// an empty match advances by one to avoid matching the same position again
				this.nextStart = (this.matchEnd = matchStart + matchLength) + (matchLength == 0 ? 1 : 0);
			}
			this.state = 1;

		} else {
			// nextStart past the input length, reached after an empty match at the very end,
			// yields the final piece without searching; for "ab" it is 2..1, which is empty.
			this.pendingRange = new IntProgression(this.matchEnd, input.length() - 1, 1);
			this.nextStart = -1;
			this.state = 1;
		}
	}
}
