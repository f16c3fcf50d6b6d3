/*
 * Feeds each test case, whether from TEST_DATA or the CSV, into Assignment2_3.tulostus and
 * compares the result with the expected value, reporting "passed" or the mismatch.
 */
import lib.pythia.TestSuite;

/**
 * Example test suite, as in the class comment of {@link TestSuite}: results go to
 * output/Assignment2-3.res, extra testdata is read from input/Assignment2-3.csv.
 */
public class TestCase_Assignment2_3 extends TestSuite {
	/**
	 * The row { 3.75, 8. } checks truncation: tulostus casts 3.75 to 3, and 2 to the power 3 is 8.
	 */
	private final static Object[][] TEST_DATA =
	// {0} = inputParam1, {1} = expectedResult
			{
		{ 1.,    2.   },
		{ 2.,    4.   },
		{ 3.,    8.   },
		{ 3.75,  8.   },
		{ 4.,    16.  },
	};

	public final static void main(String[] args) {
		(new TestCase_Assignment2_3()).run();
	}

	public TestCase_Assignment2_3() {
		super("Assignment2-3", TEST_DATA);
	}

	@Override
	public Object studentCode(Object[] testdata) {
		double inputParam1 = (double) testdata[0];
		return Assignment2_3.tulostus(inputParam1);
	}

	@Override
	public String moreCheck(Object studentResult, Object[] inputdata) {
		// Both values are boxed Doubles, so equals compares exact values; the 8.0 from Math.pow
		// matches the expected 8.
		return studentResult.equals(inputdata[1]) ? "passed" : String.format("failed:%s, expected %s", studentResult, inputdata[1]);
	}

	@Override
	public Object[] parseTestdata(String[] csvLine) {
		// The first field is the input and the second the expected result, both parsed as doubles
		// to match the types in TEST_DATA.
		double inputParam1 = Double.parseDouble(csvLine[0]);
		double expected = Double.parseDouble(csvLine[1]);
		return new Object[] { inputParam1, expected };
	}
}

/**
 * The student's solution: 2 to the power of the whole part of x.
 */
class Assignment2_3 {
	static double tulostus(double x) {
		return Math.pow(2, (int) x);
	}
}
