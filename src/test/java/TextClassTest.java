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
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class TextClassTest {

	@TempDir
	Path dir;

	// A title row, a data row, a blank row, then a second data row.
	private void workbook(Workbook wb, String name, String first, String second) throws Exception {
		Sheet sheet = wb.createSheet();
		Row title = sheet.createRow(0);
		title.createCell(0).setCellValue("名称");
		title.createCell(1).setCellValue("电话");
		sheet.createRow(1).createCell(0).setCellValue(first);
		Row row = sheet.createRow(3);
		row.createCell(0).setCellValue(second);
		row.createCell(1).setCellValue(13812345678d);
		ReadExcelTest.save(wb, dir.resolve(name).toFile());
	}

	@Test
	public void mergesEveryWorkbookOfTheFolderIntoIt() throws Exception {
		workbook(new XSSFWorkbook(), "a.xlsx", "甲", "乙");
		workbook(new HSSFWorkbook(), "b.xls", "丙", "丁");
		dir.resolve("note.txt").toFile().createNewFile();
		dir.resolve("broken.xlsx").toFile().createNewFile();
		dir.resolve("sub").toFile().mkdir();
		String userDir = System.getProperty("user.dir");
		InputStream in = System.in;
		try {
			System.setProperty("user.dir", dir.toString());
			System.setIn(new ByteArrayInputStream("0\n".getBytes()));
			TextClass.main(new String[0]);
		} finally {
			System.setProperty("user.dir", userDir);
			System.setIn(in);
		}
		List<? extends List<String>> merged = ReadExcel.readExcelContent(dir.resolve("合并数据.xlsx").toString(), 0);
		for (List<String> row : Arrays.asList(Arrays.asList("甲"), Arrays.asList("乙", "13812345678"), Arrays.asList("丙"), Arrays.asList("丁", "13812345678"))) {
			assertTrue(merged.contains(row), row.toString());
		}
	}

	@Test
	public void listsOnlyLowercaseExcelFilesAndPrintsNestedFiles() throws Exception {
		for (String name : new String[] { "a.xls", "b.xlsx", "C.XLS", "d.txt", "sub/e.xlsx" }) {
			dir.resolve(name).getParent().toFile().mkdirs();
			dir.resolve(name).toFile().createNewFile();
		}
		List<String> names = TextClass.getFileNames(dir.toString());
		Collections.sort(names);
		assertEquals(Arrays.asList(dir.resolve("a.xls").toString(), dir.resolve("b.xlsx").toString()), names);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try {
			System.setOut(new PrintStream(printed, true, "UTF-8"));
			TextClass.getFiles(dir.toString());
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString("UTF-8").contains("e.xlsx"));
	}
}
