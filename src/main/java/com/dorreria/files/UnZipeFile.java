/*
 * Extracts a monthly archive named <name>.zip from the dorreria-properties/archive folder under
 * the user's home directory into the system temp directory. getUnzipedFile builds the archive path
 * and passes it to unZipIt, which streams each zip entry to disk and skips any entry whose
 * resolved path escapes the output folder. On success the caller gets the temp directory itself,
 * not a single file. If the archive is missing or extraction fails, the caller gets null.
 */
package com.dorreria.files;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.FilenameUtils;

public class UnZipeFile {
		
	/**
	 * Set to null at the start of every getUnzipedFile call, so it holds only the result of the
	 * latest call.
	 */
	private File unzipedFile;
		
		public UnZipeFile(){
		}
		
		public File getUnzipedFile(String name_file) {		 
			try {
				unzipedFile = null;
				File sourceFolder = new File(System.getProperty("user.home") + File.separator +"dorreria-properties" +File.separator +"archive" +File.separator+name_file+".zip");
				if(sourceFolder.exists()) {
					System.out.println("......................;; sourceFolder : " +sourceFolder.getAbsolutePath());
					String directory = System.getProperty("java.io.tmpdir");	
					boolean res = unZipIt(sourceFolder.getAbsolutePath(), directory);
					if(res) {
						unzipedFile = new File(directory);
					}
				}
				
			}catch(Exception ex) {
				Logger.getLogger(UnZipeFile.class.getName()).log(Level.SEVERE, null, ex);
			}
			return unzipedFile;
		}
		
		  public boolean unZipIt(String zipFile, String outputFolder){
			     byte[] buffer = new byte[1024];
			     try{

			    	//create output directory is not exists
			    	File folder = new File(outputFolder);
			    	if(!folder.exists()){
			    		folder.mkdir();
			    	}
			    	
			    	File zip = new File(zipFile);
			    	if(!zip.exists())
			    		return false;

			    	ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile));
			    	
			    	//get the zipped file list entry
			    	ZipEntry ze = zis.getNextEntry();
			     
			    	while(ze!=null){
			     
			    	   String fileName = ze.getName();
			           // Canonical paths are compared below, so an entry such as ../x.txt, which
			           // resolves outside outputFolder, is skipped rather than written.
			           File newFile = new File(outputFolder + File.separator + fileName);

			           // skip entries that would land outside the output folder
			           if (!newFile.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
			               ze = zis.getNextEntry();
			               continue;
			           }
			           
			           String baseName = FilenameUtils.removeExtension(fileName);
			           
			           // Any entry whose name has no extension is created as a directory, and so
			           // is a directory entry ending in a separator. If mkdirs fails, the whole
			           // extraction stops and returns false.
			           if(baseName.equalsIgnoreCase(fileName)){
				           if (!newFile.exists()) { //create directory
			                   boolean success  = newFile.mkdirs();
			                    if (!success) {
			                        System.err.println("Could not create directory for " + fileName + ".");
			                        return false;
			                    }
				           }
				           
			           } else {
			        	   
			               //create all non exists folders
			               //else you will hit FileNotFoundException for compressed folder
			               new File(newFile.getParent()).mkdirs();
				           FileOutputStream fos = new FileOutputStream(newFile);             
				     
				           int len;
				           // read returns -1 at the end of the current entry, so this copies only
				           // that entry's bytes through the shared 1 KB buffer.
				           while ((len = zis.read(buffer)) > 0) {
				        	   fos.write(buffer, 0, len);
				           }
				     
				           fos.close();   
			           }
			           ze = zis.getNextEntry();
			    	}
			     
			        zis.closeEntry();
			    	zis.close();
			     
			    	System.out.println("+++++++++ end unzip");    
			    	
			     }catch(Exception ex){
			    	 ex.printStackTrace();
			    	 return false;
			    }
			     
			    return true;
			   }
	}
