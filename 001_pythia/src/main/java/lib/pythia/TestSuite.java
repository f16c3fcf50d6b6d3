package lib.pythia;

import au.com.bytecode.opencsv.CSVReader;

import java.io.File;
import java.io.FileReader;
import java.io.PrintWriter;
import java.util.Arrays;

/**
 * Test suite for checking student exercise code.
 * <p>
 * Contains the logic for:
 * <ul>
 * <li>running the predefined test cases
 * <li>running the additional testdata from file
 * <li>formatting the outputs into results file
 * </ul>
 * 
 * <p>
 * Example usage:
 * 
 * <pre>
 * public class TestCase_Assignment2_3 extends TestSuite {
 * 	private final static Object[][] TEST_DATA =
 * 	// {0} = inputParam1, {1} = expectedResult
 * 			{
 *       { 1,    2   },
 *       { 2,    4   },
 *       { 3,    8   },
 *       { 3.75, 8   },
 *       { 4,    16  },
 *   };
 * 
 * 	public final static void main(String[] args) {
 * 		(new TestCase_Assignment2_3()).run();
 * 	}
 * 
 * 	public TestCase_Assignment2_3() {
 * 		super("Assignment2-3", TEST_DATA);
 * 	}
 * 
 * 	@Override
 * 	public Object studentCode(Object[] testdata) {
 * 		double inputParam1 = (double) testdata[0];
 * 		double expectedResult = (double) testdata[1];
 * 		return Assignment2_3.tulostus(inputParam1);
 * 	}
 * 
 * 	@Override
 * 	public Object[] parseTestdata(String[] csvLine) {
 * 		double inputParam1 = Double.parseDouble(csvLine[0]);
 * 		double expected = Double.parseDouble(csvLine[1]);
 * 		return new Object[] { inputParam1, expected };
 * 	}
 * }
 * </pre>
 * 
 * <p>
 * Every subclass must define:
 * <ul>
 * <li>Predefined test data (simple cases to check here, examples: maybe a 
 * 	special case that has caused problems with previous student submissions,
 * 	maybe the boundary test on the max value that procedure should be able to
 * 	handle, etc.)
 * <li>Implementation for {@link #studentCode(Object[])} (students' solution
 * 	procedure to test here)
 * <li>Implementation for {@link #parseTestdata(String[])} (to parse the CSV 
 * 	testdata file to appropriate objects; must be identical as used in 
 * 	{@link #studentCode(Object[])})
 * </ul>
 * 
 * <p>
 * And optionally:
 * <ul>
 * <li>Additional implementation for {@link #moreCheck(Object, Object[])} (for custom pass/check
 * 	logic; if not overridden will simply check that the exception was not 
 * 	thrown)
 * </ul>
 */
public abstract class TestSuite {
	
	/**
	 * Names both files: results go to output/<id>.res, and extra testdata is read from
	 * input/<id>.csv.
	 */
	private final String id;
	private final Object[][] predefined;
	
	/**
	 * Predefined rows are checked first, in array order, and go to studentCode as they are,
	 * without parseTestdata.
	 */
	public TestSuite(String id, Object[][] predefined) {
		this.id = id;
		this.predefined = predefined;
	}

	/**
	 * No predefined cases: only lines from the CSV file, if it exists, produce results.
	 */
	public TestSuite(String id) {
		this(id, new Object[0][]);
	}
	
	/**
	 * Check one individual case of students code and the resulting value(s).
	 * 
	 * @param testdata Array of arguments.
	 * @return The result line for the results file.
	 */
	public final String check(Object[] testdata) {
		Object myans = null;
		try {
			// Only UndeclaredException becomes a result line; any other runtime exception
			// propagates to run() and stops the run.
			myans = studentCode(testdata);
		} catch (UndeclaredException e) {
			// Undeclared exception: pass as a failed testcase
			return String.format("exception:%s", e.getMessage());
		}
		// Reached only when studentCode returned normally. Any string other than exactly "passed"
		// is written unchanged as the result line.
		String passOrFail = moreCheck(myans, testdata);
		if (!"passed".equals(passOrFail)) {
			return passOrFail;
		}
		/** NOTE: result can only pass if "myans" did not throw an exception */
		// A primitive array cannot be cast to Object[]: deepToString formats it as the one element
		// of an array, less the outer brackets.
		return String.format("checked:%s", (
				myans instanceof Object[] ? Arrays.toString((Object[])myans) :
				myans != null && myans.getClass().isArray() ?
						Arrays.deepToString(new Object[] { myans }).replaceAll("^\\[|\\]$", "") : myans));
	}
	
	/**
	 * Use the code to test here (students' implementation), with the given input
	 * data/parameters and get the output value to check.
	 * <p>
	 * NOTE: IF YOUR STUDENTS CODE THROWS EXCEPTIONS THAT *YOU* DIDNT KNOW ABOUT
	 * YOU CAN CATCH THEM AND SIGNAL THEM TO THE TEST ENGINE (the stored result) BY
	 * CASTING THEM AS {@link UndeclaredException}, ANY OTHER RUNTIME EXCEPTION
	 * ABORTS THE TEST RUN.
	 * 
	 * @param testdata Array of arguments.
	 * @return The value to check.
	 */
	public abstract Object studentCode(Object[] testdata);
	
	/**
	 * Additional check/logic beyond simply that no exception was thrown.
	 * @param studentResult Output of {@link #studentCode(Object[])}.
	 * @param inputdata The testdata (for reverse checking against
	 * 	{@link #parseTestdata(String[])}).
	 * @return Pass or fail with a reason:
	 * <ul> 
	 * <li>"passed"
	 * <li>anything else for a failure
	 * </ul> 
	 */
	public String moreCheck(Object studentResult, Object[] inputdata) {
		// The default accepts every value that studentCode returns.
		return "passed";
	}
	
	/**
	 * Takes a line of testdata parsed from testdata CSV file and parses it
	 * intro some sequence of models and values that must be the same as in
	 * {@link #studentCode(Object[])}.
	 * @param csvLine Fields of one CSV line.
	 * @return Array of arguments for {@link #studentCode(Object[])}.
	 */
	public abstract Object[] parseTestdata(String[] csvLine);
	
	/**
	 * Run this test suite.
	 */
	public final void run() {
		// The path is relative to the working directory, and an existing file is truncated. If
		// the file cannot be created, the run ends with only a stack trace. Closing the writer,
		// also when an exception stops the run, flushes the buffered result lines to the file.
		try (PrintWriter out = new PrintWriter(String.format("output/%s.res", id), "UTF-8")) {
			/** Predefined cases */
			for (Object[] testdata : predefined) {
				out.println(check(testdata));
			}
			/** Additional testdata from file (only if exists) */
			File csvfile = new File(String.format("input/%s.csv", id));
			// A missing CSV file is not an error; only the predefined results are written.
			if (csvfile.exists()) {
				// Fields are separated by semicolons, not commas.
				try (CSVReader reader = new CSVReader(new FileReader(csvfile), ';')) {
					String[] csvline = null;
					while ((csvline = reader.readNext()) != null) {
						// Each CSV line gives one result line, written after the predefined ones; an
						// exception from parseTestdata stops the run.
						out.println(check(parseTestdata(csvline)));
					}
				}
			}
		} catch (Exception e) {
			// Any failure aborts the run and is only reported
			e.printStackTrace();
		}
	}
}
