/*
 * Checks, through a small echo subclass, that TestSuite.run writes one line per test case to
 * output/<id>.res, with predefined rows first and then rows parsed from input/<id>.csv. It also
 * checks that check turns a single test case into a result line. EchoSuite returns its first
 * testdata value unchanged or throws it, so each expected line follows directly from the input.
 * The run test assumes input and output folders under the working directory and writes its CSV
 * before calling run.
 */
package lib.pythia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

public class TestSuiteTest {

	/**
	 * Returns its first argument, or throws it if it is an exception; a second argument is the
	 * verdict of moreCheck. CSV lines are "<ignored>;<answer>".
	 */
	static class EchoSuite extends TestSuite {
		EchoSuite(String id, Object[][] predefined) {
			super(id, predefined);
		}

		@Override
		public Object studentCode(Object[] testdata) {
			if (testdata[0] instanceof RuntimeException) {
				throw (RuntimeException) testdata[0];
			}
			return testdata[0];
		}

		@Override
		public String moreCheck(Object studentResult, Object[] inputdata) {
			// A second testdata entry replaces the verdict; the check test expects any verdict
			// other than "passed", such as "failed:wrong", to come back unchanged as the result
			// line.
			return inputdata.length > 1 ? (String) inputdata[1] : "passed";
		}

		@Override
		public Object[] parseTestdata(String[] csvLine) {
			// Only the second semicolon-separated field is kept, so the line "1;x" becomes the
			// single testdata value "x" and yields "checked:x".
			return new Object[] { csvLine[1] };
		}
	}

	@Test
	public void runWritesPredefinedThenCsvLines() throws Exception {
		new File("output").mkdirs();
		new File("input").mkdirs();
		Files.write(new File("input/run1.csv").toPath(), "1;x\n2;y\n".getBytes(StandardCharsets.UTF_8));
		Object[][] predefined = { { 1 }, { 2 } };
		new EchoSuite("run1", predefined).run();
		assertEquals(Arrays.asList("checked:1", "checked:2", "checked:x", "checked:y"),
				Files.readAllLines(new File("output/run1.res").toPath()));

		// Deleting run2.csv first makes this run cover the case with no CSV file, where only the
		// two predefined rows appear.
		new File("input/run2.csv").delete();
		new EchoSuite("run2", predefined).run();
		assertEquals(Arrays.asList("checked:1", "checked:2"),
				Files.readAllLines(new File("output/run2.res").toPath()));
	}

	@Test
	public void checkFormatsResultLines() {
		TestSuite suite = new EchoSuite("check", new Object[0][]);
		assertEquals("exception:boom", suite.check(new Object[] { new UndeclaredException("boom") }));
		assertEquals("failed:wrong", suite.check(new Object[] { 1, "failed:wrong" }));
		assertEquals("checked:[a, b]", suite.check(new Object[] { new Object[] { "a", "b" } }));
		assertEquals("checked:[1, 2]", suite.check(new Object[] { new int[] { 1, 2 } }));
		assertEquals("checked:[1.5, 2.0]", suite.check(new Object[] { new double[] { 1.5, 2 } }));
		assertEquals("checked:null", suite.check(new Object[] { null }));
		try {
			// NoAnswerException is expected to propagate out of check rather than become an
			// "exception:" line the way UndeclaredException does.
			suite.check(new Object[] { new NoAnswerException("none") });
			fail("NoAnswerException was caught");
		} catch (NoAnswerException e) {
			assertEquals("none", e.getMessage());
		}
	}
}
