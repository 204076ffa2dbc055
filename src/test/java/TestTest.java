import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;

public class TestTest {

	// org.junit.jupiter.api.Test is written out, since Test here is the project's own class.
	@org.junit.jupiter.api.Test
	public void exportsRowsInListOrder() throws Exception {
		List<ArrayList<String>> rows = Arrays.asList(new ArrayList<>(Arrays.asList("11111--0", "22222--0")), new ArrayList<>(Arrays.asList("11111--1")));
		try (Workbook wb = Test.exportExcel(rows)) {
			assertEquals(rows, ReadExcel.parseExcelFile(wb, 0));
		}
	}
}
