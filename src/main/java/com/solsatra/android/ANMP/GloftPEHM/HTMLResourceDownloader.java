/*
 * Mirrors one HTML page into a local directory. download() empties the directory, fetches the page
 * and writes it line by line to the index file, passing each line through rewriteLine. rewriteLine
 * fetches image-map images with downloadFile and points the line at the local copy. The downloaded
 * and imageFailed flags set during that pass decide the result that isFailed reports.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public final class HTMLResourceDownloader
{
   /**
    * Starts true and is cleared only at the end of download, when at least one image byte was
    * saved and no image download failed, so a page without image-map images reports failure.
    */
   private boolean failed = true;

  private String url;

  private String indexFileName;

  public ArrayList<String> resources;
  private String localDir;
   boolean downloaded = false;
  private boolean imageFailed = false;

  public HTMLResourceDownloader(String url, String localDir, String indexFileName)
  {
    this.url = url;
    this.localDir = localDir;
    this.indexFileName = indexFileName;
    this.resources = new ArrayList<>();
  }

  private String rewriteLine(String line)
  {
    if ((line.contains("<img")) && (line.contains("usemap")))
    {
      // Takes the first http in the line and scans to the next double quote, so a URL ending in
      // /img/map.png is saved as map.png and the line is rewritten to reference map.png.
      int start = line.indexOf("http");
      if (start != -1)
      {
        // the image URL ends at the closing quote of the attribute
        int end = start;
        while (line.charAt(end) != '"')
          end++;
        String imageUrl = line.substring(start, end);
         downloadFile(imageUrl, this.localDir + "/" + toLocal(imageUrl));

        line = line.replace(imageUrl, toLocal(imageUrl));
      }
    }
    return line;
  }

  private void downloadFile(String url, String saveFileTo) {
    try {

      URLConnection conn = new URL(url).openConnection();
      try (BufferedInputStream stream = new BufferedInputStream(conn
        .getInputStream());
          BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(
         saveFileTo))) {
        int read;
        while ((read = stream.read()) != -1) {
          out.write(read);
          this.downloaded = true;
        }
        out.flush();
      }
    } catch (IOException e) {
      // A failed image only sets the flags; rewriteLine still rewrites the line and copying of the
      // page continues.
      this.failed = true;
      this.imageFailed = true;
      e.printStackTrace();
    }
  }

  private static String toLocal(String resourceUrl)
  {
    // With no slash, lastIndexOf gives -1 and the whole string is kept.
    return resourceUrl.substring(resourceUrl.lastIndexOf('/') + 1);
  }

  public final void download()
  {
   BufferedReader in = null;
    File oDir = new File(this.localDir);
    oDir.mkdirs();
    try
    {
      // Existing files are deleted before the page is fetched, so a failed fetch leaves only the
      // newly created index file.
      if (oDir.isDirectory())
      {
        String[] files = oDir.list();
        for (int i = 0; i < files.length; i++)
         {
          new File(oDir,files[i]).delete();
        }
      }

      try (PrintWriter pWriter = new PrintWriter(new FileWriter(this.localDir + "/" + this.indexFileName))) {

         HttpURLConnection httpConnection = (HttpURLConnection) new URL(this.url).openConnection();
       if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
        in = new BufferedReader(new InputStreamReader(httpConnection.getInputStream()));
           String line;
          while ((line = in.readLine()) != null)
            pWriter.println(rewriteLine(line));
        } else  this.failed = true;
      } finally {
      if (in != null)
        in.close();
      }

      if (this.downloaded && !this.imageFailed)
        this.failed = false;
    }
    catch (Exception e)
    {
      this.failed = true;
      e.printStackTrace();
    }
  }

  public final boolean isFailed()
  {
    return this.failed ;
  }
}
