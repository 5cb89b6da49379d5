/*
 * Billing helper that connects the game's purchase requests to GMPUtils and reports results
 * through a static method looked up by reflection. Creating it makes it the process-wide instance,
 * registers a receiver for purchase-update broadcasts and gives GMPUtils the activity and purchase
 * listener. launchPurchase records the product and starts a purchase activity; processPurchase
 * reports each order and builds the "orderId|token" text that consumeItem splits. A static list of
 * locked order ids keeps one order from being reported twice.
 */
package com.solsatra.android.ANMP.GloftPEHM.iab;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.solsatra.android.ANMP.GloftPEHM.Game;
import com.solsatra.android.ANMP.GloftPEHM.iab.common.Base64;
import com.solsatra.android.ANMP.GloftPEHM.GLUtils.Device;

import java.lang.reflect.Method;
import java.util.Vector;

public class GMPHelper extends BillingHelper
{
	  public static final int  MODE_FIRST = 1;
	  public static final int  MODE_SECOND = 2;
	  public static final int  MODE_THIRD = 3;
	  /**
	   * The same value GMPActivity puts under extra a9.
	   */
	  static final int REQUEST_CODE = 1357;
	  /**
	   * restorePurchase starts a query only when InAppBilling.serverStatus equals STATE_IDLE.
	   */
	  private static final int STATE_IDLE = 0;
	  private static final int STATE_RUNNING = 1;
	  private static final int STATE_DONE = 2;
	  /**
	   * Set by the constructor, so it is the most recently built helper and null before any
	   * exists; GMPActivity closes itself when it is null.
	   */
	  private static GMPHelper instance = null;
	  /**
	   * Static and shared by all helpers; Vector makes each single add, remove or contains
	   * synchronized.
	   */
	  private static Vector<String>  lockedOrderIds = new Vector<String>();
	  String itemId;
	  IabBroadcastReceiver broadcastReceiver;
	  ResultCallback purchaseListener;
	  ResultCallback consumeListener;
	  ResultCallback errorListener;  
	  ResultCallback restoreListener;
	  ResultCallback refreshListener;
	  ResultCallback dismissListener;

	  /**
	   * Returns false only when building the intent or starting the activity throws; the activity
	   * always receives the item in a2 and 1 in a3, the keys GMPActivity reads.
	   */
	  private static boolean LaunchActivity(int mode, String item)
	  {
	    boolean result = true;
	    try
	    {
	      Intent intent = new Intent();
	      String packageName = InAppBillingPlugin.getActivityContext().getPackageName();
	      // The target class name is the package name with a suffix from InAppBilling.sendRequest
	      // appended.
	      intent.setClassName(packageName, packageName + InAppBilling.sendRequest(0, 128));
	      intent.setFlags(65536);
	      Bundle bundle = new Bundle();
	      bundle.putString("a2", item);
	      bundle.putInt("a3", 1);
	      intent.putExtras(bundle);
	      InAppBillingPlugin.getActivityContext().startActivity(intent);
	    }
	    catch (Exception localException)
	    {
	      result = false;
	    }
	    return result;
	  }

	  private static void addOrdeIdLock(PurchaseInfo purchaseInfo)
	  {
	    lockedOrderIds.add(purchaseInfo.orderId);
	  }

	  private void showMessage(int type, String description)
	  {
	    // Type 1 picks the first pair of string resource ids, every other type the second pair.
	    int titleId = type == 1 ? 2131231417 : 2131231415;
	    int messageId = type == 1 ? 2131231416 : 2131231414;
	    InAppBillingPlugin.getActivityContext().runOnUiThread(new MessageDialogRunnable(this, titleId, messageId, description));
	  }

	  private void showToast(String message)
	  {
		  InAppBillingPlugin.getActivityContext().runOnUiThread(new ToastRunnable(this, message));
	  }

	  public static GMPHelper getInstance()
	  {
	    return instance;
	  }

	  /**
	   * Returns the element at index of a "|"-separated string, or null when the string is empty,
	   * has no "|", or the index is negative or past the end; getValue("a|b|c", 1) gives "b",
	   * while getValue("a|b", 2) gives null because 3 exceeds the 2 parts.
	   */
	  private static String getValue(String str, int index)
	  {
		  String value = null;
		  if (!TextUtils.isEmpty(str))
		  {
			  if ((index >= 0) && (str.contains("|")))
			  {
				  String[] values = str.split("\\|");
				  if (index + 1 <= values.length) value = values[index];
			  }
		  }
		  return value;
	  }

	  private static boolean isOrderIdLocked(PurchaseInfo purchaseInfo)
	  {
	    return lockedOrderIds.contains(purchaseInfo.orderId);
	  }

	  private static void removeOrdeIdLock(PurchaseInfo purchaseInfo)
	  {
	    lockedOrderIds.remove(purchaseInfo.orderId);
	  }

	  public GMPHelper(ServerInfo serverInfo)
	  {  
		super(serverInfo);
		this.itemId = null;
		this.broadcastReceiver = null;
		this.purchaseListener = new PurchaseUpdateHandler(this);
		this.consumeListener = new ConsumeResultHandler(this);
		this.errorListener = new PurchaseRetryHandler(this);
		this.restoreListener = new PurchaseResultHandler(this);
		this.refreshListener = new PurchaseStateHandler(this);
		this.dismissListener = new ErrorResponseHandler(this);
		
		// The static instance is replaced before anything else is set up, so each new helper takes
		// over the singleton role.
		instance = this;
	    this.broadcastReceiver = new IabBroadcastReceiver(new PurchasesUpdatedHandler());
	    // The receiver listens on the game activity's context for the billing PURCHASES_UPDATED
	    // broadcast.
	    IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
	    Game.getActivityContext().registerReceiver(this.broadcastReceiver, intentFilter);
	    GMPUtils gmpUtils = GMPUtils.getInstance();
	    gmpUtils.activity = InAppBillingPlugin.getActivityContext();
	    // purchaseListener becomes the listener GMPUtils reports purchase results to.
	    gmpUtils.setListener(this.purchaseListener);
	  }

	  public final ServerInfo getServerInfo()
	  {
	    return (ServerInfo)serverInfo;
	  }

	  @Override
	  public final void notifyError(int type, String result)
	  {
	    // Type 3 shows the text as a toast; other types show a dialog with the same title and
	    // message choice as showMessage.
	    if (type == 3) 
	    {
	    	InAppBillingPlugin.getActivityContext().runOnUiThread(new ToastRunnable(this, result));
	    }
	    else 
	    {
	    	int errorId = type == 1 ? 2131231417 : 2131231415;
	    	int messageId = type == 1 ? 2131231416 : 2131231414;
	    	InAppBillingPlugin.getActivityContext().runOnUiThread(new MessageDialogRunnable(this, errorId, messageId, result));
	    }
	  }

	  /**
	   * Reports a purchase by filling a result bundle and passing it to a static method found
	   * through reflection; the bundle keys and the class and method names all come from
	   * InAppBilling.sendRequest, and an exception at any step is swallowed.
	   */
	  public final void processPurchase(PurchaseInfo purchaseInfo)
	  {
	    ServerInfo serverInfo = (ServerInfo)this.serverInfo;
	    new Device();
	    // An order that is already being processed is reported back as a failure
	    if (lockedOrderIds.contains(purchaseInfo.orderId)) 
	    {
	      Bundle bundle = new Bundle();
	      bundle.putInt(InAppBilling.sendRequest(0, 12), 2);
	      // Missing values are stored as null here, while the success branch uses zero-length byte
	      // arrays.
	      bundle.putByteArray(InAppBilling.sendRequest(0, 17), 
	    		  ((InAppBilling.currentSku != null) ? InAppBilling.currentSku.getBytes() : null ));
	      bundle.putByteArray(InAppBilling.sendRequest(0, 20), 
	    		  ((InAppBilling.pendingSku != null) ? InAppBilling.pendingSku.getBytes() : null ));
	      bundle.putByteArray(InAppBilling.sendRequest(0, 27), 
	    		  ((InAppBilling.signature != null ) ? InAppBilling.signature.getBytes() : null ));
	      bundle.putByteArray(InAppBilling.sendRequest(0, 21), 
	    		  ((InAppBilling.signedData != null) ? InAppBilling.signedData.getBytes() : null ));
		  
	      GMPUtils.getInstance();
	      String payload = GMPUtils.getResponseDesc();
	      bundle.putByteArray(InAppBilling.sendRequest(0, 63), payload.getBytes());
	      bundle.putInt(InAppBilling.sendRequest(0, 62), -1005);
	      bundle.putInt(InAppBilling.sendRequest(0, 14), 3);
	      bundle.putInt(InAppBilling.sendRequest(0, 13), -2);
	      
	      try
	      {
	    	  String className = InAppBilling.sendRequest(5, 122);
	    	  Class<?> classz = Class.forName(className);
	    	  String methodName = InAppBilling.sendRequest(0, 136);
	    	  Method purchaseFinishMethod = classz.getMethod(methodName, new Class[] { Bundle.class });
	    	  purchaseFinishMethod.invoke(null, new Object[] { bundle });
	      }
	      catch (Exception localException1)
	      {
	        
	      }
	      
	    }
	    else
	    {
	      try
	      {
	        // The order id is locked before any lookup and nothing in this method releases it, so
	        // a second call for the same order, even after a failure here, takes the branch above.
	        lockedOrderIds.add(purchaseInfo.orderId);
	        String item = ServerInfo.getItemIdByUID(purchaseInfo.sku);
			// The payload arrives Base64-encoded, as GMPActivity.launchPurchase wrote it, and its
			// text is parsed by DeveloperPayload.
			byte[] arrayOfBytes = Base64.decode(purchaseInfo.developerPayload);
			String str = new String(arrayOfBytes);
			DeveloperPayload developerPayload = new DeveloperPayload(str);
			// The sku is mapped to an item first; the payload's primary value is tried only when
			// that gives nothing.
			if ((TextUtils.isEmpty(item)) && 
					(!TextUtils.isEmpty(developerPayload.getPrimaryValue())))
			{
				item = ServerInfo.getItemIdByUID(developerPayload.getPrimaryValue());
			}
			    
			// When no item is found nothing is reported and the order stays locked.
			if (!TextUtils.isEmpty(item))
			{
				serverInfo.setItem(item);
			  
				Bundle bundle = new Bundle();
				bundle.putInt(InAppBilling.sendRequest(0, 12), 2);
				// Missing values in this bundle become zero-length byte arrays instead of null.
				byte[] emptyBytes = new String().getBytes();
				serverInfo.getItemAttribute(item, InAppBilling.sendRequest(0, 72));
				// The order id and purchase token joined by "|" take the same shape consumeItem
				// splits, so "A|t" yields token "t".
				String purchaseId = purchaseInfo.orderId + "|" + purchaseInfo.purchaseToken;
				bundle.putByteArray(InAppBilling.sendRequest(0, 17), 
					(( item != null) ? item.getBytes() : emptyBytes )); 
				bundle.putByteArray(InAppBilling.sendRequest(0, 20), 
					(( InAppBilling.pendingSku != null) ? InAppBilling.pendingSku.getBytes()
						: emptyBytes ) );
				bundle.putByteArray(InAppBilling.sendRequest(0, 18), 
						((purchaseInfo.sku != null) ? purchaseInfo.sku.getBytes() : emptyBytes ) );
				bundle.putByteArray(InAppBilling.sendRequest(0, 22), purchaseId.getBytes());
				bundle.putByteArray(InAppBilling.sendRequest(0, 64), purchaseInfo.toString().getBytes());
				bundle.putByteArray(InAppBilling.sendRequest(0, 19), InAppBilling.sendRequest(0, 88).getBytes());
				bundle.putInt(InAppBilling.sendRequest(0, 14), 2);
				bundle.putInt(InAppBilling.sendRequest(0, 13), 1);
				String className = InAppBilling.sendRequest(5, 122);
				Class<?> classz = Class.forName(className);
				String methodName = InAppBilling.sendRequest(0, 136);
				Method purchaseFinishMethod = classz.getMethod(methodName, new Class[] { Bundle.class });
				purchaseFinishMethod.invoke(null, new Object[] { bundle });
			}
	      }
	      catch (Exception localException2)
	      {
	    	  
	      }
	      
	    }
	  }

	  public final void setItemId(String itemId)
	  {
	    this.itemId = itemId;
	  }

	  @Override
	  public final boolean handleActivityResult(int requestCode, int resultCode, Intent data)
	  {
	    // Delegates to the shared GMPUtils, as GMPActivity.onActivityResult does.
	    return GMPUtils.getInstance().handleActivityResult(requestCode, resultCode, data);
	  }

	  @Override
	  public final boolean startRestore()
	  {
	    // Always returns true; the results come back through restoreListener, which is passed to
	    // queryPurchases.
	    GMPUtils gmpUtils = GMPUtils.getInstance();
	    gmpUtils.queryPurchases(InAppBillingPlugin.getActivityContext(), this.restoreListener);
	    return true;
	  }

	  @Override
	  public final void consumeItem(String content)
	  {
	    // Expects "orderId|token"; the token is the second "|"-separated part, so "A|t" consumes
	    // token "t" for InAppBilling.lastSku, and content without "|" requests no consume.
	    if (!TextUtils.isEmpty(content))
	    {
			String token = null;
			if (content.contains("|")) token = content.split("\\|")[1];
		    if (!TextUtils.isEmpty(token))
		    {
		      PurchaseInfo purchaseInfo = new PurchaseInfo();
		      purchaseInfo.sku = InAppBilling.lastSku;
		      purchaseInfo.purchaseToken = token;
		      GMPUtils gmpUtils = GMPUtils.getInstance();
		      lockedOrderIds.remove(purchaseInfo.orderId);
		      gmpUtils.consume(InAppBillingPlugin.getActivityContext(), purchaseInfo, this.consumeListener);
		    }
		    // The last-item save and clear run for any non-empty content, whether or not a consume
		    // was started.
		    InAppBilling.getInstance();
		    InAppBilling.saveLastItem(7);
		    InAppBilling.getInstance();
		    InAppBilling.clear();
	    }
	  }

	  @Override
	  public final void restorePurchase(String productId)
	  {
	    GMPUtils gmpUtils = GMPUtils.getInstance();
	    // Any other server status makes the call do nothing; a query's result goes to
	    // dismissListener.
	    if (InAppBilling.serverStatus == STATE_IDLE)
	    {
	    	gmpUtils.queryItem(InAppBillingPlugin.getActivityContext(), this.dismissListener, productId);
	    }
	  }

	  @Override
	  public final void onPurchaseCanceled()
	  {
	  }
	  
	  @Override
	  public final void onConsumeDone()
	  {
		  
	  }

	  @Override
	  public final void onRestoreDone()
	  {
	    
	  }

	  @Override
	  public final void onRefreshDone()
	  { 
	    
	  }
	  
	  @Override
	  public final void onDismiss()
	  {
		  
	  }

	  @Override
	  public final boolean launchPurchase(String productId)
	  {
	    // The previous item is reset before the new product is set, and the id is also kept in
	    // itemId.
	    serverInfo.resetItem();
	    serverInfo.setItem(productId);
	    setItemId(productId);
	    // The result is false only when the purchase activity could not be started.
	    return LaunchActivity(MODE_FIRST, productId);
	  }
	  
	  
	  
}
