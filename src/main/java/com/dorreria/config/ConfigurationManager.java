/*
 * Keeps the application's settings in a properties file in a folder under the user's home
 * directory, and loads that file once when the single INSTANCE is built. getAppConfig copies the
 * loaded properties into one shared AppConfig, and save writes an AppConfig back to the file.
 * refresh pushes the shared AppConfig's current values into static fields of Utils, including a
 * PrinterInfo. Because refresh reads the AppConfig rather than the properties, getAppConfig has to
 * run before it for values from the file to take effect.
 */
package com.dorreria.config;

import com.dorreria.printer.PrinterInfo;
import com.dorreria.utils.ArchiveConstants;
import com.dorreria.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.FileUtils;

public class ConfigurationManager {

    private File configfile;
    private final Properties props = new Properties();
    /**
     * Created during class initialisation, so the first use of the class creates the folder and
     * file and reads the file.
     */
    public static ConfigurationManager INSTANCE = new ConfigurationManager();
    /**
     * The one object that getAppConfig fills and returns, so every caller holds the same instance.
     */
    private final AppConfig appConfig = new AppConfig();

    // singleton
    private ConfigurationManager() {
        super();
        // init must run first, because load opens the configfile that init assigns.
        init();
        load();
    }

    private void init() {
        try {
            File  dir = new File(new File(System.getProperty("user.home")), "dorreria-properties");
            FileUtils.forceMkdir(dir);
            configfile = new File(dir, "archive.properties");
            // A missing file is created empty, so on a first run every getter of the AppConfig
            // returned by getAppConfig gives null.
            if (!configfile.exists())
            {
                boolean newFile = configfile.createNewFile();

                if (!newFile) {
                    Logger.getLogger(AppConfig.class.getName()).log(Level.SEVERE,"AN error occurs when trying to create file");
                }
            }
      }
      catch (IOException ex) {
          Logger.getLogger(AppConfig.class.getName()).log(Level.SEVERE,ex.getLocalizedMessage(), ex);
      }
    }

    private void load() {
    	InputStream in = null;
        try 
        {
            in =new FileInputStream(configfile);
            props.load(in);
            in.close();
         } 
         catch (IOException ex) {
        	 Logger.getLogger(AppConfig.class.getName()).log(Level.SEVERE,ex.getLocalizedMessage(), ex);
         }
        finally {
            try {
                if (in != null) {
                    in.close();
                }
               } 
               catch (IOException ex) {
            	   Logger.getLogger(AppConfig.class.getName()).log(Level.SEVERE,ex.getLocalizedMessage(), ex);
               }
        }
    }

    /**
     * Writes every property held in memory, including keys read by load that this method does not
     * set, and replaces the whole file. The four printer values must be non-null, because
     * Properties rejects null values, while the company fields fall back to an empty string. The
     * shared AppConfig is not updated here unless it is the object passed in.
     */
    public void save (AppConfig appConfig) throws IOException{
    	props.setProperty(ArchiveConstants.ADDRESS_IP, appConfig.getAddress_ip());
    	props.setProperty(ArchiveConstants.PRINTER_NAME, appConfig.getPrinter_name());
    	props.setProperty(ArchiveConstants.PRINTER_WIDTH, appConfig.getPrinter_width());
    	props.setProperty(ArchiveConstants.PRINTER_TYPE, appConfig.getPrinter_type());

        props.setProperty(ArchiveConstants.STR_COMPANY, appConfig.getCompany() != null ? appConfig.getCompany() : "");
        props.setProperty(ArchiveConstants.STR_ADDRESS, appConfig.getAddress() != null ? appConfig.getAddress() : "");
        props.setProperty(ArchiveConstants.STR_ZIPCODE, appConfig.getZipeCode() != null ? appConfig.getZipeCode() : "");
        props.setProperty(ArchiveConstants.STR_CITY, appConfig.getCity() != null ? appConfig.getCity() : "");
        props.setProperty(ArchiveConstants.STR_SIRET, appConfig.getSiret() != null ? appConfig.getSiret() : "");
        props.setProperty(ArchiveConstants.STR_TVA_INTRA, appConfig.getTva_intra() != null ? appConfig.getTva_intra() : "");

        OutputStream out = new FileOutputStream(configfile);
    	
    	props.store(out,  "Archive. Configuration file.");
    	out.close();
    }

	public AppConfig getAppConfig() {
		appConfig.setAddress_ip(props.getProperty(ArchiveConstants.ADDRESS_IP));
		appConfig.setPrinter_name(props.getProperty(ArchiveConstants.PRINTER_NAME));
		appConfig.setPrinter_width(props.getProperty(ArchiveConstants.PRINTER_WIDTH));
		System.out.println("props.getProperty(ArchiveConstants.PRINTER_TYPE) : " + props.getProperty(ArchiveConstants.PRINTER_TYPE));
		appConfig.setPrinter_type(props.getProperty(ArchiveConstants.PRINTER_TYPE));
        appConfig.setCompany(props.getProperty(ArchiveConstants.STR_COMPANY));
        appConfig.setAddress(props.getProperty(ArchiveConstants.STR_ADDRESS));
        appConfig.setZipeCode(props.getProperty(ArchiveConstants.STR_ZIPCODE));
        appConfig.setCity(props.getProperty(ArchiveConstants.STR_CITY));
        appConfig.setSiret(props.getProperty(ArchiveConstants.STR_SIRET));
        appConfig.setTva_intra(props.getProperty(ArchiveConstants.STR_TVA_INTRA));

		return  appConfig;

	}

	public void refresh() {
		try {
		// Runs when any of the three printer values is set. A width of "80" gives 80, but a null
		// or non-numeric width makes parseInt throw, so the catch clears Utils.printer and the
		// company assignments below are skipped. When all three are null, Utils.printer keeps its
		// previous value.
		if (appConfig.getAddress_ip() != null || appConfig.getPrinter_name() != null || appConfig.getPrinter_width() != null) {
			Utils.printer = new PrinterInfo(appConfig.getAddress_ip(), appConfig.getPrinter_name(), Integer.parseInt(appConfig.getPrinter_width()), appConfig.getPrinter_type());
		}
        Utils.COMPANY = appConfig.getCompany();
        Utils.ADDRESS = appConfig.getAddress();
        Utils.ZIPCODE = appConfig.getZipeCode();
        Utils.CITY = appConfig.getCity();
        Utils.SIRET = appConfig.getSiret();
        Utils.TVA_INTRA = appConfig.getTva_intra();
		} catch (NumberFormatException  numberFormatException) {
			Utils.printer = null;
		}

	}

	/**
	 * Treats an empty value like a missing key. If the key is absent or set to "", defaultValue is
	 * returned; if it is set to "x", "x" is returned.
	 */
	public String getStringPropertyWithDefaultValue(final String key, final String defaultValue) {
		final String value = props.getProperty(key);
		return ((value == null) || (value.isEmpty())) ? defaultValue:value;
	}
	
	

}
