/*
 * Checks that ReadExcel.readExcelContent reads the same values from an .xlsx and an .xls copy of
 * one two-sheet workbook, and returns null for a missing file or a non-Excel name. The helper
 * workbook() builds that workbook, and save() writes it out; TextClassTest reuses both.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.util.Arrays;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ReadExcelTest {

	@TempDir
	Path dir;

	/**
	 * Writes the workbook to the file and then closes it, so callers pass a fresh workbook each
	 * time; it returns the file so calls can be chained.
	 */
	static File save(Workbook wb, File file) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			wb.write(out);
		}
		wb.close();
		return file;
	}

	/**
	 * Numbers, text, a boolean and a formula sit in row 1; row 2 is blank and row 3 has a gap, so
	 * the reader's handling of empty rows and cells is covered.
	 */
	static File workbook(Workbook wb, File file) throws Exception {
		Sheet sheet = wb.createSheet();
		sheet.createRow(0).createCell(0).setCellValue("标题");
		Row row = sheet.createRow(1);
		row.createCell(0).setCellValue(7);
		row.createCell(1).setCellValue(2.5);
		row.createCell(2).setCellValue(13812345678d);
		row.createCell(3).setCellValue("文本");
		row.createCell(4).setCellValue(true);
		row.createCell(5).setCellFormula("SUM(A2:B2)");
		// row 2 stays blank; row 3 has no cell at column 1
		row = sheet.createRow(3);
		row.createCell(0).setCellValue("空行后");
		row.createCell(2).setCellValue("末");
		sheet = wb.createSheet();
		sheet.createRow(0).createCell(0).setCellValue("标题");
		sheet.createRow(1).createCell(0).setCellValue("第二页");
		// saves the formula's result with it, as Excel does
		wb.getCreationHelper().createFormulaEvaluator().evaluateAll();
		return save(wb, file);
	}

	@Test
	public void readsEveryCellTypeFromTheTitleRowOfEachSheet() throws Exception {
		// Each expected list leaves out both title rows and the blank row 2. Column 1 of row 3
		// comes back as "", the number 13812345678d comes back as plain digits, and the formula
		// comes back as 7 + 2.5 = 9.5.
		for (File file : new File[] { workbook(new XSSFWorkbook(), dir.resolve("a.xlsx").toFile()), workbook(new HSSFWorkbook(), dir.resolve("a.xls").toFile()) }) {
			assertEquals(Arrays.asList(
					Arrays.asList("7", "2.5", "13812345678", "文本", "true", "9.5"),
					Arrays.asList("空行后", "", "末"),
					Arrays.asList("第二页")), ReadExcel.readExcelContent(file.getPath(), 1), file.getName());
		}
	}

	@Test
	public void givesNullForMissingOrUnknownFile() throws Exception {
		assertNull(ReadExcel.readExcelContent(dir.resolve("missing.xlsx").toString(), 0));
		// The file body is a valid workbook under a .txt name, so only the name marks it as
		// unknown.
		File text = save(new XSSFWorkbook(), dir.resolve("a.txt").toFile());
		assertNull(ReadExcel.readExcelContent(text.getPath(), 0));
	}
}
