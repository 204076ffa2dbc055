/*
 * Times two steps: building 100 × 10,000 = 1,000,000 rows of four strings in memory, then turning
 * them into a streaming POI workbook with exportExcel.
 */
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;

/**
 * 测试构造数据和导出Excel的耗时
 */
public class Test {

	public static void main(String[] args) {
		List<ArrayList<String>> arrayLists = new ArrayList<>();
		long t1 = System.currentTimeMillis();
		for (int x = 0; x < 100; x++) {
			for (int i = 0; i < 10000; i++) {
				// Each row gets its own list of four values.
				ArrayList<String> list = new ArrayList<>();
				list.add("11111--" + i);
				list.add("22222--" + i);
				list.add("33333--" + i);
				list.add("44444--" + i);
				arrayLists.add(list);
			}
		}
		long t2 = System.currentTimeMillis();
		System.out.println("for x循环15万次，耗时： " + (t2 - t1) + "ms" + "\n");

		t1 = System.currentTimeMillis();
		exportExcel(arrayLists);
		t2 = System.currentTimeMillis();
		System.out.println("for x循环" + 10 + "万次，耗时： " + (t2 - t1) + "ms" + "\n");

	}

	/**
	 * Writes each list as one row from index 0, one string cell per element, with null or empty
	 * values stored as ""; it prints two progress lines per row and leaves writing and closing the
	 * workbook to the caller.
	 */
	public static Workbook exportExcel(List<ArrayList<String>> listList) {
		Workbook workbook = new SXSSFWorkbook();
		Sheet sheet = workbook.createSheet();
		int i = 0;
		Iterator<ArrayList<String>> iterator = listList.iterator();
		while (iterator.hasNext()) {
			ArrayList<String> arrayList = iterator.next();
			System.out.println("---------------创建行和列--------------------------");
			System.out.println("正在创建第" + i + "行");
			// SXSSFWorkbook by default keeps only the latest 100 rows in memory and flushes older
			// ones to a temporary file.
			Row row = sheet.createRow(i++);
			for (int j = 0, arrayListSize = arrayList.size(); j < arrayListSize; j++) {
				Cell cell = row.createCell(j);
				if (arrayList.get(j) == null || arrayList.get(j).length() == 0) {
					cell.setCellValue("");
					continue;
				}
				cell.setCellValue(arrayList.get(j));
			}
		}

		return workbook;
	}
}
