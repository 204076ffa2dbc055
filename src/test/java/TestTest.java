import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TestTest {

	// org.junit.jupiter.api.Test is written out, since Test here is the project's own class.
	@org.junit.jupiter.api.Test
	public void exportsRowsInListOrder() throws Exception {
		List<ArrayList<String>> rows = Arrays.asList(new ArrayList<>(Arrays.asList("11111--0", "22222--0")), new ArrayList<>(Arrays.asList("11111--1")));
		assertEquals(rows, WriterExcelTest.cells(Test.exportExcel(rows)));
	}
}
