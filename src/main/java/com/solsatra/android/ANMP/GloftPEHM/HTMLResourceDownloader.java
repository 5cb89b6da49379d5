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
   private boolean failed = true;

  private String url;

  private String indexFileName;

  public ArrayList<String> resources;
  private String localDir;
   boolean downloaded = false;
  private boolean imageFailed = false;

  public HTMLResourceDownloader(String paramString1, String paramString2, String paramString3)
  {
    this.url = paramString1;
    this.localDir = paramString2;
    this.indexFileName = paramString3;
    this.resources = new ArrayList<>();
  }

  private String rewriteLine(String paramString)
  {
    if ((paramString.contains("<img")) && (paramString.contains("usemap")))
    {
      int resource = paramString.indexOf("http");
      if (resource != -1)
      {
        // the image URL ends at the closing quote of the attribute
        int i = resource;
        while (paramString.charAt(i) != '"')
          i++;
        String str1 = paramString.substring(resource, i);
         downloadFile(str1, this.localDir + "/" + toLocal(str1));

        paramString = paramString.replace(str1, toLocal(str1));
      }
    }
    return paramString;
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
      this.failed = true;
      this.imageFailed = true;
      e.printStackTrace();
    }
  }

  private static String toLocal(String resourceUrl)
  {
    return resourceUrl.substring(resourceUrl.lastIndexOf('/') + 1);
  }

  public final void download()
  {
   BufferedReader in = null;
    File oDir = new File(this.localDir);
    oDir.mkdirs();
    try
    {
      if (oDir.isDirectory())
      {
        String[] arrayOfString = oDir.list();
        for (int i = 0; i < arrayOfString.length; i++)
         {
          new File(oDir,arrayOfString[i]).delete();
        }
      }

      try (PrintWriter pWriter = new PrintWriter(new FileWriter(this.localDir + "/" + this.indexFileName))) {

         HttpURLConnection httpConnection = (HttpURLConnection) new URL(this.url).openConnection();
       if (httpConnection.getResponseCode() == 200) {
        in = new BufferedReader(new InputStreamReader(httpConnection.getInputStream()));
           String str1;
          while ((str1 = in.readLine()) != null)
            pWriter.println(rewriteLine(str1));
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
