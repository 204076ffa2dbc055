/*
 * Checks that exportExcel and exportExcel2 turn the same rows into the same cells when read back.
 * Both a null entry and an empty string come back as "", and a short second row keeps its own
 * length.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;
import org.junit.jupiter.api.Test;

public class WriterExcelTest {

	@Test
	public void bothExportsGiveTheSameCells() throws Exception {
		List<ArrayList<String>> rows = Arrays.asList(new ArrayList<>(Arrays.asList("甲", null, "", "1")), new ArrayList<>(Arrays.asList("乙")));
		List<List<String>> expected = Arrays.asList(Arrays.asList("甲", "", "", "1"), Arrays.asList("乙"));
		try (Workbook wb = WriterExcel.exportExcel(rows); Workbook wb2 = WriterExcel.exportExcel2(rows)) {
			assertEquals(expected, ReadExcel.parseExcelFile(wb, 0));
			assertEquals(expected, ReadExcel.parseExcelFile(wb2, 0));
		}
	}
}
