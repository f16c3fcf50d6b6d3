package lib.pythia;

/**
 * Exception class to throw when student's code failed to supply an answer.
 * <p>
 * Pro tip: If code throws as an unexpected exception, you can check if
 * that's a special case for a "no answer" situation.
 * <p>
 * Example:
 * <pre><code>
 * try {
 *   int ans = 1/x;
 * } catch (ArithmeticException e) {
 *   // maybe x = 0
 *   if (x == 0) {
 *     throw new NoAnswerException("Arithmetic exception raised: " + e);
 *   }
 * }
 * </code></pre>
 */
public final class NoAnswerException extends RuntimeException {
	/**
	 * Unchecked, so studentCode can throw it without declaring it; check() does not catch it, so
	 * it stops run().
	 */
	public NoAnswerException(String message) {
		super(message);
	}
}
