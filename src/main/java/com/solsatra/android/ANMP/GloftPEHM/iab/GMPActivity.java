/*
 * Screen that runs one in-app purchase. It is started with the product in extra a2 and a mode in
 * a3, and onCreate takes the shared GMPUtils and the server info from the GMPHelper singleton.
 * launchPurchase then hands a request bundle to PurchaseFlowTask, activity results go back to
 * GMPUtils, and the back key is swallowed.
 */
package com.solsatra.android.ANMP.GloftPEHM.iab;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.solsatra.android.ANMP.GloftPEHM.iab.common.AServerInfo;
import com.solsatra.android.ANMP.GloftPEHM.iab.common.Base64;

public class GMPActivity extends Activity
{
	private boolean  LaunchActivity;
	/**
	 * Static, so each onCreate that finds a GMPHelper instance replaces it.
	 */
	static AServerInfo serverInfo;
	ResultCallback callback;
	GMPUtils utils;
	
    boolean  active;
    private static String emptyString;
    int mode;
    String sku;
	
	static 
    {
		serverInfo = null;
		emptyString = "";
    }
    
    public GMPActivity()
    {
    	this.LaunchActivity = false;
    	this.active = false;
    	this.mode = -1;
    	this.sku = null;
    	this.callback = new ActivityPurchaseListener(this);
    }
    
	/**
	 * Relies on onCreate having set sku, utils and serverInfo.
	 */
	void launchPurchase()
	{
		String serverParam = serverInfo.getPurchaseItemId();
		String signature = serverInfo.getBillingAttribute(this.sku, InAppBilling.sendRequest(0, 53));
	    String signedData = serverInfo.getItemAttribute(this.sku, InAppBilling.sendRequest(0, 72));
	    if (TextUtils.isEmpty(serverParam))
	    {
	      // An empty purchase id from the server falls back to the requested sku.
	      serverParam = this.sku;
	    }
	    DeveloperPayload developerPayload = new DeveloperPayload(signature, signedData);
	    // The payload is serialized to JSON and Base64-encoded; GMPHelper.processPurchase decodes
	    // it the same way and uses the primary value to find the item when the sku lookup fails.
	    String base64Payload = Base64.encode(developerPayload.toString().getBytes());
	    GMPUtils gmpUtils = this.utils;
	    ResultCallback listener = this.callback;
	    Bundle bundle = new Bundle();
	    bundle.putString("a1", serverParam);
	    bundle.putString("a6", base64Payload);
	    // 1357 is the same value as GMPHelper.REQUEST_CODE.
	    bundle.putInt("a9", 1357);
	    // The shared GMPUtils is pointed at this activity before the flow starts.
	    gmpUtils.activity = this;
	    new PurchaseFlowTask(gmpUtils, listener).start(bundle, this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only results GMPUtils does not claim reach the default handling.
		if (!utils.handleActivityResult(requestCode, resultCode, data))
	    {
	      super.onActivityResult(requestCode, resultCode, data);
	    }
	}

	@Override
	public void onBackPressed()
	{

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.active = false;
		Intent intent = getIntent();
		// Without a helper or extras the screen closes at once, leaving sku null and mode -1.
		if ((GMPHelper.getInstance() != null) && (intent.getExtras() != null))
		{
			Bundle bundle = intent.getExtras();
		    this.sku = bundle.getString("a2");
		    this.mode = bundle.getInt("a3");
		    this.utils = GMPUtils.getInstance();
		    serverInfo = (ServerInfo)GMPHelper.getInstance().serverInfo;
		}
		else
		{
			finish();
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Together with the empty onBackPressed, this keeps the back key from closing the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) return true;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// ActivityResumeTask is posted on the UI thread after every resume, not only the first.
		runOnUiThread(new ActivityResumeTask(this));
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}
}
