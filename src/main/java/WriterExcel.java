/*
 * Turns rows of strings into a single-sheet streaming POI workbook, one row per inner list from
 * index 0 and one string cell per element. Every cell holds text, so numbers read in earlier
 * become text cells. Callers write and close the returned workbook.
 */
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellUtil;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;

/**
 * 写入excel，创建excel
 * 
 */

public class WriterExcel {

	public static Workbook exportExcel(List<ArrayList<String>> listList) {
		Workbook workbook = new SXSSFWorkbook();
		Sheet sheet = workbook.createSheet();
		int i = 0;
		Iterator<ArrayList<String>> iterator = listList.iterator();
		while (iterator.hasNext()) {
			ArrayList<String> arrayList = iterator.next();
			Row row = sheet.createRow(i++);
			for (int j = 0, arrayListSize = arrayList.size(); j < arrayListSize; j++) {
				Cell cell = row.createCell(j);
				// Null and empty values both become an empty-string cell, so each row keeps one
				// cell per list element.
				if (arrayList.get(j) == null || arrayList.get(j).length() == 0) {
					cell.setCellValue("");
					continue;
				}
				cell.setCellValue(arrayList.get(j));
			}
		}

		return workbook;
	}

	/**
	 * Produces the same cells as exportExcel, creating each with CellUtil.createCell, and also
	 * prints two progress lines per row.
	 */
	public static Workbook exportExcel2(List<ArrayList<String>> listList) {
		Workbook workbook = new SXSSFWorkbook();
		Sheet sheet = workbook.createSheet();
		int i = 0;
		Iterator<ArrayList<String>> iterator = listList.iterator();
		while (iterator.hasNext()) {
			ArrayList<String> arrayList = iterator.next();
			System.out.println("---------------创建行和列--------------------------");
			System.out.println("正在创建第" + i + "行");
			Row row = sheet.createRow(i++);
			for (int j = 0, arrayListSize = arrayList.size(); j < arrayListSize; j++) {
				if (arrayList.get(j) == null || arrayList.get(j).length() == 0) {
					CellUtil.createCell(row, j, "");
					continue;
				}
				CellUtil.createCell(row, j, arrayList.get(j));
			}
		}

		return workbook;
	}
}
