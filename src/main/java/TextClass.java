/*
 * Merges the Excel files in the working directory into one sheet: getFileNames lists them, main
 * reads the title row from standard input and parses each file with ReadExcel, and
 * fileOutputStreamExcel writes all collected rows through WriterExcel to 合并数据.xlsx in the same
 * directory. fileOutputStreamExcel2 writes the same path through WriterExcel.exportExcel2, and
 * getFiles only prints a directory tree recursively.
 */
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * 编写JAVA程序，读取当前文件夹（文件夹目录结构大部分同，具体文件夹名称不同）下所有XLS、XLSX，获得表头到最后一行的所有数据。 并写入到一个新的Excel中，实现批量解析合并数据。
 * 
 */

public class TextClass {

	public static void main(String[] args) {
		String filePath = System.getProperty("user.dir");
		System.out.println("-------------------------------------------------------------");
		System.out.println("当前文件所在路径为2：" + filePath);
		System.out.println("-------------------------------------------------------------");
		System.out.println("开始读取XLS or XLSL 文件......");
		System.out.println("---------");
		// This reads only this directory, not subfolders, and only names ending in lowercase
		// ".xls" or ".xlsx". The merged output is written here too and is left out, so a later run
		// does not read it as input.
		List<String> pathList = getFileNames(filePath);
		Scanner scanner = new Scanner(System.in);
		System.out.println("从第几行开始解析（标题在第几行）：");
		// A non-integer answer makes nextInt throw InputMismatchException, ending the run before
		// any file is parsed.
		int titleRow = scanner.nextInt();
		List<ArrayList<String>> liExcelAll = new ArrayList<>();
		List<ArrayList<String>> liExcel = new ArrayList<>();
		for (int i = 0, size = pathList.size(); i < size; i++) {
			// 逻辑问题，虽然可以全部汇聚在一起，这里稍做改动，后续文件不解析标题。
			int row = i == 0 ? titleRow : titleRow + 1;
			long t1 = System.currentTimeMillis();
			System.out.println("----------------------开始解析---------------------------------------");
			System.out.println("正在解析，请稍等......");
			liExcel = ReadExcel.readExcelContent(pathList.get(i), row);
			// A file that failed to parse adds no rows but still counts toward pathList.size() in
			// the summary below.
			if (liExcel != null) {
				liExcelAll.addAll(liExcel);
			}
			long t2 = System.currentTimeMillis();
			System.out.println("解析完成，耗时： " + (t2 - t1) + "ms");
			System.out.println("----------------------------------------------------------------\n");
		}
		long t1 = System.currentTimeMillis();
		fileOutputStreamExcel(liExcelAll, filePath);
		long t2 = System.currentTimeMillis();
		System.out.println("创建完成，耗时： " + (t2 - t1) + "ms");
		System.out.println(pathList.size() + "个文件，共" + liExcelAll.size() + "条数据。");

	}

	/**
	 * Writes to a fixed name in filePath, replacing any earlier merged file; errors are printed,
	 * not rethrown, so the caller cannot tell whether the file was written.
	 */
	public static void fileOutputStreamExcel(List<ArrayList<String>> listList, String filePath) {
		Workbook workbook = WriterExcel.exportExcel(listList);
		FileOutputStream fileOutputStream = null;
		try {
			String path = filePath + File.separator + "合并数据.xlsx";
			System.out.println("文件合并路径为：" + path);
			File file = new File(path);
			// FileOutputStream creates or truncates the file itself; this step only makes sure it
			// exists beforehand.
			if (!file.exists()) {
				file.createNewFile();
			}
			fileOutputStream = new FileOutputStream(path);
			System.out.println("正在输出文件，请稍等：");
			workbook.write(fileOutputStream);
			fileOutputStream.flush();
		} catch (Exception e) {
			System.out.println("输出Excel时发生错误，错误原因：" + e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				// The stream is closed before the workbook; if closing the stream throws, the
				// workbook close is skipped.
				if (null != fileOutputStream) {
					fileOutputStream.close();
				}
				if (null != workbook) {
					workbook.close();
				}
			} catch (Exception e) {
				System.out.println("关闭输出流时发生错误，错误原因：" + e.getMessage());
				e.printStackTrace();
			}
		}
	}
	

	/**
	 * Same steps as fileOutputStreamExcel but builds cells with exportExcel2, writing to the same
	 * path, so each of the two overwrites the other's output.
	 */
	public static void fileOutputStreamExcel2(List<ArrayList<String>> listList, String filePath) {
		Workbook workbook = WriterExcel.exportExcel2(listList);
		FileOutputStream fileOutputStream = null;
		try {
			String path = filePath + File.separator + "合并数据.xlsx";
			System.out.println("文件合并路径为：" + path);
			File file = new File(path);
			if (!file.exists()) {
				file.createNewFile();
			}
			fileOutputStream = new FileOutputStream(path);
			System.out.println("正在输出文件，请稍等：");
			workbook.write(fileOutputStream);
			fileOutputStream.flush();
		} catch (Exception e) {
			System.out.println("输出Excel时发生错误，错误原因：" + e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				if (null != fileOutputStream) {
					fileOutputStream.close();
				}
				if (null != workbook) {
					workbook.close();
				}
			} catch (Exception e) {
				System.out.println("关闭输出流时发生错误，错误原因：" + e.getMessage());
				e.printStackTrace();
			}
		}
	}

	/**
	 * 获取当前目录下所有Excel文件的路径
	 * @param filePath 文件目录
	 * @return 此目录下所有xls、xlsx文件的路径，合并数据.xlsx除外
	 */
	public static List<String> getFileNames(String filePath) {
		List<String> pathList = new ArrayList<>();
		File file = new File(filePath);
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			// An entry that is not a plain file, such as a subdirectory, only prints a notice.
			for (File f : files) {
				if (f.isFile()) {
					if ((f.getName().endsWith(".xls") || f.getName().endsWith(".xlsx")) && !f.getName().equals("合并数据.xlsx")) {
						System.out.println(f.getName());
						pathList.add(f.getPath());
					}
				} else {
					System.out.println("不属于标准文件");
				}
			}
		} else {
			// A path that is not a directory gives an empty list, so main parses nothing and
			// writes a workbook with an empty sheet.
			System.out.println("不是文件夹");
		}
		return pathList;
	}

	/**
	 * 测试递归获取文件路径
	 * @param filePath 要遍历的目录或文件
	 */
	public static void getFiles(String filePath) {
		// Depth-first: each subdirectory is printed with its index in its parent's listing and
		// walked before the next entry; a plain-file path just prints that path.
		File file = new File(filePath);
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					System.out.println("递归目录--" + i + "--:" + files[i].getPath());
					getFiles(files[i].getPath());
				} else {
					System.out.println("当前目录下文件为：-------");
					System.out.println(files[i].getName());
				}
			}
		} else {
			System.out.println("文件：" + file.getPath());
		}
	}

}
