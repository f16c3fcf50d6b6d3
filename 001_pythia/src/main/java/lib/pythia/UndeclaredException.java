package lib.pythia;

/**
 * Exception class to throw if your student code throws rubbish.
 * <p>
 * Example:
 * <pre><code>
 * // Example simple student code that you's assume to terminate
 * public Object mydummycode(Object[] testdata) {
 * 	// Make some assumptions...
 * 	double uskoAntaa = (double)testdata[0];
 * 	// Uh oh..
 * 	uskoAntaa /= 0.;
 * 	return uskoAntaa;
 * }
 * 
 * public Object studentCode(Object[] testdata) {
 * 	Object ans = null;
 * 	try {
 * 		ans = mydummycode(testdata);
 * 	} catch (Exception e) {
 * 		// !!
 * 		throw new UndeclaredException("Student code threw: "+e);
 * 	}
 * 	return ans;
 * }
 * </code></pre>
 */
public final class UndeclaredException extends RuntimeException {
	/**
	 * The only exception check() catches. Its message becomes the result line as
	 * "exception:<message>", so a line break in it splits that line.
	 */
	public UndeclaredException(String message) {
		super(message);
	}
}
