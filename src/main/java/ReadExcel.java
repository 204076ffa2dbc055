/*
 * Reads every sheet of an .xls or .xlsx file into a flat list of rows, each row a list of cell
 * texts. readExcelContent picks the format from the file extension, has getWorkbook open the
 * matching POI workbook over a FileInputStream, and passes it to parseExcelFile, which turns each
 * cell into text through convertCellToString. Failures are logged and returned as null rather than
 * thrown, and whichever of the workbook and stream were opened are closed in finally.
 */
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * 读取Excel的内容，解析Excel
 */
public class ReadExcel {

	private static Logger logger = Logger.getLogger(ReadExcel.class.getName());
	// 读取Excel版本2003、2007
	private static final String OFFICE_EXCEL_XLS = "xls";
	private static final String OFFICE_EXCEL_XLSX = "xlsx";

	/**
	 * 根据Excel表格中的内容返回一个二维数组。
	 * 
	 * @param fileName
	 *            Excel的文件绝对路径
	 * @param titleRow
	 *            表格标题行所在的行数（以0开始）
	 * @return 二维数组，出错时返回null
	 */
	public static List<ArrayList<String>> readExcelContent(String fileName, int titleRow) {
		Workbook wb = null;
		FileInputStream is = null;
		try {
			// 获取文件的后缀名
			String fileType = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
			// The extension is the text after the last dot; with no dot, lastIndexOf gives -1 and
			// the whole name becomes the type.
			File file = new File(fileName);
			if (!file.exists()) {
				logger.warning("指定的Excel文件不存在");
				return null;
			}
			is = new FileInputStream(file);
			// For an unrecognised extension or unreadable content getWorkbook returns null;
			// parseExcelFile then throws on it, and the catch below yields null.
			wb = getWorkbook(is, fileType);
			return parseExcelFile(wb, titleRow);
		} catch (Exception e) {
			logger.warning("解析Excel失败，文件名：" + fileName + "错误信息：" + e.getMessage());
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (null != wb) {
					wb.close();
				}
				if (null != is) {
					is.close();
				}
			} catch (Exception e) {
				logger.warning("关闭数据流出错：" + e.getMessage());
				e.printStackTrace();
				// Returning here replaces any list already being returned by the try block, so a
				// close failure also yields null.
				return null;
			}
		}

	}

	/**
	 * Matches the extension exactly and case-sensitively, so "XLS" gives null; read errors are
	 * printed, not rethrown, and also give null.
	 */
	public static Workbook getWorkbook(InputStream inputStream, String fileType) {
		Workbook workbook = null;
		try {
			if (fileType.equals(OFFICE_EXCEL_XLS)) {
				workbook = new HSSFWorkbook(inputStream);// 2003
			} else if (fileType.equals(OFFICE_EXCEL_XLSX)) {
				workbook = new XSSFWorkbook(inputStream);// 2007
			}
		} catch (Exception e) {
			e.printStackTrace();

		}

		return workbook;

	}

	/**
	 * 解析Excel数据
	 * @param wb Excel工作蒲对象
	 * @param titleRow 标题所在的行，以0开始
	 * @return 解析结果
	 */
	public static List<ArrayList<String>> parseExcelFile(Workbook wb, int titleRow) {
		// Rows from all sheets go into one list, sheet by sheet, with no marker of which sheet a
		// row came from.
		List<ArrayList<String>> resultDataList = new ArrayList<ArrayList<String>>();
		// 获得工作表的页数
		int sheetCount = wb.getNumberOfSheets();
		System.out.println("此工作蒲对象共有：" + sheetCount + "页");
		Sheet sheet;
		Row row;
		String cellData;
		ArrayList<String> rowList;
		for (int sheetNum = 0, sheetLen = wb.getNumberOfSheets(); sheetNum < sheetLen; sheetNum++) {
			sheet = wb.getSheetAt(sheetNum);
			if (sheet == null) {
				continue;
			}
			// 获得第一行数据的索引
			int firstRowNum = titleRow;
			// 最后一行的索引加一，作为读取的上限
			int lastRow = sheet.getLastRowNum() + 1;
			System.out.println("lastRow共：" + lastRow + "行数据");
			// The same titleRow start applies to each sheet; e.g. titleRow 2 with last row index 9
			// gives lastRow 10 and reads rows 2 to 9.
			for (int rowNum = firstRowNum; rowNum < lastRow; rowNum++) {
				row = sheet.getRow(rowNum);
				// Rows never written are null and skipped, leaving no empty row in the result.
				if (row == null) {
					continue;
				}
				rowList = new ArrayList<String>();
				// getLastCellNum is one past the last cell index, or -1 for a row without cells,
				// which adds an empty list; rows can differ in length.
				for (int i = 0, cellLast = row.getLastCellNum(); i < cellLast; i++) {
					cellData = convertCellToString(row.getCell(i));
					if (cellData == null || "".equals(cellData)) {
						rowList.add("");
					} else {
						rowList.add(cellData);
					}
				}
				resultDataList.add(rowList);
			}
		}
		return resultDataList;
	}

	private static String convertCellToString(Cell cell) {
		if (cell == null) {
			return null;
		}
		String returnValue = null;
		// 公式单元格按其保存的计算结果的类型取值
		switch (cell.getCellType() == CellType.FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType()) {
		case NUMERIC: // 数字
			Double doubleValue = cell.getNumericCellValue();
			// 值为整数时去掉小数部分
			if ((doubleValue.longValue() - doubleValue) == 0) {
				returnValue = String.valueOf(doubleValue.longValue());
			} else {
				returnValue = String.valueOf(doubleValue);
			}
			break;
		case STRING: // 字符串
			returnValue = cell.getStringCellValue();
			break;
		case BOOLEAN: // 布尔
			Boolean booleanValue = cell.getBooleanCellValue();
			returnValue = booleanValue.toString();
			break;
		case BLANK: // 空值
			break;
		case FORMULA: // 公式
			// 公式已按上面的计算结果取值，不会走到这里
			returnValue = cell.getCellFormula();
			break;
		case ERROR: // 故障
			break;
		default:
			break;
		}
		return returnValue;
	}

}
