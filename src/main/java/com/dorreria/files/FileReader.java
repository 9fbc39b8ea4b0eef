/*
 * Loads the three CSV files of one archive folder into model objects. setFile_archive picks the
 * folder, and each getter reads its file by name through read, which turns every data row into a
 * Tickets, Payments or Taxes through that class's String[] constructor.
 */
package com.dorreria.files;

import com.dorreria.models.Payments;
import com.dorreria.models.Taxes;
import com.dorreria.models.Tickets;
import com.dorreria.utils.ArchiveConstants.FILE_NAME;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Reads the archive's CSV files: UTF-8, a header row, ';' between fields, '.' in amounts
 */
public class FileReader {

	private File file_archive;

	public void setFile_archive(File file_archive) {
		this.file_archive = file_archive;
	}

	public List<Tickets> getTicket() throws IOException {
		return read(FILE_NAME.FILE_TICKET, Tickets::new);
	}

	public List<Payments> getPayments() throws IOException {
		return read(FILE_NAME.FILE_PAYMENT, Payments::new);
	}

	public List<Taxes> getTaxes() throws IOException {
		return read(FILE_NAME.FILE_TAXE, Taxes::new);
	}

	private <T> List<T> read(FILE_NAME file_name, Function<String[], T> row) throws IOException {
		// The whole file is read at once. If no folder is set, new File(null, name) resolves the
		// name against the working directory.
		List<String> lines = Files.readAllLines(new File(file_archive, file_name.toString()).toPath(), StandardCharsets.UTF_8);
		// skip(1) drops the header and blank lines are ignored. The -1 limit keeps trailing empty
		// fields, so "Sur place;12.0;" gives three fields and Tickets can still read row[2].
		return lines.stream().skip(1).filter(line -> !line.isBlank())
				.map(line -> row.apply(line.split(";", -1))).collect(Collectors.toList());
	}
}
