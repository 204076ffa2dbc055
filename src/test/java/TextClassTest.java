/*
 * Checks TextClass on a temporary folder. The first test points user.dir at the folder and feeds
 * "0\n" on standard input. It runs main twice and then reads the merged 合并数据.xlsx. The second test
 * checks that getFileNames picks only lowercase .xls and .xlsx names at the top level, while
 * getFiles prints nested files too.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class TextClassTest {

	@TempDir
	Path dir;

	@Test
	public void mergesEveryWorkbookOfTheFolderIntoIt() throws Exception {
		ReadExcelTest.workbook(new XSSFWorkbook(), dir.resolve("a.xlsx").toFile());
		ReadExcelTest.workbook(new HSSFWorkbook(), dir.resolve("b.xls").toFile());
		// A text file, an empty broken.xlsx and a subfolder sit beside the two real workbooks, so
		// the merge runs with them present.
		dir.resolve("note.txt").toFile().createNewFile();
		dir.resolve("broken.xlsx").toFile().createNewFile();
		dir.resolve("sub").toFile().mkdir();
		// user.dir and System.in are global to the JVM, so both are saved here and restored in
		// finally.
		String userDir = System.getProperty("user.dir");
		InputStream in = System.in;
		try {
			System.setProperty("user.dir", dir.toString());
			// a second run in the same folder must not read the first run's output
			for (int run = 0; run < 2; run++) {
				// Each run gets a fresh stream, because the first run uses up its input.
				System.setIn(new ByteArrayInputStream("0\n".getBytes()));
				TextClass.main(new String[0]);
			}
		} finally {
			System.setProperty("user.dir", userDir);
			System.setIn(in);
		}
		List<? extends List<String>> merged = ReadExcel.readExcelContent(dir.resolve("合并数据.xlsx").toString(), 0);
		// Each data row once from each file, whichever file came first.
		for (List<String> row : Arrays.asList(Arrays.asList("7", "2.5", "13812345678", "文本", "true", "9.5"), Arrays.asList("空行后", "", "末"), Arrays.asList("第二页"))) {
			// Two copies of each row mean one from a.xlsx and one from b.xls; a run that also read
			// the earlier output would give more.
			assertEquals(2, Collections.frequency(merged, row), row.toString());
		}
	}

	@Test
	public void listsOnlyLowercaseExcelFilesAndPrintsNestedFiles() throws Exception {
		// C.XLS, d.txt and the nested sub/e.xlsx are all absent from the expected list.
		for (String name : new String[] { "a.xls", "b.xlsx", "C.XLS", "d.txt", "sub/e.xlsx" }) {
			dir.resolve(name).getParent().toFile().mkdirs();
			dir.resolve(name).toFile().createNewFile();
		}
		List<String> names = TextClass.getFileNames(dir.toString());
		// The listing order is not fixed, so the names are sorted before comparing.
		Collections.sort(names);
		assertEquals(Arrays.asList(dir.resolve("a.xls").toString(), dir.resolve("b.xlsx").toString()), names);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try {
			// The stream writes UTF-8, matching the charset used to decode the output below.
			System.setOut(new PrintStream(printed, true, "UTF-8"));
			TextClass.getFiles(dir.toString());
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString("UTF-8").contains("e.xlsx"));
	}
}
