package lib.pythia;

import au.com.bytecode.opencsv.CSVReader;

import java.io.File;
import java.io.FileReader;
import java.io.PrintWriter;
import java.util.Arrays;

public abstract class TestSuite {

	private final String id;
	private final Object[][] predefined;

	public TestSuite(String id, Object[][] predefined) {
		this.id = id;
		this.predefined = predefined;
	}

	public TestSuite(String id) {
		this(id, new Object[0][]);
	}

	public final String check(Object[] param) {
		Object result;

		try {
			result = studentCode(param);
		}
		catch (UndeclaredException e) {
			return String.format("exception:%s", e.getMessage());
		}

		String passOrFail = moreCheck(result, param);

		// Any verdict other than "passed" is returned as is, instead of a "checked:" line.
		if (!"passed".equals(passOrFail)) {
			return passOrFail;
		}

		String resStr = String.valueOf(result);

		// A primitive array cannot be cast to Object[]: int[] has its own branch, and any other is
		// formatted by deepToString as the one element of an array, less the outer brackets.
		if (result != null && result.getClass().isArray()) {
			if (result instanceof int[])
				resStr = Arrays.toString((int[]) result);
			else if (result instanceof Object[])
				resStr = Arrays.toString((Object[]) result);
			else
				resStr = Arrays.deepToString(new Object[] { result }).replaceAll("^\\[|\\]$", "");
		}

		return String.format("checked:%s", resStr);
	}

	public abstract Object studentCode(Object[] testData);

	public String moreCheck(Object result, Object[] param) {
		return "passed";
	}

	public abstract Object[] parseTestdata(String[] values);

	public final void run() {
		// Closing the writer, also when an exception stops the run, flushes the written results.
		try (PrintWriter writer = new PrintWriter(String.format("output/%s.res", this.id), "UTF-8")) {

			// Predefined results are written first, then CSV rows in file order.
			for (Object[] param : this.predefined) {
				writer.println(this.check(param));
			}

			File test = new File(String.format("input/%s.csv", this.id));

			// With no input file, only predefined results are written.
			if (test.exists()) {
				try (CSVReader reader = new CSVReader(new FileReader(test), ';')) {
					String[] nextLine = null;

					while ((nextLine = reader.readNext()) != null) {
						writer.println(this.check(parseTestdata(nextLine)));
					}
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
