/*
 * Builds the list of monthly closing totals for one year by unzipping each month's archive and
 * reading its tickets, payments and taxes. getCloturesByYear stores the year and then runs
 * loadInfos, which needs that field to be set first.
 */
package com.dorreria.services;

import com.dorreria.files.FileReader;
import com.dorreria.files.UnZipeFile;
import com.dorreria.models.GrandToTalPeriod;
import com.dorreria.models.Payments;
import com.dorreria.models.Taxes;
import com.dorreria.models.Tickets;
import com.dorreria.utils.DateUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ClotureService {
	
	private int year_cloture;
	
	private UnZipeFile mUnZipeFile;
	private FileReader mFileReader;
	
	private List<GrandToTalPeriod> grandTotalPeriods = new ArrayList<>();

	public ClotureService(){
		mUnZipeFile = new UnZipeFile();
		mFileReader = new FileReader();
	}
	
	private void loadInfos() {
		grandTotalPeriods.clear();
		// Months without an archive get null and are skipped, so the result can hold fewer than 12
		// periods.
		for(int i=1; i<=12; i++) {
			StringBuilder name_file = new StringBuilder();
			String period_cloture = DateUtils.formatMonth(String.valueOf(i))+"-"+year_cloture;
			name_file.append(String.valueOf(year_cloture)).append(DateUtils.formatMonth(String.valueOf(i)));
			System.out.println("+++++++++++ name_file.toString() : " +name_file.toString());
			File unzipedFile = mUnZipeFile.getUnzipedFile(name_file.toString());
			System.out.println("+++++++ unzipedFile : " +unzipedFile);
			if(unzipedFile != null) {	
				try {
					System.out.println("++++++++++ read files");
					// The reader is pointed at the extraction directory before any read, since all
					// three lists come from it.
					mFileReader.setFile_archive(unzipedFile);
					List<Tickets> tickets = mFileReader.getTicket();
					List<Payments> payments = mFileReader.getPayments();
					List<Taxes> taxes = mFileReader.getTaxes();
					GrandToTalPeriodBuilder mGrandToTalPeriodBuilder = GrandToTalPeriodBuilder.create()
							.period_cloture(period_cloture)
							.tickets(tickets)
							.payments(payments)
							.taxes(taxes)
							.build();
					grandTotalPeriods.add(mGrandToTalPeriodBuilder.getTotalOrder());
				} catch (IOException ex) {
					// An IOException while reading logs the error and drops only that month.
					Logger.getLogger(ClotureService.class.getName()).log(Level.SEVERE, null, ex);
				}
			}
		}
	}
	
	public List<GrandToTalPeriod> getCloturesByYear(int year_cloture){
		
		this.year_cloture = year_cloture;
		loadInfos();
		// Returns the service's own list, which the next call clears and refills.
		return grandTotalPeriods;
		
	}
	
}
