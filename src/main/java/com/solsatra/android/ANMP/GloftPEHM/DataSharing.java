package com.solsatra.android.ANMP.GloftPEHM;

import android.content.Context;

/**
 * Values shared with the maker's other games through KeyProvider.
 */
public class DataSharing
{
  private static Context context;

  public static void init(Context ctx)
  {
    context = ctx;
  }

  public static Context getContext()
  {
    return context;
  }

  public static void doNativeInit()
  {
  }

  public static String getSharedValue(String key)
  {
    return null;
  }

  public static void setSharedValue(String key, String value)
  {
  }
}
