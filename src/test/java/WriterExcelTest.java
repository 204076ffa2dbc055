import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.junit.jupiter.api.Test;

public class WriterExcelTest {

	static List<List<String>> cells(Workbook wb) throws Exception {
		List<List<String>> rows = new ArrayList<>();
		Sheet sheet = wb.getSheetAt(0);
		for (int i = 0; i <= sheet.getLastRowNum(); i++) {
			List<String> cells = new ArrayList<>();
			Row row = sheet.getRow(i);
			for (int j = 0; j < row.getLastCellNum(); j++) {
				cells.add(row.getCell(j).getStringCellValue());
			}
			rows.add(cells);
		}
		wb.close();
		return rows;
	}

	@Test
	public void bothExportsGiveTheSameCells() throws Exception {
		List<ArrayList<String>> rows = Arrays.asList(new ArrayList<>(Arrays.asList("甲", null, "", "1")), new ArrayList<>(Arrays.asList("乙")));
		List<List<String>> expected = Arrays.asList(Arrays.asList("甲", "", "", "1"), Arrays.asList("乙"));
		assertEquals(expected, cells(WriterExcel.exportExcel(rows)));
		assertEquals(expected, cells(WriterExcel.exportExcel2(rows)));
	}
}
